package com.nortezo.commons.util;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {

	public int compare(Object oa, Object ob) {
		File fa = (File) oa;
		File fb = (File) ob;
		// Compares by the integer before the first dot, so 9.log sorts before 10.log. A name
		// without a dot is read whole.
		String aName = fa.getName().split("\\.", 2)[0];
		String bName = fb.getName().split("\\.", 2)[0];
		try {
			int a = Integer.parseInt(aName);
			int b = Integer.parseInt(bName);
			if (a == b)
				return 0;
			return a < b ? -1 : 1;
		} catch (Exception e) {
		}
		// Names that are no integer sort after the numbered ones, and among themselves by their text.
		if (isInteger(aName) != isInteger(bName))
			return isInteger(aName) ? -1 : 1;
		return aName.compareTo(bName);
	}

	private static boolean isInteger(String p_name) {
		try {
			Integer.parseInt(p_name);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
