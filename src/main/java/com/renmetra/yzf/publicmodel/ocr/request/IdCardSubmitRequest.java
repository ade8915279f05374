/*
 * Uploads the scanned identity card for real-name verification: the OCR text fields, both card
 * images as Base64 strings, and the name the user confirmed. getJsonEntity builds this as a JSON
 * body. If the reply's data flag is true, the flow moves on to the face step through
 * FaceSignRequest with the same tag. If it is false, the screen closes and the server message is
 * shown.
 */
package com.renmetra.yzf.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.BoolDataDao;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

public class IdCardSubmitRequest extends JsonResponseHandler {
    private final Activity activity;
    /**
     * The SDK result held by the result screen; the file paths in it must still point at the card
     * images when the body is built.
     */
    private final EXIDCardResult cardResult;
    /**
     * The trimmed, non-empty name typed by the user, which replaces the OCR name in the JSON body.
     */
    private final String name;
    private final String tag;

    public IdCardSubmitRequest(Activity activity, EXIDCardResult cardResult, String name, String tag) {
        super(activity);
        this.activity = activity;
        this.cardResult = cardResult;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.REALNAME_RESULT_UPLOAD;
    }

    // JSON body sent with the entered name instead of the OCR name
    @Override
    public HttpEntity getJsonEntity() {
        ByteArrayEntity entity = null;
        try {
            // The keys are the server's field names. "authority" takes the OCR office field and
            // "recordId" the OCR order number. Both images are read from their local files when
            // this method runs.
            Map<String, String> map = new HashMap<>();
            map.put("address", cardResult.address);
            map.put("authority", cardResult.office);
            map.put("backIdCard", BitmapUtils.bitmapFileToBase64(cardResult.backFullImageSrc));
            map.put("birth", cardResult.birth);
            map.put("faceIdCard", BitmapUtils.bitmapFileToBase64(cardResult.frontFullImageSrc));
            map.put("idcard", cardResult.cardNum);
            map.put("name", name);
            map.put("nation", cardResult.nation);
            map.put("recordId", cardResult.orderNo);
            map.put("sex", cardResult.sex);
            map.put("validDate", cardResult.validDate);
            // The JSON is encoded as UTF-8 explicitly, which Java requires every platform to
            // support, so the catch leaves entity null only in theory.
            entity = new ByteArrayEntity(new Gson().toJson(map).getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.add("address", cardResult.address);
        params.add("authority", cardResult.office);
        params.add("backIdCard", BitmapUtils.bitmapFileToBase64(cardResult.backFullImageSrc));
        params.add("birth", cardResult.birth);
        params.add("faceIdCard", BitmapUtils.bitmapFileToBase64(cardResult.frontFullImageSrc));
        params.add("idcard", cardResult.cardNum);
        params.add("name", cardResult.name);
        params.add("nation", cardResult.nation);
        params.add("recordId", cardResult.orderNo);
        params.add("sex", cardResult.sex);
        params.add("validDate", cardResult.validDate);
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
        BoolDataDao dataDao = JsonUtil.fromJson(new String(responseBody), BoolDataDao.class);
        // A true flag moves on to the face step; false finishes the screen first and then shows
        // the server's message.
        if (dataDao.isData()) {
            HttpManager.getInstance().repost(activity, new FaceSignRequest(activity, tag));
        } else {
            activity.finish();
            ToastUtil2.showAppToast(dataDao.getMsg());
        }
    }
}
