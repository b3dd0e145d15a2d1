/*
 * Builds dates with PfDate, moves them by months and by a day-month-year period, and counts
 * complete months. It finds an Easter date and prints each result through PFDateFormatter. It also
 * formats a decimal and reads named values from the brace header of an SQL text through
 * SqlParameter.
 */
import com.nortezo.commons.formatter.PFDateFormatter;
import com.nortezo.commons.formatter.PFNumberFormatter;
import com.nortezo.commons.math.PfDate;
import com.nortezo.commons.math.PfPeriod;
import com.nortezo.commons.sql.SqlParameter;

import java.math.BigDecimal;

/**
 * Calls a few parts of the library on its own input and prints what they return.
 */
public class Example {

	public static void main(String[] args) {
		PfDate start = new PfDate(2024, 1, 31);
		// The 31st moved one month ahead clamps to the last day of the shorter month, as
		// PfDateTest expects for this very start.
		PfDate end = start.addMonths(1);
		System.out.println("31 January 2024 plus one month: " + PFDateFormatter.getDateRenderingString(end.getDate()));
		System.out.println("plus 10 days, 2 months, 1 year: " + PFDateFormatter.getDateRenderingString(start.addPeriod(new PfPeriod(10, 2, 1)).getDate()));
		System.out.println("complete months to 2024-12-15: " + PfDate.countMonths(start, new PfDate(2024, 12, 15)));
		System.out.println("Easter 2025: " + PFDateFormatter.getDateRenderingString(PfDate.findEasterDate(2025).getDate()));
		System.out.println("quarter: " + PFDateFormatter.getQuaterlyDateRenderingString(end.getDate()));
		// Grouping and decimal separators follow the default locale, which this program does not
		// set.
		System.out.println("decimal: " + PFNumberFormatter.getDecimalString(new BigDecimal("1234567.891")));

		// The header sets server and table; timeout is absent from it, so its lookup passes a
		// fallback value.
		SqlParameter parameter = new SqlParameter("--{server=reports,table=SALES}\nSELECT * FROM SALES");
		System.out.println("server=" + parameter.getParam("server") + " table=" + parameter.getParam("table")
				+ " timeout=" + parameter.getParam("timeout", "30"));
	}
}
