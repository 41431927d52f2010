/*
 * Top-level converter for an HTML document: it matches the html element's opening and closing tags
 * outside JSP tags, with head and form converters registered as its children. convert first runs
 * previewTokens, which counts named checkbox inputs and stores in the context only names that
 * occur at least twice. It then runs the base conversion and appends the configured footer,
 * tokenized by createTokens, after the converted tokens.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the converter for HTML document.
 */
public class HtmlConverter extends Converter {
	
	public final static String TAG_HTML = "html";
	public final static String ATT_TYPE = "type";
	public final static String ATT_NAME = "name";
	public final static String TAG_INPUT = "input";
	public final static String TYPE_CHECKBOX = "checkbox";
	
	
	public HtmlConverter(ConverterContext ctx) {
		super(ctx);
		addChildConverter(new HeadConverter(ctx));
		addChildConverter(new FormConverter(ctx));
	}
	
	
	public Vector convert(Vector tokens, ConverterConfig converterConfig) {
        // Runs before the base conversion so the context already holds the multiple-checkbox table
        // when super.convert runs.
        previewTokens(tokens);
		Vector v = super.convert(tokens, converterConfig);
		// When Utils.isBlank rejects the footer nothing is appended; otherwise its tokens follow
		// every converted token.
		if (!Utils.isBlank(converterConfig.getFooter()))
			v.addAll(createTokens(converterConfig.getFooter()));
		return v;
	}

    
    public boolean isOpeningTag(JSPTokenEx token) {
        if (token == null)    return false;
        if (!token.isOpeningTag())    return false;
        
		if (token.isJSPTag())  return false;
        		
		if (!TAG_HTML.equalsIgnoreCase(token.getTagName()))
            return false;
        
        return true;
    }
    
    
    public boolean isClosingTag(JSPTokenEx token) {
        if (token == null)  return false;
        if (!token.isClosingTag())  return false;
        
		if (token.isJSPTag())  return false;

		if (!TAG_HTML.equalsIgnoreCase(token.getTagName()))
            return false;
        
        return true;
    }
	
    
    public boolean isMultiTokensConverter() {
        return true;
    }
	
	
	public Vector createTokens(String content) {
		Vector v = new Vector();
		// Null content gives an empty Vector, not null, so callers can append it unchecked.
		if (content == null)
			return v;
		JSPTokenizerEx tokenizer = new JSPTokenizerEx(content);
		// Reads tokens until nextToken returns null.
		while (true) {
			JSPTokenEx token = tokenizer.nextToken();
			if (token == null)
				break;
			v.add(token);
		}
		return v;
	}
    
    
    /**
     * to preview the HTML file before the conversion. 
     */
    public void previewTokens(Vector tokens) {
        // Maps each checkbox name to how many opening checkbox input tags carry it.
        Hashtable checkboxFields = new Hashtable();
        for (int i=0; i<tokens.size(); i++) {
            JSPTokenEx token = (JSPTokenEx) tokens.elementAt(i);  
			// Unlike isOpeningTag, this scan does not exclude JSP tags.
			if (token.isOpeningTag()) {
				if (TAG_INPUT.equalsIgnoreCase(token.getTagName())) {
					if (TYPE_CHECKBOX.equalsIgnoreCase(token.getAttribute(ATT_TYPE))) {
						if (!Utils.isBlank(token.getAttribute(ATT_NAME))) {
							String name = token.getAttribute(ATT_NAME);
							Integer ival = (Integer) checkboxFields.get(name);
							if (ival == null) {
								checkboxFields.put(name, new Integer(1));
							}else {
								ival = new Integer(ival.intValue()+1);
								checkboxFields.put(name, ival);
							}
						}
					}
				}
			}
        }
        
		// Example: names a, a, b give counts {a=2, b=1}; b is removed, leaving only a.
		Enumeration keys = checkboxFields.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Integer ival = (Integer) checkboxFields.get(key);
			if (ival.intValue() < 2)
				checkboxFields.remove(key);
		}
        // The table keeps Integer counts of at least 2 keyed by name and replaces the context's
        // previous one.
        context.setMultipleCheckBoxFields(checkboxFields);
    }

}
