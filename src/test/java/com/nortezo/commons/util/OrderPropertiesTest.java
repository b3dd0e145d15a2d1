/*
 * Checks that OrderProperties.store writes the comment and then the entries sorted by key, in
 * gb2312 with characters unescaped, and leaves out keys containing '!' while still keeping them in
 * memory.
 */
package com.nortezo.commons.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class OrderPropertiesTest {

	@Test
	public void storedSortedInGb2312WithoutBangKeys() throws Exception {
		OrderProperties properties = new OrderProperties();
		properties.setProperty("zeta", "最后");
		properties.setProperty("alpha", "1");
		properties.setProperty("secret!", "hidden");
		properties.setProperty("mid", "中");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		properties.store(out, "设置");
		String nl = System.lineSeparator();
		// No date line follows the comment.
		assertEquals("# 设置" + nl + "alpha=1" + nl + "mid=中" + nl + "zeta=最后" + nl, out.toString("gb2312"));
		assertEquals("hidden", properties.getProperty("secret!"));
	}
}
