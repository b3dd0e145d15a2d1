/*
 * Checks PfDateTime shifting, its comparisons with date-times and dates, and interval tests. It
 * also covers text round trips, conversion to SQL values through the static reference zone, and
 * equality that ignores milliseconds.
 */
package com.nortezo.commons.math;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class PfDateTimeTest {

	@BeforeClass
	public static void fixLocale() {
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
	}

	@Test
	public void dateTimes() throws Exception {
		PfDateTime time = new PfDateTime(Timestamp.valueOf("2024-05-17 23:30:15"));
		// 23:30:15 plus 1 h 45 min minus 15 s crosses midnight to 01:15:00 the next day.
		PfDateTime later = time.addTime(1, 45, -15);
		assertEquals(Timestamp.valueOf("2024-05-18 01:15:00").getTime(), later.getTime());
		assertEquals(new PfDate(2024, 5, 18), later.getPfDate());

		assertTrue(time.lessThanOrEqual(later) && later.greaterThanOrEqual(time));
		assertTrue(later.greaterThanOrEqual(new PfDate(2024, 5, 18)));
		// A date is compared as its midnight, so 01:15 that day is after it.
		assertFalse(later.lessThanOrEqual(new PfDate(2024, 5, 18)));
		assertTrue(PfDateTime.isDateTimeInsideInterval(time.addTime(1, 0, 0), later, time));
		assertFalse(PfDateTime.isDateTimeInsideInterval(later.addTime(0, 0, 1), time, later));

		String text = PfDateTime.timestampToString(time);
		assertEquals(time.getTime(), PfDateTime.stringToTimestamp(text).getTime());
		assertEquals(text, time.toString());
		assertEquals(new PfDateTime(new PfDate(2024, 5, 17)), PfDateTime.stringToPfDateTime("5/17/2024"));
		assertNull(PfDateTime.stringToTimestamp(""));

		PfDate.setReferenceTimeZone("Asia/Shanghai");
		assertEquals(Timestamp.valueOf("2024-05-17 23:30:15"), time.toSqlTimestamp());
		assertEquals("'2024-05-17 23:30:15'", time.addTime(0, 0, 0).toOracleSqlString());
		PfDate.setReferenceTimeZone("UTC");
		// The same instant read on the UTC clock is eight hours earlier: 15:30:15.
		assertEquals("'2024-05-17 15:30:15'", time.toOracleSqlString());
		assertEquals(Timestamp.valueOf("2024-05-17 15:30:15"), PfDateTime.PfDateTimetoSqlTimestamp(time));
		// On the days Paris switches to and from summer time, the offset is the one of the time of day.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			// The reference zone is still UTC: 14:00 in Paris is UTC+2 on 31 March after the
			// switch, giving 12:00, and UTC+1 on 27 October, giving 13:00.
			assertEquals(Timestamp.valueOf("2024-03-31 12:00:00"),
					new PfDateTime(Timestamp.valueOf("2024-03-31 14:00:00")).toSqlTimestamp());
			assertEquals(Timestamp.valueOf("2024-10-27 13:00:00"),
					new PfDateTime(Timestamp.valueOf("2024-10-27 14:00:00")).toSqlTimestamp());
		} finally {
			// Both zones are global and are restored so the later assertions and tests see
			// Shanghai.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			PfDate.setReferenceTimeZone("Asia/Shanghai");
		}

		Timestamp withMillis = Timestamp.valueOf("2024-05-17 23:30:15.750");
		// Milliseconds are dropped, so .750 still equals the whole second.
		assertEquals(time, PfDateTime.sqlTimestampToPfDateTime(withMillis));
		assertEquals(time, new PfDateTime(time.getTime() + 999));
		// hashCode agrees with this equality to the second, so the HashSet finds the value.
		assertTrue(new HashSet<PfDateTime>(Arrays.asList(time)).contains(new PfDateTime(time.getTime() + 999)));
		assertNotEquals(time, new PfDateTime(time.getTime() + 1000));
		// A plain Date holding the same time is not equal.
		assertNotEquals(time, new java.util.Date(time.getTime()));
	}
}
