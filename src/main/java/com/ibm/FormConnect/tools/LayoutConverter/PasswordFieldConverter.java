/*
 * Fills the value attribute of each password input tag with a JSP expression that reads the field
 * through the configured accessor. convertField scans every token and uses isOpeningTag to keep
 * non-JSP input tags whose type is "password", ignoring case. It expands the accessor's attribute
 * template with the field name and logs each conversion. Tokens are changed in place and the same
 * Vector is returned. Single tags have no closing counterpart, so the converter reports itself as
 * not multi-token.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

public class PasswordFieldConverter extends FieldConverter {
  public static final String TAG_INPUT = "input";
  public static final String ATT_TYPE = "type";
  public static final String ATT_NAME = "name";
  public static final String TYPE_PASSWORD = "password";
  public static final String ATT_VALUE = "value";
  public static final String VAR_NAME = "name";

  public PasswordFieldConverter(ConverterContext context) {
    super(context);
  }

  public Vector convertField(String fieldName, FieldAccessorConfig accessor, Vector tokens) {

    int i = 0;

    for (i = 0; i < tokens.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
      // A null or blank field name leaves the matching tag untouched and writes no log entry.
      if (isOpeningTag(token)) {
        //put the new expression into "value" attribute
        if (!Utils.isBlank(fieldName)){
        	// apply the password name to the accessor
            Hashtable htVars = new Hashtable();
            htVars.put(VAR_NAME, fieldName);
            // The field name under the key "name" is the only variable offered to the accessor
            // template.
            String password = Converter.convertExpression(accessor.getAccessorForAtt(), htVars);
        	// Any existing value is replaced; an expanded expression E becomes the attribute value
        	// "<%=E %>".
        	token.setAttribute(ATT_VALUE, new StringBuffer("<%=").append(password).append(" %>").toString());

        
	        //----------------------------------------------------------
	        // -- Log --
	        String s = LayoutConverterRC.getString("LOG_PASSWORD_CONVERTED", new Object[]{fieldName});
	        context.getLogger().appendLog(s);
	        //----------------------------------------------------------
        }
      }
    }

    return tokens;
  }

  /** a helper method, decide if a token is a opening tag for a password field
   * if the type attribute of a input tag is "password", return true.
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
    // A missing type attribute fails here too, because equalsIgnoreCase returns false for null.
    if (!TYPE_PASSWORD.equalsIgnoreCase(type))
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
