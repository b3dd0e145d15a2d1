package com.nortezo.commons.math;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date class for performing date arithmetic et al.
 * based on Julian date present.
 */

public class PfDate implements Serializable, Cloneable, Comparable {
    // Data

    /**
     * julianDayOffset is the Julian day number of 1970-01-01, so whole days since the epoch are
     * added to it.
     */
	private static final long julianDayOffset 		= 2440588L;
    private static final long millisecsPerDay 		= 86400000L;
	private static String[] DAYOFWEEK = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
	/**
	 * A static array containing the number of days before the first of each month in month order
	 * (i.e. _jan := 1, feb := 2 etc.). The first value in the array is 0 corresponding to a zero month.
	 */
	private static final int [] NUM_DAYS = {0,0,31,59,90,120,151,181,212,243,273,304,334 };
	/**
	 * A static array containing the number of days before the first of each month in month order
	 * (i.e. _jan := 1, feb := 2 etc.) during a leap year. The first value in the array is 0 corresponding
	 * to a zero month.
	 */
	private static final int [] LEAP_NUM_DAYS = {0,0,31,60,91,121,152,182,213,244,274,305,335 };

	/**
	 * A static array containing the length in days of each month in month order
	 * (i.e. _jan := 1, feb := 2 etc.). This array is used by PfDate.getMonthLength. It has a zero in the
	 * first index for convenience, (implying a zero-length month) given _jan := 1.
	 */
	private static final int []    MONTH_LENGTH = {0,31,28,31,30,31,30,31,31,30,31,30,31 };
	private static final int []    LEAP_MONTH_LENGTH = {0,31,29,31,30,31,30,31,31,30,31,30,31 };


	/**
	 * a static int containing the total number of days in any non-leap year of the Gregorian Calendar
	 */
	private static final int        NUM_DAYS_IN_YEAR = 365;
	/**
	 * a static int containing the total number of days in any leap year of the Gregorian Calendar
	 */
	private static final int        NUM_DAYS_IN_LEAP_YEAR = 366;

	//SYMBOLIC NAMES FOR THE MONTHS OF THE YEAR

	/** First month of the year in the Gregorian calendar. */
	public static final int JANUARY = 1;
	/** Second month of the year. */
	public static final int FEBRUARY = 2;
	/** Third month of the year. */
	public static final int MARCH = 3;
	/** Fouth month of the year. */
	public static final int APRIL = 4;
	/** Fifth month of the year. */
	public static final int MAY = 5;
	/** Sixth month of the year. */
	public static final int JUNE = 6;
	/** Seventh month of the year. */
	public static final int JULY = 7;
	/** Eighth month of the year. */
	public static final int AUGUST = 8;
	/** Ninth month of the year. */
	public static final int SEPTEMBER = 9;
	/** Tenth month of the year. */
	public static final int OCTOBER = 10;
	/** Eleventh month of the year. */
	public static final int NOVEMBER = 11;
	/** Twelfth month of the year. */
	public static final int DECEMBER = 12;

	//SYMBOLIC NAMES FOR THE DAYS OF THE WEEK
	/** First day of the week in the Gregorian calendar. */
	public static final int SUNDAY = 1;
	/** Second day of the week in the Gregorian calendar. */
	public static final int MONDAY = 2;
	/** Third day of the week in the Gregorian calendar. */
	public static final int TUESDAY = 3;
	/** Fourth day of the week in the Gregorian calendar. */
	public static final int WEDNESDAY = 4;
	/** Fifth day of the week in the Gregorian calendar. */
	public static final int THURSDAY = 5;
	/** Sixth day of the week in the Gregorian calendar. */
	public static final int FRIDAY = 6;
	/** Seventh day of the week in the Gregorian calendar. */
	public static final int SATURDAY = 7;
	// SYMBOLIC NAMES FOR MINIMUM AND MAXIMUM POSSIBLE DATE
	public static final PfDate MinimumDate= new PfDate(1900,1,1);
	public static final PfDate MaximumDate= new PfDate(3000,1,1);
	

	/**
	 * Days since 4713-01-01BC
	 */

	private long _julianNumber;
	private int _year;
	private int _month;
	private int _dayOfMonth;

	/**
	 * When true, _year, _month and _dayOfMonth are stale and the next doComplete() rebuilds them
	 * from _julianNumber, then clears the flag. _julianNumber is always the authoritative value;
	 * every accessor that reads the three fields must call doComplete() first.
	 */
	private boolean _completedB;

	// Beginning of the Gregorian Calendar ( 1582-10-15 (15th October 1582) ) encoded as
	// day + 31 * (month + 12 * year).
	//
	private static final long IGREG = 588829L;
	// The same day as a day number, as fromJulianNumber reads it.
	private static final long IGREG_DAY_NUMBER = 2299161L;


	//************************************************************************
	// PfDate Constructors
	//************************************************************************

	/**
	 * Instantiate a new PfDate. The date is defaulted to today.
	 */

	public PfDate() {setNow();}

	/**
	 * Only the day number is stored. Year, month and day are derived on the first getter call.
	 */
	public PfDate(long p_julianNumberOfDays) {_julianNumber = p_julianNumberOfDays; _completedB=true;}
	
	/**
	 * Instantiate a new PfDate with the date part of the specified Timestamp
	 * @param p_timeStamp
	 */
	public PfDate(Timestamp p_timeStamp) {
		this(new java.util.Date(p_timeStamp.getTime()));
	}
	public int hashCode(){
		  // Folds the high and low 32 bits of the day number. This matches equals(), which also
		  // compares only _julianNumber.
		  return (int)_julianNumber ^ (int)(_julianNumber >> 32);
	}
	
