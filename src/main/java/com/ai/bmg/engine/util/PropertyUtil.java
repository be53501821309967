package com.ai.bmg.engine.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtil {

	/**
	 * Loads the scanner settings file antoScanner.properties, the first one on the class path.
	 */
	public static Properties loadAntoScannerProperties() {
		Properties properties = new Properties();
		// A missing file gives a null stream, so load throws NullPointerException, not the wrapped
		// IOException.
		InputStream in = PropertyUtil.class.getClassLoader().getResourceAsStream("antoScanner.properties");
		try {
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return properties;
	}
}
