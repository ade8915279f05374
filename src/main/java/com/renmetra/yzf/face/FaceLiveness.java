/*
 * Runs a two-step detection session on the manager singleton and reports the end result to a
 * LivenessCallback. preDetect goes first with the token. When its callback gets code 1000 it sets
 * vertical detection type 0 and calls startDetect with the DetectCallback; any other code goes
 * straight to onFailure, so detection never starts. The DetectCallback in turn sends code 1000 to
 * onSuccess and any other code to onFailure.
 */
package com.renmetra.yzf.face;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

public class FaceLiveness {

    public static void startLiveness(Context context, String token, LivenessCallback listener) {
        final DetectCallback callback = new DetectCallback() {

            @Override
            public void a(String transactionId, int errorCode, String message, String data) {
                if (errorCode == 1000) {
                    // The result text is passed on as bytes in the platform default charset.
                    listener.onSuccess(transactionId, data.getBytes());
                } else {
                    listener.onFailure(transactionId, errorCode, message);
                }
            }
        };

        PreCallback o = new PreCallback() {
            public void a(String transactionId, final int errorCode, final String message) {
                if (errorCode == 1000) {
                    MegLiveManager.getInstance().setVerticalDetectionType(0);
                    MegLiveManager.getInstance().startDetect(callback);
                } else {
                    listener.onFailure(transactionId, errorCode, message);
                }
            }

            @Override
            public void a() {

            }
        };
        MegLiveManager.getInstance().preDetect(context, token, "en", "https://api.megvii.com", o);
    }

    public interface LivenessCallback {
        void onSuccess(String transactionId, byte[] data);

        void onFailure(String transactionId, int errorCode, String message);
    }
}
