/*
 * Confirms the seal chosen in QianZhangListActivity by sending its selectedSealPk to the seal
 * confirm endpoint. The selection is read when getParams runs, so it must be set before the
 * request is sent. A 200 reply whose data is true makes the activity reload its list. A 200 reply
 * with false data does nothing, and other codes show the server message. A failed request logs the
 * response body, when there is one, under the tag "TAG".
 */
package com.renmetra.yzf.activity.index.contract.request;

import android.support.annotation.RequiresApi;

import com.renmetra.yzf.activity.index.contract.QianZhangListActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStateBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.util.Logger;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 确认印章
 */
public class SealBindRequest extends JsonResponseHandler {

    private QianZhangListActivity activity;

    public SealBindRequest(QianZhangListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.SEAL_UPDATE_CONFIRM;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("sealid", activity.selectedSealPk);
        return RequestParamsBuilder.withCorpParams(params);
    }


    @Override
    @RequiresApi(api = 21)
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        if (bytes == null) {
            return;
        }
        try {
            BaseStateBean result = JsonUtil.fromJson(new String(bytes), BaseStateBean.class);
            // Parse errors and errors thrown by reloadData are caught here and only printed.
            handleResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = 21)
    private void handleResult(BaseStateBean result) {
        if (result.getCode() == 200) {
            // Only a true data flag triggers reloadData; false leaves the list as it is and shows
            // no message.
            if (result.getData()) {
                activity.reloadData();
            }
        } else {
            ToastUtil2.showAppToast(result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
        // The body is logged only when present, because new String(null) would throw.
        if (bytes != null) {
            Logger.error("TAG", new String(bytes));
        }
    }
}
