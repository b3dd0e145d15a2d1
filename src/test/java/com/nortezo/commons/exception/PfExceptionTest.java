/*
 * Checks the code and description carried by PfException and its subclasses, and the two-line text
 * that getLocalizedMessage builds from them.
 */
package com.nortezo.commons.exception;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class PfExceptionTest {

	@Test
	public void platformExceptions() {
		PfException exception = new PfException("Disk full", "042");
		assertEquals("042", exception.getCode());
		assertEquals("Disk full", exception.getMessage());
		assertEquals("Disk full", exception.getDescription());
		// getLocalizedMessage writes a code line and a description line, each ended by a newline.
		assertEquals("code:042\n Description:Disk full\n", exception.getLocalizedMessage());

		VersionException version = new VersionException("1.2 expected");
		assertEquals("100", version.getCode());
		assertEquals("1.2 expected", version.getMessage());
		// The localized text carries VersionException's own fixed description, not the message
		// passed in.
		assertEquals("code:100\n Description:版本错误\n", version.getLocalizedMessage());

		IOException root = new IOException("socket closed");
		JumpException jump = new JumpException("transfer stopped", root);
		assertSame(root, jump.getCause());
		// Only the start is fixed; more text may follow the given message.
		assertTrue(jump.getMessage().startsWith("transfer stopped"));
		assertSame(root, new JumpException(root).getCause());
	}

	@Test
	public void wrappingConstructorKeepsTheDefaultMessage() {
		PfException wrapped = new PfException(new IOException("socket closed"));
		assertEquals("000", wrapped.getCode());
		// The wrapped exception's message is not used; the default code and message stay.
		assertEquals("Unknown Error.", wrapped.getMessage());
		assertEquals("code:000\n Description:Unknown Error.\n", wrapped.getLocalizedMessage());

		PfException silent = new PfException(new IOException());
		// When the cause has no message, the default message is appended once more after the last
		// newline.
		assertEquals("code:000\n Description:Unknown Error.\nUnknown Error.", silent.getLocalizedMessage());
	}
}
