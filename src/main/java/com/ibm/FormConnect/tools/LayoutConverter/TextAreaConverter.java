/*
 * For each textarea opening tag, inserts a JSP expression token right after it that writes the
 * field's content through the accessor's HTML template, so the value appears between the tags.
 * Nothing changes for a null or blank field name, and each insertion is logged. A textarea spans
 * an opening tag, its content and a closing tag, which is why the converter is multi-token and
 * isClosingTag recognises the end.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

public class TextAreaConverter extends FieldConverter {
  public static final String TAG_TEXTAREA = "textarea";
  public static final String ATT_NAME = "name";
  public static final String VAR_NAME = "name";

  public TextAreaConverter(ConverterContext context) {
    super(context);
  }

  public Vector convertField(String fieldName, FieldAccessorConfig accessor, Vector tokens) {

    int i = 0;

    for (i = 0; i < tokens.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
      if (isOpeningTag(token)) {
        if (!Utils.isBlank(fieldName)){
	        // build the hashtable
	        Hashtable htVars = new Hashtable();
	        htVars.put(VAR_NAME, fieldName);
	        // The HTML-form accessor is used because the result goes into the element body, not
	        // into an attribute.
	        String html = Converter.convertExpression(accessor.getAccessorForHtml(), htVars);
	
	        //insert the expression token right after the opening tag
	        JSPTokenEx newToken = new JSPTokenEx("<%="+html+" %>");
	        // The new token sits before any existing text between the tags, which stays in place.
	        // The loop re-reads tokens.size() on each pass, so the inserted token is visited next.
	        tokens.insertElementAt(newToken, i+1);
	
	        //----------------------------------------------------------
	        // log
	        String s = LayoutConverterRC.getString("LOG_TEXTAREA_CONVERTED", new Object[]{fieldName});
	        context.getLogger().appendLog(s);
	        //----------------------------------------------------------
        }
      }
    }    

    return tokens;
  }

  /** a helper method, decide if a token is a opening tag for a textarea
   */
  public boolean isOpeningTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isOpeningTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_TEXTAREA.equalsIgnoreCase(token.getTagName()))
      return false;

    return true;
  }

  public boolean isClosingTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isClosingTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_TEXTAREA.equalsIgnoreCase(token.getTagName()))
      return false;

    return true;
  }

  public boolean isMultiTokensConverter() {
    return true;
  }


}
