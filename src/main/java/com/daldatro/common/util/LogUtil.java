/*
 * Static logging helpers that take a tag and a message. Every method body is empty, so each call
 * returns without producing output.
 */
package com.daldatro.common.util;

public class LogUtil {

	public static void error(String TAG, String log, Throwable tr) {

	}
	
	public static void error(String TAG, String log) {

	}
	
	public static void info(String TAG, String log) {

	}
	
	public static void debug(String TAG, String log) {

	}
	
	public static void log(String TAG, String message) {

	}
	
}
