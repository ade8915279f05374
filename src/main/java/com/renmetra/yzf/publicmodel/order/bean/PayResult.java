/*
 * Wraps the key/value map returned by an Alipay payment call in a typed object. The constructor
 * copies three known entries into fields, the getters expose them, and the constants give the
 * status codes that callers compare against getResultStatus().
 */
package com.renmetra.yzf.publicmodel.order.bean;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    public static final String SUCCESS = "9000";  // 成功
    public static final String WAIT_CONFIRM = "8000";   //支付的结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态。
    public static final String CANCEL = "6001";   //用户中途取消
    public static final String NET_ERROR = "6002";


    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map, all three fields stay null and every getter returns null.
        if (rawResult == null) {
            return;
        }

        // Keys other than resultStatus, result and memo are ignored, and any of the three that is
        // absent leaves its field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null", for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