	/**
	 * Creates a copy of the other instance
	 * @param p_otherInstance
	 */
	public PfDate(PfDate p_otherInstance) {
		_year = p_otherInstance._year ;
		_month = p_otherInstance._month;
		_dayOfMonth = p_otherInstance._dayOfMonth;
		_completedB = p_otherInstance._completedB;
		_julianNumber=p_otherInstance._julianNumber;
	}

	/**
	 * Instantiate a new PfDate with the specified year, month and day of the month.
	 *
	 * @param p_year the new PfDate's year.
	 * @param p_month  with values [1:12]
	 * @param p_day  with values [1:31].
	 */

	public PfDate(int p_year, int p_month, int p_day) {
		_year = p_year;
		_month = p_month;
		_dayOfMonth = p_day;
		_completedB= true;
		// The day number is linear in the day, so an out-of-range day rolls into the next month
		// once doComplete() rebuilds the fields. For example, (2023, 2, 30) reads back as
		// 2023-03-02.
		_julianNumber = toJulianNumber(p_year, p_month, p_day);
	}

	/**
	 * Instantiate a new PfDate with the specified Date in the current Default TimeZone.
	 * and day of the month.
	 *
	 * @param p_date the java.util.Date.
	 */

	public PfDate(java.util.Date p_date) {
		// Gregorian cal always takes TimeZone.getDefault()
		//
		GregorianCalendar gregCal = new GregorianCalendar();
		gregCal.setTimeZone(TimeZone.getDefault());
		gregCal.setTime(p_date) ;

		_year = gregCal.get(GregorianCalendar.YEAR);
		_month = gregCal.get(GregorianCalendar.MONTH) + 1; // (range 0[:11])
		_dayOfMonth = gregCal.get(GregorianCalendar.DATE);
		_completedB = false;
		_julianNumber = toJulianNumber(_year,_month,_dayOfMonth);
	}
	
	/**
	  * Instantiate a new PfDate with the specified PfDateTime in the current Default TimeZone.
	  * and day of the month.
	  *
	  * @param p_dateTime the PfDateTime.
	  */
	 
	 public PfDate(PfDateTime p_dateTime)
	 {
	     // Gregorian cal always takes TimeZone.getDefault()
	     //
	     GregorianCalendar gregCal = new GregorianCalendar();
	     gregCal.setTimeZone(TimeZone.getDefault());
	     gregCal.setTime(p_dateTime) ;
	
	     _year = gregCal.get(GregorianCalendar.YEAR);
	     _month = gregCal.get(GregorianCalendar.MONTH) + 1; // (range 0[:11])
	     _dayOfMonth = gregCal.get(GregorianCalendar.DATE);
	     _completedB = false;
	     _julianNumber = toJulianNumber(_year,_month,_dayOfMonth);
	 }
	
	
	/**
	 * Instantiate a new PfDate with the specified java.sql.Date (which only contains the Date
	 * component as a long and not the hrs/mins/secs/...).
	 *
	 * @param p_sqlDate the java.sql.Date.
	 */

	public PfDate(java.sql.Date p_sqlDate) {
		this(new java.util.Date(p_sqlDate.getTime()));
	}

	/** Returns the number of days in a year
	 * @param year
	 * @return 365 or 366, depending if year is a leap year (366)
	 */
	public long getDaysInYear(int year){
		return isLeapYear(year) ? NUM_DAYS_IN_LEAP_YEAR : NUM_DAYS_IN_YEAR;
	}


  /**
  *  Returns the year.
  * @return   int year
    */
	public int getYear() {doComplete(); return(_year);}

	/** Returns the month
	 *@return the month [1:12] (i.e. January is 1)
	 */
	public int getMonth() {doComplete(); return(_month);}

	/** Returns numeric representation of the day of the month.
	 * @return the day of the month [1:31]
	 */
	public int getDayOfMonth() {doComplete();return(_dayOfMonth);}


	/** Returns this date as a java.util.Date at the start of the day in the default time zone.
	 * @return the java.util.Date for this date
	 */

	public Date getDate() {
		doComplete();
		Calendar gregCal;
		// Calendar months are 0-based, so the month is shifted down by one.
		gregCal = new GregorianCalendar(_year,_month - 1,_dayOfMonth);
		gregCal.setTimeZone(TimeZone.getDefault());
		gregCal.set(Calendar.HOUR, 0);
		gregCal.set(Calendar.MINUTE, 0);
		gregCal.set(Calendar.SECOND, 0);
		return(gregCal.getTime());

	}

	public PfDateTime getPfDateTime()
	{
		PfDateTime ret = new PfDateTime(getDate());
		return (ret);
	}
	

  /**
  * Returns the day of the week in numeric form
  * @return int day-of-week = 1 (Sunday <i>to</i> 7 (Saturday)
   */
	public int getDayOfWeek() {

		// Works from _julianNumber alone, so no doComplete() is needed.
		int ret = julianDayToDayOfWeek(_julianNumber);
		return(ret);
	}

	/**
	 * Returns the day of the year. The day of the year is 1..365/366 (for leap year).
	 * Note that it differs from the Java implementation as the first day of the year in Java
	 * is zero based.
	 * @return the day of the year
	 */
	public int getDayOfYear() {
		doComplete();
		if(isLeapYear(_year) == true) {
			// Example: 2024-03-01 gives LEAP_NUM_DAYS[3] + 1 = 61.
			return(LEAP_NUM_DAYS[_month] + _dayOfMonth);
		}
		else {
			return(NUM_DAYS[_month] + _dayOfMonth);
		}
	}


	/**
	 * Returns the number of days in the month e.g for January, 31 days ,feb., (<i>not</i>
		 * leap year feb) returns 28 <i>etc</i>.
	 * @return the no. of days in the month
	 */
	public int getMonthLength() {
		doComplete();
		int [] months;
                if (isLeapYear() )
                {
                    months=LEAP_MONTH_LENGTH;
                } else
                {
                    months=MONTH_LENGTH;
                }
		return(months[_month]);
	}


