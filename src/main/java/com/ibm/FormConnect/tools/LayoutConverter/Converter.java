package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.PercentParenTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base for converters that rewrite a token list; each converter holds child converters and hands a
 * matching token, or a span of tokens, to the first child that claims it.
 */
public abstract class Converter {

	Vector childConverters = null;
	ConverterContext context;
	/**
	 * Creates a converter using the given context
	 */
	public Converter(ConverterContext context) {
		this.context = context;
		childConverters = new Vector();
	}

	public void addChildConverter(Converter childConverter) {
		childConverters.add(childConverter);
	}
	
	public Vector getChildConverters() {
		return childConverters;
	}
	
	/**
	 * Convert the specified tokens to JSP tokens
	 * 
	 * @param tokens the HTML tokens to convert
	 * @param config is the configuration to use
	 * @return the converted tokens, or null if no tokens were given
	 * @see com.ibm.FormConnect.tools.LayoutConverter.ConverterConfig
	 */
	public Vector convert(Vector tokens, ConverterConfig config) {

		// nothing to convert
		if(tokens == null) {
			return null;
		}

		Vector result = new Vector();

		// loop through each token
		for (int i = 0; i < tokens.size(); i++) {

			JSPTokenEx token = (JSPTokenEx) tokens.elementAt(i);
			boolean matched = false;

			// get each child converter and check if it should convert
			// this token
			Enumeration converters = getChildConverters().elements();
			
			// Children are tried in the order they were added, and only the first whose
			// isOpeningTag matches is used.
			while (converters.hasMoreElements()) {
				
				Converter converter = (Converter) converters.nextElement();
				
					// if the current converter handles multiple tokens
				if(converter.isMultiTokensConverter()) {

					// will check if the token is the opening tag
					// if it is	then will look through the remaining tokens
					// until it finds the closing tag
					if (converter.isOpeningTag(token) == true) {
						
						// If no closing tag follows, found stays false but the loop still breaks,
						// so later children are not tried; the opening token is then copied as is
						// and scanning resumes at i + 1.
						boolean found = false;

						// populate list of multiple tokens to send to
						// the child converter
						Vector multiTokens = new Vector();
						multiTokens.add(token);

						// loop through the remaining tokens
						int j = i + 1;
						for (; j < tokens.size(); j++) {

							// get the next token
							JSPTokenEx nextToken =
								(JSPTokenEx) tokens.elementAt(j);

							multiTokens.add(nextToken);

							// if we find the closing tag, break out
							// of the loop
							if (converter.isClosingTag(nextToken) == true) {
								found = true;
								break;
							}
						}

						// if we found the closing tag then will
						// call the converter to convert
						if(found) {
							
							Vector converted = converter.convert(multiTokens, config);
							
							if(converted != null) {
								result.addAll(converted);
							}

							// Setting i to j, the index of the closing tag, lets the outer loop's
							// i++ resume just past it, so the whole span is consumed. A null
							// result here still counts as matched, so the span is dropped from the
							// output.
							matched = true;
							
							// set the new value for i in the for loop above
							i = j;
						}
						
						// will break out of the loop
						break;
					}
				}
				
				// not a multiple token converter, check if the current token
				// matches the open tag for the current converter
				else if(converter.isOpeningTag(token) == true) {

					Vector multiTokens = new Vector();
					multiTokens.add(token);
					
					Vector converted = converter.convert(multiTokens, config);		
					
					// Unlike the multi-token case, a null result leaves matched false, so the
					// original token is kept.
					if(converted != null) {
						result.addAll(converted);
						matched = true;
					}

					// will break out of the loop
					break;
				}
			}

			// Unmatched tokens go into the result as clones rather than as the input objects.
			if(matched == false) {
				// no match found, add the token to the vector as is
				result.add(token.clone());
			}
		}

		return result;
	}

	/**
	 * Set the context
	 */
	public void setContext(ConverterContext context) {
		
		this.context = context;
	}
	
	/**
	 * Get the context
	 */
	public ConverterContext getContext() {
	
		return context;
	}
	
	/**
	 * Replaces each variable token with the value of the key equal to it ignoring case, e.g.
	 * {"Amount" -> "x"} turns "amount" into "x". A variable token with no matching key is dropped.
	 * variables must not be null. If several keys differ only by case, Hashtable enumeration
	 * order decides which one wins.
	 */
	public static String convertExpression(String str, Hashtable variables) {
		
		StringBuffer buffer = new StringBuffer();
	
		PercentParenTokenizer tokenizer = new PercentParenTokenizer(str);
		while(tokenizer.hasMoreTokens()) {
			
			String token = tokenizer.nextToken();

			// will convert HTML field names only (variable tokens)
			if(tokenizer.getTokenType() == PercentParenTokenizer.TYPE_VARIABLE) {
				
				Enumeration names = variables.keys();
				while(names.hasMoreElements()) {
					
					String name = (String) names.nextElement();
					
					if(name.equalsIgnoreCase(token)) {
						buffer.append((String) variables.get(name));	
						break;					
					}
				}
			}
			// not a field name, add as is
			else {
				buffer.append(token);
			}
		}		
		return new String(buffer);
	}
	
	//
	// abstract methods
	//
	
	/**
	 * Checks if the token is an opening tag.
	 * <br><br>
	 * <B>NOTE: </B> Derived classes will override this 
	 * function 
	 * @param token is the token to check
	 * @return true if the token is an opening tag, false otherwise
	 */
	public abstract boolean isOpeningTag(JSPTokenEx token);

	/**
	 * Checks if the token is a closing tag.
	 * <br><br>
	 * <B>NOTE: </B> Derived classes will override this 
	 * function 
	 * @param token is the token to check
	 * @return true if the token is a closing tag, false otherwise
	 */
	public abstract boolean isClosingTag(JSPTokenEx token);

	/**
	 * Check if multiple tokens are required to convert
	 * @return true if converters requires multiple tokens to convert
	 */
	public abstract boolean isMultiTokensConverter();
}
