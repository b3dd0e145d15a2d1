/*
 * Checks that ErrorList keeps messages in insertion order with their criticity and renders them
 * one per line. It also checks that ListException takes both its code and its message from the
 * list it wraps, and that blank or empty input is refused without changing the list.
 */
package com.nortezo.commons.exception;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ErrorListTest {

	@Test
	public void errorsGatheredAndCarried() {
		ErrorList errors = new ErrorList();
		// Without a criticity the message is stored as an error.
		errors.addError("Name missing");
		errors.addError("Date in the past", PfError.WARNING);
		errors.addErrors(Arrays.asList(new PfError("Old format", PfError.INFO)));
		errors.setErrorCode(7);
		assertEquals(PfError.ERROR, ((PfError) errors.getErrorList().get(0)).getCriticity());
		assertEquals(PfError.WARNING, ((PfError) errors.getErrorList().get(1)).getCriticity());
		// Each message is followed by a newline, the last one included.
		assertEquals("Name missing\nDate in the past\nOld format\n", errors.toString());

		ListException exception = new ListException(errors);
		assertEquals(7, exception.getErrorCode());
		assertEquals("Name missing\nDate in the past\nOld format\n", exception.getMessage());
		ListException copy = new ListException(exception);
		// The copy shares the very same ErrorList instance rather than a copy of it.
		assertSame(errors, copy.getErrorList());

		ListException single = new ListException("Stock empty", PfError.INFO);
		// An exception built from a single message keeps code 0.
		assertEquals(0, single.getErrorCode());
		assertEquals("Stock empty", ((PfError) single.getErrorList().getErrorList().get(0)).getMessage());
		assertEquals(PfError.INFO, ((PfError) single.getErrorList().getErrorList().get(0)).getCriticity());
	}

	@Test
	public void emptyMessagesAndListsAreRejected() {
		ErrorList errors = new ErrorList();
		try {
			errors.addError("  ");
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			errors.addErrors(new ArrayList());
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			errors.setErrorList(null);
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			new PfError(null, PfError.ERROR);
			fail();
		} catch (IllegalArgumentException e) {
		}
		// The refused calls left the list empty.
		assertEquals("", errors.toString());
	}
}