  /** Returns the abbreviated name of the day of the week.
		 * @return String: day-of-week = one of "SUN, MON ... SAT"
	 */
	public String getDayOfWeekAsString() {
		// getDayOfWeek returns 1..7, and the array index is 0..6.
		String dayStr = DAYOFWEEK[getDayOfWeek()-1];
		return(dayStr);
	}

	
	public final long getJulianNumber() { return(_julianNumber);}

	/**
	 * Returns a PfDate object set to the end of the current month.
	 * @return the PfDate at the end of the current month.
	 */
	public PfDate getEndOfMonth(){
		doComplete();
		int last;
		// February is handled separately because MONTH_LENGTH always holds 28 for it.
		if(_month==PfDate.FEBRUARY ) {
			if(isLeapYear())
				last=29;
			else
				// non-leap feb
				last=28;
		}
		else
			last = MONTH_LENGTH[_month];

		PfDate date = new PfDate(_year,_month,last);
		return(date);
	}


	/**Returns a PfDate object set to the end of the month the selected number of months
	 * after this date.
	 * @param p_Number the number of months in the future (if pos.) or the past (if neg.)
	 * @return the end of the month x months from this date
	 */
	public PfDate getEndOfMonth(int p_Number) {
		PfDate date = addMonths(p_Number).getEndOfMonth();
		return(date);
	}


	/**
	 * Returns a new PfDate with the date value set to be the first day of the month,
	 * given the current PfDate's date value.
	 * @return PfDate - the PfDate set to be the first day of the <i>current</i> month.
	 */
	public PfDate getStartOfMonth(){
			doComplete();
			PfDate date = new PfDate(_year,_month, 1);
			return(date);
	}


	/** Returns a new PfDate set to the last day of the current year in the Gregorian calendar.
	 * @return PfDate - A new PfDate set to the end of the current year in the
	 * Gregorian Calendar.
	 */
	public PfDate getEndOfYear(){
		doComplete();
		// December always has 31 days, so leap years do not matter here.
		PfDate date = new PfDate(_year, DECEMBER, MONTH_LENGTH[DECEMBER]);
		return(date);
	}

	/** Returns a new PfDate set to the first day of the current year in the Gregorian calendar.
	 * @return PfDate - A new PfDate set to the start of the current year in the
	 * Gregorian Calendar.
	 */
	public PfDate getStartOfYear() {
		doComplete();
		PfDate date = new PfDate(_year, JANUARY, 1);
		return(date);
	}

	/**
	 * Sets the year associated with this PfDate
	 * @param p_year the year to be set (in AD terms)
	 */
	public void setYear(int p_year){
		doComplete();
		// setYearMonthDay does not clamp the day, so an out-of-range day rolls forward. Example:
		// on 2024-02-29, setYear(2023) yields 2023-03-01.
		setYearMonthDay(p_year,_month,_dayOfMonth);
	} // END setYear()


	public void setMonth(int p_month){
		doComplete();
		// An out-of-range day also rolls forward here. Example: 2023-01-31 with setMonth(2)
		// becomes 2023-03-03.
		setYearMonthDay(_year, p_month,_dayOfMonth);
	} // END setMonth


 /**
	  * Sets the day of the month on this PfDate
	  * @param p_dayOfMonth the day to be set
	  */
	public void setDayOfMonth(int p_dayOfMonth){
		doComplete();
		// The day is clamped to 1..month length. For example, 40 in April becomes 30 and 0 becomes
		// 1.
		int mthl = getMonthLength();
		if(p_dayOfMonth > mthl){
	    		p_dayOfMonth = mthl;
		}

		if(p_dayOfMonth < 1)
			p_dayOfMonth = 1;

		setYearMonthDay(_year,_month, p_dayOfMonth);
	} // END setDayOfMonth


	/**
	 * Sets the PfDate to be the one represented by the year and month
	 * @param p_year the year to be set
	 * @param p_month the month to be set <b>Default</b>: [1:12]
	 * @param  p_dayOfMonth the p-day represented by the p_dayOfMonth [1:31]
	 */
	public void setYearMonthDay(int p_year, int p_month,  int p_dayOfMonth){
		doComplete();
		_year = p_year;
		_month = p_month;
		_dayOfMonth = p_dayOfMonth;
		_completedB=true;
		_julianNumber = toJulianNumber(p_year, p_month, p_dayOfMonth);
	} // END setYearMonthDay()



/** Sets this PfDate to the current day, using the raw offset of the default time zone.
	 */
	private void  setNow(){
		TimeZone zone = TimeZone.getDefault();
		// Only the raw offset is added, so daylight saving time is not applied when picking the
		// current day.
		_julianNumber = millistoJulianNumberDay(System.currentTimeMillis() + zone.getRawOffset());
		_completedB = true ;
		doComplete();
	} // END setNow()


       /**
        * Static constructor which instantiates the date to the current system time in
        *  the current time zone.
	*@return the PfDate representing the current system time in the current time zone
	*/
	public final static PfDate  toDay() {
		PfDate date =  new PfDate();
		date.setNow();
		return(date);
	}

	private final static long millistoJulianNumberDay(long millis){
		if(millis>=0) {
			return(julianDayOffset + (millis/ millisecsPerDay));
		}
		else {
			// Division truncates toward zero. For negative millis, subtracting a day minus one
			// first turns it into a floor. Example: -1 ms gives -86400000/86400000 = -1, so the
			// result is 1969-12-31 rather than 1970-01-01.
			return(julianDayOffset + ((millis - millisecsPerDay +1)/ millisecsPerDay));
		}
	}
	 private static long julianDayToMillis(long julian) { return (julian - julianDayOffset) * millisecsPerDay; }

