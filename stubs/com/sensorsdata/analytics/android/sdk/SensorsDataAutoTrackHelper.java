// Stand-in for the Sensors Data analytics SDK's SensorsDataAutoTrackHelper (the SDK is not served).
// This is a stand-in written from the app's calls: every method does nothing observable. The
// loadUrl2/loadDataWithBaseURL2 calls only report a load the caller has already made itself, so
// they do not load anything either.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    public static void trackMenuItem(MenuItem item) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackExpandableListViewOnGroupClick(ExpandableListView parent, View view,
                                                           int groupPosition) {
    }

    public static void trackExpandableListViewOnChildClick(ExpandableListView parent, View view,
                                                           int groupPosition, int childPosition) {
    }

    /** fragment is any fragment type (framework or support). */
    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data,
                                            String mimeType, String encoding, String historyUrl) {
    }
}
