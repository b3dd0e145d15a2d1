package com.nortezo.commons.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Class that implements number formatting using the DecimalFormat class and
 * the format rules known in PassFolio.
 */
public class PFNumberFormatter {
    //
	// Attributes: shared by every thread, so each format call holds the formatter's lock
	//

	/**
	 * Static formatter used to format integers.<br>
	 * Format of the number is "#"
	 */
	private static DecimalFormat _integerFormat = new DecimalFormat() ;

	/**
	 * Static formatter used to format decimal value numbers.<br>
	 * Format of the number is "0.00"
	 */
	private static DecimalFormat _decimalFormat = new DecimalFormat() ;

	/**
	 * Static formatter used to format percent values.<br>
	 * Format of the number is "0.00 %"
	 */
	private static DecimalFormat _percentFormat = new DecimalFormat() ;

    //
	// Static initializer
	//
	static {
	    // Define the pattern for the decimal format
	    _integerFormat.applyPattern ("#");

	    // Apply a group size of three to the output
	    _integerFormat.setGroupingSize(3);

	    // We want to have a grouping used with the integer
	    _integerFormat.setGroupingUsed (true);

	    // We explicitly want the integer to be reworked...
	    _integerFormat.setParseIntegerOnly(true);

        // Integer value BUT will not display the decimal separator
	    _integerFormat.setDecimalSeparatorAlwaysShown(false);

	    // Define the pattern for the decimal format
	    _decimalFormat.applyPattern ("0.00");

	    // Apply a group size of three to the output
	    _decimalFormat.setGroupingSize(3);

	    // We want to have a grouping used with the integer
	    _decimalFormat.setGroupingUsed (true);

	    // We explicitly don't want only the integer to be reworked as
        // decimal are overwised into integer values.
	    _decimalFormat.setParseIntegerOnly(false);

        // We want the decimal separator to be always shown.
	    _decimalFormat.setDecimalSeparatorAlwaysShown(true);

	    // Define the pattern for the decimal format
	    _percentFormat.applyPattern ("0.00 %");

	    // Apply a group size of three to the output
	    _percentFormat.setGroupingSize(3);

	    // We want to have a grouping used with the integer
	    _percentFormat.setGroupingUsed (true);

	    // We explicitly don't want only the integer to be reworked as
        // decimal are overwised into integer values.
	    _percentFormat.setParseIntegerOnly(false);

        // We want the decimal separator to be always shown.
	    _percentFormat.setDecimalSeparatorAlwaysShown(true);
	}

    //
	// Constructors
	//
	/** <p>Private constructor of the PFNumberFormatter object</p>*/
	private PFNumberFormatter() {
	    // Prevents instantiation
	}

	/**
	 * Return a number formated as a string using the platform
	 * format for integers.
	 *
	 * @param p_value
	 *            The number to format.
	 *
	 * @return Number formatted into a string will be returned.
	 */
	public static final String getIntegerString(Object p_value) {
        // Null gives "". Strings are returned untouched, with no check that they hold a number.
        if (p_value == null) {
			return "";
		} 
        
        if (p_value instanceof String) {
			return (String) p_value;
		}
        
        long value;
        
        if (p_value instanceof BigDecimal) {
            // longValue drops the fraction and, beyond the long range, keeps only the low 64 bits.
            // So 1234.99 becomes 1234, rendered "1,234" with grouping of three in the default
            // locale's separator.
            value = ((BigDecimal)p_value).longValue();
        }
        else if (p_value instanceof Integer) {
            value = ((Integer)p_value).longValue();
        }
        else if (p_value instanceof Long) {
            value = ((Long)p_value).longValue();            
        }
        else {
            // Any other type, such as Short or Double, silently gives "", unlike the decimal and
            // percent variants, which throw.
            return "";
        }
        
		// Format the number
		synchronized (_integerFormat) {
			return _integerFormat.format(value);
		}
	}

	/**
	 * Return a number formated as a string using the platform
	 * format for decimals.
	 *
	 * @param p_value
	 *            The number to format.
	 *
	 * @return Number formatted into a string will be returned.
	 */
	public static final String getDecimalString(Object p_value) {
	    // Null gives "". Strings pass through unformatted.
	    if (p_value == null) {
	        return "";
	    } 
        
        if (p_value instanceof String) {
	        return (String)p_value;
	    }
        
        double value;
        
        if (p_value instanceof BigDecimal) {
            // doubleValue can lose digits on very large or very precise values. The output always
            // has two decimals with HALF_EVEN rounding, so 1234.5 gives "1,234.50".
            value = ((BigDecimal)p_value).doubleValue();
        }
        else if (p_value instanceof Float) {
            value = ((Float)p_value).doubleValue();
        }
        else if (p_value instanceof Double) {
            value = ((Double)p_value).doubleValue();
        }
        else {
            // Integer and Long are rejected here, although getIntegerString accepts them.
            throw new IllegalArgumentException(
                "PFNumberFormatter.getDecimalString(xxx) supports String, BigDecimal, Float and Double... Not: " + p_value.getClass());
        }
        
	    // Format the number
	    synchronized (_decimalFormat) {
	        return _decimalFormat.format(value);
	    }
    }

	/**
	 * Return a number formated as a string using the platform
	 * format for percent values.
	 *
	 * @param p_value
	 *            The number to format.
	 *
	 * @return Number formatted into a string will be returned.
	 */
	public static final String getPercentString(Object p_value) {
	    // Null gives "". Strings pass through unformatted.
	    if (p_value == null) {
	        return "";
	    } 
        
        if (p_value instanceof String) {
	        return (String)p_value;
	    }
        
        double value;
        
        if (p_value instanceof BigDecimal) {
            // The % suffix in the pattern multiplies by 100, so 0.1234 gives "12.34 %". The space
            // before the sign is literal.
            value = ((BigDecimal)p_value).doubleValue();
        }
        else if (p_value instanceof Float) {
            value = ((Float)p_value).doubleValue();
        }
        else if (p_value instanceof Double) {
            value = ((Double)p_value).doubleValue();
        }
        else {
            // Integer and Long are rejected here as well.
            throw new IllegalArgumentException(
                "PFNumberFormatter.getPercentString(xxx) supports String, BigDecimal, Float and Double... Not: " + p_value.getClass());
        }
        
	    // Format the number
	    synchronized (_percentFormat) {
	        return _percentFormat.format(value);
	    }
	}
}
