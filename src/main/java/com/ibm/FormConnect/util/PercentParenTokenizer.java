package com.ibm.FormConnect.util;

/**
 * Splits an expression into plain text (type 0) and variable names written %(name) (type 1, the
 * token being the bare name). A "%(" with no closing ")" stays plain text.
 */
public class PercentParenTokenizer {

	public static final int TYPE_TEXT = 0;
	public static final int TYPE_VARIABLE = 1;

	String str;
	int pos;
	int tokenType;

	public PercentParenTokenizer(String str) {
		this.str = (str == null) ? "" : str;
		pos = 0;
		tokenType = TYPE_TEXT;
	}

	public boolean hasMoreTokens() {
		return pos < str.length();
	}

	public String nextToken() {
		if (!hasMoreTokens()) {
			return null;
		}
		String token;
		int start = str.indexOf("%(", pos);
		int end = (start < 0) ? -1 : str.indexOf(')', start + 2);
		if (end < 0) {
			// no closed variable follows: the rest is text
			tokenType = TYPE_TEXT;
			token = str.substring(pos);
			pos = str.length();
		} else if (start > pos) {
			tokenType = TYPE_TEXT;
			token = str.substring(pos, start);
			pos = start;
		} else {
			tokenType = TYPE_VARIABLE;
			token = str.substring(start + 2, end);
			pos = end + 1;
		}
		return token;
	}

	/**
	 * The type of the token last returned by nextToken.
	 */
	public int getTokenType() {
		return tokenType;
	}
}
