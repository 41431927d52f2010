/*
 * Converts the HTML head section: after the base conversion it tokenizes the configured header
 * text and inserts the tokens just before each closing head tag. With a null config nothing is
 * inserted.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.util.Vector;

public class HeadConverter extends Converter
{
	public static final String TAG_HEAD = "head";
	
	public HeadConverter(ConverterContext context)
	{
		super(context);
		
	}
	
    public Vector convert(Vector tokens, ConverterConfig config)
	{
		tokens = super.convert(tokens, config);
		for(int i = 0; i < tokens.size(); i++)
		{
			JSPTokenEx token = (JSPTokenEx)tokens.elementAt(i);
			if(isClosingTag(token) && config != null)
			{
				// The i++ inside the insert loop steps past each inserted token, so i ends on the
				// closing tag and the outer i++ moves beyond it. For example, two header tokens
				// before </head> at index 5 land at 5 and 6, </head> moves to 7, and the scan
				// resumes at 8.
				Vector v = createHeaderTokens(config.getHeader());
				for(int j = 0; j < v.size(); j++)
					tokens.insertElementAt(v.elementAt(j), i++);
			}
		}
		return(tokens);
	}
	
    public boolean isOpeningTag(JSPTokenEx token)
	{
		if(token == null) return(false);
		if(!token.isOpeningTag()) return(false);
		if(token.isJSPTag()) return(false);
		if(!TAG_HEAD.equalsIgnoreCase(token.getTagName())) return(false);
		return(true);
	}
	
    public boolean isClosingTag(JSPTokenEx token)
	{
		if(token == null) return(false);
		if(!token.isClosingTag()) return(false);
		if(token.isJSPTag()) return(false);
		if(!TAG_HEAD.equalsIgnoreCase(token.getTagName())) return(false);
		return(true);
	}
	
    public boolean isMultiTokensConverter()
	{
		return(true);
	}
	
	/**
	 * A null header gives an empty vector. Otherwise tokens are collected until nextToken returns
	 * null.
	 */
	public Vector createHeaderTokens(String header)
	{
		Vector v = new Vector();
		if(header == null) return(v);
		JSPTokenizerEx tokenizer = new JSPTokenizerEx(header);
		JSPTokenEx token;
		while (true)
		{
			token = tokenizer.nextToken();
			if(token == null) break;
			v.add(token);
		}
		return(v);
	}

}
