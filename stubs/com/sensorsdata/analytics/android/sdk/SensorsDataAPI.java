// Stand-in for the Sensors Data analytics SDK's SensorsDataAPI (the SDK is not served).
// This is a stand-in written from the app's calls: it records nothing and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public class SensorsDataAPI {

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Names the signed-in user; nothing is sent here. */
    public void login(String loginId) {
    }

    /** Sets user profile properties; nothing is sent here. */
    public void profileSet(JSONObject properties) {
    }

    /** Tracks an event; nothing is sent here. */
    public void track(String eventName) {
    }

    /** Tracks the app install; nothing is sent here. */
    public void trackAppInstall() {
    }
}
