package com.ibm.FormConnect.tools.LayoutConverter;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts directories and the files whose name ends with one of the
 * extensions added (given with their dot, such as ".html"), ignoring case.
 */
public class ExtFileFilter extends FileFilter {

	Vector extensions = new Vector();
	String description;

	public void addExtention(String extension) {
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName().toLowerCase();
		for (int i = 0; i < extensions.size(); i++) {
			if (name.endsWith((String) extensions.elementAt(i))) {
				return true;
			}
		}
		return false;
	}
}
