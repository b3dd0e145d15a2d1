package com.nortezo.commons.formatter;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class that implements date formatting using the PFSimpleDateFormatter class
 * ..
 */
public class PFDateFormatter 
 {
	//
	// Attributes
	//
	public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
	/**
	 * Formatter used for the editing of phrases containing dates.
	 * Static because there is only one common formatter for the
	 * editing of the dates in the system.
	 */
	private static PFSimpleDateFormatter _dateEditingFormat = new PFSimpleDateFormatter("yyyyMMdd", Locale.CHINA) ;
	/**
	 * Reads the day-month-year strings that getTimeStamp builds when it completes a partial input,
	 * whatever the editing pattern.
	 */
	private static PFSimpleDateFormatter _completedDateFormat = new PFSimpleDateFormatter("ddMMyyyy", Locale.CHINA) ;
	/**
	 * MMyyyy in the default locale, backing getMonthlyEditingString. A March date in 2024 gives
	 * "032024".
	 */
	private static PFSimpleDateFormatter _monthlyEditingFormat = new PFSimpleDateFormatter("MMyyyy");

	/**
	 * Formatter used for the rendering of dates in Excel format.
	 * Static because there is only one common formatter for the
	 * editing of dates in Excel format.
	 */
	private static PFSimpleDateFormatter _excelDateFormat  = new PFSimpleDateFormatter("dd/MM/yyyy");
	private static PFSimpleDateFormatter _excelMonthlyDateFormat = new PFSimpleDateFormatter("MM/yyyy") ;

	/**
	 * Must stay in step with the 'DD/MM/YYYY' literal that getOracleDateString writes around it.
	 */
	private static PFSimpleDateFormatter _oracleDateFormat = new PFSimpleDateFormatter( "dd/MM/yyyy" ) ;
	/**
	 * Backs getDataString. The day and month are zero-padded, as in "2024-03-07".
	 */
	private static PFSimpleDateFormatter _dateFormat = new PFSimpleDateFormatter( "yyyy-MM-dd" ) ;

	/**
	 * Formatter used for the rendering of dates in screens.
	 * Static because there is only one common formatter for the
	 * editing of the dates in the system.
	 */
	private static PFSimpleDateFormatter _dateRenderingFormat = new PFSimpleDateFormatter("yyyy-MM-dd", Locale.CHINA) ;
	/**
	 * MMM prints the abbreviated month name in the default locale, not Locale.CHINA.
	 */
	private static PFSimpleDateFormatter _monthlyDateRenderingFormat = new PFSimpleDateFormatter("MMM yyyy");
	private static PFSimpleDateFormatter _quaterlyDateRenderingFormat = new PFSimpleDateFormatter("yyyy");
	/**
	 * kk counts hours 1–24, so midnight renders as 24:00:00, not 00:00:00.
	 */
	private static PFSimpleDateFormatter _timeRenderingFormat = new PFSimpleDateFormatter("kk:mm:ss");
	/**
	 * Also uses kk, so a midnight timestamp shows hour 24.
	 */
	private static PFSimpleDateFormatter _dateAndTimeRenderingFormat = new PFSimpleDateFormatter("yyyy-MM-dd kk:mm:ss");

	private static final String ZERO_ONE = "01";
	private static final String EMPTY_STRING = "";
	private static final String SPACE_STRING = " ";
	/**
	 * The braces are literal text, so quarter output reads "Q{1} 2024" and not "Q1 2024".
	 */
	private static final String Q1 = "Q{1}";
	private static final String Q2 = "Q{2}";
	private static final String Q3 = "Q{3}";
	private static final String Q4 = "Q{4}";

	/**
	 * Creates a new PFDateFormatter object.
	 */
	private PFDateFormatter() {
	}

	/**
	 * Returns the pattern (as a String) of the date format used by
	 * the dates that are seen on the screens of the system.
	 * This is the format used by the static method : getDateRenderingString.
	 *
	 * @return Date pattern.
	 */
	public static String getDateRenderingPattern() {
		return _dateRenderingFormat.toPattern() ;
	}

	/**
	 * Returns the pattern (as a String) of the date format used by the static method getDateEditingString.
	 * This is the format used by the date fields that are rendered in the view components of the system.
	 *
	 * @return Date pattern.
	 */
	public static String getDateEditingPattern() {
		return _dateEditingFormat.toPattern() ;
	}

	/**
	 * Return the pattern (as a String) of the date format used by the static method getExcelFormatedDate.
	 * This is the format used by the date fields that are rendered in the view components of the system.
	 *
	 * @return Date pattern.
	 */
	public static String getExcelDatePattern() {
		return _excelDateFormat.toPattern() ;
	}

	/**
	 * Return a string containing a date formatted for use inside a query(SQL). The format of
	 * date returned is "yyyy-MM-dd'.
	 *
	 * @param p_date
	 *            The date to format.
	 *
	 * @return Date formatted as a string.
	 */
	 public static String getDataString(Object p_date) {
		if( p_date instanceof Date ) {
			// Any non-Date, including null, gives an empty string. java.sql.Date and Timestamp are
			// Date subclasses and are accepted. The single quotes are part of the result.
			return "'" + _dateFormat.format( (Date)p_date ) + "'" ;
		}
		return "";
	 }
		
	 /**
	  * Return a string containing a date formatted for use inside a query(SQL). The format of
	  * date returned is "TO_DATE( 'dd/MM/yyyy', 'DD/MM/YYYY' )".
	  *
	  * @param p_date
	  *            The date to format.
	  *
	  * @return Date formatted as a string.
	  */
	 public static String getOracleDateString(Object p_date) {
		 if( p_date instanceof Date )
		 {
			 // Produces text such as TO_DATE( '07/03/2024', 'DD/MM/YYYY'). The Java pattern and
			 // the SQL mask must describe the same layout.
			 return "TO_DATE( '" + _oracleDateFormat.format( (Date)p_date ) + "', 'DD/MM/YYYY')" ;
		 }
		 return "";
	 }

	 /**
	  * Return a string containing a date formatted for use inside a query(SQL). The format of
	  * date returned is "dd/MM/yyyy".
	  *
	  * @param p_date
	  *            The date to format.
	  *
	  * @return Date formatted as a string.
	  */
	 public static String getDateStringForOracle(Object p_date) {
		 if( p_date instanceof Date )
		 {
			 return _oracleDateFormat.format( (Date)p_date ) ;
		 }
		 return "";
	 }

	 /**
	  * Get a date from a date string which is using the PASSFOLIO editing format
	  * for dates (i.e default = yyyyMMdd) as defined in the default constructor.
	  *
	  * @return the date object, or null if the string can't be parsed
	  *
	  * @throws ParseException si le parsage est impossible.
	  */
	 public static Date getDate(String p_date) throws ParseException {
		// Every failure, including null input, returns null, so the declared ParseException never
		// reaches the caller.
		try {
			return _dateEditingFormat.parse( p_date );
		}
		catch ( Exception e ) {
			return null;
		}
	 }

	 /**
	  * Get a date from a date string which is using the PASSFOLIO editing format
	  * for dates (i.e default = yyyyMMdd) as defined in the default constructor.
	  *
	  * @return the date object
	  *
	  * @throws ParseException si le parsage est impossible.
	  */
	 public static java.sql.Date getSQLDate(String p_date) throws ParseException {
		java.sql.Date sqlDate = null;
		// As the date is null, there is nothing to parse....
		if ( p_date == null )
			return sqlDate;
		// Parse failures are swallowed and give null, just like null input.
		try {
			Date date = _dateEditingFormat.parse( p_date );
			if ( date != null ) {
				// The millisecond value is carried over unchanged, time of day included.
				sqlDate = new java.sql.Date( date.getTime() );
			}
		}
		catch ( Exception e ) {
		}
		return sqlDate;
	 }

	 /**
	  * Get a date from a date string which is using the PASSFOLIO editing format
	  * for dates (i.e default = yyyyMMdd) as defined in the default constructor.
	  *
	  * @return the date object
	  *
	  * @throws ParseException si le parsage est impossible.
	  */
	 public static Timestamp getTimeStamp(String p_date) throws ParseException {
		 String completedDate = p_date;
		 Timestamp timeStamp = null;
	     int month;
		 int year;
		 // Null input returns null. Unlike getDate, a parse failure here, including an empty
		 // string, throws ParseException.
		 if ( p_date != null )
		 {
			// Two-digit year: expand it to four digits
		     if ( p_date.length() == 6)
		     {
                    // A 6-character input gets a century inserted before its last two characters.
                    // The century is "20" when the fifth character is below '5', otherwise "19".
                    // For example, "010249" becomes "01022049" and "010299" becomes "01021999".
					if ( p_date.charAt(4) < '5' )
					{
						completedDate = p_date.substring(0, 4) + "20" + p_date.substring(4, 6);
					}
					else
					{
						completedDate = p_date.substring(0, 4) + "19" + p_date.substring(4, 6);
					}
			 }

			// Partial date: complete it with the current month and/or year
			if ( completedDate.length() < 5 )
			{
				 Calendar cal = Calendar.getInstance();
				  // Calendar.MONTH is zero-based, hence the +1.
				  month = cal.get(Calendar.MONTH) + 1;
				  year = cal.get(Calendar.YEAR);
				  // A single character is padded to two, so it then takes the length-2 branch
				  // below. A length of 3 is left as is and parsed unchanged.
				  if ( completedDate.length() == 1 )
					  completedDate = "0" + completedDate;
				  // Suppose the clock reads month 3 of 2024. Then "0703" becomes "07032024", and
				  // "7" becomes "07" + "03" + "2024" = "07032024".
				  if ( completedDate.length() == 4 )
					  completedDate = completedDate + year;
				  else if ( completedDate.length() == 2 )
				  {
					   String sMonth;
					   if ( month < 10 )
						 sMonth = "0" + month;
					   else
						  sMonth = String.valueOf(month);
					   completedDate = completedDate + sMonth + year;
				  }

			}
			// A completed string reads day-month-year; any other input is parsed with the editing
			// pattern, which setEditingDateFormat can replace at runtime.
			Date date = ( p_date.equals( completedDate ) ? _dateEditingFormat : _completedDateFormat ).parse( completedDate );
			if ( date != null )
			{
				timeStamp = new Timestamp( date.getTime());
			}
	    }
	     return timeStamp;

	 }
	 
	 /**
	 * Returns a string containing a date formatted which is using the PASSFOLIO rendering format
	 * for dates (i.e default = Quaterly yyyy) as defined in the default constructor. If the date is null,
	 * an emtpy string is returned.
	 *
	 * @param p_date
	 *            The date to format.
	 *
	 * @return Date formatted as a string.
	 */
	 public static String getQuaterlyDateRenderingString(Date p_date ){
		if ( p_date != null )
		{
		  Calendar calendar = Calendar.getInstance();
		  calendar.setTime(p_date);
		  // Calendar.MONTH is 0–11. Dividing by 3 gives 0–3, then +1 gives the quarter; month
		  // index 7 gives 7 / 3 + 1 = 3, so Q{3}. The default branch is only reached if the
		  // calendar reports a month outside 0–11.
		  int quaterNumber = ( calendar.get(Calendar.MONTH) / 3 ) + 1;
		 	
		  switch (quaterNumber) {
		  	case 1 :
                return Q1 + SPACE_STRING + _quaterlyDateRenderingFormat.format(p_date);
		  	case 2 :
                return Q2 + SPACE_STRING + _quaterlyDateRenderingFormat.format(p_date);
		  	case 3 :
                return Q3 + SPACE_STRING + _quaterlyDateRenderingFormat.format(p_date);
		  	case 4 :
                return Q4 + SPACE_STRING + _quaterlyDateRenderingFormat.format(p_date);
			default:
				throw new IllegalArgumentException("Can't be anything else than Q1, 2, 3 or 4.");
		}
	  }
	  return EMPTY_STRING;
	 }
	 
	/**
	 * Returns a string containing a date formatted for use by the platform which is using the PASSFOLIO rendering format
	 * for dates (i.e default = Monthly yyyy) as defined in the default constructor. If the date is null,
	 * an emtpy string is returned.
	 *
	 * @param p_date
	 *            The date to format.
	 *
	 * @return Date formatted as a string.
	 */
	 public static String getMonthlyDateRenderingString(Date p_date ){
	    if ( p_date != null ) 
	    {
	      return _monthlyDateRenderingFormat.format( p_date ) ;
	    }
	    return EMPTY_STRING;
	}
	 
	/**
	 * Returns a string containing a date formatted for use by the platform which is using the PASSFOLIO rendering format
	 * for dates (i.e default = yyyy-MM-dd) as defined in the default constructor. If the date is null,
	 * an emtpy string is returned.
	 *
	 * @param p_date
	 *            The date to format.
	 *
	 * @return Date formatted as a string.
	 */
	public static String getDateRenderingString(Date p_date ){
		if ( p_date != null ) 
		{
		  return _dateRenderingFormat.format( p_date ) ;
		}
		return "";
	}

	/**
	 * Returns a string containing a date formatted for use by the platform which is using the PASSFOLIO rendering format
	 * for dates (i.e default = yyyy-MM-dd kk:mm:ss) as defined in the default constructor. If the date is null,
	 * an emtpy string is returned.
	 *
	 * @param p_date
	 *            The date to format.
	 *
	 * @return Date formatted as a string.
	 */
	public static String getDateAndTimeRenderingString(Date p_date ){
		if ( p_date != null ) 
		{
		  return _dateAndTimeRenderingFormat.format( p_date ) ;
		}
		return "";
	}
	 
	/**
	 * Returns a string containing a date formatted for use in edition fields which is using the PASSFOLIO editing format
	 * for dates (i.e default = yyyMMdd) as defined in the default constructor.
	 *
	 * @param p_date
	 *            the date to format.
	 *
	 * @return the formatted date.
	 */
	 public static String getDateEditingString(Date p_date) {
	    // A null date yields "" because PFSimpleDateFormatter.format returns an empty buffer for
	    // null.
	    return _dateEditingFormat.format(p_date);
	 }
	 
	/**
	 * Returns a string containing a date formatted for use in edition fields which is using the PASSFOLIO monthly editing format
	 * for dates (i.e default = MMyyyy) as defined in the default constructor.
	 *
	 * @param p_date
	 *            the date to format.
	 *
	 * @return the formatted date.
	 */
	 public static String getMonthlyEditingString(Date p_date) {
	    // A null date yields "", as in getDateEditingString.
	    return _monthlyEditingFormat.format(p_date);
	 }

	 /**
	  * Sets the formater used to format the dates using a pattern defined conform to the SDF model.
	  * Changes the standard rendering format of the platform PASSFOLIO
	  *
	  * @param p_dateFormatString the format to apply.
	  */
	 public static void setRenderingDateFormat(String p_dateFormatString ) {
	    // This replaces the shared static formatter for every caller. The new one uses the default
	    // locale instead of Locale.CHINA.
	    _dateRenderingFormat = new PFSimpleDateFormatter(p_dateFormatString) ;
	 }

	 /**
	  * Sets the formater used to edit the dates using a pattern defined conform to the SDF model.
	  * Changes the standard editing format of the platform PASSFOLIO.
	  *
	  * @param p_dateFormatString the format to apply.
	  */
	 public static void setEditingDateFormat(String p_dateFormatString ) {
	    // Also changes the pattern used by getDate, getSQLDate and getTimeStamp; the input that
	    // getTimeStamp completes keeps being read day-month-year.
	    _dateEditingFormat = new PFSimpleDateFormatter(p_dateFormatString) ;
	 }
    
	 public static PFSimpleDateFormatter getDateAndTimeRenderingFormat() {
        return _dateAndTimeRenderingFormat;
	 }
	/**
	 * Sets the formater used to render the date and the time using a pattern defined conform to the SDF model.
	 * Changes the standard rendering format of the platform PASSFOLIO
	 *
	 * @param p_dateAndTimeRenderingString the format to apply.
	 */
	 public static void setDateAndTimeRenderingFormat(String p_dateAndTimeRenderingString ) {
        _dateAndTimeRenderingFormat = new PFSimpleDateFormatter( p_dateAndTimeRenderingString );
	 }

    
    /**
     * This returns the shared instance, so applyPattern on it changes time rendering for every
     * caller.
     */
    public static PFSimpleDateFormatter getTimeRenderingFormat() {
        return _timeRenderingFormat;
    }
    
    /**
    * Sets the formater used to render the tiem using a pattern defined conform to the SDF model.
    * Changes the standard rendering format of the platform PASSFOLIO
    *
    * @param p_timeRenderingString the format to apply.
    */
    public static void setTimeRenderingFormat(String p_timeRenderingString ) {
       _timeRenderingFormat = new PFSimpleDateFormatter( p_timeRenderingString );
    }

	/**
	 * Returns a string containing a date formatted to be rendered in an Excel file. Format
	 * used is defined as a static variable in this class.
	 *
	 * @param p_date
	 *            date to format.
	 *
	 * @return formatted date.
	 */
	 public static String getExcelFormatedDate(Date p_date) {
	    // A null date yields "" via PFSimpleDateFormatter.format.
	    return _excelDateFormat.format( p_date ) ;
	 }

	 /**
	  * Sets the formatter used to print the date in an Excel file. The format used is
	  * the format defined by the Simple Date Format class.
	  *
	  * @param p_excelDateFormat The format to use.
	  */
	 public static void setExcelDateFormat(String p_excelDateFormat) {
	    // Only the Excel day format is replaced. getExcelDatePattern then reports the new pattern.
	    _excelDateFormat = new PFSimpleDateFormatter( p_excelDateFormat ) ;
	 }

	 /**
	  * Returns a string containing a date formatted used for a lettering excel document. Format used is
	  * defined as a static variable in this class.
	  *
	  * @param p_date
	  *            date to format.
	  *
	  * @return formatted date.
	  */
	 public static String getExcelFormatedMonthlyDate(Date p_date) {
	    // A null date yields "" via PFSimpleDateFormatter.format.
	    return _excelMonthlyDateFormat.format( p_date ) ;
	 }

	 /**
	  * Sets the formatter used to print the date in an Excel file when a lettering file is generated..
	  * The format used is the format defined by the Simple Date Format class.
	  *
	  * @param p_excelMonthlyDateFormat The format to use.
	  */
	 public static void setExcelMonthlyDateFormat(String p_excelMonthlyDateFormat) {
	    _excelMonthlyDateFormat = new PFSimpleDateFormatter( p_excelMonthlyDateFormat ) ;
	 }
}
