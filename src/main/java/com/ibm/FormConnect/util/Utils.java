package com.ibm.FormConnect.util;

/**
 * String helpers shared by the converter and its panels.
 */
public class Utils {

	/**
	 * True for null or a string of whitespace only.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Equality that accepts null: two nulls are equal, null and a string are not.
	 */
	public static boolean compareStrings(String s1, String s2) {
		if (s1 == null) {
			return s2 == null;
		}
		return s1.equals(s2);
	}
}
