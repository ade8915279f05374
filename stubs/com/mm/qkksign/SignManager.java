// Stand-in for the QKK signing SDK (a signing service that is not available here): every signing
// request is answered through the failure callback.
package com.mm.qkksign;

import android.app.Activity;

import com.mm.qkksign.widget.QkkWebView;

public class SignManager {

    private static final SignManager INSTANCE = new SignManager();

    public static SignManager getInstance() {
        return INSTANCE;
    }

    public void startSign(Activity activity, QkkWebView webView, String signerJson, SignListener listener) {
        if (listener != null) {
            listener.onSignFailure("signing service is not available");
        }
    }
}
