/*
 * Checks that TimeTracer measures milliseconds since it was created or restarted, and that it
 * prints labelled timings.
 */
package com.nortezo.commons.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TimeTracerTest {

	@Test
	public void elapsedTime() throws Exception {
		TimeTracer tracer = new TimeTracer();
		Thread.sleep(50);
		long first = tracer.getExecutionTimeAutoStart();
		assertTrue(first >= 50);
		// The AutoStart call restarted the clock, so the next reading is smaller.
		assertTrue(tracer.getExecutionTime() < first);
		assertEquals("0分.0秒", new TimeTracer().getExecutionTimeStr());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			tracer.stopOutExecuteTime("load");
			tracer.stopOutExecuteTimeMinutes("save");
		} finally {
			System.setOut(out);
		}
		// \R+ accepts any line break, so the check holds on every platform.
		assertTrue(printed.toString(), printed.toString().matches("load=\\d+\\R+save=\\d+;分钟数=0\\R+"));
	}
}
