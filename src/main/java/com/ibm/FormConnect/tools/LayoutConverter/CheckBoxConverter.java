/*
 * Rewrites checkbox input tags in a JSP token list. Each named checkbox gets a parameter that
 * prints checked when the configured compare expression holds, and a log line is written. For
 * names in the context's multiple-checkbox table, a per-name counter is decremented on every tag.
 * The configured field-clear JSP is tokenized and inserted after the tag that brings the count to
 * zero, or after every tag of a name not in the table. registerField records each field as text,
 * with a vector container for the multiple names.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Hashtable;
import java.util.Vector;

public class CheckBoxConverter extends FieldConverter {
    public CheckBoxConverter(ConverterContext context) {
        super(context);
    }

    public Vector convertField(String varname, FieldAccessorConfig config,
                               Vector tokens) {
        // The token vector is edited in place and returned. Inserted clear tokens are skipped by
        // advancing i past them. A null name (no name attribute) counts as blank.
        if (varname == null) {
            varname = "";
        }
        // The size is read on each pass because insertions grow the vector.
        for (int i = 0; i < tokens.size(); i++) {
            JSPTokenEx token = (JSPTokenEx) tokens.elementAt(i);
            if (isOpeningTag(token)) {
                String value = token.getAttribute(ATT_VALUE);
                if (value == null) {
                    value = "";
                }

                // convert the expression
                Hashtable vars = new Hashtable();
                vars.put(VAR_NAME, varname);
                vars.put(VAR_VALUE, value);
                if (Utils.isBlank(varname)) {
                    // Unnamed checkboxes are left untouched: no checked parameter, no log line and
                    // no countdown.
                    continue;
                }

                String expr = config.getCompareExpression();
                expr = Converter.convertExpression(expr, vars);

                // add the checked attribute depending on the expression result
                token.addParameter("<%=((" + expr +
                                   ")?\"checked\":\"\") %>"); //$NON-NLS-1$
                String message = LayoutConverterRC.getString(
                        "LOG_CHECKBOX_CONVERTED", new Object[] {varname});
                context.getLogger().appendLog(message);

                // the below opetations are only for multiple valued checkbox
                // count down the dict to identify the field name
                Hashtable dict = context.getMultipleCheckBoxFields();
                String orgName =
                        context.getFieldNameConverter().getOriginalName(
                                varname);
                if (orgName == null) {
                    orgName = varname;
                }
                Integer count = (Integer) dict.get(orgName);
                if (count != null) {
                    // The decremented count is stored back, so a name listed with 3 reaches 0 on
                    // its third tag.
                    count = new Integer(count.intValue() - 1);
                    dict.put(orgName, count);
                }

                // set field clear if exists
                if ((!Utils.isBlank(config.getFieldClear())) &&
                    ((count == null) || (count.intValue() <= 0))) {
                    String jspcode = Converter.convertExpression(config.
                            getFieldClear(), vars);
                    Vector tmpTokens = new Vector();
                    JSPTokenizerEx jtkn = new JSPTokenizerEx(jspcode);
                    JSPTokenEx clearToken;
                    while (true) {
                        clearToken = jtkn.nextToken();
                        if (clearToken == null) {
                            break;
                        }
                        tmpTokens.add(clearToken);
                    }
                    tokens.addAll(i + 1, tmpTokens);
                    // Example: at i 4 with two tokens inserted at 5 and 6, i becomes 6, and the
                    // loop's increment moves on to 7.
                    i += tmpTokens.size();
                }
            }
        }
        return tokens;
    }

    /**
     * True only for a non-JSP opening input tag whose type attribute equals checkbox, ignoring
     * case; null gives false.
     */
    public boolean isOpeningTag(JSPTokenEx token) {
        if (token == null) {
            return false;
        }
        if (!token.isOpeningTag()) {
            return false;
        }
        if (token.isJSPTag()) {
            return false;
        }
        if (!TAG_INPUT.equalsIgnoreCase(token.getTagName())) {
            return false;
        }

        if (!TYPE_CHECKBOX.equalsIgnoreCase(token.getAttribute(ATT_TYPE))) {
            return false;
        }

        return true;
    }

    public boolean isClosingTag(JSPTokenEx token) {
        return false;
    }

    public boolean isMultiTokensConverter() {
        return false;
    }

    public void registerField(String varname, Vector tokens) {
        FieldInfo info = new FieldInfo(varname);
        // Names listed in the multiple-checkbox table also get the vector container.
        info.setType(FieldInfo.TYPE_TEXT);

        String orgName = context.getFieldNameConverter().getOriginalName(
                varname);
        if (orgName == null) {
            orgName = varname;
        }
        // The null check covers a null varname, since orgName is then null as well.
        if (orgName != null && context.getMultipleCheckBoxFields().containsKey(orgName)) {
            info.setContainerType(FieldInfo.CONTAINER_VECTOR);
        }
        getContext().registerField(info);
    }

    public static final String TAG_INPUT = "input"; //$NON-NLS-1$
    public static final String ATT_TYPE = "type"; //$NON-NLS-1$
    public static final String ATT_VALUE = "value"; //$NON-NLS-1$
    public static final String ATT_NAME = "name"; //$NON-NLS-1$
    public static final String TYPE_CHECKBOX = "checkbox"; //$NON-NLS-1$

    /**
     * Placeholder keys for convertExpression; they are spelled like the attribute names but serve
     * a different role.
     */
    public static final String VAR_NAME = "name"; //$NON-NLS-1$
    public static final String VAR_VALUE = "value"; //$NON-NLS-1$

}