	 private static int julianDayToDayOfWeek(long julian){
		// (julian+1) % 7 is 0 for Sunday. For example, 2440588 (a Thursday) gives 4, so the method
		// returns 5 = THURSDAY. A negative remainder (-6..-1) gets 8 added, so the result is
		// always 1..7.
		int dayOfWeek = (int) ((julian +1) % 7);
		return(dayOfWeek + (dayOfWeek<0 ? 8 : 1));
	}

	private final void doComplete(){
		if(_completedB==true){
			_completedB=false;
			// calculate values not yet initialised
			int ymd[]= new int[3];
			fromJulianNumber(_julianNumber,ymd);
			_year= ymd[0];
			_month = ymd[1];
			_dayOfMonth = ymd[2];
		} // end if(_completedB==true)
	}



	/*
	**
	 * Converts a gregorian date to a julian day
	 * number (see 'Numerical Recipes in C'). The absolute value of the JDN
	 * is the number of days since 4713BC to the date requested / 0:00am (or 12:00pm.)
	 *
	 * @param iyyy : year
	 * @param mm : month
	 * @param id : day of the month
	 **/
	 
	protected static long toJulianNumber(int iyyy, int mm, int id){
		// Turns a calendar date into a day number by counting days through whole years, then whole
		// months. Example for 1970-01-01: jy=1969, jm=14, floor(365.25*1969)=719177,
		// floor(30.6001*14)=428, so 719177+428+1+1720995=2440601. The Gregorian correction
		// 2-19+4=-13 then gives 2440588, which equals julianDayOffset.
		int jy,jm;
		double d1,d2;
		// There is no year zero, so 1 BC (-1) maps to 0 before the arithmetic.
		if(iyyy < 0){
			++iyyy;
		}

		// January and February count as months 13 and 14 of the previous year. This puts any leap
		// day at the end of the counting year, so the 30.6001 month term needs no leap-year check.
		if( mm > 2){
			jy= iyyy;
			jm = mm + 1;
		}
		else {
			jy = iyyy-1;
			jm = mm + 13;
		} // end else

		d1=Math.floor(365.25 * jy);
		// 30.6001 is used instead of 30.6 so that floor() never lands one short when a product
		// should be a whole number, such as 30.6*5=153.
		d2=Math.floor(30.6001 * jm);
		
		long jul = (long)(d1 + d2 + id + 1.720995e6);

		// The date is encoded the same way as IGREG: day + 31*(month + 12*year). For 1582-10-15
		// that is 15 + 31*(10 + 12*1582) = 588829. Dates on or after it get the century correction
		// 2 - ja + ja/4.
		if(( id + 31 * ( mm + 12 * iyyy )) >= IGREG ) {
			int ja = (int) (0.01 * jy);
			// Test for change in calendar
			jul += (2-ja + (int)(0.25 * ja));
		}
		return(jul);
	} // END toJulianNumber



	/**
	
	 * Converts a julian number to
	 * month(jan:=1,feb+2 etc.) day of month and year (see 'Numerical Recipes in C')
	 *@param julian the julian date
	 *@param datearray receives year, month and day of month
	 */
	protected static void fromJulianNumber(long julian, int datearray[] ) {
		// datearray needs at least three slots. It receives the year, month 1..12 and day, in that
		// order.
		double d1,d2;
		long jc,jd,je,jalpha,ja,jb;
		int iyyy, mm, id;

		if (julian >= IGREG_DAY_NUMBER) {
			// Cross-over to Gregorian Calendar
			d1 = ((float)(julian - 1867216L) - 0.25);
			jalpha = (long) (d1 / 36524.25);
			ja = (julian) + 1 + jalpha - (long) (0.25 * jalpha);
		}
		else {
			// No crossover
			ja = julian;
		} // end else

		jb = ja + 1524;
		d1 = ((float)(jb - 2439870L) - 122.1);
		d2 = d1 / 365.25;
		jc = (long) ( 6680.0 + d2);
		d1 = 365L * jc;
		jd = (long) (d1 + (0.25 * jc));
		d1 = ((jb - jd) / 30.6001);
		je = (long) (d1);
		id = (int) (jb - jd - (int) (30.6001 * je));
		mm = (int) (je - 1);
		// The intermediate month runs 4..15 from March, so values above 12 wrap to January and
		// February.
		if (mm > 12){ mm = mm - 12; }
		iyyy = (int) (jc - 4715);
		if (mm > 2){ --iyyy; }
		// Years at or below zero shift down by one because there is no year zero.
		if (iyyy <=0){ --iyyy; }
		datearray[0] = iyyy;
		datearray[1] = mm;
		datearray[2] = id;
	}

	/**
	 * Determines if it is a "leap year". i.e. determines if it is a year
	 * in which February has 29 days (and occurs on extra (365/366) days). This
	 * method assumes the current PfDate year is actually set(the default year).
	 * In that regard, the default year is that year, which is stored in this object.
	 * @return true If the  default year set (in this date) is a leap year.
	 * Otherwise false is returned.
	 */
	public boolean isLeapYear(){
		doComplete();
		return(isLeapYear(_year));
	}


	/**
	 * Determines if an arbitrary year is a leap year, i.e. determines if
	 * February has 29 days (and occurs on extra (365/366) days) in that year.
	 * Note that this method differs from that of leapyear/isLeapYear because
	 * this method does not assume the current year is set (by a previously called class method).
	 * This is especially useful if one wishes to perform calculations without
	 * altering the current year of the date object.
	 * @param p_year to be tested for leap year
	 * @return true If the  specified year is a leap year.
	 * Otherwise false is returned.
	 */
	public boolean isLeapYear(int p_year){
		return(((p_year % 4) == 0) && (((p_year % 100) != 0) || ((p_year % 400) == 0)));
    }

