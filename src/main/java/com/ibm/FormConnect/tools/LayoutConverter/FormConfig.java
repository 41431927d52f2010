/*
 * Holds three replacement strings for an HTML form, the opening tag, the submit expression and the
 * closing tag, and converts them to and from a FormConfig XML element. compose always writes all
 * three child elements, leaving an element empty when its value is blank. parse reads the children
 * back by case-insensitive name, in any order.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;
import com.ibm.FormConnect.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FormConfig implements Serializable
{
	public static final String ELM_FORMCONFIG = "FormConfig";
	public static final String ELM_OPENINGTAG = "OpeningTag";
	public static final String ELM_CLOSINGTAG = "ClosingTag";
	public static final String ELM_SUBMITEXPRESSION = "SubmitExpression";
	

	String submitExpression; //the submitExpression used to replace the original one in HTML form
	String openingTag;       // the form tag used to replace the original one in HTML form
	String closingTag;       // the form tag used to replace the original one in HTML form
	
	
	public FormConfig()
	{
	}
	
	public void setSubmitExpression(String s)
	{
		submitExpression = s;
	}
	
	public String getSubmitExpression()
	{
		return(submitExpression);
	}
	
	public void setOpeningTag(String s)
	{
		openingTag = s;
	}
	
	public String getOpeningTag()
	{
		return(openingTag);
	}
	
	public void setClosingTag(String s)
	{
		closingTag = s;
	}
	
	public String getClosingTag()
	{
		return(closingTag);
	}
	/**
	 * The output always has the same shape: FormConfig containing OpeningTag, SubmitExpression and
	 * ClosingTag in that order, and a blank value yields an element with no text node.
	 */
	public Element compose(Document doc)
	{
		Element root = doc.createElement(ELM_FORMCONFIG);
		
		Element openingTagElement = doc.createElement(ELM_OPENINGTAG);
		if(!Utils.isBlank(getOpeningTag()))
			openingTagElement.appendChild(doc.createTextNode(getOpeningTag()));
		root.appendChild(openingTagElement);
		
		Element submitElement = doc.createElement(ELM_SUBMITEXPRESSION);
		if(!Utils.isBlank(getSubmitExpression()))
			submitElement.appendChild(doc.createTextNode(getSubmitExpression()));
		root.appendChild(submitElement);
		
		Element closingTagElement = doc.createElement(ELM_CLOSINGTAG);
		if(!Utils.isBlank(getClosingTag()))
			closingTagElement.appendChild(doc.createTextNode(getClosingTag()));
		root.appendChild(closingTagElement);
		
		return(root);
	}
	
	/**
	 * Silently returns on null or on a node of another name, leaving the fields unchanged. Unknown
	 * children are skipped, a missing child keeps its earlier value, and a repeated child
	 * overwrites, so the last one wins.
	 */
	public void parse(Node element)
	{
		if(element == null)
			return;
		if(!ELM_FORMCONFIG.equalsIgnoreCase(element.getNodeName()))
			return;
		Node e = XMLUtils.getFirstChildElement(element);
		while(e != null)
		{
			String name = e.getNodeName();
			if(ELM_OPENINGTAG.equalsIgnoreCase(name))
				setOpeningTag(XMLUtils.getText(e));
			else if(ELM_SUBMITEXPRESSION.equalsIgnoreCase(name))
				setSubmitExpression(XMLUtils.getText(e));
			else if(ELM_CLOSINGTAG.equalsIgnoreCase(name))
				setClosingTag(XMLUtils.getText(e));
			e = XMLUtils.getNextSiblingElement(e);
		}
	}

}
