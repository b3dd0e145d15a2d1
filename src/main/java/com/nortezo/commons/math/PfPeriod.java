package com.nortezo.commons.math;

/**
 * The PfPeriod class is a helper class that represents a period as its number of Days,
 * Months and Years components. This class allows computing the frequency and
 * the ratio periodRatio of two periods of the same or different types.
 */
public class PfPeriod
{
   /**
    * No validation: components may be negative and are never normalized.
    */
   int _nbDays;
   int _nbMonths;
   int _nbYears;

   /**
    * Creates a PfPeriod object from the number of Days, Months and Years.
    * 
    * @param p_nbDays Number of Days in the period.
    * @param p_nbMonths Number of Months in the period.
    * @param p_nbYears Number of Years in the period.
    */
   public PfPeriod(int p_nbDays, int p_nbMonths, int p_nbYears)
   {
      _nbDays = p_nbDays;
      _nbMonths = p_nbMonths;
      _nbYears = p_nbYears;
   }

   /**
    * Returns the number of Days
    */
   public int getDays()
   {
      return _nbDays;
   }

   /**
    * Returns the number of Months
    */
   public int getMonths()
   {
      return _nbMonths;
   }

   /**
    * Returns the number of Years
    */
   public int getYears()
   {
      return _nbYears;
   }

   /**
    * Determines if this period is "in fine". A period is in fine if all its components are 0.
    */
   public boolean isInFine()
   {
      if ((_nbDays == 0) && (_nbMonths == 0) && (_nbYears == 0))
         return true;
      else
         return false;
   }

   /**
    * Computes the frequency from a period (as frequency interpreted as 360/nbDays).
    * 
    * @param p_period Period to calculate the frequency.
    */
   public static double frequency(PfPeriod p_period)
   {
      // Assumes 30-day months and 360-day years. For 6 months: 360 / 180 = 2.0. A zero total gives
      // Infinity from double division, not an exception.
      double res = 360.0 / (p_period.getDays() + p_period.getMonths() * 30.0 + p_period.getYears()
            * 360.0);
      return res;
   }

   /**
    * Computes the ratio of two periods. If the frequency of numerator is higher than 10000, return 1.
    * 
    * @param p_numerator PfPeriod
    * @param p_denominator PfPeriod
    */
   public static double periodRatio(PfPeriod p_numerator, PfPeriod p_denominator)
   {
      double numerator = frequency(p_numerator);
      double denominator = frequency(p_denominator);
      // Integer components make the total either 0 or at least 1 day, so both checks fire only
      // for a zero total, whose frequency is infinite. That includes an in-fine period and
      // offsetting values such as 30 days and -1 month. Example: 3 months over 1 year gives
      // 4.0 / 1.0 = 4.0.
      if (numerator > 10000)
         return 1;
      if (Double.isInfinite(denominator))
         throw new IllegalArgumentException("Cannot divide by 0");
      else
         return numerator / denominator;
   }
}
