/*
 * Logging calls routed through here discard their tag, message and exception, since every method
 * body is empty.
 */
package com.daldatro.dovechannel;

public class LogUtil {
    public static void info(String tag, String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void error(String tag, String message, Throwable exception) {
    }

    public static void error(String tag, String message) {
    }

    public static void log(String tag, String message) {
    }
}
