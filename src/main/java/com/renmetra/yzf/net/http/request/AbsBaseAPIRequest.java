package com.renmetra.yzf.net.http.request;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.renmetra.yzf.net.ApiResult;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.config.RequestBuilder;
import com.renmetra.yzf.net.parse.ResponseParser;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * A request of the business server, sent with {@link com.renmetra.yzf.net.http.manager.RequestManager}:
 * the subclass gives its path relative to the server's base URL ({@link #getUrl()}) and its own
 * parameters ({@link #addParam}), and gets the answer {"success","msg","datas","resnumber"} back on
 * {@code V} (the screen that sent it), with "datas" converted to {@code T}. The subclass must extend
 * this class directly with concrete type arguments (the type of "datas" is read from them).
 *
 * <p>An answer with success true calls {@link #onSuccess(Object, int, Object, String, JSONObject)}
 * with resnumber as the code (the data is only set for resnumber 0); success false, an unreadable
 * answer and a failed connection call {@link #onFailure(Object, int, Object, String)}.
 */
public abstract class AbsBaseAPIRequest<V, T> extends JsonResponseHandler {

    private static final String CONNECT_FAIL_MSG = "连接失败，请稍候重试";

    private final V view;
    private final RequestBuilder requestBuilder = new RequestBuilder();

    public AbsBaseAPIRequest(V view) {
        this(view, false);
    }

    public AbsBaseAPIRequest(V view, boolean showDialog) {
        this(view, showDialog, "加载中...");
    }

    public AbsBaseAPIRequest(V view, boolean showDialog, String dialogText) {
        super(activityOf(view), showDialog);
        setProgressText(dialogText);
        this.view = view;
    }

    private static Activity activityOf(Object view) {
        if (view instanceof Activity) {
            return (Activity) view;
        }
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return null;
    }

    /**
     * The request's path, relative to the server's base URL.
     */
    @Override
    public abstract String getUrl();

    /**
     * Adds a parameter of the request; a null value is not sent, and a File goes as a file part.
     */
    public void addParam(String key, Object value) {
        if (value instanceof File) {
            addFileParam(key, (File) value);
            return;
        }
        requestBuilder.put(key, value == null ? null : String.valueOf(value));
    }

    /**
     * Adds a file, sent as a multipart part named key.
     */
    public void addFileParam(String key, File file) {
        requestBuilder.put(key, file);
    }

    /**
     * The request's own parameters (the shared ones are added when it is sent).
     */
    public RequestBuilder getRequestBuilder() {
        return requestBuilder;
    }

    public abstract void onSuccess(V view, int resCode, T data, String msg, JSONObject response);

    public abstract void onFailure(V view, int resCode, T data, String msg);

    /**
     * Upload progress of a request with files.
     */
    public abstract void onProgress(V view, long currentBytes, long totalBytes);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        ApiResult<T> result = new ResponseParser<T>(getClass()).parse(toText(responseBody));
        if (result.isSuccess()) {
            onSuccess(view, result.getResNumber(), result.getResult(), result.getMsg(), result.getJsonObject());
        } else {
            String msg = result.getJsonObject() == null || TextUtils.isEmpty(result.getMsg())
                    ? CONNECT_FAIL_MSG : result.getMsg();
            onFailure(view, result.getResNumber(), result.getResult(), msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        onFailure(view, statusCode, null, CONNECT_FAIL_MSG);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if (requestBuilder.hasFile()) {
            onProgress(view, bytesWritten, totalSize);
        }
    }

    private static String toText(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(body);
        }
    }
}
