package com.renmetra.yzf.net;

import org.json.JSONObject;

/**
 * One parsed answer of the server. Raw handlers read the code as a string (compared with
 * {@link ResultCode2}), the message, and the "data" object; typed requests read the converted
 * data from {@link #getResult()}.
 */
public class ApiResult<T> {

    private String code;
    private String msg;
    private JSONObject data;
    private T result;
    private boolean success;
    private int resNumber;
    private JSONObject jsonObject;

    public ApiResult() {
    }

    public ApiResult(String code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The answer's "data" object; callers read its "resmsg" member.
     */
    public JSONObject getData() {
        return data;
    }

    public T getResult() {
        return result;
    }

    public void setData(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResNumber() {
        return resNumber;
    }

    public void setResNumber(int resNumber) {
        this.resNumber = resNumber;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * A request keeps its loading indicator only while nothing came back: an answer of any code
     * ends it.
     */
    public boolean isLoading() {
        return code == null;
    }
}
