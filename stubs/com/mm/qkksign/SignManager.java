// Stand-in for the QKK signing SDK (a signing service that is not available here). A signing
// request is answered through the failure callback, unless the run or test has set the next
// result with SignManager.setNextResult(signResult, extra, certificate): the next startSign then
// answers onSignSuccess with those values, once.
package com.mm.qkksign;

import android.app.Activity;

import com.mm.qkksign.widget.QkkWebView;

public class SignManager {

    private static final SignManager INSTANCE = new SignManager();

    private static String[] nextResult;

    public static SignManager getInstance() {
        return INSTANCE;
    }

    /**
     * The next signing succeeds with these values (null: fails again).
     */
    public static void setNextResult(String signResult, String extra, String certificate) {
        nextResult = signResult == null ? null : new String[]{signResult, extra, certificate};
    }

    public void startSign(Activity activity, QkkWebView webView, String signerJson, SignListener listener) {
        String[] result = nextResult;
        nextResult = null;
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onSignSuccess(result[0], result[1], result[2]);
        } else {
            listener.onSignFailure("signing service is not available");
        }
    }
}
