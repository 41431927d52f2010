/*
 * Keeps attributes (a name with a value) and parameters (a name only) under upper-cased keys, so
 * lookups ignore case, while attKeys and params remember the spelling last given. The vars vector
 * records each upper-cased key once, in order of first use by either kind. getVars walks it to
 * return the original spellings in that order.
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import com.ibm.FormConnect.util.Utils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AttTable implements Serializable {
	Hashtable atts = new Hashtable();
	Hashtable attKeys = new Hashtable();
	Hashtable params = new Hashtable();
	Vector vars = new Vector();

	public void setAttribute(String name, String value) {
		if(Utils.isBlank(name))return;
		// A null value is stored as an empty string. Setting a name again updates its value and
		// spelling but keeps its first place in vars.
		if(value == null)value = "";
		if(!vars.contains(name.toUpperCase())) vars.add(name.toUpperCase());
		atts.put(name.toUpperCase(), value);
		attKeys.put(name.toUpperCase(), name);
	}
	public String getAttribute(String name) {
		if(Utils.isBlank(name))return null;
		return (String)atts.get(name.toUpperCase());
	}
	public void removeAttribute(String name) {
		if(Utils.isBlank(name))return;
		vars.remove(name.toUpperCase());
		atts.remove(name.toUpperCase());
		attKeys.remove(name.toUpperCase());
	}
	/**
	 * Yields the original spellings in Hashtable order; getVars gives insertion order.
	 */
	public Enumeration getAttributes() {
		return attKeys.elements();
	}
	public void addParameter(String name) {
		if(Utils.isBlank(name))return;
		if(!vars.contains(name.toUpperCase())) vars.add(name.toUpperCase());
		params.put(name.toUpperCase(), name);
	}
	public boolean hasParameter(String name) {
		if(Utils.isBlank(name))return false;
		return params.containsKey(name.toUpperCase());
	}
	public Enumeration getParameters() {
		return params.elements();
	}
	public void removeParameter(String name) {
		if(Utils.isBlank(name))return;
		vars.remove(name.toUpperCase());
		params.remove(name.toUpperCase());
	}
	public boolean isAttribute(String name) {
		if(Utils.isBlank(name))return false;
		return atts.containsKey(name.toUpperCase());
	}
	public boolean isParameter(String name) {
		if(Utils.isBlank(name))return false;
		return params.containsKey(name.toUpperCase());
	}
	public Vector getVars() {
		Vector result = new Vector();
		for(int i = 0; i < vars.size(); i++) {
			String name = (String)vars.elementAt(i);
			String value = null;
			// A name held as both kinds returns the attribute spelling; keys found in neither
			// table are skipped.
			if(isAttribute(name)) value = (String)attKeys.get(name);
			else value = (String)params.get(name);
			if(value != null) result.add(value);
		}
		return result;
	}
}
