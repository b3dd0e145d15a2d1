/*
 * Collects every regex match from a text in one left-to-right scan, keeping a chosen group from
 * each.
 */
package com.nortezo.commons.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * Returns the given group of every match of the regex in the text, in order.
	 *
	 * @param p_text the text to search.
	 * @param p_regex the regular expression.
	 * @param p_group the group kept from each match (0 for the whole match).
	 * @return the groups found, an empty list when nothing matches.
	 */
	public static List<String> matchs(String p_text, String p_regex, int p_group) {
		List<String> result = new ArrayList<String>();
		// The pattern is compiled on every call; a malformed regex throws PatternSyntaxException
		// here.
		Matcher matcher = Pattern.compile(p_regex).matcher(p_text);
		while (matcher.find()) {
			// A group that took no part in a match adds null; a group number above the pattern's
			// group count throws IndexOutOfBoundsException.
			result.add(matcher.group(p_group));
		}
		return result;
	}
}
