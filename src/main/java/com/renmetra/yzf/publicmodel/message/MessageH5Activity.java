/*
 * Shows a web page inside the webView container. initData reads the weburl and sysType extras,
 * titles the screen from sysType, and builds an AgentWeb instance. The build is given the
 * WebViewClient, WebChromeClient and interceptor fields and an error-page layout, and ends by
 * loading the URL. back finishes the activity only when agentWeb.e() returns false.
 */
package com.renmetra.yzf.publicmodel.message;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.util.Logger;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.an;

public class MessageH5Activity extends AbsBaseActivity {


    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.webView)
    LinearLayout webView;
    /**
     * Created in initData, and back calls it, so back depends on initData having run.
     */
    private AgentWeb agentWeb;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_allroundedperson;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("weburl");
        String sysType = getIntent().getStringExtra("sysType");
        showSysType(sysType, titleTextView);
        Logger.log("DMZ", url);

        // chromeClient, webViewClient and interceptor are field initializers, so they already
        // exist when this chain receives them. url is read above, before the chain that loads it.
        agentWeb =
                AgentWeb.a(this)
                        .a(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .a(getResources().getColor(R.color.blue_color))
                        .a(chromeClient)
                        .a(webViewClient)
                        .a(interceptor)
                        .a(R.layout.agentweb_error_page, -1)
                        .a(AgentWeb.SecurityType.STRICT_CHECK)
                        .a(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                        .c()
                        .b()
                        .a()
                        .a(url); //传入Url
    }

    @Override
    public void back(View view) {
        // The activity finishes only on a false result; a true result keeps this screen open.
        if (!agentWeb.e())
        {
            finish();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Defers to the default WebViewClient behaviour, which returns false and lets the
            // WebView load the request itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {


        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Only the default handling runs, so the page's own title never replaces the sysType
            // title.
            super.onReceivedTitle(view, title);

        }
    };

    /**
     * Same sysType-to-title mapping as the list and detail screens. An unknown code leaves the
     * title unchanged.
     */
    private void showSysType(String sysType, TextView titleTextView) {
        switch (sysType) {
            case "ActAnn":
                titleTextView.setText("活动公告");
                break;
            case "SysAnn":
                titleTextView.setText("系统消息");
                break;
            case "PJ":
                titleTextView.setText("票据业务");
                break;
            case "QF":
                titleTextView.setText("企业服务");
                break;
            case "CS":
                titleTextView.setText("财税业务");
                break;
        }
    }

    /**
     * The override returns false for every url, ress and extra it receives.
     */
    protected an interceptor = new an() {
        @Override
        public boolean a(String url, String[] ress, String extra) {
            return false;
        }
    };
}
