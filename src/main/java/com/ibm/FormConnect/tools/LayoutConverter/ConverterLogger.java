/*
 * Collects log messages in insertion order; toString joins them, each followed by the platform
 * line separator, so entries "a" and "b" give "a\nb\n" where the separator is "\n".
 */
package com.ibm.FormConnect.tools.LayoutConverter;

import java.io.Serializable;
import java.util.Vector;

public class ConverterLogger implements Serializable {

	Vector logs = new Vector();
	
	public ConverterLogger() {
	}
	
	public void appendLog(String log) {
		
		logs.add(log);
	}
	
	public Vector getLogs() {
		
		return logs;
	}
	
	public String toString() {
		
		StringBuffer buffer = new StringBuffer();
		
		String newLine = System.getProperty("line.separator");
		for(int i=0; i<logs.size(); i++) {
			
			buffer.append((String) logs.elementAt(i));
			buffer.append(newLine);
		}
		
		return new String(buffer);
	}
	
	public void clear() {
		
		logs.clear();
	}
}
