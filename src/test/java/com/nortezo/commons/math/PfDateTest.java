/*
 * Checks PfDate's calendar arithmetic, comparisons and interval counts, and its clamping of month
 * and year shifts to the month's end. It also covers setters on dates whose fields are filled
 * lazily, stopping a period shift at a limit, leap-day detection, and conversions to text and SQL
 * values. Default locale and zone are fixed because text formats and the midnight behind SQL
 * values depend on them. The static reference zone set in one test stays in force for later ones.
 */
package com.nortezo.commons.math;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class PfDateTest {

	@BeforeClass
	public static void fixLocale() {
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	/**
	 * Compares a single string, so a failure shows the whole date at once.
	 */
	private static void assertYmd(int p_year, int p_month, int p_day, PfDate p_date) {
		assertEquals(p_year + "-" + p_month + "-" + p_day,
				p_date.getYear() + "-" + p_date.getMonth() + "-" + p_date.getDayOfMonth());
	}

	@Test
	public void dateArithmetic() {
		PfDate date = new PfDate(2024, 5, 17);
		// The time of day is dropped; only the calendar day matters for equality.
		assertEquals(date, new PfDate(new GregorianCalendar(2024, Calendar.MAY, 17, 15, 30).getTime()));
		assertEquals(date, new PfDate(java.sql.Date.valueOf("2024-05-17")));
		assertEquals(date, new PfDate(Timestamp.valueOf("2024-05-17 23:59:00")));
		assertYmd(2024, 5, 17, new PfDate(date.getJulianNumber()));
		assertEquals(PfDate.toDay(), new PfDate(new java.util.Date()));

		assertEquals(PfDate.FRIDAY, date.getDayOfWeek());
		assertEquals("FRI", date.getDayOfWeekAsString());
		// Day 138 is 31 + 29 + 31 + 30 days for the leap year's first four months, plus 17.
		assertEquals(138, date.getDayOfYear());
		assertEquals(31, date.getMonthLength());
		assertTrue(date.isLeapYear());
		assertFalse(date.isEndOfMonth());
		assertYmd(2024, 5, 1, date.getStartOfMonth());
		assertYmd(2024, 5, 31, date.getEndOfMonth());
		assertYmd(2024, 7, 31, date.getEndOfMonth(2));
		assertYmd(2024, 1, 1, date.getStartOfYear());
		assertYmd(2024, 12, 31, date.getEndOfYear());

		assertYmd(2024, 6, 1, date.addDays(15));
		assertYmd(2023, 12, 17, date.addMonths(-5));
		assertYmd(2026, 5, 17, date.addYears(2));
		// Days first, then months, then years: 17 May plus 16 days is 2 June, plus one month is 2
		// July, plus one year gives 2025.
		assertYmd(2025, 7, 2, date.addPeriod(16, 1, 1));
		// Subtraction takes off the same parts in the same order: 10 May, then 10 April, then
		// 2023.
		assertYmd(2023, 4, 10, date.substractPeriod(new PfPeriod(7, 1, 1)));

		PfDate later = new PfDate(2026, 8, 3);
		assertTrue(date.before(later) && later.after(date) && date.lessThanOrEqual(date));
		assertEquals(-1, date.compareTo(later));
		// 808 days is two whole non-leap years of 365 days from 17 May, then 14 + 30 + 31 + 3 days
		// to 3 August.
		assertEquals(808, PfDate.countDays(date, later));
		// 26 complete months; the 27th would end on 17 August, which the 3rd does not reach.
		assertEquals(26, PfDate.countMonths(date, later));
		assertEquals(2, PfDate.countYears(date, later));
		// The bounds may be given in either order.
		assertTrue(PfDate.isDateInsideInterval(new PfDate(2025, 1, 1), later, date));
		assertFalse(PfDate.isDateInsideInterval(new PfDate(2026, 8, 4), date, later));
		assertTrue(PfDate.is29thFebruaryIncluded(new PfDate(2023, 3, 1), new PfDate(2024, 2, 29)));
		// Neither leap day falls inside: the 2024 one is before the start and the 2028 one after
		// the end.
		assertFalse(PfDate.is29thFebruaryIncluded(new PfDate(2024, 3, 1), new PfDate(2028, 2, 28)));
		assertYmd(2024, 3, 31, PfDate.findEasterDate(2024));
		assertYmd(2025, 4, 20, PfDate.findEasterDate(2025));
	}

	@Test
	public void addMonthsAndYearsClampToMonthEnd() {
		assertYmd(2024, 2, 29, new PfDate(2024, 1, 31).addMonths(1));
		assertYmd(2023, 2, 28, new PfDate(2023, 1, 31).addMonths(1));
		// Fourteen months back from 31 January lands in November 2022, which has 30 days.
		assertYmd(2022, 11, 30, new PfDate(2024, 1, 31).addMonths(-14));
		assertYmd(2025, 2, 28, new PfDate(2024, 2, 29).addYears(1));
		// Days are added before months.
		assertYmd(2023, 2, 28, new PfDate(2023, 1, 30).addPeriod(1, 1, 0));
	}

	@Test
	public void countsLeaveOutTheIncompleteMonthAndYear() {
		assertEquals(0, PfDate.countMonths(new PfDate(2024, 3, 18), new PfDate(2024, 4, 5)));
		assertEquals(1, PfDate.countMonths(new PfDate(2024, 3, 18), new PfDate(2024, 4, 18)));
		// From the 31st to the last day of a shorter month counts as a complete month.
		assertEquals(1, PfDate.countMonths(new PfDate(2023, 1, 31), new PfDate(2023, 2, 28)));
		// One day short of a full year counts as 0 years.
		assertEquals(0, PfDate.countYears(new PfDate(2023, 6, 2), new PfDate(2024, 6, 1)));
		// getDiff is the argument minus this date, in days.
		assertEquals(-30, new PfDate(2024, 1, 31).getDiff(new PfDate(2024, 1, 1)));
	}

	@Test
	public void settersCompleteLazyFields() {
		// Built from a Julian number, month and day must be filled in before setYear changes only
		// the year.
		PfDate date = new PfDate(new PfDate(2024, 5, 17).getJulianNumber());
		date.setYear(2020);
		assertYmd(2020, 5, 17, date);

		date = new PfDate(2024, 5, 17).addMonths(0);
		date.setMonth(8);
		assertYmd(2024, 8, 17, date);

		date = new PfDate(2024, 4, 10).addYears(0);
		// A day past the month's end is clamped to the last day, unlike setYear below.
		date.setDayOfMonth(40);
		assertYmd(2024, 4, 30, date);
		// No clamping on setYear: the lost leap day rolls into March.
		date = new PfDate(2024, 2, 29);
		date.setYear(2023);
		assertYmd(2023, 3, 1, date);
	}

	@Test
	public void addPeriodStopsAtStopDate() {
		PfDate start = new PfDate(2024, 1, 15);
		PfDate stop = new PfDate(2024, 3, 1);
		// A result before the stop date is returned as it is.
		assertYmd(2024, 2, 15, start.addPeriod(new PfPeriod(0, 1, 0), stop));
		// Past the stop date, and likewise with a zero period, the stop instance itself comes
		// back, not a copy.
		assertSame(stop, start.addPeriod(new PfPeriod(0, 2, 0), stop));
		assertSame(stop, start.addPeriod(new PfPeriod(0, 0, 0), stop));
		try {
			// A null period is refused with IllegalArgumentException.
			start.addPeriod(null, stop);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void twentyNinthFebruaryInEachPartOfTheInterval() {
		assertTrue(PfDate.is29thFebruaryIncluded(new PfDate(2024, 2, 29), new PfDate(2024, 2, 29)));
		assertFalse(PfDate.is29thFebruaryIncluded(new PfDate(2024, 3, 1), new PfDate(2024, 12, 31)));
		assertTrue(PfDate.is29thFebruaryIncluded(new PfDate(2023, 3, 1), new PfDate(2025, 1, 1)));
		assertFalse(PfDate.is29thFebruaryIncluded(new PfDate(2023, 3, 1), new PfDate(2024, 2, 28)));
	}

	@Test
	public void textAndSqlValues() throws Exception {
		PfDate date = new PfDate(2024, 3, 5);
		// Under the US locale toString puts the month first with dashes; dateToString of a Date
		// uses the short form with a two-digit year.
		assertEquals("03-05-2024", date.toString());
		assertEquals("03-05-2024", PfDate.dateToString(date));
		assertEquals("3/5/24", PfDate.dateToString(date.getDate()));
		assertEquals(date, new PfDate(PfDate.stringToDate("3/5/24")));
		assertEquals(date, PfDate.stringToPfDate("3/5/24"));
		assertEquals(date, PfDate.stringToPfDate("03-05-2024"));
		// Digits without separators fit neither form and give null.
		assertNull(PfDate.stringToPfDate("03052024"));
		assertEquals(java.sql.Date.valueOf("2024-03-05"), date.toSqlDate());
		assertEquals(java.sql.Date.valueOf("2024-03-05"), PfDate.PfDateToSqlDate(date));

		PfDate.setReferenceTimeZone("Asia/Shanghai");
		// With the reference zone equal to the default zone, midnight maps to midnight.
		assertEquals(Timestamp.valueOf("2024-03-05 00:00:00"), date.toSqlTimestamp());
		PfDate.setReferenceTimeZone("UTC");
		// Midnight in Shanghai, eight hours ahead of UTC, reads 16:00 of the previous day on the
		// UTC clock, and that wall-clock reading is what the Timestamp holds.
		assertEquals(Timestamp.valueOf("2024-03-04 16:00:00"), PfDate.pfDateToSqlTimestamp(date));
		PfDate.setReferenceTimeZone("Asia/Shanghai");
		// The time of day is dropped when a Timestamp is turned into a date.
		assertEquals(date, PfDate.sqlTimestampToPfDate(Timestamp.valueOf("2024-03-05 18:00:00")));
		assertNull(PfDate.sqlTimestampToPfDate(null));
	}

	@Test
	public void dayComesFirstOutsideUsLocale() {
		// The locale is global, so the finally block restores US and later tests keep the
		// month-first format.
		Locale.setDefault(Locale.FRANCE);
		try {
			assertEquals("05-03-2024", new PfDate(2024, 3, 5).toString());
			assertEquals(new PfDate(2024, 3, 5), PfDate.stringToPfDate("05/03/24"));
			// Dashes are read as well as slashes, and the two-digit year 99 becomes 1999.
			assertEquals(new PfDate(1999, 3, 5), PfDate.stringToPfDate("5-3-99"));
		} finally {
			Locale.setDefault(Locale.US);
		}
	}
}
