/*
 * Captures what ExceptionManager logs by pointing the root logger's console appender at an
 * in-memory writer. It then checks for a FATAL line naming the manager, the original exception and
 * its stack trace, for both SQL and general exceptions.
 */
package com.nortezo.commons.exception;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.sql.SQLException;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Logger;
import org.junit.Test;

public class ExceptionManagerTest {

	@Test
	public void fatalEventsReachTheConsoleAppender() {
		// Relies on the log4j configuration giving the root logger an appender named console;
		// without it the cast yields null and setWriter fails.
		ConsoleAppender console = (ConsoleAppender) Logger.getRootLogger().getAppender("console");
		StringWriter written = new StringWriter();
		console.setWriter(written);

		ExceptionManager.handleSQLException(new SQLException("table locked"));
		ExceptionManager.handleExceptionAsSystemException(new IllegalStateException("no session"));

		String text = written.toString();
		assertTrue(text, text.contains("FATAL " + ExceptionManager.class.getName()
				+ " - Throwing an EJBException due to the initial SQLException :"));
		assertTrue(text, text.contains("java.sql.SQLException: table locked"));
		assertTrue(text, text.contains("FATAL " + ExceptionManager.class.getName()
				+ " - Throwing an EJBException due to the initial Exception :"));
		assertTrue(text, text.contains("java.lang.IllegalStateException: no session"));
		// A stack frame from this test shows the full trace is written, not only the message.
		assertTrue(text, text.contains("\tat " + ExceptionManagerTest.class.getName()));
	}
}
