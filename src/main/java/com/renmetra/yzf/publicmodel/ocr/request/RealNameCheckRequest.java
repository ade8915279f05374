/*
 * Asks the server for the outcome of a face verification by its trade number and, on success,
 * saves the returned data and notifies the app through EventBus. A failed check does not end the
 * flow: it requests a new face signature, which reopens the face SDK with the same source. The
 * source is the tag carried along the chain from OcrSignRequest.
 */
package com.renmetra.yzf.publicmodel.ocr.request;

import android.app.Activity;

import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.publicmodel.ocr.dao.StringDataDao;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class RealNameCheckRequest extends JsonResponseHandler {

    private final String tradeNo;
    private final Activity activity;
    /**
     * It is compared with equals on the success path, so it must not be null there.
     */
    private final String source;

    public RealNameCheckRequest(Activity activity, String tradeNo, String source) {
        super(activity);
        this.activity = activity;
        this.tradeNo = tradeNo;
        this.source = source;
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.REALNAME_RESULT;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // This is the only parameter: the same tradeNo the face SDK ran with.
        params.add("tradeNo", tradeNo);
        return params;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        // A null body, as on a network failure, is logged as an empty string.
        Logger.debug("OCR", new Object[]{responseBody == null ? "" : new String(responseBody)});
        ToastUtil2.showAppToast("数据有误");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        StringDataDao dataDao = JsonUtil.fromJson(new String(responseBody), StringDataDao.class);
        // On success the returned data is stored under "realName" in the login prefs (where the
        // profile reads it), the screen closes, and then an event is posted. "Contract" and
        // "persional" have their own codes; any other source gets 1207.
        if (dataDao.isSucc()) {
            ToastUtil2.showAppToast("验证成功");
            PrefsUtil.putLoginString("realName", dataDao.getData());
            activity.finish();
            if (source.equals("Contract")) {
                EventBus.getDefault().post(new EventMessage(1202, ""));//合同
            } else if (source.equals("persional")) {
                EventBus.getDefault().post(new EventMessage(1204, ""));
            } else {
                EventBus.getDefault().post(new EventMessage(1207, ""));
            }
        } else {
            // On a negative result the screen stays open and the face step restarts with a fresh
            // signature; source is kept, so the final event choice stays the same.
            HttpManager.getInstance().repost(activity, new FaceSignRequest(activity, source));
        }
    }
}
