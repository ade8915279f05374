/*
 * First request of the real-name chain: it asks the server for an OCR signature. When the body's
 * code is 200, it passes the trade number, nonce and sign to OcrFlowHelper.startIdCardOcr together
 * with the caller's tag. Any other code is ignored without a message, while an HTTP failure shows
 * a toast. The activity given here is the one the OCR SDK and its result screen are launched from,
 * and the one OcrFlowHelper may finish.
 */
package com.renmetra.yzf.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.OcrFlowHelper;
import com.renmetra.yzf.publicmodel.ocr.dao.OcrSignDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class OcrSignRequest extends JsonResponseHandler {
    private final Activity activity;
    /**
     * The tag is carried as it is through the OCR, result screen, upload and face steps to the
     * final event choice.
     */
    private String tag;
    public OcrSignRequest(Activity activity, String tag) {
        super(activity, true);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.REALNAME_OCR_SIGN;
    }

    @Override
    public RequestParams getParams() {
        return null;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        ToastUtil2.showAppToast("数据有误");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        Logger.debug("OCR", new Object[]{new String(responseBody)});
        OcrSignDao signDao = JsonUtil.fromJson(new String(responseBody), OcrSignDao.class);
        // The nonce and sign are read from the nested data object, but the trade number is read
        // from the top level of the body.
        if (signDao.getCode() == 200) {
            OcrFlowHelper.startIdCardOcr(activity, signDao.getTradeNo(), signDao.getData().getNonce(),
                    signDao.getData().getSign(), tag);
        }
    }
}
