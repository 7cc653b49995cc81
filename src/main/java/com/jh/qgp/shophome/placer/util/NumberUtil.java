/*
 * One helper that pulls the first run of digits out of a setting text with a regular expression.
 */
package com.jh.qgp.shophome.placer.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numbers written in menu settings.
 */
public class NumberUtil {
	private static final Pattern NUMBER = Pattern.compile("\\d+");

	/**
	 * The first whole number in the text, e.g. "16sp" gives 16 and "12.5" gives 12; 0 when there
	 * is none.
	 */
	public static int totalNumber(String text) {
		// text must not be null.
		Matcher matcher = NUMBER.matcher(text);
		if (!matcher.find()) {
			return 0;
		}
		try {
			// A digit run too large for an int, e.g. 99999999999, also gives 0.
			return Integer.parseInt(matcher.group());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
