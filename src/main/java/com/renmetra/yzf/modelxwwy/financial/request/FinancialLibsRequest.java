/*
 * Sends a libs action and a message for one record. It posts operate 1205 with groupkey and
 * corpk_id to the same busidata!dealData.action endpoint as the other financial requests. The
 * response body is not read: success toasts the message and calls onSubmitSuccess, while failure
 * only toasts it.
 */
package com.renmetra.yzf.modelxwwy.financial.request;

import com.renmetra.yzf.financial.model.FinancialDetailData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class FinancialLibsRequest extends AbsBaseAPIRequest<FinancialDetailFragment, FinancialDetailData> {

    public FinancialLibsRequest(FinancialDetailFragment fragment, String groupKey, String corpKId, String action, String libsMsg) {
        super(fragment);
        addParam("operate", 1205);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
        // The constructor's action and libsMsg are sent under the keys libs and message.
        addParam("libs", action);
        addParam("message", libsMsg);
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg, JSONObject jsonObject) {
        ToastUtil2.showAppToast(msg);
        fragment.onSubmitSuccess();
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg) {
        // On failure the fragment is not notified and keeps its current state.
        ToastUtil2.showAppToast(msg);
    }

    @Override
    public void onProgress(FinancialDetailFragment fragment, long uploadBytes, long totalBytes) {
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
