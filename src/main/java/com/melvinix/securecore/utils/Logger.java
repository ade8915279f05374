package com.melvinix.securecore.utils;

/**
 * The library's log. It writes to standard output, so the pure-Java sm2 classes (and Sm2Demo's
 * main) log the same on a desktop JVM as on a device, where standard output goes to logcat.
 */
public class Logger {

    public static void log(String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }

    public static void log(String msg) {
        System.out.println(msg);
    }
}
