package com.ibm.FormConnect.tools.LayoutConverter;

import java.util.ResourceBundle;

/**
 * This is a class to support NLS. The class loads resource containing various messages
 * and returns corresponding strings for given key.
 */
public class LayoutConverterRC {


	static final String RESOURCE_NAME = "com.ibm.FormConnect.tools.LayoutConverter.LayoutConverterResource";
	static LayoutConverterResource message;


	private static void init() {
		// This check is made outside the lock, so two threads may both load the bundle. The bundle
		// must be a LayoutConverterResource.
		if (message != null) {
			return;
		}
		synchronized (LayoutConverterRC.class) {
			message = (LayoutConverterResource) ResourceBundle.getBundle(RESOURCE_NAME);
		}
	}

	public static String getString(String key) {
		init();
		return message.getString(key);
	}

	public static String getString(String key, Object [] parms) {
		init();
		return message.getString(key, parms);
	}
}
