/*
 * Turns raw HTTP callbacks into typed results for responses whose top-level JSON carries code, msg
 * and data. Both callbacks first let JsonResponseHandler run, then build a ResponseWrapper through
 * ResponseParser and route it to the subclass's handleSuccess or handleFailure. Subclasses must
 * extend this class with a concrete type argument, because the parser reads T from the runtime
 * class's generic superclass.
 */
package com.renmetra.yzf.http;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.ToastUtil2;

import org.apache.http.Header;

public abstract class OkCodeHandler<T> extends JsonResponseHandler {

    public OkCodeHandler(Activity activity) {
        super(activity);
    }

    public OkCodeHandler(Activity activity, boolean showProgressDialog) {
        super(activity, showProgressDialog);
    }

    public OkCodeHandler(Activity activity, boolean showProgressDialog,
                         boolean isProgressDialogBelow) {
        super(activity, showProgressDialog, isProgressDialogBelow);
    }

    public OkCodeHandler(AbsBaseFragment fr) {
        super(fr);
    }

    public OkCodeHandler(AbsBaseFragment fr, boolean showProgressDialog) {
        super(fr, showProgressDialog);
    }

    public OkCodeHandler(Fragment fr, boolean showProgressDialog) {
        super(fr, showProgressDialog);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        // A null body shows a toast and calls neither handler method.
        if (responseBody != null) {
            ResponseWrapper<T> responseWrapper = new ResponseParser(getClass())
                    .parseTopLevel(new String(responseBody));
            // Success is judged by JSON code 200, not by the HTTP status; a parse error yields
            // 10006 and reaches handleFailure.
            if (responseWrapper.getCode() == ResultCodes.okCode) {
                handleSuccess(responseWrapper);
            } else {
                handleFailure(responseWrapper);
            }
        } else {
            ToastUtil2.showAppToast("数据有误请重试");
        }
    }

    public abstract void handleSuccess(
            ResponseWrapper<T> responseWrapper);

    public abstract void handleFailure(ResponseWrapper<T> responseWrapper);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);

        ResponseWrapper<T> responseWrapper = responseBody == null ? new ResponseWrapper<T>()
                : new ResponseParser(getClass()).parseTopLevel(new String(responseBody));
        // The parsed code and msg are overwritten with the HTTP status and a fixed message, so
        // handleFailure sees, say, 500 even when the body held its own code; json and any data
        // remain.
        responseWrapper.setCode(statusCode);
        responseWrapper.setMessage("连接失败，请稍候重试");
        handleFailure(responseWrapper);
        Logger.error("服务器异常：" + responseWrapper.getCode() + responseWrapper.getMessage() + "---error:" + error);

    }

}
