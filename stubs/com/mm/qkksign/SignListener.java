// Stand-in for the QKK signing SDK's result callback (the SDK is not available here).
package com.mm.qkksign;

public interface SignListener {
    void onSignSuccess(String signResult, String extra, String certificate);

    void onSignFailure(String msg);
}