	/**
	 * checks if PfDate is the end of month
	 * @return true if PfDate is the last day of the month. Otherwise, false is returned.
	 */
	public boolean isEndOfMonth(){
		boolean ret = getDayOfMonth() == getMonthLength();
		return(ret);
	}


	// *************************************************************************
	// Aggregated dates
	// These methods return a new PfDate instead of mutating this one.
	// *************************************************************************/

	/**
	 * adds years to this PfDate
	 * @param p_Years the number of years to add
	 */
	public final PfDate addYears(int p_Years){
		if (p_Years == 0){PfDate date2 = new PfDate(_julianNumber);return(date2);}

		// The following is required to protect against leap years
		//
		doComplete();
		int y = _year;
		int m = _month;
		int d = _dayOfMonth;
		y += p_Years ;
		// The only day that can be invalid after a year shift is 29 February. Example: 2024-02-29
		// plus one year gives 2025-02-28.
		if( (m == FEBRUARY) && (d == 29) && (! isLeapYear(y)) ) {
			d = 28;
		}
		PfDate date = new PfDate(y,m,d);
		return(date);
	}

	/**
	 * add months to this PfDate based on the following formula:
	 * Y <--  y + (months div 12),  m <--- m+ (months remainder 12)  d <--- d <br>
	 * Note the trunc by the pascal div function.
	 * if this formula results in a change of date (e.g. feb 31 <-- march 1) then the
	 * PfDate returned will have its date set to the last day of the month.
	 */
	public final PfDate addMonths(int p_Months)	{

		// Not necessary, but
		// speeds up calc process if no change
		if (p_Months == 0){
			PfDate date = new PfDate(_julianNumber);return(date);
		}
		doComplete(); // update data if necessary
		int y = _year;
		int m = _month;
		int d = _dayOfMonth;

		// Java / and % truncate toward zero, so a negative count leaves m at or below the current
		// month. The wrap below then fixes it. Example: January -14 gives y-1 and m=-1, which
		// wraps to November two years back.
		y += p_Months / 12 ;
		m += p_Months % 12 ;

		if(m < 1) {
			y--;
			m += 12;
		}
		else if(m > 12) {

			y++;
			m -= 12;
		}
		// Only days 29..31 can overflow the target month. Example: 31 January plus one month gives
		// 28 or 29 February. After the wrap, m is always 1..12.
		if (d > 28) {
			int maxDaysInMonth;
			if( m == FEBRUARY && isLeapYear(y)) {
				maxDaysInMonth=29;
			}else { //in rest of months
				maxDaysInMonth = MONTH_LENGTH[m];
			}
			if(d > maxDaysInMonth) {
				d = maxDaysInMonth;
			}
		}
		PfDate date = new PfDate(y,m,d);
		return(date);
	}

	/**
	 * add days to this date, returning a new PfDate.
	 * @param p_Days the number of days to add (if +ve )
	 */
	public final PfDate addDays(int p_Days){

		// create a new PfDate rather than mutating current date.
		PfDate date = new PfDate(_julianNumber + p_Days);
		date.getDayOfMonth();
	    date.getMonth();
		date.getYear();
		date._completedB = true;  // allow it to be used immediately

		return(date);
	}

	/**
	 * adds a new Period to this PfDate
	* @param p_Period to be used to create a new date
	* @return a PfDate with the period found in PfPeriod, added
	* to this PfDate
	*/
	public final PfDate addPeriod(PfPeriod p_Period) {
		if( p_Period == null){
				throw new IllegalArgumentException("Period is null");
		}
		int days = p_Period.getDays();
		int months = p_Period.getMonths();
		int years = p_Period.getYears();

		// Order matters: days first, then months, then years. Example: 2023-01-30 plus 1 day and 1
		// month gives 2023-02-28. Applying the month first would give 2023-03-01.
		PfDate date1 = addDays(days);

		PfDate date2 = date1.addMonths(months);

		PfDate date3 = date2.addYears(years);
		return(date3);
	}
	
		/**
		 * adds a new Period to this PfDate with a cutoff date
		* @param p_period to be used to create a new date
		* @param p_stopDate the cutoff date
		* @return a PfDate with the period found in PfPeriod, added
		* to this PfDate or the cutoff date if :
		* 1) the period is "in_fine" type, or
		* 2) the resulting date is after the cutoff date
		*/
		public final PfDate addPeriod(PfPeriod p_period, PfDate p_stopDate) {
			if( p_period == null){
					throw new IllegalArgumentException("Period is null");
			}
			if( p_stopDate == null) {
				throw new IllegalArgumentException("Stop Date is null");
			}
				
	
			PfDate skipDate = addPeriod(p_period);
	
			if ((skipDate.after(p_stopDate)) || p_period.isInFine()) {
				// Returns the p_stopDate instance itself, not a copy, so changes made to the
				// result also change the caller's stop date.
				return p_stopDate;
			} else {
				return skipDate;
			}
		}


	/**
		 * subtracts from the current date the period value PfPeriod.
		* The days are subtracted first, then the months, then the years.
		* For example:
		* Jun 3 minus 1m 7d: <br>
		*		d :=  d -7 .. May 27<br>
		*		m :=  m -1 .. Apr 27<br>
		*
		*		therefore: Jun 3 minus 1m 7d would give Apr 27.
		*
		* @param p_Period to be used to create a new date
		* @return a PfDate with the period found in PfPeriod subtracted
		* from this PfDate
	*/
	 public final PfDate substractPeriod( PfPeriod p_Period) {

		if( p_Period == null){
				throw new IllegalArgumentException("Period is null");
		}
		int days = p_Period.getDays();
		int months= p_Period.getMonths();
		int years= p_Period.getYears();

		// Mirrors addPeriod in the same order (days, months, years). Subtracting a period does not
		// always undo adding it, because of month-end clamping.
		PfDate date1 = addDays(-days);
		PfDate date2 = date1.addMonths(-months);
		PfDate date3 = date2.addYears(-years);

		return(date3);

	}

