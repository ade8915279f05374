/*
 * Requests a face-verification signature and, when the body's code is 200, starts the face SDK
 * through OcrFlowHelper.startFaceVerify with the returned nonce, trade number, sign and face id.
 * It is sent after a successful card upload, and again after a failed face check or failed result
 * check, so each retry gets fresh values. Any other code shows the server message, and an HTTP
 * failure shows a toast with the status code.
 */
package com.renmetra.yzf.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.OcrFlowHelper;
import com.renmetra.yzf.publicmodel.ocr.dao.FaceSignDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class FaceSignRequest extends JsonResponseHandler {

    private final Activity activity;
    /**
     * Forwarded unchanged into the face step and on to RealNameCheckRequest.
     */
    private final String tag;

    public FaceSignRequest(Activity activity, String tag) {
        super(activity);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.REALNAME_FACE_ID;
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        ToastUtil2.showAppToast("数据有误" + statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        Logger.debug("OCR", new Object[]{new String(responseBody)});
        FaceSignDao dao = JsonUtil.fromJson(new String(responseBody), FaceSignDao.class);
        // Success is decided by the code field in the parsed body, not by the HTTP status.
        if (dao.getCode() == 200) {
            OcrFlowHelper.startFaceVerify(activity, dao.getData().getNonce(), dao.getTradeNo(),
                    dao.getData().getSign(), dao.getData().getFaceId(), tag);
        } else {
            ToastUtil2.showAppToast(dao.getMsg());
        }
    }


}
