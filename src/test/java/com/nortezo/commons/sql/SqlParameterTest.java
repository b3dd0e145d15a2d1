/*
 * Checks that SqlParameter reads key=value settings from --{...} comments in SQL text, and that
 * its main method prints two fixed lines.
 */
package com.nortezo.commons.sql;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SqlParameterTest {

	@Test
	public void settingsFromComments() {
		// The later comment replaces table=T1 with T2, spaces around '=' are ignored, and mode,
		// which is given no value, reads as null.
		SqlParameter parameter = new SqlParameter("--{server=pip, table = T1}\nSELECT * FROM T1\n--{table=T2,\nmode}");
		assertEquals("pip", parameter.getParam("server"));
		assertEquals("T2", parameter.getParam("table"));
		assertNull(parameter.getParam("mode"));
		assertEquals("fast", parameter.getParam("mode", "fast"));
		assertEquals("none", parameter.getParam("missing", "none"));
		// Braces that follow SQL on the same line are not read.
		assertNull(new SqlParameter("SELECT 1 -- {server=pip}").getParam("server"));
	}

	@Test
	public void mainPrintsServerAndTable() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			SqlParameter.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("pip" + System.lineSeparator() + "PFWK_SERVER" + System.lineSeparator(), printed.toString());
	}
}
