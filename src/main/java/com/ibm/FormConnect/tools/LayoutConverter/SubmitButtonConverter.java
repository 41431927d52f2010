/*
 * Runs the base Converter pass over a token list, then replaces each submit input tag with a token
 * built from the form's submit expression. If the config, its form config or the expression is
 * missing or blank, the base result is returned untouched. Null input yields null.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Vector;

public class SubmitButtonConverter extends Converter {
  public static final String TAG_INPUT = "input";
  public static final String ATT_TYPE = "type";
  public static final String TYPE_SUBMIT = "submit";

  public SubmitButtonConverter(ConverterContext context) {
    super(context);
  }

  public Vector convert(Vector tokens, ConverterConfig config) {

    if (tokens == null)
      return null;

    Vector tks;
    // The replacement works on the base pass's output, not on the raw input tokens.
    tks = super.convert(tokens, config);

    FormConfig formConfig = null;
    if (config != null)
      formConfig = config.getFormConfig();

     if (formConfig == null || Utils.isBlank(formConfig.getSubmitExpression()))
      return tks; 

    int i = 0;
    for (i = 0; i < tks.size(); i++) {
      JSPTokenEx token = (JSPTokenEx)tks.elementAt(i);
      if (isOpeningTag(token)) {
        // Removing and then inserting at the same index keeps the size unchanged, so the loop
        // moves on to the token that followed the button.
        tks.removeElementAt(i);

        //add the expression for submit button
        JSPTokenEx expToken = new JSPTokenEx(formConfig.getSubmitExpression());
        tks.insertElementAt(expToken, i);
      }
    }

    return tks;
  }

  /** a helper method, decide if a token is a opening tag for a submit button
   * if the type attribute of a input tag is "submit", return true.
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
    // A submit input without a type attribute is rejected, since equalsIgnoreCase returns false
    // for null.
    if (!TYPE_SUBMIT.equalsIgnoreCase(type))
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
