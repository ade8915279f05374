// Stand-in for the Umeng social share SDK's obfuscated context holder com.umeng.socialize.utils.b
// (named b_2 in this code base; the SDK is not served). This is a stand-in: c holds the
// application context. It is taken from the running application when the class loads;
// UMShareAPI.get(context) and a_2.b() set it again when it is still null or when given one.
package com.umeng.socialize.utils;

import android.content.Context;

public class b_2 {

    public static Context c = currentApplication();

    private b_2() {
    }

    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
