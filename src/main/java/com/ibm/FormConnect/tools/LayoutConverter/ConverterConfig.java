package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;
import com.ibm.FormConnect.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConverterConfig implements Serializable {

	// XML elements
	public static final String ELM_FWHTMLCONVERTERCONFIG = "FWHtmlConverterConfig";
	public static final String ELM_JSPHEADER = "JspHeader";
	public static final String ELM_JSPFOOTER = "JspFooter";
	
	// info on header of JSP
	String header = null;
	// info on footer of JSP
	String footer = null;
	// info on form tag(s) or building form tag(s)
	FormConfig formConfig = null;
	// info on field accessor
	FieldAccessorConfig fieldAccessorConfig = null;
	// indicates if the converter items were updated
	boolean edited = false;
	
	/**
	 * Default constructor
	 */
	public ConverterConfig() {
		formConfig = new FormConfig();
		fieldAccessorConfig = new FieldAccessorConfig();
		edited = false;
	}
		
	public String getHeader() {
		return header;
	}
	
	public void setHeader(String header) {
		this.header = header;
	}
	
	public String getFooter() {
		return footer;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
	public FormConfig getFormConfig() {
		return formConfig;
	}

	public FieldAccessorConfig getFieldAccessorConfig() {
		return fieldAccessorConfig;
	}
	
	public Element compose(Document doc) {
		
		// XML element to store the converter config
		Element elmConfig = doc.createElement(ELM_FWHTMLCONVERTERCONFIG);

		Element elmHeader = doc.createElement(ELM_JSPHEADER);
		// The header element is appended even when the header is blank, so a blank or null header
		// writes an empty JspHeader element rather than none.
		if(!Utils.isBlank(getHeader())) {
			elmHeader.appendChild(doc.createTextNode(getHeader()));
		}
		elmConfig.appendChild(elmHeader);	
		
		Element elmFormConfig = formConfig.compose(doc);
		// A null result from the form config means no form element at all, unlike header and
		// footer.
		if(elmFormConfig != null) {
			elmConfig.appendChild(elmFormConfig);	
		}
		
		Element elmFieldAccessorConfig = fieldAccessorConfig.compose(doc);
		if(elmFieldAccessorConfig != null) {
			elmConfig.appendChild(elmFieldAccessorConfig);	
		}
	
		Element elmFooter = doc.createElement(ELM_JSPFOOTER);
		if(!Utils.isBlank(getFooter())) {
			elmFooter.appendChild(doc.createTextNode(getFooter()));
		}
		elmConfig.appendChild(elmFooter);	

		return elmConfig;
	}

	public void parse(Node node) {
		
		if(node == null) {
			return;
		}

		// check that it's a FWHtmlConverterConfig element
		if(!ELM_FWHTMLCONVERTERCONFIG.equalsIgnoreCase(node.getNodeName())) {
			// A null node or a wrongly named root returns silently and leaves every current value
			// unchanged.
			return;
		}

		// set the config object from the element
		Node child = XMLUtils.getFirstChildElement(node);
		while(child != null) {
			
			String name = child.getNodeName();
			
			if(ELM_JSPHEADER.equalsIgnoreCase(name)) {
				setHeader(XMLUtils.getText(child));
			}
			else if(FormConfig.ELM_FORMCONFIG.equalsIgnoreCase(name)) {
				// Parsing goes into the existing formConfig instance, so values absent from the
				// XML keep whatever they held before.
				formConfig.parse(child);
			}
			else if(FieldAccessorConfig.ELM_FIELDACCESSOR.equalsIgnoreCase(name)) {
				fieldAccessorConfig.parse(child);
			}
			else if(ELM_JSPFOOTER.equalsIgnoreCase(name)) {
				setFooter(XMLUtils.getText(child));
			}
			// Child elements with unrecognised names are skipped without error.
			child = XMLUtils.getNextSiblingElement(child);
		}			
	}
	
	public Document toDocument() {
		
		// create a DOM
		Document doc = XMLUtils.createDocument();
		doc.appendChild(compose(doc));
		return doc;
	}
	
	public void setEdited(boolean edited) {
		this.edited = edited;
	}
	
	public boolean isEdited() {
		return edited;
	}
	
}
