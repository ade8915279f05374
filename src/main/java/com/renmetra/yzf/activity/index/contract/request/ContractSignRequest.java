/*
 * Sends the company's signing of one electronic contract, pairing the contract id held by
 * QueRenActivity with the given signature id. The Activity passed in must be a QueRenActivity
 * because the constructor casts it. On a 200 reply the activity is finished. Otherwise the server
 * message is shown as a toast. A null body or a parse error ends without any message.
 */
package com.renmetra.yzf.activity.index.contract.request;

import android.app.Activity;

import com.renmetra.yzf.activity.index.contract.QueRenActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStateBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 企业签约
 */
public class ContractSignRequest extends JsonResponseHandler {

    private QueRenActivity activity2;
    private final String signId;

    public ContractSignRequest(Activity activity, String signId, boolean dismissonfinish) {
        super(activity, dismissonfinish);
        // The cast throws ClassCastException at construction if any other kind of Activity is
        // passed.
        this.activity2 = (QueRenActivity) activity;
        this.signId = signId;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.ECONTRACT_UPDATE_SIGN;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("econtractid", activity2.extraValue);
        // updatets is read with an empty-string default, so the key is always sent, even when
        // nothing was saved.
        params.put("updatets", PrefsUtil.getDzfString("updatets", ""));
        params.put("signid", signId);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        if (bytes == null) {
            return;
        }
        try {
            BaseStateBean result = JsonUtil.fromJson(new String(bytes), BaseStateBean.class);
            handleResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(BaseStateBean result) {
        if (result.getCode() == 200) {
            // Closing the screen is the only success feedback; no toast is shown on this path.
            activity2.finish();
        } else {
            ToastUtil2.showAppToast(result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
    }
}
