package com.nortezo.commons.math;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A java.util.Date holding one instant in milliseconds. All string forms use the JVM default
 * locale and time zone, so the same instant prints differently on differently configured machines.
 */
public class PfDateTime extends Date implements Serializable, Cloneable
{

   /**
    * Written in SQL-style notation, not SimpleDateFormat letters. DATETIME_FORMAT is the pattern
    * actually handed to SimpleDateFormat below.
    */
   public static final String TIMESTAMP_FORMAT = "YYYY-MM-DD HH24:MI:SS";

   /**
    * 24-hour clock with zero padding, for example 2000-01-31 13:05:09.
    */
   public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

   /**
    * Allocates a <code>PfDateTime</code> object and initializes it to represent the current
    * point in time.
    */
   public PfDateTime()
   {
      super();
   }

   /**
    * Allocates a <code>PfDateTime</code> object and initializes it to represent the same
    * point in time as the given Date.
    * 
    * @param p_date a Date.
    */
   public PfDateTime(Date p_date)
   {
      // Only the millisecond value is copied, so later changes to p_date do not affect this
      // object. A null p_date throws NullPointerException.
      super(p_date.getTime());
   }

   /**
    * Allocates a <code>PfDateTime</code> object and initializes it to
    * represent the specified number of milliseconds
    * since the standard base time known as "the epoch", namely January 1,
    * 1970, 00:00:00 GMT.
    * 
    * @param   p_time   the milliseconds since January 1, 1970, 00:00:00 GMT.
    */
   public PfDateTime(long p_time)
   {
      super(p_time);
   }

   /**
    * Allocates a <code>PfDateTime</code> object and initializes it with a PfDate
    * 
    * @param date (PfDate)
    */
   public PfDateTime(PfDate date)
   {
      super(date.getDate().getTime());
   }

   /**
    * Returns a <code>PfDate</code> object which truncates the time of this <code>PfDateTime</code> object
    * 
    * @return PfDate
    */
   public final PfDate getPfDate()
   {
      return new PfDate(this);
   }

   /**
    * Adds the specified Time to this object. Returns the new date, time object.
    * 
    * @param p_hh (Number or hours)
    * @param p_mm (Number or minutes)
    * @param p_ss (Number or seconds)
    * @return PfDateTime
    */
   public final PfDateTime addTime(int p_hh, int p_mm, int p_ss)
   {
      // Adds hours, minutes and seconds in the default time zone. Values may be negative or exceed
      // their unit: 0 hours and 90 minutes moves the time forward 1h30. A new object is returned
      // and this one is unchanged.
      GregorianCalendar gregCal = new GregorianCalendar();
      gregCal.setTimeZone(TimeZone.getDefault());
      gregCal.setTime(this);
      gregCal.add(GregorianCalendar.HOUR, p_hh);
      gregCal.add(GregorianCalendar.MINUTE, p_mm);
      gregCal.add(GregorianCalendar.SECOND, p_ss);
      return new PfDateTime(gregCal.getTime());
   }

   /**
    * Returns true if this object is earlier or equal to the specified PfDateTime; false otherwise
    * 
    * @param datetime (PfDateTime)
    * @return Boolean
    */
   public boolean lessThanOrEqual(PfDateTime datetime)
   {
      // A null argument throws instead of returning false.
      boolean ret = false;
      if (datetime != null)
         ret = this.getTime() <= datetime.getTime();
      else
         throw new IllegalArgumentException("Object PfDateTime Null");

      return ret;
   }

   /**
    * Returns true if this date is lower than or equals to the specified PfDate; false otherwise
    * 
    * @param date (PfDate)
    * @return Boolean
    */
   public boolean lessThanOrEqual(PfDate date)
   {

      if (date == null)
         throw new IllegalArgumentException("Object is null");

      // Compares the full millisecond value against the instant held by the PfDate.
      return this.getTime() <= date.getDate().getTime();

   }

