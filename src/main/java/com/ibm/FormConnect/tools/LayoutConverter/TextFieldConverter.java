/*
 * Replaces the value attribute of each text input tag with a JSP expression that reads the field
 * through the accessor's attribute template, and logs each conversion. isOpeningTag accepts
 * non-JSP input tags whose type is "text" or absent, because an untyped HTML input is a text
 * field. The token Vector is changed in place and returned.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

public class TextFieldConverter extends FieldConverter {
  public static final String TAG_INPUT = "input";
  public static final String ATT_TYPE = "type";
  public static final String ATT_NAME = "name";
  public static final String TYPE_TEXT = "text";
  public static final String ATT_VALUE = "value";
  public static final String VAR_NAME = "name";

  public TextFieldConverter(ConverterContext context) {
    super(context);
  }

  public Vector convertField(String fieldName, FieldAccessorConfig accessor, Vector tokens) {

    int i = 0;

    for (i = 0; i < tokens.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
      if (isOpeningTag(token)) {
        //put the new expression into "value" attribute
        if (!Utils.isBlank(fieldName)){
            Hashtable htVars = new Hashtable();
            htVars.put(VAR_NAME, fieldName);
            String newValue = Converter.convertExpression(accessor.getAccessorForAtt(), htVars);
        	// Any previous value is overwritten; an expanded expression E becomes "<%=E %>".
        	token.setAttribute(ATT_VALUE, new StringBuffer("<%=").append(newValue).append(" %>").toString());

	        //----------------------------------------------------------
	        // -- Log --
	        String s = LayoutConverterRC.getString("LOG_TEXT_CONVERTED", new Object[]{fieldName});
	        context.getLogger().appendLog(s);
	        //----------------------------------------------------------
        }
      }
    }    

    return tokens;
  }

  /** a helper method, decide if a token is a opening tag for a text field
   * if the type attribute of a input tag is blank or "text", return true.
   */
  public boolean isOpeningTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isOpeningTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_INPUT.equalsIgnoreCase(token.getTagName()))
      return false;

    String type = token.getAttribute(ATT_TYPE);
    // No type or a blank type is accepted, and so is "TEXT" in any case; a type such as "hidden"
    // returns false.
    if (!Utils.isBlank(type) && !TYPE_TEXT.equalsIgnoreCase(type))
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
