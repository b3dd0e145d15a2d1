/*
 * Checks PFNumberFormatter's integer, decimal and percent strings under the US locale, and what
 * each method does with null, a plain String, or a number type it does not accept.
 */
package com.nortezo.commons.formatter;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class PFNumberFormatterTest {

	@BeforeClass
	public static void fixLocale() {
		Locale.setDefault(Locale.US);
	}

	@Test
	public void numberStrings() {
		// The fraction is dropped, not rounded: .99 does not lift the result to 1,234,568.
		assertEquals("1,234,567", PFNumberFormatter.getIntegerString(new BigDecimal("1234567.99")));
		assertEquals("-42", PFNumberFormatter.getIntegerString(Integer.valueOf(-42)));
		assertEquals("1,234.50", PFNumberFormatter.getDecimalString(new BigDecimal("1234.5")));
		// Half-even rounding.
		assertEquals("0.12", PFNumberFormatter.getDecimalString(Float.valueOf(0.125f)));
		// The percent value is scaled by 100, given two decimals and followed by a space and the
		// sign.
		assertEquals("12.34 %", PFNumberFormatter.getPercentString(Double.valueOf(0.1234)));
	}

	@Test
	public void nullStringsAndOtherTypes() {
		assertEquals("", PFNumberFormatter.getIntegerString(null));
		assertEquals("", PFNumberFormatter.getPercentString(null));
		// A String is returned unchanged.
		assertEquals("n/a", PFNumberFormatter.getDecimalString("n/a"));
		// A Double passed for an integer gives an empty string, while the other methods throw
		// IllegalArgumentException for types they do not take.
		assertEquals("", PFNumberFormatter.getIntegerString(Double.valueOf(3)));
		try {
			PFNumberFormatter.getDecimalString(Integer.valueOf(3));
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			PFNumberFormatter.getPercentString(Long.valueOf(3));
			fail();
		} catch (IllegalArgumentException e) {
		}
	}
}
