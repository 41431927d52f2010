package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;
import com.ibm.FormConnect.util.XMLUtils;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Five accessor strings read from and written to a FieldAccessor element; each stays null until
 * set or parsed.
 */
public class FieldAccessorConfig implements Serializable {

	// XML element names for "Field Accessor" items

	// element name for FieldAccessor
	public static final String ELM_FIELDACCESSOR = "FieldAccessor";
	// element name for AccessorForHtml
	public static final String ELM_ACCESSORFORHTML = "AccessorForHtml";
	// element name for AccessorForAtt
	public static final String ELM_ACCESSORFORATT = "AccessorForAtt";
	// element name for CompareExpression
	public static final String ELM_COMPAREEXPRESSION = "CompareExpression";
	// element name for FieldClear
	public static final String ELM_FIELDCLEAR = "FieldClear";
	// element name for FileAccessor
	public static final String ELM_FILEACCESSOR = "FileAccessor";

	// value of 'AccessorForHtml'
	String accessorForHtml = null;
	// value of 'AccessorForAtt'
	String accessorForAtt = null;
	// value of 'CompareExpression'
	String compareExpression = null;
	// value of 'FieldClear'
	String fieldClear = null;
	// value of 'FileAccessor'
	String fileAccessor = null;

	/**
	 * Default constructor
	 */
	public FieldAccessorConfig() {
	}

	/**
	 * Set the accessor to use for HTML
	 */
	public void setAccessorForHtml(String accessorForHtml) {
		this.accessorForHtml = accessorForHtml;
	}

	/**
	 * Get the accessor to use for HTML
	 * @return a String containing the accessor
	 */
	public String getAccessorForHtml() {
		return accessorForHtml;
	}

	/**
	 * Set the accessor to use for atts
	 */
	public void setAccessorForAtt(String accessorForAtt) {
		this.accessorForAtt = accessorForAtt;
	}

	/**
	 * Get the accessor to use for atts
	 * @return a String containing the accessor
	 */
	public String getAccessorForAtt() {
		return accessorForAtt;
	}

	/**
	 * Set the compare expression
	 */
	public void setCompareExpression(String compareExpression) {
		this.compareExpression = compareExpression;
	}

	/**
	 * Get the compare expression
	 * @return a String containing the compare expression
	 */
	public String getCompareExpression() {
		return compareExpression;
	}

	/**
	 * Set the field clear to use
	 */
	public void setFieldClear(String fieldClear) {
		this.fieldClear = fieldClear;
	}

	/**
	 * Get the field clear
	 * @return a String containing the fieldClear
	 */
	public String getFieldClear() {
		return fieldClear;
	}

	/**
	 * Set the FileAccessor
	 */
	public void setFileAccessor(String fileAccessor) {
		this.fileAccessor = fileAccessor;
	}

	/**
	 * Get the FileAccessor
	 * @return a String containing the string to use
	 */
	public String getFileAccessor() {
		return fileAccessor;
	}
	
	/**
	 * Always writes all five child elements in a fixed order: AccessorForHtml, AccessorForAtt,
	 * CompareExpression, FieldClear, FileAccessor. A value for which Utils.isBlank is true yields
	 * an empty element rather than none, so the element set never varies with the values.
	 */
	public Element compose(Document doc) {
		
		// XML element to store the field accessors
		Element elmFieldAccessor = doc.createElement(ELM_FIELDACCESSOR);

		// accessor to use on HTML
		Element elmAccessorForHtml = doc.createElement(ELM_ACCESSORFORHTML);
		if(!Utils.isBlank(getAccessorForHtml())) {
			elmAccessorForHtml.appendChild(doc.createTextNode(getAccessorForHtml()));
		}
		// Children are appended in the order they are created here; changing this order changes
		// the XML layout that compose produces.
		elmFieldAccessor.appendChild(elmAccessorForHtml);	
		
		// accessor to use on atts
		Element elmAccessorForAtt =	 doc.createElement(ELM_ACCESSORFORATT);
		if(!Utils.isBlank(getAccessorForAtt())) {
			elmAccessorForAtt.appendChild(doc.createTextNode(getAccessorForAtt()));
		}
		elmFieldAccessor.appendChild(elmAccessorForAtt);	
		
		// compare expression
		Element elmCompareExpression = doc.createElement(ELM_COMPAREEXPRESSION);
		if(!Utils.isBlank(getCompareExpression())) {
			elmCompareExpression.appendChild(doc.createTextNode(getCompareExpression()));
		}
		elmFieldAccessor.appendChild(elmCompareExpression);	
				
		// field clear
		Element elmFieldClear = doc.createElement(ELM_FIELDCLEAR);
		if(!Utils.isBlank(getFieldClear())) {
			elmFieldClear.appendChild(doc.createTextNode(getFieldClear()));
		}
		elmFieldAccessor.appendChild(elmFieldClear);

		// FileAccessor
		Element elmFileAccessor = doc.createElement(ELM_FILEACCESSOR);
		if(!Utils.isBlank(getFileAccessor())) {
			elmFileAccessor.appendChild(doc.createTextNode(getFileAccessor()));
		}
		elmFieldAccessor.appendChild(elmFileAccessor);

		return elmFieldAccessor;
	}

	/**
	 * Child names match ignoring case, and their order in the element does not matter. Unknown
	 * children are skipped. A missing child leaves the current value unchanged, so parsing into an
	 * already-filled object keeps old values. If a child repeats, the last one wins. A node not
	 * named FieldAccessor is ignored without error.
	 */
	public void parse(Node elm) {
		
		if(elm == null) {
			return;
		}

		// check that it's a "FieldAccessor" element
		if(!ELM_FIELDACCESSOR.equalsIgnoreCase(elm.getNodeName())) {
			return;
		}

		// set the config object from the element
		Node child = XMLUtils.getFirstChildElement(elm);
		while(child != null) {
			
			String name = child.getNodeName();
			
			// AccessorForHtml
			if(ELM_ACCESSORFORHTML.equalsIgnoreCase(name)) {
				setAccessorForHtml(XMLUtils.getText(child));
			}
			// AccessorForAtt
			else if(ELM_ACCESSORFORATT.equalsIgnoreCase(name)) {
				setAccessorForAtt(XMLUtils.getText(child));
			}
			// CompareExpression
			else if(ELM_COMPAREEXPRESSION.equalsIgnoreCase(name)) {
				setCompareExpression(XMLUtils.getText(child));
			}
			// FieldClear
			else if(ELM_FIELDCLEAR.equalsIgnoreCase(name)) {
				setFieldClear(XMLUtils.getText(child));
			}
			// FileAccessor
			else if(ELM_FILEACCESSOR.equalsIgnoreCase(name)) {
				setFileAccessor(XMLUtils.getText(child));
			}
			// Only element siblings are visited, so text and comment nodes between children are
			// skipped.
			child = XMLUtils.getNextSiblingElement(child);
		}					
	}

}
