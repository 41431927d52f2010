/*
 * Wraps one piece of JSP or HTML text and classifies it by its first two characters as data, a
 * "<!" declaration, a "<%" scriptlet or a tag. For tags, parseParams runs once on first use and
 * fills four collections together: tagAtts (upper-cased name to value), attKeys (upper-cased name
 * to original spelling), params (bare names without values) and vars (upper-cased names in
 * first-seen order). The setters and removers edit those same collections and mark the token
 * changed. toString then rebuilds the tag from vars instead of returning the original text.
 * Scriptlets nested in tag text are kept inside the key or value being read.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class JSPTokenEx implements Serializable {

	/**
	 * Set during parsing to the whole parse buffer each time a character follows a '%' inside a
	 * scriptlet, so it holds the buffer as of the last such point; it stays null when no scriptlet
	 * is parsed.
	 */
	private String innerJSP = null;

	private String content;
	private String tagName;
	private Hashtable tagAtts;
	private Hashtable attKeys;
	private Hashtable params;
	/**
	 * Holds upper-cased names of attributes and parameters in first-seen order; toString and
	 * getVars walk it to keep that order.
	 */
	private Vector vars; // store declaration sequence
	/**
	 * Set by setAttribute, removeAttribute and addParameter, including the calls parseParams makes
	 * itself, so any parsed tag with at least one attribute or parameter is rebuilt by toString.
	 */
	private boolean tagAttsChanged;

	/**
	 * States of the parseParams scanner; the MAYBE_JSP, PARSE_JSP and JSP_* states return to
	 * return_state when a scriptlet ends.
	 */
	public static final int SKIP_TAG_NAME = 0;
	public static final int FIND_KEY_START = 1;
	public static final int FIND_KEY_END = 2;
	public static final int FIND_EQUALS = 3;
	public static final int FIND_VALUE_START = 4;
	public static final int FIND_VALUE_END = 5;
	public static final int MAYBE_JSP = 6;
	public static final int PARSE_JSP = 7;
	public static final int MAYBE_JSP_END = 8;
	public static final int JSP_STRING = 9;
	public static final int JSP_ESCAPE = 10; //back-slash

	/**
	 * Markers pushed on the quote stack in parseParams to record how the current value was opened.
	 */
	public static final String DOUBLE_QUOTATION = "DQ";
	public static final String SINGLE_QUOTATION = "SQ";
	public static final String NON_QUOTATION = "NQ";

	public static final int IN_DOUBLE_QUOTATION = 0;
	public static final int IN_SINGLE_QUOTATION = 1;
	public static final int IN_NON_QUOTATION = 2;

	/**
	 * Null and empty text are rejected, so charAt(0) in the classifiers always has a character to
	 * read.
	 */
	public JSPTokenEx(String content) throws IllegalArgumentException {
		if (isBlankOrSpace(content))
			throw new IllegalArgumentException("content");
		this.content = content;

		tagName = null;
		tagAtts = null;
		attKeys = null;
		vars = null;
		tagAttsChanged = false;
	}

	public boolean isData() {
		if (content.charAt(0) != '<')
			return true;
		return false;
	}

	public boolean isDeclaration() {
		if (content.charAt(0) == '<' && content.length() > 1 && content.charAt(1) == '!')
			return true;
		return false;
	}

	public boolean isTag() {
		// A lone "<" and a closing tag such as "</td>" both count as tags; only "<!" and "<%" are
		// excluded.
		if (content.charAt(0) == '<' && (content.length() == 1 || (content.charAt(1) != '!' && content.charAt(1) != '%')))
			return true;
		return false;
	}

	public boolean isJSPTag() {
		if (content.charAt(0) == '<' && content.length() > 1 && content.charAt(1) == '%')
			return true;
		return false;
	}

	public boolean isOpeningTag() {
		if (content.charAt(0) == '<' && (content.length() == 1 || (content.charAt(1) != '%' && content.charAt(1) != '!' && content.charAt(1) != '/')))
			return true;
		return false;
	}

	public boolean isClosingTag() {
		if (content.charAt(0) == '<' && content.length() > 1 &&  content.charAt(1) == '/')
			return true;
		return false;
	}

	/**
	 * Result is cached. Reading starts after '<' and skips one '/' at index 1, so "</td>" gives
	 * "td" and "<td width=1>" gives "td".
	 */
	public String getTagName() throws IllegalStateException {
		if (tagName == null) {
			if (isTag() == false)
				throw new IllegalStateException("not a tag");
			StringBuffer sb = new StringBuffer(16);
			for (int i = 1; i < content.length(); ++i) {
				char ch = content.charAt(i);

				if (i == 1 && ch == '/') {
					continue;
				}

				if (Character.isWhitespace(ch) || ch == '>')
					break;
				sb.append(ch);
			}
			tagName = sb.toString();
		}
		return tagName;
	}

	/**
	 * A bare parameter is stored in params, not tagAtts, so it yields null here just like an
	 * absent name.
	 */
	public String getAttribute(String name) throws IllegalStateException {
		Object obj = _getTagParameter(name);
		if (obj == null) {
			return null;
		} else if (obj instanceof String) {
			return (String)obj;
		} else {
			return null;
		}
	}

	/**
	 * Reads only tagAtts, so bare parameters such as "checked" report false.
	 */
	public boolean hasTagParameter(String name) throws IllegalStateException {
		if (_getTagParameter(name) != null)
			return true;
		return false;
	}

	public Object _getTagParameter(String name) throws IllegalStateException {
		parseParams();
		return tagAtts.get(name.toUpperCase());
	}

	/**
	 * Returns original spellings in Hashtable order, not declaration order; use getVars for order.
	 */
	public Enumeration attributeNames() throws IllegalStateException {
		parseParams();
		return attKeys.elements();
	}

	/**
	 * Setting an existing name keeps its place in vars but replaces both its spelling and its
	 * value.
	 */
	public void setAttribute(String name, String value) throws IllegalStateException {
		if (Utils.isBlank(name))
			return;
		if (value == null)
			value = "";

		parseParams();

		if (!vars.contains(name.toUpperCase())) {
			vars.add(name.toUpperCase());
		}

		attKeys.put(name.toUpperCase(), name);
		tagAtts.put(name.toUpperCase(), value);

		tagAttsChanged = true;
	}

	/**
	 * Removes the name from all four collections, whether it was an attribute or a bare parameter.
	 */
	public void removeAttribute(String name) throws IllegalStateException {
		if (Utils.isBlank(name))
			return;

		parseParams();

		vars.remove(name.toUpperCase());

		attKeys.remove(name.toUpperCase());
		tagAtts.remove(name.toUpperCase());

		params.remove(name.toUpperCase());

		tagAttsChanged = true;
	}

	/**
	 * A name can end up in both params and tagAtts; getVars and toString then treat it as an
	 * attribute.
	 */
	public void addParameter(String name) throws IllegalStateException {
		if (Utils.isBlank(name))
			return;

		parseParams();

		if (!vars.contains(name.toUpperCase())) {
			vars.add(name.toUpperCase());
		}

		params.put(name.toUpperCase(), name);
		tagAttsChanged = true;
	}

	public boolean containsParameter(String name) {
		if (Utils.isBlank(name))
			return false;

		parseParams();

		if (params.get(name.toUpperCase()) != null)
			return true;
		else
			return false;
	}

	public Enumeration parameterNames() {
		parseParams();
		return params.elements();
	}

	public boolean isAttribute(String name) {
		if (Utils.isBlank(name))
			return false;

		parseParams();
		return tagAtts.containsKey(name.toUpperCase());
	}

	public boolean isParameter(String name) {
		if (Utils.isBlank(name))
			return false;

		parseParams();
		return params.containsKey(name.toUpperCase());
	}

	//the sequence of Vector is important!
	public Vector getVars() {
		// Maps each upper-cased name back to its original spelling, taking the attribute spelling
		// before the parameter one.
		parseParams();
		Vector returnVars = new Vector();
		String field = null;

		for (int i = 0; i < vars.size(); i++) {
			field = (String)vars.elementAt(i);

			String obj = null;
			if (isAttribute(field)) {
				obj = (String)attKeys.get(field);
			} else {
				obj = (String)params.get(field);
			}

			if (obj != null)
				returnVars.add(obj);
		}

		return returnVars;
	}

	public String getInnerJSP() {
		parseParams();
		return innerJSP;
	}

	/**
	 * sb collects the current key or value and also the text of any nested scriptlet. return_state
	 * records where to resume after a '<' that does not start a scriptlet, or after a scriptlet
	 * ends.
	 */
	private void parseParams() throws IllegalStateException {
		if (tagAtts != null) // 'tagAtts', 'attKeys', and 'params' are created in one shot
			return;
		if (isTag() == false)
			throw new IllegalStateException("not a tag");

		StringBuffer sb = new StringBuffer(256);
		tagAtts = new Hashtable();
		attKeys = new Hashtable();
		params = new Hashtable();
		vars = new Vector();

		String key = "";

		//temp return state
		int return_state = SKIP_TAG_NAME;
		int state = SKIP_TAG_NAME;

		Stack quotation = new Stack();

		char ch;

		for (int i = 1; i < content.length(); ++i) {
			ch = content.charAt(i);

			switch (state) {
				case SKIP_TAG_NAME :
					if (Character.isWhitespace(ch)) {
						state = FIND_KEY_START;
						break;
					} else if (ch == '>')
						return; // done

					if (ch == '<') {
						return_state = state; // save & restore
						state = MAYBE_JSP;
					}
					break;

				case FIND_KEY_START :
					// The buffer is cleared on every character here, so whitespace between
					// attributes is never kept.
					sb.setLength(0);
					if (ch == '>')
						return; // done
					if (ch == '<') {
						sb.append(ch);
						return_state = state; // save & restore
						state = MAYBE_JSP;
						break;
					}

					if (!Character.isWhitespace(ch)) {
						sb.append(ch);
						state = FIND_KEY_END;
					}
					break;

				// A key closed by '>' becomes a bare parameter, e.g. "<input checked>" adds
				// parameter "checked".
				case FIND_KEY_END :
					if (Character.isWhitespace(ch)) {
						key = new String(sb);
						state = FIND_EQUALS;
					} else if (ch == '=') {
						key = new String(sb);
						state = FIND_VALUE_START;
					} else if (ch == '>') {
						addParameter(new String(sb));
						return; // done
					} else if (ch == '<') {
						key = new String(sb);
						return_state = FIND_EQUALS; // save & restore
						state = MAYBE_JSP;
					} else {
						sb.append(ch);
					}
					break;

				// After a key and whitespace, any character other than '=' means the key had no
				// value. For example, in "<a b c=1>", b becomes a parameter and 'c' starts the
				// next key.
				case FIND_EQUALS :
					if (ch == '=') {
						state = FIND_VALUE_START;
					} else if (ch == '>') {
						addParameter(key);
						return; // done
					} else if (ch == '<') {
						addParameter(key);
						sb.setLength(0);
						sb.append(ch);
						return_state = FIND_KEY_START; // save & restore
						state = MAYBE_JSP;
					} else if (!Character.isWhitespace(ch)) {
						addParameter(key);
						sb.setLength(0);
						sb.append(ch);
						state = FIND_KEY_END;
					}
					break;

				case FIND_VALUE_START :
					if (ch == '>') {
						setAttribute(key, new String(sb));
						return; // done
					}

					// An opening quote clears the buffer, so the quote is not part of the value;
					// an unquoted value keeps its first character.
					if (ch == '"') { //using double quotation " 
						sb.setLength(0);
						quotation.clear();
						state = FIND_VALUE_END;
						quotation.push(DOUBLE_QUOTATION);
					} else if (ch == '\'') { //using single quotation '
						sb.setLength(0);
						quotation.clear();
						state = FIND_VALUE_END;
						quotation.push(SINGLE_QUOTATION);
					} else if (!Character.isWhitespace(ch)) {
						sb.setLength(0);
						quotation.clear();
						sb.append(ch);
						state = FIND_VALUE_END;
						quotation.push(NON_QUOTATION);
						if (ch == '<') { // a scriptlet starts an unquoted value
							return_state = state; // save & restore
							state = MAYBE_JSP;
						}
					}
					break;

				case FIND_VALUE_END :
					// In an unquoted value a quote opens a nested quoted part; in a quoted value the
					// other kind of quote is plain text. Only the matching quote, with nothing left
					// below it on the stack, ends the value.
					if (ch == '"') {
						String quote = (String)quotation.pop();
						if (DOUBLE_QUOTATION.equals(quote)) {
							if (quotation.size() == 0) {
								String newValue = new String(sb);
								state = FIND_KEY_START;
								setAttribute(key, newValue);
							}
						} else {
							quotation.push(quote);
							if (NON_QUOTATION.equals(quote))
								quotation.push(DOUBLE_QUOTATION);
						}
					} else if (ch == '\'') {
						String quote = (String)quotation.pop();
						if (SINGLE_QUOTATION.equals(quote)) {
							if (quotation.size() == 0) {
								String newValue = new String(sb);
								state = FIND_KEY_START;
								setAttribute(key, newValue);
							}
						} else {
							quotation.push(quote);
							if (NON_QUOTATION.equals(quote))
								quotation.push(SINGLE_QUOTATION);
						}
					} else if (Character.isWhitespace(ch) || ch == '>') {
						// Whitespace or '>' ends only an unquoted value; inside quotes they are
						// pushed back and kept as text.
						String quote = (String)quotation.pop();
						if (NON_QUOTATION.equals(quote)) {
							String newValue = new String(sb);
							state = FIND_KEY_START;
							setAttribute(key, newValue);
						} else {
							quotation.push(quote);
						}
					} else if (ch == '<') { //we can't just ignore '<'
						return_state = state; // save & restore
						state = MAYBE_JSP;
					}

					// A closing quote is appended after setAttribute already took the value. The
					// buffer is then cleared by FIND_KEY_START on the next character, so b="x"
					// stores x.
					sb.append(ch); //always append char                      
					break;

				case MAYBE_JSP :
					if (ch == '%') {
						state = PARSE_JSP;
					} else {
						// Stepping i back makes the restored state read this same character again.
						state = return_state; //restore state and read ch again there
						--i;
						break;
					}
					sb.append(ch);
					break;

				case PARSE_JSP :
					if (ch == '%') {
						state = MAYBE_JSP_END;
					}
					// Strings inside a scriptlet are tracked, so a '%' inside one does not start
					// the end of the scriptlet.
					if (ch == '"') {
						state = JSP_STRING;
					}
					sb.append(ch);
					break;

				case MAYBE_JSP_END :
					// A '>' right after '%' closes the scriptlet and resumes return_state; any
					// other character continues the scriptlet.
					if (ch == '>') {
						state = return_state; //restore state
					} else {
						state = PARSE_JSP; //restore state
					}
					sb.append(ch);

					innerJSP = sb.toString();
					// a scriptlet in key position is kept as a bare parameter
					if (state == FIND_KEY_START)
						addParameter(innerJSP);
					break;

				case JSP_STRING :
					// A backslash makes the next character literal, so \" does not end the string.
					if (ch == '\\') {
						state = JSP_ESCAPE;
					} else if (ch == '"') {
						state = PARSE_JSP;
					}
					sb.append(ch);
					break;

				case JSP_ESCAPE :
					state = JSP_STRING;

					sb.append(ch); //always append escape char
					break;

			}
		}
	}

	/**
	 * An unchanged token returns its original text. Otherwise attributes are written as
	 * name="value", or with single quotes when containsDQ finds a double quote, and parameters are
	 * written bare; the original spacing is lost. For example, "<td>" after
	 * setAttribute("Width","10") gives <td Width="10">.
	 */
	public String toString() {
		if (tagAttsChanged == false)
			return content;

		StringBuffer sb = new StringBuffer();
		sb.append('<');
		if (isClosingTag()) {
			sb.append('/');
		}
		sb.append(getTagName());

		for (int i = 0; i < vars.size(); i++) {
			String v = (String)vars.elementAt(i);
			if (isAttribute(v)) {
				String var = (String)attKeys.get(v);
				String value = getAttribute(var);
				sb.append(' ');
				sb.append(var); //restore original attribute name				
				sb.append('=');
				if(containsDQ(value)) {
					sb.append('\'');
					sb.append(value);
					sb.append('\'');
				} else {
					sb.append('"');
					sb.append(value);
					sb.append('"');
				}
			} else {
				String name = (String)params.get(v);
				sb.append(' ');
				sb.append(name); //restore original parameter name
			}
		}

		sb.append('>');
		return sb.toString();
	}

	/**
	 * The copy is parsed again from the rebuilt text, so it starts unchanged with fresh parse
	 * state.
	 */
	public Object clone() {
		return new JSPTokenEx(toString());
	}

	/**
	 * Only null or empty counts; a whitespace-only string returns false.
	 */
	public static boolean isBlankOrSpace(String str) {
		if (str == null)
			return true;
		if (str.length() == 0)
			return true;

		return false;
	}
	
	/**
	 * Returns true when a '"' lies outside the span from the first "<%" to the last "%>". Quotes
	 * inside that span belong to a scriptlet and do not force single quoting. For example, <%=
	 * m("a") %> gives false. x"y gives true, because both bounds stay -1 and every quote index
	 * exceeds -1.
	 */
	public boolean containsDQ(String str) {
		if(Utils.isBlank(str)) {
			return false;
		}
		
		int index = 0;
		int firstJspTagLoc = -1;
		int lastJspTagLoc = -1;

        // only find the first one and the last one, we want to make sure double quotation inside between  				
		for (int i = 0; i < str.length() - 1; i++) {
			if ((str.charAt(i) == '<') && (str.charAt(i + 1) == '%')) {
				firstJspTagLoc = i;
				break;
			}
		}

		for (int i = str.length() - 1; i > 0; i--) { // only find the last one, searching backwards
			if ((str.charAt(i) == '>') && (str.charAt(i - 1) == '%')) {
				lastJspTagLoc = i;
				break;
			}
		}
        
		while (true) {
			index = str.indexOf('"', index);
			
			if (index < 0) {
				return false;
			}
			//current quotation is out of the scope between first and last Jsp Tag
			if (index < firstJspTagLoc || lastJspTagLoc < index) {
				return true;
			}
			index++;
		}
	}
}
