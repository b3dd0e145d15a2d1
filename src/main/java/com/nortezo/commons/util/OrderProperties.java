/*
 * Extends Properties so that store writes its entries sorted by key, as plain key=value lines in
 * gb2312, after an optional "# comments" line.
 */
package com.nortezo.commons.util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

public class OrderProperties extends Properties{

	public OrderProperties() {
		super();
	}


	public void store(OutputStream out, String comments) throws IOException {
		store0(new BufferedWriter(new OutputStreamWriter(out, "gb2312")), comments);
	}

	private void store0(BufferedWriter bw, String comments) throws IOException {
		if (comments != null) {
			bw.write("# " + comments);
			bw.newLine();
		}
		synchronized (this) {
			// The TreeMap copy sorts the keys; both keys and values are cast to String, so every
			// entry must hold Strings.
			TreeMap orderMap=new TreeMap(this);
			for (Iterator e = orderMap.keySet().iterator(); e.hasNext();) {

				String key = (String) e.next();

				String val = (String) this.get(key);

				// Keys ending in "!" are kept in memory but never written.
				if (!key.endsWith("!")) {
					bw.write(key + "=" + val);
					bw.newLine();
				}
			}
		}
		// The writer is flushed, not closed, so the caller's stream stays open.
		bw.flush();
	}
}
