package com.nortezo.commons.util;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {

	public int compare(Object oa, Object ob) {
		File fa = (File) oa;
		File fb = (File) ob;
		// Compares by the integer before the first dot, so 9.log sorts before 10.log.
		String aName = fa.getName().substring(0, fa.getName().indexOf("."));
		String bName = fb.getName().substring(0, fb.getName().indexOf("."));
		try {
			int a = Integer.parseInt(aName);
			int b = Integer.parseInt(bName);
			if (a == b)
				return 0;
			return a < b ? -1 : 1;
		} catch (Exception e) {
		}
		return 1;
	}

}
