/*
 * Loads the company's seal list for QianZhangListActivity, always sending vstatus -1. The reply
 * either fills the list, shows the empty view or stops the refresh indicator. A 200 reply with a
 * non-empty data list goes to showSealList. A null or empty list stops refreshing and shows the
 * empty view. Error codes, parse errors and network failures each stop the refresh indicator, and
 * error codes also show the server message.
 */
package com.renmetra.yzf.activity.index.contract.request;

import android.app.Activity;

import com.renmetra.yzf.activity.index.contract.QianZhangListActivity;
import com.renmetra.yzf.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 获取印章列表
 */
public class QianZhangListRequest extends JsonResponseHandler {

    private QianZhangListActivity activity;

    public QianZhangListRequest(Activity activity) {
        super(activity);
        // The cast means a non-QianZhangListActivity fails with ClassCastException when the
        // request is built.
        this.activity = (QianZhangListActivity) activity;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.CORP_SEALS;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("vstatus", "-1");
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        if (bytes == null) {
            return;
        }
        try {
            QianZhangListBean result = JsonUtil.fromJson(new String(bytes), QianZhangListBean.class);
            handleResult(result);
        } catch (Exception e) {
            e.printStackTrace();
            activity.stopRefreshing();
        }
    }

    private void handleResult(QianZhangListBean result) {
        if (result.getCode() == 200) {
            // The null check runs first, so size() is only called on an actual list.
            if (result.getData()==null||result.getData().size() == 0) {
                activity.stopRefreshing();
                activity.showEmptyView();
            } else {
                // The whole bean, not only its data list, is passed to the activity.
                activity.showSealList(result);
            }
        } else {
            activity.stopRefreshing();
            ToastUtil2.showAppToast(result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
        activity.stopRefreshing();
    }
}