	/**
	 * Adds a period given as days, months and years
	 * @param days no. of days
	 * @param months no. of months
	 * @param years no. of years
	 * @return PfDate with the period added
	 * to this PfDate;
	 */
	public final PfDate addPeriod(int days, int months, int years){
		PfPeriod period = new PfPeriod(days,months,years);
		return(addPeriod(period));
	}



	/**
	 * Asserts whether this PfDate is earlier, later in time or equal relative to <code>p_OBject</code>.
	 * @param p_object the object to be compared to this <code>PfDate</code>
	 * @return -1 if this PfDate represents a time earlier than the specified object,
	 *		   0 if this PfDate represents the same time as the specified object,<code>PfDate</code> or
	 *		   1 if this PfDate represents a time later than the specified object<code>PfDate.</code>>
	 * @throws IllegalArgumentException if the object is null
	 */
	  public final int compareTo(Object p_object)
	  {
		
		if( p_object == null){
				throw new IllegalArgumentException("Object is null");
		}
		// A non-PfDate argument fails here with ClassCastException.
		PfDate jd = (PfDate)p_object;
		if (_julianNumber < jd._julianNumber)
		    return (-1);
		 if (_julianNumber == jd._julianNumber)
		       return (0);
		 return 1;  
		}  
	  @Override
	public boolean equals(Object p_object) {
	    	if( p_object == null || !(p_object instanceof PfDate))
					return false;
			
	    	// Only the day number is compared, so dates built from different constructors are
	    	// equal when they name the same day.
	    	return (_julianNumber == ((PfDate) p_object).getJulianNumber());
	    }

	    public final  boolean before(PfDate p_date) {
			if(p_date != null)
				return((_julianNumber<p_date.getJulianNumber() ) ? true: false);
			else
			throw new IllegalArgumentException("Object PfDate Null");

	    }

	    public final  boolean after(PfDate p_date) {
	    	if(p_date != null)
			  return((_julianNumber>p_date.getJulianNumber() ) ? true: false);
			else
			throw new IllegalArgumentException("Object PfDate Null");
	    }
	    
	    public final boolean lessThanOrEqual(PfDate p_date) {
	    	if(p_date != null)
			  return((_julianNumber<=p_date.getJulianNumber() ) ? true: false);
			else
			throw new IllegalArgumentException("Object PfDate Null");
	    }
	    
	    public final boolean greaterThanOrEqual(PfDate p_date) {
	    	if(p_date != null)
			  return((_julianNumber>=p_date.getJulianNumber() ) ? true: false);
			else
			throw new IllegalArgumentException("Object PfDate Null");
	    }
	    
	  
	 
	  /**
	   * 
	   * @param p_date1
	   * @param p_date2
	   * @return (PfDate)p_date2 - (PfDate)p_date1 (in days)
	   */
     public final long getDiff(PfDate p_date1, PfDate p_date2){
	    	if( p_date1 == null || p_date2 == null){
	    		throw new IllegalArgumentException("Object is null");
	    	}
	    	// The sign is date2 minus date1. Example: 2024-01-01 to 2024-01-31 gives 30, and
	    	// swapping the arguments gives -30. The instance this method is called on is not used.
	    	long ret = p_date2._julianNumber - p_date1._julianNumber;
	    	return(ret);
	    }
	    	  /**
	     * 
	     * @param p_date
	     * @return (PfDate)p_date - (PfDate)<this> (in days)
	     */    
	    public final long getDiff(PfDate p_date){
	    	return(getDiff(this, p_date));
	    }

	    public  static long countDays(PfDate p_date1, PfDate p_date2){
			return (p_date1.getDiff(p_date2));
		}
	    
	    /**
		 * Method toString -> string = 'mm-dd-yyyy' if the default locale is US, otherwise 'dd-mm-yyyy'.
		 */
		public String toString(){
			String dStr = "";
			int m = getMonth();
			int d = getDayOfMonth();
			int y = getYear();
			// Outside Locale.US, the day is printed first. Example: 5 March 2024 gives
			// "03-05-2024" in the US and "05-03-2024" elsewhere.
			if(!(Locale.getDefault().equals(Locale.US))){
				int mm = m; m = d; d = mm;
			}
			
			// Month and day are padded to two digits. The year is printed without padding.
			if(m<10)dStr = "0";
			dStr += (m +"-");
			if(d<10)dStr += "0";
			dStr += (d + "-" + y);
			return(dStr);
		}
		public static String dateToString(java.util.Date p_date)
		{
			if(p_date == null) return("");
			DateFormat dateformat = DateFormat.getDateInstance(
	                    DateFormat.SHORT, Locale.getDefault() );
			dateformat.setTimeZone(TimeZone.getDefault());
		    return  ( dateformat.format(p_date) );
		}
		/**
		* Converts a String to a java.util.Date
		* the String is expected to be in a format that can be parsed by
		* java.text.DateFormat.getDateInstance(int style, java.util.Locale aLocale)
		* for the DateFormat.SHORT style for Locale.getDefault().
		* i.e.
		*
		* March 10, 1995 --> "10/3/95"
		* @exception ParseException if the String cannot be parsed to a java.util.Date
		* by the java.text.DateFormat object (for the format of the default locale).
		*/
		public static Date stringToDate(String p_dateString) throws ParseException
		{
			if(p_dateString == null || p_dateString.length() == 0 ) return(null);
			DateFormat dateformat = DateFormat.getDateInstance(
	                DateFormat.SHORT,Locale.getDefault());
			dateformat.setTimeZone(TimeZone.getDefault());
		    return (dateformat.parse(p_dateString));
		}
		
