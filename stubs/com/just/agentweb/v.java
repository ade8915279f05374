// Stand-in for the AgentWeb library's obfuscated web-settings interface com.just.agentweb.v (the
// library is not served). This is a stand-in: b() gives the WebView's settings.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface v {

    WebSettings b();
}
