package com.renmetra.yzf.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Counts the user's use of a feature as an analytics event (ids such as "dzjg_xz_click_").
 */
public class AnalyticsUtil {

    public static void onEvent(String eventId) {
        SensorsDataAPI.sharedInstance().track(eventId);
    }
}
