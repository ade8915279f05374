// Stand-in for the AgentWeb library's AgentWeb and its builder chain (the library is not served).
// This is a stand-in written from the app's calls: it puts a plain android.webkit.WebView, with
// JavaScript and DOM storage on and the caller's WebViewClient and WebChromeClient set, into the
// parent view the caller gives, and loads the URL into it. The indicator colour, error page,
// security type, permission interceptor and open-other-page mode are taken and not used.
//
// Chain as the app calls it:
//   AgentWeb.a(activity)                 -> Builder
//     .a(parent, layoutParams)           -> IndicatorStep
//     .a(indicatorColor)                 -> Options
//     .a(WebChromeClient) .a(WebViewClient) .a(an) .a(errorLayout, reloadViewId)
//     .a(SecurityType) .a(g) .a(DefaultWebClient.OpenOtherPageWays) .c()   -> Options
//     .b()                               -> Prepared
//     .a()                               -> Prepared (the WebView is created and added)
//     .a(url)                            -> AgentWeb (the URL is loaded)
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** Goes back in the page history; false when there is no page to go back to. */
    public boolean e() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the WebView out of its parent and destroys it. */
    public void l() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.destroy();
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorStep a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorStep(new Options(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorStep {
        private final Options options;

        IndicatorStep(Options options) {
            this.options = options;
        }

        /** The progress indicator's colour; the stand-in shows no indicator. */
        public Options a(int indicatorColor) {
            return options;
        }
    }

    public static final class Options {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        g uiController;

        Options(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public Options a(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Options a(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Options a(an permissionInterceptor) {
            return this;
        }

        /** The page shown when loading fails; the stand-in leaves WebView's own error page. */
        public Options a(int errorLayoutId, int reloadViewId) {
            return this;
        }

        public Options a(SecurityType securityType) {
            return this;
        }

        public Options a(g uiController) {
            this.uiController = uiController;
            return this;
        }

        public Options a(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        /** Intercepts unknown URL schemes; nothing to do in the stand-in. */
        public Options c() {
            return this;
        }

        public Prepared b() {
            return new Prepared(this);
        }
    }

    public static final class Prepared {
        private final Options options;
        private WebView webView;

        Prepared(Options options) {
            this.options = options;
        }

        /** Creates the WebView and adds it to the parent. */
        public Prepared a() {
            if (webView == null) {
                webView = new WebView(options.activity);
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                if (options.webViewClient != null) {
                    webView.setWebViewClient(options.webViewClient);
                }
                if (options.webChromeClient != null) {
                    webView.setWebChromeClient(options.webChromeClient);
                }
                if (options.uiController != null) {
                    options.uiController.activity = options.activity;
                }
                if (options.layoutParams != null) {
                    options.parent.addView(webView, options.layoutParams);
                } else {
                    options.parent.addView(webView);
                }
            }
            return this;
        }

        /** Loads url (a null url loads nothing) and hands back the AgentWeb. */
        public AgentWeb a(String url) {
            a();
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }
}
