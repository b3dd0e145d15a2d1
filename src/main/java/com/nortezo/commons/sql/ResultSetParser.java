package com.nortezo.commons.sql;

import com.nortezo.commons.math.PfDate;
import com.nortezo.commons.math.PfDateTime;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A helper class that parses and casts ResultSet entries.
 * 
 */
public class ResultSetParser
{

   /**
    * Returns a Double entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Double getDouble(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // getDouble returns 0 for SQL NULL, so getBigDecimal is used to tell NULL apart from zero.
      // The column is read twice.
      if ((p_rs.getBigDecimal(p_columnName) != null))
         return new Double(p_rs.getDouble(p_columnName));
      else
         return null;
   }

   /**
    * Returns a Long entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Long getLong(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // Same NULL probe as getDouble, so SQL NULL becomes null instead of 0.
      if ((p_rs.getBigDecimal(p_columnName) != null))
         return new Long(p_rs.getLong(p_columnName));
      else
         return null;
   }

   /**
    * Returns an Integer entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Integer getInteger(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // Same NULL probe, so SQL NULL becomes null instead of 0.
      if ((p_rs.getBigDecimal(p_columnName) != null))
         return new Integer(p_rs.getInt(p_columnName));
      else
         return null;
   }

   /**
    * Returns a Float entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    */
   public static Float getFloat(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // Same NULL probe, so SQL NULL becomes null instead of 0.0f.
      if ((p_rs.getBigDecimal(p_columnName) != null))
         return new Float(p_rs.getFloat(p_columnName));
      else
         return null;
   }

   /**
    * Returns a Float entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    */
   public static Float getFloat(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getBigDecimal(p_columnIndex) != null))
         return new Float(p_rs.getFloat(p_columnIndex));
      else
         return null;
   }

   /**
    * Returns a PfDate entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static PfDate getPfDate(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // NULL is detected through getTimestamp, but the value is read with getDate, so the PfDate
      // is built from a java.sql.Date.
      if ((p_rs.getTimestamp(p_columnName) != null))
         return new PfDate(p_rs.getDate(p_columnName));
      else
         return null;
   }

   /**
    * Returns a PfDateTime entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static PfDateTime getPfDateTime(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // The column is read twice. PfDateTime keeps only milliseconds, so any finer Timestamp
      // precision is lost.
      if ((p_rs.getTimestamp(p_columnName) != null))
         return new PfDateTime(p_rs.getTimestamp(p_columnName));
      else
         return null;
   }

   /**
    * Returns a Boolean entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Boolean getBoolean(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // Only the exact string "0" is FALSE. "false", "N", "" and " 0" are all TRUE, and SQL NULL
      // gives null.
      if (p_rs.getString(p_columnName) != null)
         return (p_rs.getString(p_columnName).equals("0")) ? Boolean.FALSE : Boolean.TRUE;

      else
         return null;

   }

   /**
    * Returns a String entry from a ResultSet denoted by its column name.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnName Name of the column containing the desired entry.
    * @return Desired entry.
    */
   public static String getString(ResultSet p_rs, String p_columnName) throws SQLException
   {
      // Passed through unchanged, so SQL NULL gives null.
      return p_rs.getString(p_columnName);
   }

   /**
    * Returns a Double entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Double getDouble(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getBigDecimal(p_columnIndex) != null))
         return new Double(p_rs.getDouble(p_columnIndex));
      else
         return null;

   }

   /**
    * Returns a Long entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Long getLong(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getBigDecimal(p_columnIndex) != null))
         return new Long(p_rs.getLong(p_columnIndex));
      else
         return null;

   }

   /**
    * Returns an Integer entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Integer getInteger(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getBigDecimal(p_columnIndex) != null))
         return new Integer(p_rs.getInt(p_columnIndex));
      else
         return null;

   }

   /**
    * Returns a PfDate entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static PfDate getPfDate(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getTimestamp(p_columnIndex) != null))
         return new PfDate(p_rs.getDate(p_columnIndex));
      else
         return null;

   }

   /**
    * Returns a PfDateTime entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static PfDateTime getPfDateTime(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if ((p_rs.getTimestamp(p_columnIndex) != null))
         return new PfDateTime(p_rs.getTimestamp(p_columnIndex));
      else
         return null;

   }

   /**
    * Returns a Boolean entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Boolean getBoolean(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      if (p_rs.getString(p_columnIndex) != null)
         return (p_rs.getString(p_columnIndex).equals("0")) ? Boolean.FALSE : Boolean.TRUE;

      else
         return null;

   }

   /**
    * Returns a String entry from a ResultSet denoted by its column index.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static String getString(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      return p_rs.getString(p_columnIndex);
   }

   /**
    * Returns an Object entry from a ResultSet denoted by its column number.
    * 
    * @param p_rs Result from SQL query.
    * @param p_columnIndex Index of the column containing the desired entry.
    * @return Desired entry.
    */
   public static Object getObject(ResultSet p_rs, int p_columnIndex) throws SQLException
   {
      // The Java type returned is chosen by the JDBC driver for the column type.
      return p_rs.getObject(p_columnIndex);
   }

}
