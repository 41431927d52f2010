/*
 * Splits JSP or HTML text into JSPTokenEx pieces, one per call: runs of data, declarations and
 * comments, tags, and top-level scriptlets. nextToken feeds characters at pos into the nextChar
 * state machine, which builds the current piece in content and returns a token when one is
 * complete. At the end of the input, lastChar flushes whatever remains. stateOfHtml records the
 * state a scriptlet started from, so a scriptlet inside a tag stays part of that tag.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

public class JSPTokenizerEx {

	private static final int PARSE_DATA = 0;
	private static final int PARSE_DECLARATION_OR_TAG_OR_JSP = 1;
	private static final int PARSE_DECLARATION = 2;
	private static final int PARSE_DECLARATION_MAYBE_COMMENT = 3;
	private static final int PARSE_DECLARATION_COMMENT = 4;
	private static final int PARSE_DECLARATION_MAYBE_END_OF_COMMENT = 5;
	private static final int PARSE_TAG = 6;
	private static final int PARSE_TAG_SINGLY_QUOTED = 7;
	private static final int PARSE_TAG_DOUBLY_QUOTED = 8;
	private static final int PARSE_JSP = 9;
	private static final int PARSE_JSP_STRING = 10;
	private static final int PARSE_JSP_ESCAPE = 11;
	private static final int PARSE_JSP_MAYBE_END = 12;
	private static final int MAYBE_JSP = 13;

	private int state;
	/**
	 * State to resume after a scriptlet or after a '<' that turns out not to start one; PARSE_DATA
	 * marks a top-level scriptlet.
	 */
	private int stateOfHtml;
	private StringBuffer content;
	private String jspContents;
	/**
	 * Index of the next character to read; it starts at 0 and only moves forward.
	 */
	private int pos;

	public JSPTokenizerEx(String jspContents) {
		this.jspContents = jspContents;
		state = PARSE_DATA;
		content = new StringBuffer(256);
	}

	/**
	 * Returns null once the input is used up and nothing is left to flush.
	 */
	public JSPTokenEx nextToken() {
		JSPTokenEx token = null;

		while (token == null) {
			if (pos < jspContents.length()) {
				char ch = jspContents.charAt(pos++);
				if ((token = nextChar(ch)) != null) {
					return token;
				}
			} else {
				return lastChar();
			}
		}

		return token;
	}

	protected JSPTokenEx nextChar(char ch) {
		JSPTokenEx token = null;

		switch (state) {
			case PARSE_DATA :
				// The '<' ends any pending data token and starts the next piece; this branch
				// appends '<' itself because it returns before the shared append.
				if (ch == '<') {
					if (content.length() > 0)
						token = new JSPTokenEx(content.toString());
					content.setLength(0);
					content.append('<');
					state = PARSE_DECLARATION_OR_TAG_OR_JSP;
					stateOfHtml = PARSE_DATA;
					return token;
				}
				break;

			case PARSE_DECLARATION_OR_TAG_OR_JSP :
				// The second character decides the kind; anything other than '!' or '%', including
				// '/', makes it a tag.
				if (ch == '!') {
					state = PARSE_DECLARATION;
				} else if (ch == '%') {
					state = PARSE_JSP;
				} else {
					state = PARSE_TAG;
				}
				break;

			case PARSE_DECLARATION :
				if (ch == '>') {
					content.append('>');
					token = new JSPTokenEx(content.toString());
					content.setLength(0);
					state = PARSE_DATA;
					return token;
				} else if (ch == '-')
					state = PARSE_DECLARATION_MAYBE_COMMENT;
				break;

			case PARSE_DECLARATION_MAYBE_COMMENT :
				if (ch == '-') {
					state = PARSE_DECLARATION_COMMENT;
				} else {
					state = PARSE_DECLARATION;
				}
				break;

			case PARSE_DECLARATION_COMMENT :
				if (ch == '-')
					state = PARSE_DECLARATION_MAYBE_END_OF_COMMENT;
				break;

			case PARSE_DECLARATION_MAYBE_END_OF_COMMENT :
				if (ch == '-') {
					state = PARSE_DECLARATION;
				} else {
					state = PARSE_DECLARATION_COMMENT;
				}
				break;

			case PARSE_TAG :
				if (ch == '>') {
					content.append('>');
					token = new JSPTokenEx(content.toString());
					content.setLength(0);
					state = PARSE_DATA;
					return token;
				} else if (ch == '\'') {
					state = PARSE_TAG_SINGLY_QUOTED;
				} else if (ch == '"') {
					state = PARSE_TAG_DOUBLY_QUOTED;
				} else if (ch == '<') {
					state = MAYBE_JSP;
					stateOfHtml = PARSE_TAG;
				}
				break;

			case PARSE_TAG_SINGLY_QUOTED :
				if (ch == '\'') {
					state = PARSE_TAG;
				} else if (ch == '<') {
					state = MAYBE_JSP;
					stateOfHtml = PARSE_TAG_SINGLY_QUOTED;
				}
				break;

			case PARSE_TAG_DOUBLY_QUOTED :
				if (ch == '"') {
					state = PARSE_TAG;
				} else if (ch == '<') {
					state = MAYBE_JSP;
					stateOfHtml = PARSE_TAG_DOUBLY_QUOTED;
				}
				break;

			case PARSE_JSP :
				if (ch == '"') {
					state = PARSE_JSP_STRING;
				} else if (ch == '%') {
					state = PARSE_JSP_MAYBE_END;
				}
				break;

			case PARSE_JSP_STRING :
				if (ch == '"') {
					state = PARSE_JSP;
				} else if (ch == '\\') {
					state = PARSE_JSP_ESCAPE;
				}
				break;

			case PARSE_JSP_ESCAPE :
				state = PARSE_JSP_STRING;
				break;

			case PARSE_JSP_MAYBE_END :
				if (ch == '>') {
					// Only a scriptlet that began in data becomes its own token; one inside a tag
					// goes back to the tag state and stays in that token.
					state = stateOfHtml;
					if (stateOfHtml == PARSE_DATA) {
						content.append('>');
						token = new JSPTokenEx(content.toString());
						content.setLength(0);
						return token;
					}
				} else {
					state = PARSE_JSP;
				}
				break;

			case MAYBE_JSP :
				if (ch == '%') {
					state = PARSE_JSP;
				} else {
					state = stateOfHtml;
					// The recursive call appends this character and returns its result, so it is
					// appended only once.
					return nextChar(ch); // read again in the tag state
				}
				// the same character is then checked as in PARSE_JSP
				if (ch == '"') {
					state = PARSE_JSP_STRING;
				} else if (ch == '%') {
					state = PARSE_JSP_MAYBE_END;
				}
				break;
		}

		content.append(ch);
		return null;
	}

	/**
	 * Emits any unfinished piece as a token, even an unclosed tag, and resets to PARSE_DATA.
	 */
	protected JSPTokenEx lastChar() {
		JSPTokenEx token = null;
		if (content.length() > 0)
			token = new JSPTokenEx(content.toString());
		content.setLength(0);
		state = PARSE_DATA;
		return token;
	}
}
