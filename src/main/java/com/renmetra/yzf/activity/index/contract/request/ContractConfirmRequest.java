/*
 * Fetches the details of one electronic contract for QueRenActivity and passes the parsed reply
 * back to it. The activity's type field picks the endpoint and its extraValue supplies the
 * contract id, so both must be set before the URL and parameters are read. A reply with code 200
 * goes to activity.showResult. Any other code shows the server message as a toast, and a null body
 * shows a retry toast.
 */
package com.renmetra.yzf.activity.index.contract.request;

import com.renmetra.yzf.activity.index.contract.QueRenActivity;
import com.renmetra.yzf.activity.index.contract.bean.BaseStringBean;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 获取合同信息
 */
public class ContractConfirmRequest extends JsonResponseHandler {

    private QueRenActivity activity;

    public ContractConfirmRequest(QueRenActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // A type of 3 selects the signed-contract detail endpoint; every other value, 0 included,
        // falls through to the unsigned detail endpoint.
        if (activity.type == 3) {
            return "https://appapi.example" + ApiUrls.ECONTRACT_SIGNED_DETAIL;
        }
        return "https://appapi.example" + ApiUrls.ECONTRACT_UNSIGNED_DETAIL;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both company ids are read from the stored preferences with null as the default, so a
        // missing key sends a null value rather than failing here.
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("econtractid", activity.extraValue);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        try {
            if (bytes != null) {
                BaseStringBean result = JsonUtil.fromJson(new String(bytes), BaseStringBean.class);
                handleResult(result);
            } else {
                ToastUtil2.showAppToast("数据有误请重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(BaseStringBean result) {
        if (result.getCode() == 200) {
            activity.showResult(result);
        } else {
            ToastUtil2.showAppToast(result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
    }
}
