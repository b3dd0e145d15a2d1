/*
 * Checks that PFSimpleDateFormatter renders null as an empty string, parses the leading date of a
 * longer text, and gives null for text it cannot parse.
 */
package com.nortezo.commons.formatter;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

public class PFSimpleDateFormatterTest {

	@Test
	public void nullSafeFormattingAndParsing() throws Exception {
		PFSimpleDateFormatter formatter = new PFSimpleDateFormatter("dd/MM/yyyy");
		assertEquals("", formatter.format(null));
		// Month 7 is August in GregorianCalendar's zero-based months.
		assertEquals("07/08/2024", formatter.format(new GregorianCalendar(2024, 7, 7).getTime()));
		assertEquals(new GregorianCalendar(2024, 7, 7).getTime(), formatter.parseDate("07/08/2024 end"));
		assertNull(formatter.parseDate("August"));
	}
}
