/*
 * Routes every message to logcat through android.util.Log. The log, debug, debugTagged and print
 * variants all end in debug(tag, msg), which writes only when AppConstants.isDebugBuild() is true.
 * The info, c, e and error variants write at info or error level in every build.
 */
package com.renmetra.yzf.util;

import android.util.Log;

import com.renmetra.yzf.AppConstants;

/**
 * The app's one logger. Messages go to logcat under the given tag (or "DZF"); debug output is
 * written only in debug builds.
 */
public class Logger {

    private static final String TAG = "DZF";

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * The varargs are concatenated with no separator, so log("T", "a=", 1) logs "a=1".
     */
    public static void log(String tag, Object... args) {
        debug(tag, join(args));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * String.valueOf turns a null msg into the text "null", so Log never receives a null message.
     */
    public static void debug(String tag, String msg) {
        if (AppConstants.isDebugBuild()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, Object... args) {
        debug(tag, join(args));
    }

    public static void debugTagged(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, Object... args) {
        debug(tag, join(args));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Same as info(tag, msg): info level, written in release builds too.
     */
    public static void c(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A null array gives "", and a null element is appended as "null".
     */
    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
