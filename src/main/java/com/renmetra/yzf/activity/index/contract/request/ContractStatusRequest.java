/*
 * Asks the server for the seal status matching the given vstatus and reports a successful reply to
 * a BaseContractFragment. The same vstatus is sent as a parameter and later used to choose the
 * fragment callback. A reply with code 200 goes to onStatusOneResult when vstatus is "1", and to
 * onOtherStatusResult otherwise. A non-200 code shows the server message as a toast. A null body
 * or a parse error produces no callback from this class.
 */
package com.renmetra.yzf.activity.index.contract.request;

import com.renmetra.yzf.activity.index.contract.bean.BaseStateBean;
import com.renmetra.yzf.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 判断当前的签字盖章状态
 */
public class ContractStatusRequest extends JsonResponseHandler {


    private final String vstatus;
    private BaseContractFragment fragment;

    public ContractStatusRequest(BaseContractFragment fragment, String vstatus) {
        super(fragment);
        this.fragment = fragment;
        this.vstatus = vstatus;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.SEAL_STATUS;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getDzfPrefs().getString("corp", null));
        params.put("vstatus", vstatus);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        if (bytes == null) {
            return;
        }
        try {
            // Exceptions from parsing or from the fragment callbacks are caught together and only
            // printed.
            BaseStateBean result = JsonUtil.fromJson(new String(bytes), BaseStateBean.class);
            handleResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(BaseStateBean result) {
        if (result.getCode() == 200) {
            // Only the exact string "1" takes this branch; values such as "01" or " 1" go to
            // onOtherStatusResult.
            if (vstatus.equals("1")) {
                fragment.onStatusOneResult(result);
            } else {
                fragment.onOtherStatusResult(result);
            }
        } else {
            ToastUtil2.showAppToast(result.getMsg());
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
    }
}
