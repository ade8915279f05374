/*
 * Shows an advert link in a WebView with JavaScript and zoom enabled, headed by the title the page
 * itself reports. start packs the link and title into the Intent extras that onCreate reads. An
 * empty link closes the screen at once, and a link not starting with http shows a toast instead of
 * loading.
 */
package com.renmetra.yzf.activity.index.bar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class BarShowActivity extends SuperActivity {

    private String linkUrl;
    private String title;
    private TextView titleView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        linkUrl = getIntent().getStringExtra("linkUrl");
        title = getIntent().getStringExtra("title");
        // finish() does not end onCreate, so the return is needed to skip setting up views for a
        // screen that is closing.
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        }
        titleView = (TextView) findViewById(R.id.protocol_title_tv);
        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String voidtitle) {
                super.onReceivedTitle(view, voidtitle);
                // The header follows the title the loaded page reports and changes whenever a new
                // page reports one.
                titleView.setText(voidtitle);
            }
        };
        webView = (WebView) findViewById(R.id.pro_wb);
        webView.setWebChromeClient(client);
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setSupportZoom(true);
        set.setUseWideViewPort(true);
        set.setBuiltInZoomControls(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setLoadWithOverviewMode(true);
        set.setDisplayZoomControls(false);
        // The prefix check also accepts https links; anything else leaves the WebView empty.
        if (!linkUrl.startsWith("http")) {
            showToast(R.string.bar_adv_problem_str);
        } else {
            webView.loadUrl(linkUrl);
            // Reports the load to the analytics SDK after starting it.
            SensorsDataAutoTrackHelper.loadUrl2(webView, linkUrl);
        }
    }

    @Override
    public void back(View v) {
        super.back(v);
        linkUrl = null;
        title = null;
    }

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void start(Context context, String linkUrl, String title) {
        context.startActivity(new Intent(context, BarShowActivity.class)
                .putExtra("linkUrl", linkUrl)
                .putExtra("title", title)
        );
    }

}
