/*
 * Shows one of three agreement or policy pages in an AgentWeb view, chosen by the "fw" intent
 * extra. onCreate sets the title and the address from that extra, then builds the AgentWeb
 * instance with the two client fields below and the address. onDestroy calls the instance once
 * more after the base class is torn down.
 */
package com.renmetra.yzf.publicmodel;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.web.JsMessageHandler;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

public class DZFPAgreementActivity extends SuperActivity {

    private TextView titleView;
    private AgentWeb agentWeb;
    private LinearLayout progressWebLayout;
    /**
     * Set only in onCreate, before it is handed to the builder chain.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        titleView = (TextView) findViewById(R.id.content_title);
        progressWebLayout = (LinearLayout) findViewById(R.id.pro_wb);
        // The activity needs this extra on every launch, because equals is called on it directly.
        String fw = getIntent().getStringExtra("fw");
        // "regiest" takes a string resource as title, "yinsi" the privacy text; any other value,
        // including an unknown one, falls through to the third page.
        if (fw.equals("regiest")) {
            titleView.setText(R.string.dzf_xieyi_1_str);
            this.url = ApiUrls.AGREEMENT_YUN_URL;
        } else if (fw.equals("yinsi")) {
            titleView.setText("示例用户隐私政策");
            this.url = ApiUrls.PROTOCOL_YUN_URL;
        } else {
            titleView.setText("示例财税信息服务协议");
            this.url = ApiUrls.PROTOCOL_DZFM_URL;
        }
        // The builder reads webChromeClient and webViewClient. Field initializers run at
        // construction, before onCreate, so both are already set here.
        agentWeb = AgentWeb.a(this)
                .a(progressWebLayout, new LinearLayout.LayoutParams(-1, -1))
                .a(getResources().getColor(R.color.blue_color))
                .a(webChromeClient)
                .a(webViewClient)
                .a(R.layout.agentweb_error_page, -1)
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .a(new JsMessageHandler(DZFPAgreementActivity.this))
                .a(DefaultWebClient.OpenOtherPageWays.ASK)
                .c()
                .b()
                .a()
                .a(url);
    }

    /**
     * onPageStarted does nothing and does not call super; the other two overrides only hand on to
     * the base class.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.l();
    }
}