		public static String dateToString(PfDate d){
			if(d==null) return("");
			return(d.toString());
		}
		/**
		* Converts a String to a PfDate
		* the String is expected to be in a format that conforms to:<br>
		* mm/dd/yyyy for the US default locale, dd/mm/yyyy otherwise, with the separators [/-] <p>
		* i.e. any of:<p>
		* <li> 10/3/95
		* <li> 10-03-2005
		* Two-digit years are expanded (below 50 to 20xx, above 50 to 19xx).
		* @return the PfDate version of the passed in String. If the p_String
		* is null, empty or has no two separators, null is returned.
		*/
		public static PfDate stringToPfDate(String dateStr) {
			if(dateStr==null || dateStr.length() == 0)
				   return(null);
			String mStr;
			String dStr;
			String yStr;
			int idx2;
			// "-" is searched first and then "/", for each separator separately. Text around a
			// separator is not trimmed.
			int idx1 = dateStr.indexOf("-");
			if(idx1 < 0) { // try (m)m/(d)d/(yy)yy
				idx1 = dateStr.indexOf("/");
			}

			if(idx1 < 0) {
				return(null);
			}

			idx2 = dateStr.indexOf("-",idx1+1);
			if(idx2 < 0) {
				idx2 = dateStr.indexOf("/", idx1+1);
			}

			if(idx2 < 0 ) {
				return (null);
			}

			mStr= dateStr.substring(0,idx1);
			dStr = dateStr.substring(idx1+1,idx2);
			yStr= dateStr.substring(idx2+1);

			// Non-numeric or padded parts throw NumberFormatException instead of returning null.
			int  m= (Integer.valueOf(mStr)).intValue();
			int  d= (Integer.valueOf(dStr)).intValue();
			int  y= (Integer.valueOf(yStr)).intValue();

			// 0..49 becomes 20xx and 51..99 becomes 19xx. Exactly 50, and years of three or more
			// digits, are kept as given.
			if(y < 50){  //
				y += 2000;
			}
			if(y < 100 && y > 50){
				y += 1900;
			}
			// In non-US locales the first field is the day, so the arguments swap. An impossible
			// date such as 31/04/2024 rolls into 2024-05-01.
			if(Locale.getDefault().equals(Locale.US))
			{ 	return(new PfDate(y,m,d));
			}
			else
			{ 	return(new PfDate(y,d,m));
			}
			
		}
		
		public static boolean is29thFebruaryIncluded(PfDate start, PfDate end)
		   {
		       if(start == null || end == null)
		          throw new IllegalArgumentException("Object is null");
		       // Three parts are checked: the rest of the start year, the whole years strictly
		       // between, and the part of the end year up to the end date.
		       if(start.isLeapYear())
		       {
		          PfDate feb29 = new PfDate(start.getYear(),FEBRUARY,29);
		          if(start.lessThanOrEqual(feb29) && end.greaterThanOrEqual(feb29))
		            return (true);
		       }
		       for(int year = start.getYear() + 1; year < end.getYear();year++)
		      {
		      	if(start.isLeapYear(year))
		      	return (true);
		      }
		       // Skipped when both dates share a year, because the first check already covered
		       // that year.
		       if(start.getYear() != end.getYear() && end.isLeapYear(end.getYear()))
		       {
		         PfDate feb29 = new PfDate(end.getYear(),FEBRUARY,29);
		         if(end.greaterThanOrEqual(feb29))
		           return (true);
		       }
		       return (false);
		   }
		
		/**
		 * Returns the number months between two dates 
		 * @param p_startDate
		 * @param p_endDate
		 * @return no of complete months between the two dates. An incomplete month is not counted
		 *          (i.e. Mar 18 to Apr 5 --> 0).
		 *          
		 */
		public static int countMonths(PfDate p_startDate, PfDate p_endDate){
			if(p_startDate == null || p_endDate == null)
				throw new IllegalArgumentException("Object is null");
			int ret =  12 * (p_endDate.getYear() - p_startDate.getYear());
			ret +=  (p_endDate.getMonth() - p_startDate.getMonth());
			// Start from the raw month difference, then drop one if the start plus that many
			// months passes the end. Example: Mar 18 to Apr 5 gives 1 and then 0. Jan 31 to Feb
			// 28, 2023 stays 1 because addMonths clamps to Feb 28.
			if(p_startDate.addPeriod(0,ret,0).after(p_endDate)) {
						ret--;
			}
			return(ret);
		}
		
		/**
		 * Returns  the number of Full years (in years) between two dates. 
		 * @param p_startDate the start date
		 * @param p_endDate the end date
		 * @return the complete number of (rounded-down) years between the two dates
		 * Partial days are neglected. 
		 */
	    public static int countYears(PfDate p_startDate, PfDate p_endDate){
			if(p_startDate == null || p_endDate == null){
				throw new IllegalArgumentException("Object is null");
			}
			int ret = p_endDate.getYear() - p_startDate.getYear();
			// Same correction as countMonths. Example: 2024-02-29 to 2025-02-28 gives 1, because
			// addYears clamps to Feb 28.
			if(p_startDate.addPeriod(0,0,ret).after(p_endDate)){
				ret--;
			}
			return(ret);
		}
		