   /**
    * Returns true if this object is later or equal to the specified PfDateTime; false otherwise
    * 
    * @param dateTime (PfDateTime)
    * @return Boolean
    */
   public boolean greaterThanOrEqual(PfDateTime dateTime)
   {
      if (dateTime == null)
         throw new IllegalArgumentException("Object is null");

      return this.getTime() >= dateTime.getTime();
   }

   /**
    * Returns true if the calling object is later than or equal to the specified PfDate; false otherwise
    * 
    * @param date (PfDate)
    * @return Boolean
    */
   public boolean greaterThanOrEqual(PfDate date)
   {
      if (date == null)
         throw new IllegalArgumentException("Object is null");

      return this.getTime() >= date.getDate().getTime();
   }

   /**
    * Returns this PfDateTime as String
    */
   @Override
   public String toString()
   {
      // Uses the SHORT date / MEDIUM time format, so the text depends on the default locale and
      // zone.
      return PfdatetimeToString(this);
   }

   /**
    * Returns a String representation of the Date
    * 
    * @param p_datetime PfDateTime
    * @return String.
    */
   public static String PfdatetimeToString(PfDateTime p_datetime)
   {
      // A null input yields null rather than the text "null".
      if(p_datetime == null) return null;
      return timestampToString(p_datetime);
   }

   /**
    * Returns a Date representation of the date string input
    * 
    * @param p_dateStr (String)
    * @return Date
    */
   public static PfDateTime stringToPfDateTime(String p_dateStr)
   {
      // Null and empty input both yield null, not an exception.
      if ((p_dateStr == null) || (p_dateStr.length() == 0))
         return null;
      return new PfDateTime(PfDate.stringToPfDate(p_dateStr));
   }

