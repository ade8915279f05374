/*
 * Fetches one financial record's details for FinancialDetailFragment by posting operate 1203 with
 * groupkey and corpk_id to busidata!dealData.action. On success the parsed FinancialDetailData
 * goes to showDetail. On failure the fragment switches to its error page state and the message is
 * toasted.
 */
package com.renmetra.yzf.modelxwwy.financial.request;

import com.renmetra.yzf.financial.model.FinancialDetailData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

public class FinancialDealDataRequest extends AbsBaseAPIRequest<FinancialDetailFragment, FinancialDetailData> {

    public FinancialDealDataRequest(FinancialDetailFragment fragment, String groupKey, String corpKId) {
        super(fragment);
        // All parameters are added in the constructor, so they are fixed once the request object
        // exists.
        addParam("operate", 1203);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg, JSONObject jsonObject) {
        fragment.showDetail(financialDetailData);
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg) {
        // The error page replaces the content, since there is no detail to show.
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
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
