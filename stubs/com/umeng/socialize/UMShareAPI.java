// Stand-in for the Umeng social share SDK's UMShareAPI (the SDK is not served).
// This is a stand-in written from the app's calls: no platform app counts as installed, and the
// activity-result and release calls do nothing observable. get() also records the application
// context in the utils.b_2 holder the app reads.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.b_2;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (context != null) {
            b_2.c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return INSTANCE;
    }

    /** No share platform is available here, so no platform app is reported as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
