// Stand-in for the JPush SDK's JPushInterface (the SDK is not served).
// This is a stand-in written from the app's calls: no push service, no network; the calls do
// nothing observable.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
