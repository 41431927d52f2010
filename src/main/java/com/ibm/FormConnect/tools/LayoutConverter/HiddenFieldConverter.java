/*
 * Field converter that rewrites hidden input tags so their value attribute becomes a JSP
 * expression for the field. convertField walks the token list and, for each token isOpeningTag
 * accepts, expands the accessor's attribute template with the field name bound to VAR_NAME. It
 * wraps the result as an expression tag, sets it as the value and logs the conversion. Tokens are
 * changed in place and the same Vector is returned; a blank field name leaves them unchanged.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

public class HiddenFieldConverter extends FieldConverter {
	
	public final static String TAG_INPUT = "input";
	public final static String ATT_TYPE = "type";
	public final static String ATT_NAME = "name";
	public final static String ATT_VALUE = "value";
	
	public final static String TYPE_HIDDEN = "hidden";
	
	/**
	 * Key under which the field name goes into the map given to Converter.convertExpression.
	 */
	public final static String VAR_NAME = "name";

	
	public HiddenFieldConverter(ConverterContext ctx) {
		super(ctx);
	}
	
	
	public Vector convertField(String  fieldName, FieldAccessorConfig fieldAccessor, Vector tokens) {
		for (int i=0; i<tokens.size(); i++) {
			JSPTokenEx token = (JSPTokenEx) tokens.elementAt(i);
			if (isOpeningTag(token)) {
				if (!Utils.isBlank(fieldName)) {
					Hashtable fieldMap = new Hashtable();
					fieldMap.put(VAR_NAME, fieldName);
					String s = Converter.convertExpression(fieldAccessor.getAccessorForAtt(), fieldMap);
					
					StringBuffer jsp = new StringBuffer();
                    // Example: if the expansion yields X, the value attribute becomes <%=X %>.
                    jsp.append("<%=").append(s).append(" %>");
    				token.setAttribute(ATT_VALUE, jsp.toString());
    				String logMsg = LayoutConverterRC.getString("LOG_HIDDEN_CONVERTED", new Object[] { fieldName });
    				context.getLogger().appendLog(logMsg);
                }
			}
		}
		return tokens;
	}


	
	public boolean isOpeningTag(JSPTokenEx token) {
		if (token == null)	return false;
		if (!token.isOpeningTag())	return false;
		
		if (token.isJSPTag())  return false;

		// Tag name and type are matched case-insensitively, so INPUT with TYPE="Hidden" also
		// qualifies.
		if (!TAG_INPUT.equalsIgnoreCase(token.getTagName()))
			return false;
		
		if (!TYPE_HIDDEN.equalsIgnoreCase(token.getAttribute(ATT_TYPE)))
			return false;
		return true;
	}
	
	
	public boolean isClosingTag(JSPTokenEx token) {
		return false;
	}
	
	
	public boolean isMultiTokensConverter() {
		return false;
	}

}
