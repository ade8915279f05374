// Stand-in for the AgentWeb library's obfuscated base web-settings class com.just.agentweb.a (named
// a_2 in this code base; the library is not served). This is a stand-in: a(WebView) takes the
// view's settings, turns JavaScript and DOM storage on and returns itself; subclasses are handed
// the AgentWeb through a(AgentWeb).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class a_2 implements v {

    private WebSettings settings;

    protected abstract void a(AgentWeb agentWeb);

    public v a(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings b() {
        return settings;
    }
}
