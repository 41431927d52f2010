package com.ibm.FormConnect.tools.LayoutConverter;

import java.util.ResourceBundle;

/**
 * This is a class to support NLS. The class loads resource containing various messages
 * and returns corresponding strings for given key.
 */
public class LayoutConverterRC {


	static final String RESOURCE_NAME = "com.ibm.FormConnect.tools.LayoutConverter.LayoutConverterResource";
	static LayoutConverterResource message;
	static Class rcClass;


	private static void init() {
		// This check is made outside the lock, so two threads may both load the bundle. The bundle
		// must be a LayoutConverterResource.
		if (message != null) {
			return;
		}
		if (rcClass == null) {
			try {
				// rcClass serves only as the lock object for the load below.
				rcClass = Class.forName("com.ibm.FormConnect.tools.LayoutConverter.LayoutConverterRC");
			} catch (ClassNotFoundException e) {
				String msg = e.getMessage();
				throw new NoClassDefFoundError(msg);
			}
		}
		synchronized (rcClass) {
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
