package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Converts a select field by marking each option "selected" when the accessor's compare expression
 * holds for that option's value.
 */
public class SelectFieldConverter extends FieldConverter {
  public static final String TAG_SELECT = "select";
  public static final String TAG_OPTION = "option";
  public static final String ATT_NAME = "name";
  public static final String ATT_VALUE = "value";
  public static final String ATT_MULTIPLE = "multiple";
  public static final String VAR_NAME = "name";
  public static final String VAR_VALUE = "value";

  public SelectFieldConverter(ConverterContext context) {
    super(context);
  }

  public Vector convertField(String fieldName, FieldAccessorConfig accessor, Vector tokens) {

    int i = 0;

    // Ensures the conversion is logged once per field, not once per option.
    boolean logged = false;

    for (i = 0; i < tokens.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
      // Only option tags are rewritten, and only when the field name is not blank. An option that
      // is the very last token is not rewritten.
      if (isOptionOpeningTag(token) && !(Utils.isBlank(fieldName)) && (i < tokens.size() - 1)) {
        //check the "value" attribute
        String value = token.getAttribute(ATT_VALUE);
        if (value == null)
          value = "";

        //build the hashtable
        Hashtable htVars = new Hashtable();
        htVars.put(VAR_NAME, fieldName);
        htVars.put(VAR_VALUE, value);
        String compare = Converter.convertExpression(accessor.getCompareExpression(), htVars);
        
		//add the parameter to the token
		token.addParameter(new StringBuffer("<%=((").append(compare).append(")?\"selected\":\"\") %>").toString());
	
		if (!logged) {
	        //----------------------------------------------------------
	        // log
	        String s = LayoutConverterRC.getString("LOG_SELECT_CONVERTED", new Object[]{fieldName});
	        context.getLogger().appendLog(s);
	        //----------------------------------------------------------
	        logged = true;
		}
      }
    }    

    return tokens;
  }

  /** a help method checing if a given jsp token is the opening tag
   * of a select field
   */
  public boolean isOpeningTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isOpeningTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_SELECT.equalsIgnoreCase(token.getTagName()))
      return false;

    return true;
  }

  /** a help method checing if a given jsp token is the closing tag
   * for a select field
   */
  public boolean isClosingTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isClosingTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_SELECT.equalsIgnoreCase(token.getTagName()))
      return false;

    return true;
  }

  /** a help method checing if a given jsp token is a option opening tag
   */
  public boolean isOptionOpeningTag(JSPTokenEx token) {
    if (token == null)
      return false;

    if (!token.isOpeningTag())
      return false;

    if (token.isJSPTag())
      return false;

    if (!TAG_OPTION.equalsIgnoreCase(token.getTagName()))
      return false;

    return true;
  }


  public boolean isMultiTokensConverter() {
    return true;
  }
  
  /**apply the field as a selection field, but check if it is a multiple select field
  * first
  */
  public void registerField(String fieldName, Vector tokens) {
  	FieldInfo fi = new FieldInfo(fieldName);
  	fi.setType(FieldInfo.TYPE_TEXT);
  	  
	boolean isMultiSelect = false;
  	// Only the first select opening tag is inspected. The loop stops there whether or not it is
  	// multiple.
  	for (int i = 0; i < tokens.size(); i++) {
        JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);

        if (isOpeningTag(token)) {
        	// check for the multiple attribute
        	if (token.containsParameter(ATT_MULTIPLE))
        		isMultiSelect = true;

        	// break out of loop now that we can quit looking
        	break; 
        }
    }
    
    if (isMultiSelect) {
    	fi.setContainerType(FieldInfo.CONTAINER_VECTOR);
    }
		
    getContext().registerField(fi);
  }
  
}
