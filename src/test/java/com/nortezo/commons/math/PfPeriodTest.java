/*
 * Checks PfPeriod's zero-length test, its yearly frequency, and the ratio between two periods.
 */
package com.nortezo.commons.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class PfPeriodTest {

	@Test
	public void periods() {
		assertTrue(new PfPeriod(0, 0, 0).isInFine());
		assertFalse(new PfPeriod(0, 1, 0).isInFine());
		// Six months fit twice into a year.
		assertEquals(2.0, PfPeriod.frequency(new PfPeriod(0, 6, 0)), 0);
		assertEquals(4.0, PfPeriod.periodRatio(new PfPeriod(0, 3, 0), new PfPeriod(0, 0, 1)), 0);
	}

	@Test
	public void ratioOfAZeroLengthNumeratorIsOne() {
		assertEquals(1.0, PfPeriod.periodRatio(new PfPeriod(0, 0, 0), new PfPeriod(0, 0, 1)), 0);
		// Thirty days less one month counts as zero length here, and a zero-length numerator gives
		// ratio 1.
		assertEquals(1.0, PfPeriod.periodRatio(new PfPeriod(30, -1, 0), new PfPeriod(0, 1, 0)), 0);
	}
}