	      /**
	       * checks if a date is between two other dates
	       * @param date the date in the middle [start, end]
	       * @param p_startDate the start date
	       * @param p_endDate the end date
	        *@return true if date is between the start and end date, inclusive.

	       */
	      public static boolean isDateInsideInterval(PfDate date,PfDate p_startDate, PfDate p_endDate){
	      	PfDate d1 = p_startDate;
	      	PfDate d2 = p_endDate;
	        // The bounds may be given in either order. Both ends are inclusive.
	        if(p_startDate.greaterThanOrEqual(p_endDate)){
	           d1=d2;
	           d2=p_startDate;
	        }
	        boolean ret=  (date.greaterThanOrEqual(d1) && date.lessThanOrEqual(d2)) ? true: false;
	        return(ret);
	      } // END isDateInsideInterval
	      protected static int calculateOffset( Date p_Date,
	          TimeZone p_TimeZone )
	      {
	        GregorianCalendar gregCal = new GregorianCalendar(p_TimeZone);
	        gregCal.setTime(p_Date);
	        gregCal.setTimeZone(p_TimeZone);
	        int offset = p_TimeZone.getOffset( gregCal.get(GregorianCalendar.ERA),
	                                           gregCal.get(GregorianCalendar.YEAR),
	                                           gregCal.get(GregorianCalendar.MONTH),
	                                           gregCal.get(GregorianCalendar.DATE),
	                                           gregCal.get(GregorianCalendar.DAY_OF_WEEK),
	                                           ((gregCal.get(GregorianCalendar.HOUR_OF_DAY) * 60 + gregCal.get(GregorianCalendar.MINUTE)) * 60
	                                            + gregCal.get(GregorianCalendar.SECOND)) * 1000 + gregCal.get(GregorianCalendar.MILLISECOND));
	        return(offset);
	      }
	      /**
	       * The date object is readjusted to the reference time zone,
	       * removing the current time zone offest and including the reference time zone offset,
	       * depending on the time of the year.
	       * @param p_Date - the date containing a time zone offset
	       */
		  public static Date toReferenceTimeZone(Date p_Date){
	        GregorianCalendar gregCal = new GregorianCalendar();
	        gregCal.setTimeZone(TimeZone.getDefault());
	        gregCal.setTime(p_Date);

	        int offset = calculateOffset(p_Date, TimeZone.getDefault());
	        int refoffset = getReferenceOffset(p_Date);
	        // Shifts by the reference offset minus the default offset. Example: default zone UTC+1
	        // and reference UTC move the time back 3600000 ms.
	        gregCal.add(GregorianCalendar.MILLISECOND,-offset + refoffset);
	        return(gregCal.getTime());
	      }
		/**
		 * The reference time zone, set by setReferenceTimeZone.
		 * Defaults to the default time zone when first needed.
		 */
	      protected static TimeZone _refTimeZone=null;
	      /**
	       * The reference time zone is set by this method.
	       * @param p_TimeZone - The time zone of reference. The id string
	       * should reflect the time zone where the reference time zone is found.
	       */
	      public static void setReferenceTimeZone(String p_TimeZone){
	        // For an unknown ID, TimeZone.getTimeZone returns GMT instead of failing.
	        _refTimeZone=TimeZone.getTimeZone(p_TimeZone);
	      }

	      protected static int getReferenceOffset(Date p_Date){
	        // The zone is shared by all instances. It takes the default zone at first use, unless
	        // one was set earlier.
	        if(_refTimeZone==null){
	          _refTimeZone=TimeZone.getDefault();
	        }
	        return( calculateOffset(p_Date,_refTimeZone));
	      }
	      
	      /**
	       * 
	       * @param date
	       * Service method showing the Timestamp corresponding to PfDate
	       * @return the Timestamp
	       */
	     
	      public static Timestamp pfDateToSqlTimestamp(PfDate date){

			if(date != null)
			  return(date.toSqlTimestamp());
			else
			return(null);
	      }
	      /**
	       * Instance method of the static pfDateToSqlTimestamp
	       * @return the Timestamp corresponding to current PfDate
	       */
		   public Timestamp toSqlTimestamp(){
	        return(new Timestamp((toReferenceTimeZone(getDate())).getTime()));
	      }
		    /**
		   * Converts a Timestamp to a PfDate.
		   *@param p_sqlTimeStamp
		   *@return the PfDate, or null if the Timestamp is null
		   */
		   public static PfDate sqlTimestampToPfDate(Timestamp p_sqlTimeStamp){

			if(p_sqlTimeStamp == null){
			  return(null);
			}

			 PfDate date = new PfDate(p_sqlTimeStamp);
			 return(date);

		   }
		    
		   
		    public static java.sql.Date PfDateToSqlDate(PfDate date){
				if(date == null)
					return(null);
				java.sql.Date sqlDate = new java.sql.Date(date.getDate().getTime());
				return(sqlDate);
			}
		    
		    
		    public java.sql.Date toSqlDate(){
				java.sql.Date sqlDate = new java.sql.Date(getDate().getTime());
				return(sqlDate);
			}
		    /**
		     * computes the date of the easter Sunday of the given year
		     * @param year
		     * @return the Easter date for the given year
		     */
		     public static PfDate findEasterDate (int year)
		      {
		    	     // Integer arithmetic throughout. Worked for 2024: G=10, K=0, I=4, J=1, L=3,
		    	     // so month 3 and day 31, which is 31 March 2024.
		    	     int century = year/100;
		    	     int G = year % 19;
		    	     int K = (century-17)/25;
		    	     int I = (century - (century/4) - ((century - K)/3) + 19*G + 15)%30;
		    	     I = I - (I/28)*(1 - (I/28)*(29/(I + 1))*((21 - G)/11));
		    	     int J = (year + (year/4) + I + 2 - century + (century/4))%7;
		    	     int L= I - J ;
		    	     
		    	  
		    	     //Easter is between 22 March and 25 April
		    	     //(in April if the number of the month is greater than 3)
		    	     
		    	     int EasterMonth = 3 + ((L + 40)/44);
		    	     
		    	    // For April (EasterMonth/4 = 1), 31 is subtracted from the March-based day
		    	    // count.
		    	    int EasterDay = L + 28  - 31*((EasterMonth/4));
		    	     return(new PfDate(year, EasterMonth, EasterDay));
		    	}

	      
	}
