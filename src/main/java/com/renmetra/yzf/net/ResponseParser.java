/*
 * Turns a raw answer body, read as UTF-8 JSON, into an ApiResult. The answer comes in two shapes:
 * a top-level code with msg and data, or a "data" object holding rescode and resmsg. The two
 * public parsers differ only in which shape they try first. A null body, a body that is not a JSON
 * object, or a missing shape gives the connect-failure result.
 */
package com.renmetra.yzf.net;

import com.renmetra.yzf.http.ResultCodes;

import com.renmetra.yzf.util.Logger;

import org.json.JSONObject;

/**
 * Parses the server's raw answers into {@link ApiResult}.
 */
public class ResponseParser {

    private static final String CONNECT_FAIL_MSG = "连接失败，请稍候重试";

    /**
     * Top-level answers {"code","msg","data"}; an answer without a top-level code is read as
     * {"data":{"rescode","resmsg"}}.
     */
    public static ApiResult parseResult(byte[] body) {
        JSONObject json = toJson(body);
        if (json == null) {
            return failure();
        }
        if (json.has("code")) {
            return new ApiResult(json.optString("code"), json.optString("msg"), json.optJSONObject("data"));
        }
        return fromDataField(json);
    }

    /**
     * Answers whose result sits in {"data":{"rescode","resmsg"}}; rescode "0" is
     * {@link ResultCode2#CODE_NONE}.
     */
    public static ApiResult parseDataResult(byte[] body) {
        JSONObject json = toJson(body);
        if (json == null) {
            return failure();
        }
        // A top-level code is used only when there is no data object. For example,
        // {"code":"200","msg":"ok"} gives code "200", msg "ok" and null data.
        if (json.optJSONObject("data") == null && json.has("code")) {
            return new ApiResult(json.optString("code"), json.optString("msg"), null);
        }
        return fromDataField(json);
    }

    private static ApiResult fromDataField(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return failure();
        }
        Object resmsg = data.opt("resmsg");
        // A resmsg that is not a string falls back to the top-level msg.
        String msg = resmsg instanceof String ? (String) resmsg : json.optString("msg");
        // optString turns a numeric rescode into text, so {"data":{"rescode":0}} gives "0"; a
        // missing rescode gives unknownCode.
        return new ApiResult(data.optString("rescode", String.valueOf(ResultCodes.unknownCode)), msg, data);
    }

    private static JSONObject toJson(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            // Any failure to parse, including a JSON array, is logged and returned as null, so the
            // caller falls back to failure().
            return new JSONObject(new String(body, "UTF-8"));
        } catch (Exception e) {
            Logger.e("ResponseParser", e.toString());
            return null;
        }
    }

    private static ApiResult failure() {
        return new ApiResult(String.valueOf(ResultCodes.connectFailCode), CONNECT_FAIL_MSG, null);
    }
}
