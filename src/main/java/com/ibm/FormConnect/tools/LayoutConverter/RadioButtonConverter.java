package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds a JSP expression to each radio input that writes "checked" when the accessor's compare
 * expression is true.
 */
public class RadioButtonConverter extends FieldConverter {
  public static final String TAG_INPUT = "input";
  public static final String ATT_TYPE = "type";
  public static final String ATT_VALUE = "value";
  public static final String ATT_NAME = "name";
  public static final String TYPE_RADIO = "radio";
  public static final String VAR_NAME = "name";
  public static final String VAR_VALUE = "value";

  public RadioButtonConverter(ConverterContext context) {
    super(context);
  }

  public Vector convertField(String fieldName, FieldAccessorConfig accessor, Vector tokens) {

    // Null is turned into "", which counts as blank, so no token is changed.
    if (fieldName == null)
      fieldName = "";

    int i = 0;

    for (i = 0; i < tokens.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
      if (isOpeningTag(token)) {
        //check the "value" attribute
        String value = token.getAttribute(ATT_VALUE);
        // A radio without a value attribute is compared against "".
        if (value == null)
          value = "";

        //build the hashtable
        Hashtable htVars = new Hashtable();
        htVars.put(VAR_NAME, fieldName);
        htVars.put(VAR_VALUE, value);
        
        // only add checked parameter if the field name is not blank
        if ( !(Utils.isBlank(fieldName)) ) {
	        String compare = Converter.convertExpression(accessor.getCompareExpression(), htVars);

	        //add the parameter to the token
	        token.addParameter(new StringBuffer("<%=((").append(compare).append(")?\"checked\":\"\") %>").toString());
	
	        //----------------------------------------------------------
	        // log
	        String s = LayoutConverterRC.getString("LOG_RADIO_CONVERTED", new Object[]{fieldName});
	        context.getLogger().appendLog(s);
	        //----------------------------------------------------------
        }
      }
    }    

    return tokens;
  }

  /** a helper method, decide if a token is a opening tag for an radio field
   * if the type attribute of a input tag is "radio", return true.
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
    if (!TYPE_RADIO.equalsIgnoreCase(type))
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
