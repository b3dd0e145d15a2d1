package com.nortezo.commons.formatter;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class extending  SimpleDateFormat to add some additional functionnalities.
 * */
public class PFSimpleDateFormatter extends SimpleDateFormat {
    //
	// Attributes
	//

	/**
	 * Position of the field in the string being parsed.
	 */
	private static final FieldPosition _fieldPosition = new FieldPosition(0) ;

	/**
	 * Position of the object being parsed in the string.
	 */
	private static final ParsePosition _parsePosition = new ParsePosition(0) ;

	/**
	 * The text appended to the caller's buffer on any formatting failure.
	 */
	private static final StringBuffer INVALID_RENDERING = new StringBuffer("Invalid Rendering (Check Formats)");

	//
	// Constructors
	//

	/**
	 * Default constructor
	 *
	 * @see SimpleDateFormat
	 */
	public PFSimpleDateFormatter() 
	{
		super();
	}

	/**
	 * Constructs a SimpleDateFormat using the specified non-localized pattern
	 * and the default locale.
	 *
	 * @param pattern - the pattern describing the date and time format
	 */
	public PFSimpleDateFormatter(String pattern) {
		super(pattern);
	}

	/**
	 * Constructs a SimpleDateFormat using the specified non-localized pattern and the specified Locale
	 *
	 * @param pattern - the pattern describing the date and time format
	 * @param locale - the locale which is used for formatting symbols
	 */
	public PFSimpleDateFormatter(String pattern, Locale locale) {
		super(pattern, locale);
	}

	/**
	 * Constructs a SimpleDateFormat using the specified non-localized pattern and the specified DateFormatSymbols
	 *
	 * @param pattern - the pattern describing the date and time format
	 * @param format the DateFormatSymbols
	 */
	public PFSimpleDateFormatter(String pattern, DateFormatSymbols format) {
		super(pattern, format);
	}

	//
	// Public methods
	//

	/**
	 * Formats the given date. A null date gives an empty buffer and a formatting
	 * failure appends "Invalid Rendering" to the caller's buffer. One caller at a
	 * time, since the formatters are shared between threads.
	 *
	 * @param p_date the date to format
	 * @param p_stringBuffer the buffer to append to
	 * @param p_fieldPosition the field position
	 *
	 * @return the formatted date
	 */
	public synchronized StringBuffer format(Date p_date, StringBuffer p_stringBuffer, FieldPosition p_fieldPosition)
	{
		if (p_date == null){
			// Null yields a new empty buffer. The caller's buffer is neither appended to nor
			// returned, so format(Date) gives "".
			return new StringBuffer();
		}
		
		try{
			return super.format(p_date, p_stringBuffer, p_fieldPosition);
		} catch (Exception e) {
			// Any exception is swallowed.
			return p_stringBuffer.append(INVALID_RENDERING);
		}
	}

	/**
	 * Parses the given text, one caller at a time like format.
	 *
	 * @param p_text the text to parse
	 * @param p_parsePosition where parsing starts, moved past the date read
	 *
	 * @return the date read, or null when the text holds none
	 */
	public synchronized Date parse(String p_text, ParsePosition p_parsePosition)
	{
		return super.parse(p_text, p_parsePosition);
	}

	/**
	 * Parse the string to find a date using the available formats
	 *
	 * @param p_dateAsString The string containing the date to parse
	 *
	 * @return Date found in the string given to the method.
	 * null if no date was found
	 *
	 * @throws ParseException when the parsing can't be performed ok.
	 */
	public Date parseDate(String p_dateAsString) throws ParseException {
		// A fresh ParsePosition on each call makes every parse start at index 0.
		return parseDate(p_dateAsString, new ParsePosition(0));
	}

	/**
	 * Parse the string to find a date using the available formats
	 *
	 * @param p_dateAsString The string containing the date to parse
	 * @param p_parsePosition The parsePosition
	 *
	 * @return Date found in the string given to the method.
	 * 
	 * @throws ParseException when the parsing can't be performed ok.
	 */
	public Date parseDate(String p_dateAsString, ParsePosition p_parsePosition) throws ParseException
	{
		// This parse overload returns null on failure instead of throwing, so the declared
		// ParseException never comes from here. Text after the matched date is ignored, and
		// p_parsePosition's index moves past the match.
		Date date = super.parse(p_dateAsString, p_parsePosition);

		// If the date is valid return the date
		if (date != null){
			return date;
		}
		// If nothing found yet lets return a null date !
		else {
			return null;
		}		
	}
}
