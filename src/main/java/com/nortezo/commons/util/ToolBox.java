/*
 * Emptiness checks for strings and collections that return false instead of throwing when given
 * null.
 */
package com.nortezo.commons.util;

import java.util.Collection;

/**
 * Checks shared by the platform classes before they accept a parameter.
 */
public class ToolBox {

	/**
	 * A string is correct when it is not null and not empty once trimmed.
	 *
	 * @param p_string the string to check.
	 * @return true if the string holds something other than blanks.
	 */
	public static boolean isCorrect(String p_string) {
		// trim strips every character up to the space code, so tabs and newlines alone also count
		// as empty.
		return p_string != null && p_string.trim().length() > 0;
	}

	/**
	 * A collection is correct when it is not null and not empty.
	 *
	 * @param p_collection the collection to check.
	 * @return true if the collection holds at least one element.
	 */
	public static boolean isCorrect(Collection p_collection) {
		// Null is tested first, so isEmpty is never called on it.
		return p_collection != null && !p_collection.isEmpty();
	}
}
