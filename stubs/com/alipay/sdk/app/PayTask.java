// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served), which hands the order to the
// Alipay app and waits for the payer. No payment is made here: payV2 answers resultStatus "6001"
// (the payer left without paying) unless a test has called setPaid(true), then "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests: whether the next payments answer paid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
