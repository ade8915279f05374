/*
 * Loads electronic contracts of one query type for a BaseContractFragment and moves the fragment's
 * load state according to the reply. The qryType given at construction is sent with a row count of
 * 10 and a null opertime. The body is first read as a plain JSON object to catch the
 * DATA_NOT_EXIST marker, and only then parsed into ContractListBean. A 200 code shows content and
 * the list. Any other code, or JSON that cannot be read, shows the empty state. A network failure
 * shows the error state.
 */
package com.renmetra.yzf.activity.index.contract.request;

import com.renmetra.yzf.activity.index.contract.bean.ContractDataBean;
import com.renmetra.yzf.activity.index.contract.bean.ContractListBean;
import com.renmetra.yzf.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.net.JsonResponseHandler;
import com.renmetra.yzf.net.RequestParamsBuilder;
import com.renmetra.yzf.util.JsonUtil;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * 获取合同列表
 */
public class ContractListRequest extends JsonResponseHandler {

    private BaseContractFragment fragment;
    private String qryType;

    public ContractListRequest(BaseContractFragment fragment, String qryType) {
        super(fragment,true);
        this.fragment = fragment;
        this.qryType = qryType;
    }

    @Override
    public String getUrl() {
        return "https://appapi.example" + ApiUrls.ECONTRACT_QUERY;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("corpid", PrefsUtil.getDzfPrefs().getString("pk_svorg", null));
        params.put("corpkid", PrefsUtil.getCorp());
        params.put("qrytype", qryType);
        params.put("rows", "10");
        // The cast selects the String overload of put, because a bare null would match several put
        // overloads and not compile.
        params.put("opertime", (String) null);
        return RequestParamsBuilder.withCorpParams(params);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        super.onSuccess(statusCode, headers, bytes);
        try {
            // A null body becomes an empty string, which the JSONObject constructor rejects with
            // JSONException, so that case ends in the empty state in the catch below.
            JSONObject object = new JSONObject(new String(bytes == null ? new byte[0] : bytes));
            // optString returns an empty string for a missing data key, so equals is never called
            // on null here.
            if (object.optString("data").equals("DATA_NOT_EXIST")) {
                fragment.setLoadState(AbsBaseFragment.STATE_EMPTY);
                return;
            }

            // Only JSONException is caught by this try, so other exceptions thrown by fromJson or
            // by the fragment calls leave this method.
            ContractListBean result = JsonUtil.fromJson(new String(bytes), ContractListBean.class);
            if (result.getCode() == 200) {
                showList(result.getData());
            } else {
                fragment.setLoadState(AbsBaseFragment.STATE_EMPTY);
                ToastUtil2.showAppToast(result.getMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.setLoadState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    /**
     * 显示列表
     */
    private void showList(List<ContractDataBean> data) {
        // The state is switched to content before the list is handed over.
        fragment.setLoadState(AbsBaseFragment.STATE_CONTENT);
        fragment.showContractList(data);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailure(statusCode, headers, bytes, throwable);
        // Failure uses the error state, kept apart from the empty state used for missing data or
        // error codes.
        fragment.setLoadState(AbsBaseFragment.STATE_ERROR);
    }
}
