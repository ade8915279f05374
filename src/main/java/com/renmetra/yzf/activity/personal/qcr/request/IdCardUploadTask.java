/*
 * Sends the front and back ID card data from IdCardUpdataActivity for OCR and always continues to
 * QkkIDOcrResultActivity, closing the upload screen. The request body is the JSON produced by
 * getEntity. A successful result also passes the parsed QkkOcrBean as IdcardInfo. A failed one
 * passes only the two image paths, after showing the server message.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import android.os.Bundle;

import com.renmetra.yzf.activity.personal.qcr.bean.QkkOcrBean;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.IdCardUpdataActivity;
import com.renmetra.yzf.activity.personal.qcr.qkkocr.QkkIDOcrResultActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class IdCardUploadTask extends OkCodeHandler<QkkOcrBean> {
    private IdCardUpdataActivity activity;

    public IdCardUploadTask(IdCardUpdataActivity context) {
        super(context, true);
        activity = context;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.REALNAME_OCR_IDCARD;
    }

    @Override
    public RequestParams getParams() {
        // The RequestParams filled here are not returned, so they never reach the request.
        RequestParams params = new RequestParams();
        params.put("faceIdCardImg", activity.frontInfo);
        params.put("backIdCardImg", activity.backInfo);
        // 请求体由 getEntity 以 JSON 形式提供
        return null;
    }

    /**
     * The map is serialised with Gson into a UTF-8 JSON string entity with two keys, faceIdCardImg
     * and backIdCardImg. If any step throws, the exception is printed and null is returned.
     */
    @Override
    public HttpEntity getEntity() {
        StringEntity entity = null;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("faceIdCardImg", activity.frontInfo);
            params.put("backIdCardImg", activity.backInfo);
            entity = new StringEntity(new Gson().toJson(params), "UTF-8");
            return entity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<QkkOcrBean> response) {
        // The next screen gets the local image paths frontImagePath and backImagePath, while the
        // request sent the frontInfo and backInfo data.
        Bundle bundle = new Bundle();
        bundle.putString("faceIdCardImgUrl", activity.frontImagePath);
        bundle.putString("backIdCardImgUrl", activity.backImagePath);
        bundle.putSerializable("IdcardInfo", response.getData());
        activity.openActivity(QkkIDOcrResultActivity.class, bundle);
        activity.finish();
        ToastUtil2.showAppToast(response.getMessage());
    }

    @Override
    public void handleFailure(ResponseWrapper<QkkOcrBean> response) {
        ToastUtil2.showAppToast(response.getMessage());
        // No IdcardInfo extra is added here, so the result screen opens with only the two image
        // paths.
        Bundle bundle = new Bundle();
        bundle.putString("faceIdCardImgUrl", activity.frontImagePath);
        bundle.putString("backIdCardImgUrl", activity.backImagePath);
        activity.openActivity(QkkIDOcrResultActivity.class, bundle);
        activity.finish();
    }
}
