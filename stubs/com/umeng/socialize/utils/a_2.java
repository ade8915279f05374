// Stand-in for the Umeng social share SDK's obfuscated helper com.umeng.socialize.utils.a (named
// a_2 in this code base; the SDK is not served). This is a stand-in: b() answers the app's
// package name, read from the context held in b_2.
package com.umeng.socialize.utils;

public class a_2 {

    private a_2() {
    }

    /** The package name of the running app, or null when no application is running. */
    public static String b() {
        if (b_2.c == null) {
            b_2.c = b_2.currentApplication();
        }
        return b_2.c == null ? null : b_2.c.getPackageName();
    }
}
