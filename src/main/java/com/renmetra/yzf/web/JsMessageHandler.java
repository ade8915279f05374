/*
 * Subclass of g that stores the given activity and overrides both a methods only to call the
 * superclass. The two-string one also logs the message at info level under the tag TAG.
 */
package com.renmetra.yzf.web;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.g;

public class JsMessageHandler extends g {

    private Activity activity;

    public JsMessageHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String message, String type) {
        super.a(message, type);
        Log.i("TAG", "message:" + message);
    }

    @Override
    public void a(WebView view, String url, String[] params, Handler.Callback responseCallback) {
        super.a(view, url, params, responseCallback);
    }
}
