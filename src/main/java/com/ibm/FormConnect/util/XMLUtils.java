package com.ibm.FormConnect.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * DOM helpers over the JDK's XML parser: creating, parsing, walking and printing documents.
 */
public class XMLUtils {

	static DocumentBuilder newBuilder() throws ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	/**
	 * Returns a new empty document.
	 */
	public static Document createDocument() {
		try {
			return newBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Parses the stream; parser errors come back as an IOException.
	 */
	public static Document getDocument(InputStream in) throws IOException {
		try {
			return newBuilder().parse(in);
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage(), e);
		} catch (SAXException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * The first child that is an element, or null.
	 */
	public static Node getFirstChildElement(Node node) {
		Node child = node.getFirstChild();
		while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
			child = child.getNextSibling();
		}
		return child;
	}

	/**
	 * The next sibling that is an element, or null.
	 */
	public static Node getNextSiblingElement(Node node) {
		Node sibling = node.getNextSibling();
		while (sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE) {
			sibling = sibling.getNextSibling();
		}
		return sibling;
	}

	/**
	 * The text and CDATA children of the node joined; "" for an empty element.
	 */
	public static String getText(Node node) {
		StringBuffer buf = new StringBuffer();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				buf.append(child.getNodeValue());
			}
		}
		return new String(buf);
	}

	/**
	 * Writes an XML declaration with the given version and encoding, then the document indented.
	 * An element holding only text is written on one line, its text unchanged; of an element
	 * holding elements, only those are written.
	 */
	public static void printWithFormat(Document doc, Writer writer, String version, String encoding) throws IOException {
		writer.write("<?xml version=\"" + version + "\" encoding=\"" + encoding + "\"?>\n");
		printElement(doc.getDocumentElement(), writer, "");
		writer.flush();
	}

	static void printElement(Node element, Writer writer, String indent) throws IOException {
		writer.write(indent + "<" + element.getNodeName());
		if (element.getFirstChild() == null) {
			writer.write("/>\n");
		} else if (getFirstChildElement(element) == null) {
			writer.write(">" + escape(getText(element)) + "</" + element.getNodeName() + ">\n");
		} else {
			writer.write(">\n");
			for (Node child = getFirstChildElement(element); child != null; child = getNextSiblingElement(child)) {
				printElement(child, writer, indent + "  ");
			}
			writer.write(indent + "</" + element.getNodeName() + ">\n");
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