   /**
    * Returns a Date representation of the date string input
    * 
    * @param p_dateStr (String)
    * @return Date
    */
   public static Date stringToTimestamp(String p_dateStr) throws ParseException
   {
      if ((p_dateStr == null) || (p_dateStr.length() == 0))
         return null;

      // Same SHORT/MEDIUM format as timestampToString(Date), so text produced there parses back
      // under the same locale and zone. A new DateFormat is built on every call because DateFormat
      // is not thread-safe. Unparseable text throws ParseException.
      DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.MEDIUM, Locale.getDefault());
      dateformat.setTimeZone(TimeZone.getDefault());
      return dateformat.parse(p_dateStr);
   }

   /**
    * Converts a java.sql.TimeStamp object to a PfDateTime object (truncates nanoseconds)
    * 
    * @param p_sqlTimeStamp
    * @return PfDateTime
    */
   public static PfDateTime sqlTimestampToPfDateTime(Timestamp p_sqlTimeStamp)
   {
      if (p_sqlTimeStamp == null)
         return null;
      // A copy loses the sub-second part, so 12:00:00.750 gives 12:00:00.000; the caller's
      // Timestamp is left as it was.
      Timestamp sqldate = new Timestamp(p_sqlTimeStamp.getTime());
      sqldate.setNanos(0); // remove nanoseconds field from sqldate

      PfDateTime date = new PfDateTime(sqldate);
      return date;
   }

   /**
    * Returns a String representation of the Date
    * 
    * @param p_date (Date)
    * @return String
    */
   public static String timestampToString(Date p_date)
   {
      if (p_date == null)
         return null;

      DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
            DateFormat.MEDIUM, Locale.getDefault());
      dateformat.setTimeZone(TimeZone.getDefault());

      return dateformat.format(p_date);
   }

   /**
    * Returns a Timestamp representation of the date input
    * 
    * @param p_Datetime (PfDateTime)
    * @return Timestamp
    */
   public static Timestamp PfDateTimetoSqlTimestamp(PfDateTime p_Datetime)
   {
      if(p_Datetime == null) return null;
      // The instant is passed through PfDate.toReferenceTimeZone before wrapping, unlike the
      // string methods, which format in the default zone.
      return new Timestamp(PfDate.toReferenceTimeZone(p_Datetime).getTime());
   }

   /**
    * Returns Timestamp representation of this date
    * @return Timestamp
    */
   public Timestamp toSqlTimestamp()
   {
      return new Timestamp(PfDate.toReferenceTimeZone(this).getTime());
   }

   /**
    * Returns a String representation of the date
    * using medium date format and medium time format
    * 
    * @return (String)
    */
   public String timestampToString()
   {
      // MEDIUM date style, unlike the static SHORT variant. This text is not the format
      // stringToTimestamp parses.
      DateFormat dateformat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
            Locale.getDefault());
      dateformat.setTimeZone(TimeZone.getDefault());
      return dateformat.format(this);
   }

   /**
    * Returns the current date and time
    * 
    * @return PfDateTime Current Date
    */
   public final static PfDateTime setNow()
   {

      // Nothing is set: this only returns a new instance holding the current time.
      PfDateTime datetime = new PfDateTime();
      return datetime;
   }

   /**
    * Returns true if the date time is between the two specified dates time ; false otherwise
    * 
    * @param p_datetime (PfDateTime)
    * @param p_startDateTime (PfDateTime)
    * @param p_endDateTime (PfDateTime)
    * @return Boolean
    */
   public static boolean isDateTimeInsideInterval(PfDateTime p_datetime, PfDateTime p_startDateTime,
         PfDateTime p_endDateTime)
   {

      PfDateTime dt1 = p_startDateTime;
      PfDateTime dt2 = p_endDateTime;
      boolean ret = false;

      if ((dt1 == null) || (dt2 == null) || (p_datetime == null))
         throw new IllegalArgumentException("Object is null");

      if ((p_startDateTime == null) || (p_endDateTime == null) || (p_datetime == null))
         throw new IllegalArgumentException("Object PfDateTime Null");

      // Reversed bounds are swapped, so argument order does not matter. An interval given as
      // (10:00, 09:00) checks 09:00 to 10:00.
      if (p_startDateTime.greaterThanOrEqual(p_endDateTime))
      {
         dt1 = p_endDateTime;
         dt2 = p_startDateTime;
      }

      // Both bounds are inclusive, so a value equal to either end counts as inside.
      if (p_datetime.greaterThanOrEqual(dt1))
      {
         if (p_datetime.lessThanOrEqual(dt2))
            ret = true;
      }
      return ret;
   }

   /**
    * Returns the String representation of the date which can be passed to oracle SQL param in single quotes
    * 
    * @return String
    */
   public String toOracleSqlString()
   {
      Date d = PfDate.toReferenceTimeZone(this);

      if (d == null)
         throw new IllegalArgumentException("Object is null");

      Timestamp sqldate = new Timestamp(d.getTime());
      // Drops milliseconds so the literal holds whole seconds. The formatter uses the default zone
      // on the shifted instant.
      sqldate.setNanos(0); // remove nanoseconds field from sqldate
      // A new formatter on each call, since SimpleDateFormat is not thread-safe. The result is
      // quoted, for example '2000-01-31 13:05:09'.
      SimpleDateFormat formatter = new SimpleDateFormat(DATETIME_FORMAT);
      String dateStr = formatter.format(sqldate);

      String strOracleDate = "'" + dateStr + "'";
      return strOracleDate;
   }

   @Override
   public boolean equals(Object p_object)
   {
      if(p_object == null) return false;
      // A plain Date is never equal to a PfDateTime here, even at the same instant.
      if(!(p_object instanceof PfDateTime)) return false;
      PfDateTime datetime = (PfDateTime)p_object;
      
      // Equality uses whole seconds: 1000 ms and 1999 ms compare equal. Integer division truncates
      // toward zero, so before 1970 -1500 becomes -1000 while -999 becomes 0.
      long time1 = datetime.getTime();
      long time2 = this.getTime();

      // truncate milliseconds
      time1 = (time1 / 1000) * 1000;
      time2 = (time2 / 1000) * 1000;

      return time1 == time2;
   }

   /**
    * Hashes the whole seconds that equals compares, so equal date-times find each other in
    * hash collections.
    */
   @Override
   public int hashCode()
   {
      return Long.valueOf(getTime() / 1000).hashCode();
   }
}
