/*
 * Reads typed values out of a string map and falls back to a default instead of throwing.
 */
package com.daldatro.works.abox.parser;

import java.util.Map;

public class ParseUtil {
	public static String getValue(Map<String, String> itemMap,
			String fieldName, String defaultValue) {
		try {
			String value = itemMap.get(fieldName);
			// Blank text counts as missing, so " " returns the default.
			return value != null && value.trim().length() > 0 ? value
					: defaultValue;
		} catch (Throwable e) {
			return defaultValue;
		}
	}

	public static int getIntValue(Map<String, String> itemMap,
			String fieldName, int defaultValue) {
		try {
			String value = itemMap.get(fieldName);
			// The text must be an exact integer: "12" gives 12, while " 12", "1.5" or a missing
			// key give the default.
			return Integer.parseInt(value);
		} catch (Throwable e) {
			return defaultValue;
		}
	}

	public static float getFloatValue(Map<String, String> itemMap,
			String fieldName, float defaultValue) {
		try {
			String value = itemMap.get(fieldName);
			// parseFloat allows surrounding whitespace, so " 1.5" gives 1.5. A null value or map
			// falls to the default.
			return Float.parseFloat(value);
		} catch (Throwable e) {
			return defaultValue;
		}
	}
}
