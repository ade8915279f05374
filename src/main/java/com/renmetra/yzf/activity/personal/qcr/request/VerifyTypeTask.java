/*
 * Asks the server which real-name verification channel to use for an Android client, then starts
 * the matching flow. The returned string and the useTencentSdk flag together choose one of four
 * next steps. A failed request only shows the server message.
 */
package com.renmetra.yzf.activity.personal.qcr.request;

import com.renmetra.yzf.activity.personal.qcr.qkkocr.IdCardUpdataActivity;
import com.renmetra.yzf.activity.personal.request.RealNameCheckCallback;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.ocr.request.OcrSignRequest;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

public class VerifyTypeTask extends OkCodeHandler<String> {
    private AbsBaseActivity activity;
    private boolean useTencentSdk;
    private String source;

    public VerifyTypeTask(AbsBaseActivity context, boolean useTencentSdk, String source) {
        super(context, true);
        activity = context;
        this.useTencentSdk = useTencentSdk;
        this.source = source;
    }

    @Override
    public String getUrl() {
        return "https://appapi.company.example" + ApiUrls.REALNAME_CHANNEL;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("clientType", "Android");
        return params;
    }

    /**
     * With data "TX_SDK": the flag set queues RealNameCheckCallback, the flag clear sends
     * OcrSignRequest with the stored source. With any other value, including null: the flag set
     * queues AuthStatusRequest, the flag clear opens IdCardUpdataActivity.
     */
    @Override
    public void handleSuccess(ResponseWrapper<String> response) {
        if ("TX_SDK".equals(response.getData())) {
            if (useTencentSdk) {
                HttpManager.getInstance().repost(activity, new RealNameCheckCallback(activity));
            } else {
                // source is used only on this branch; it is passed through to OcrSignRequest
                // unchanged.
                HttpManager.getInstance().getWithLog(activity, new OcrSignRequest(activity, source));
            }
        } else {
            if (useTencentSdk) {
                HttpManager.getInstance().repost(activity, new AuthStatusRequest(activity));
            } else {
                activity.openActivity(IdCardUpdataActivity.class);
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<String> response) {
        ToastUtil2.showAppToast(response.getMessage());
    }
}
