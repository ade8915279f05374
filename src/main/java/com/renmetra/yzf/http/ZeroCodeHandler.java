/*
 * Turns raw HTTP callbacks into typed results for responses that nest rescode and resmsg inside a
 * data object. Each callback runs JsonResponseHandler first, then parses with
 * ResponseParser.parseWithDataField and passes the wrapper to the subclass's handleSuccess or
 * handleFailure. As with OkCodeHandler, subclasses must fix T with a concrete type argument for
 * the parser to read.
 */
package com.renmetra.yzf.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.util.Logger;

import org.apache.http.Header;

/**
 * 处理 data 字段中带 rescode 的响应，返回码为 0 时视为成功
 */
public abstract class ZeroCodeHandler<T> extends JsonResponseHandler {

    public ZeroCodeHandler(Activity activity) {
        super(activity);
    }

    public ZeroCodeHandler(Activity activity, boolean showProgressDialog) {
        super(activity, showProgressDialog);
    }

    public ZeroCodeHandler(Activity activity, boolean showProgressDialog,
                           boolean isProgressDialogBelow) {
        super(activity, showProgressDialog, isProgressDialogBelow);
    }

    public ZeroCodeHandler(AbsBaseFragment fr) {
        super(fr);
    }

    public ZeroCodeHandler(AbsBaseFragment fr, boolean showProgressDialog) {
        super(fr, showProgressDialog);
    }

    public ZeroCodeHandler(Fragment fr, boolean showProgressDialog) {
        super(fr, showProgressDialog);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // 没有响应体（如 204）与解析失败一样，按连接失败交给 handleFailure
        ResponseWrapper<T> responseWrapper = new ResponseParser(getClass())
                .parseWithDataField(responseBody == null ? "" : new String(responseBody));
        // Success means rescode 0 in the body; the HTTP status is not checked again here.
        if (responseWrapper.getCode() == ResultCodes.successCode) {
            handleSuccess(responseWrapper);
        } else {
            handleFailure(responseWrapper);
        }
    }

    public abstract void handleSuccess(ResponseWrapper<T> responseWrapper);

    public abstract void handleFailure(ResponseWrapper<T> responseWrapper);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);

        // This fallback survives only when there is no body; otherwise the parse result replaces
        // it, so handleFailure gets the server's rescode or 10006, never the HTTP status, unlike
        // OkCodeHandler.
        ResponseWrapper<T> responseWrapper = new ResponseWrapper<>();
        responseWrapper.setCode(ResultCodes.connectFailCode);
        responseWrapper.setMessage("连接失败，请稍候重试");
        if (responseBody != null) {
            responseWrapper = new ResponseParser(getClass())
                    .parseWithDataField(new String(responseBody));
        }
        handleFailure(responseWrapper);
        // For a parsed body the logged code is the rescode, not statusCode.
        Logger.error("服务器异常：" + responseWrapper.getCode() + "---error:" + error);

    }



}
