/*
 * Checks PFDateFormatter's rendering and parsing of dates under a fixed locale and time zone. It
 * also covers the setters that swap its patterns at run time, completion of partial day-month-year
 * input, and correct results when several threads parse and format at once. The patterns are
 * static state, so every test that changes one restores the default in a finally block, and the
 * other tests assume those defaults.
 */
package com.nortezo.commons.formatter;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.BeforeClass;
import org.junit.Test;

public class PFDateFormatterTest {

	/**
	 * A Timestamp, so time-of-day renderings have hours, minutes and seconds to show.
	 */
	private static Date _date;

	@BeforeClass
	public static void fixLocale() {
		// Month names, and the midnight that parsed dates fall on, depend on the default locale
		// and zone.
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		_date = Timestamp.valueOf("2024-08-07 13:05:09");
	}

	@Test
	public void renderAndParse() throws Exception {
		assertEquals("2024-08-07", PFDateFormatter.getDateRenderingString(_date));
		assertEquals("20240807", PFDateFormatter.getDateEditingString(_date));
		assertEquals("082024", PFDateFormatter.getMonthlyEditingString(_date));
		assertEquals("2024-08-07 13:05:09", PFDateFormatter.getDateAndTimeRenderingString(_date));
		assertEquals("'2024-08-07'", PFDateFormatter.getDataString(_date));
		assertEquals("TO_DATE( '07/08/2024', 'DD/MM/YYYY')", PFDateFormatter.getOracleDateString(_date));
		assertEquals("07/08/2024", PFDateFormatter.getDateStringForOracle(_date));
		assertEquals("07/08/2024", PFDateFormatter.getExcelFormatedDate(_date));
		assertEquals("08/2024", PFDateFormatter.getExcelFormatedMonthlyDate(_date));
		assertEquals("Aug 2024", PFDateFormatter.getMonthlyDateRenderingString(_date));
		assertEquals("Q{3} 2024", PFDateFormatter.getQuaterlyDateRenderingString(_date));
		// Null gives an empty string rather than an exception.
		assertEquals("", PFDateFormatter.getQuaterlyDateRenderingString(null));
		// A String argument is not treated as a date and yields an empty string.
		assertEquals("", PFDateFormatter.getDataString("2024-08-07"));

		Date day = day(2024, Calendar.AUGUST, 7);
		// Parsing with the default yyyyMMdd editing pattern gives local midnight, which is what
		// day builds.
		assertEquals(day.getTime(), PFDateFormatter.getDate("20240807").getTime());
		// Text that does not fit the pattern gives null instead of throwing.
		assertNull(PFDateFormatter.getDate("7 August"));
		assertEquals(new java.sql.Date(day.getTime()), PFDateFormatter.getSQLDate("20240807"));
		assertNull(PFDateFormatter.getSQLDate(null));
		assertEquals(new Timestamp(day.getTime()), PFDateFormatter.getTimeStamp("20240807"));
		assertNull(PFDateFormatter.getTimeStamp(null));
	}

	@Test
	public void formatsChangedAtRunTime() {
		try {
			PFDateFormatter.setRenderingDateFormat("dd.MM.yyyy");
			PFDateFormatter.setExcelDateFormat("yyyy/MM/dd");
			PFDateFormatter.setDateAndTimeRenderingFormat("HH:mm dd/MM");
			assertEquals("07.08.2024", PFDateFormatter.getDateRenderingString(_date));
			assertEquals("dd.MM.yyyy", PFDateFormatter.getDateRenderingPattern());
			assertEquals("2024/08/07", PFDateFormatter.getExcelFormatedDate(_date));
			assertEquals("yyyy/MM/dd", PFDateFormatter.getExcelDatePattern());
			assertEquals("13:05 07/08", PFDateFormatter.getDateAndTimeRenderingString(_date));
			assertEquals("HH:mm dd/MM", PFDateFormatter.getDateAndTimeRenderingFormat().toPattern());
		} finally {
			PFDateFormatter.setRenderingDateFormat("yyyy-MM-dd");
			PFDateFormatter.setExcelDateFormat("dd/MM/yyyy");
			// kk counts hours from 1 to 24, so under this default midnight renders as 24.
			PFDateFormatter.setDateAndTimeRenderingFormat("yyyy-MM-dd kk:mm:ss");
		}
	}

	@Test
	public void getTimeStampCompletesPartialInput() throws Exception {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		// Completed input reads day-month-year under the default yyyyMMdd editing pattern too.
		assertEquals(day(2024, Calendar.MARCH, 7), PFDateFormatter.getTimeStamp("070324"));
		assertEquals(day(year, Calendar.MARCH, 7), PFDateFormatter.getTimeStamp("0703"));
		PFDateFormatter.setEditingDateFormat("ddMMyyyy");
		try {
			assertEquals("ddMMyyyy", PFDateFormatter.getDateEditingPattern());
			// Two-digit years: 24 reads as 2024 and 99 as 1999.
			assertEquals(day(2024, Calendar.MARCH, 7), PFDateFormatter.getTimeStamp("070324"));
			assertEquals(day(1999, Calendar.MARCH, 7), PFDateFormatter.getTimeStamp("070399"));
			// A missing year takes the current year; when the month is missing too it takes the
			// current month, with one or two day digits.
			assertEquals(day(year, Calendar.MARCH, 7), PFDateFormatter.getTimeStamp("0703"));
			assertEquals(day(year, month, 7), PFDateFormatter.getTimeStamp("07"));
			assertEquals(day(year, month, 7), PFDateFormatter.getTimeStamp("7"));
			try {
				// Empty input has nothing to complete and throws ParseException.
				PFDateFormatter.getTimeStamp("");
				fail();
			} catch (ParseException e) {
			}
		} finally {
			// Restoring the default keeps valid the other tests, which parse yyyyMMdd text.
			PFDateFormatter.setEditingDateFormat("yyyyMMdd");
		}
	}

	@Test
	public void parsesAndRendersOnSeveralThreadsAtOnce() throws Exception {
		// Four threads, each with its own date, run 20000 rounds of parsing and formatting, so any
		// unsynchronised formatter state shared between them would mix up their results.
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Boolean>> runs = new ArrayList<Future<Boolean>>();
		for (int i = 1; i <= 4; i++) {
			final Timestamp day = day(2020 + i, i, 10 + i);
			// Calendar months are zero-based, so month index i is written as i+1: for i = 1 this
			// builds 11 February 2021 and the text 20210211. The single leading 0 works because
			// i+1 stays below 10.
			final String text = (2020 + i) + "0" + (i + 1) + (10 + i);
			runs.add(pool.submit(() -> {
				for (int run = 0; run < 20000; run++) {
					// A mismatch returns false instead of throwing, and the main thread's
					// assertTrue reports it.
					if (!day.equals(PFDateFormatter.getTimeStamp(text))
							|| day.getTime() != PFDateFormatter.getDate(text).getTime()
							|| !text.equals(PFDateFormatter.getDateEditingString(day)))
						return false;
				}
				return true;
			}));
		}
		// get waits for each run and rethrows any exception it raised.
		for (Future<Boolean> run : runs)
			assertTrue(run.get());
		pool.shutdown();
	}

	private static Timestamp day(int p_year, int p_month, int p_day) {
		// GregorianCalendar takes a zero-based month and gives midnight in the default zone.
		return new Timestamp(new java.util.GregorianCalendar(p_year, p_month, p_day).getTimeInMillis());
	}
}
