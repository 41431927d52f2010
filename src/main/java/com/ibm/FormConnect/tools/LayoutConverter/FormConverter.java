/*
 * Converts an HTML form: it registers child converters for each field type with the base
 * Converter, lets the base pass convert the tokens, then swaps the form's opening and closing tags
 * for the configured strings. Each replacement is a single JSPTokenEx built from the whole
 * configured string and put at the same index, so the vector's size and the positions of the other
 * tokens do not change. Without a config or FormConfig, or when a replacement is blank, the tag
 * stays as the base conversion left it.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.util.Vector;

public class FormConverter extends Converter
{
	public static final String TAG_FORM = "form";
	
	public static final String ATT_NAME = "name";
	public static final String ATT_ACTION = "action";
	public static final String ATT_METHOD = "method";
	public static final String ATT_ENCTYPE = "enctype";

	
	public FormConverter(ConverterContext context)
	{
		super(context);
		
		addChildConverter(new TextFieldConverter(context));
		addChildConverter(new PasswordFieldConverter(context));
		addChildConverter(new HiddenFieldConverter(context));
		addChildConverter(new RadioButtonConverter(context));
		addChildConverter(new CheckBoxConverter(context));
		addChildConverter(new FileFieldConverter(context));
		addChildConverter(new TextAreaConverter(context));
		addChildConverter(new SelectFieldConverter(context));
		addChildConverter(new SubmitButtonConverter(context));
		
	}
	
    public Vector convert(Vector tokens, ConverterConfig config)
	{
		// Null input returns null before the base conversion runs.
		if(tokens == null) return(null);
		FormConfig formConfig = null;
		if(config != null)
			formConfig = config.getFormConfig();
		
		tokens = super.convert(tokens, config);
		
		if(formConfig == null)
			return(tokens);
		//replace the opening tag and closing tag
		for(int i = 0; i < tokens.size(); i++)
		{
			JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
			if(isOpeningTag(token))
			{
				if(Utils.isBlank(formConfig.getOpeningTag()))
					continue;
				JSPTokenEx newToken = new JSPTokenEx(formConfig.getOpeningTag());
				// The swap keeps the index in place, so the loop variable stays valid. The
				// configured text is wrapped whole, not re-tokenized.
				tokens.removeElementAt(i);
				tokens.insertElementAt(newToken, i);
			}
			else if(isClosingTag(token))
			{
				if(Utils.isBlank(formConfig.getClosingTag()))
					continue;
				JSPTokenEx newToken = new JSPTokenEx(formConfig.getClosingTag());
				tokens.removeElementAt(i);
				tokens.insertElementAt(newToken, i);
			}
		}
		
		return(tokens);
	}

	
	
    /**
     * Matches only non-JSP opening tags named form, ignoring case, so <FORM action=x> counts and a
     * JSP tag does not.
     */
    public boolean isOpeningTag(JSPTokenEx token)
	{
		if(token == null) return(false);
		if(!token.isOpeningTag()) return(false);
		if(token.isJSPTag()) return(false);
		if(!TAG_FORM.equalsIgnoreCase(token.getTagName())) return(false);
		return(true);
	}
	
    public boolean isClosingTag(JSPTokenEx token)
	{
		if(token == null) return(false);
		if(!token.isClosingTag()) return(false);
		if(token.isJSPTag()) return(false);
		if(!TAG_FORM.equalsIgnoreCase(token.getTagName())) return(false);
		return(true);
	}
	
    public boolean isMultiTokensConverter()
	{
		return(true);
	}
	
}
