/*
 * Updates a financial record by posting operate 1206 to busidata!dealData.action, either with only
 * groupkey and corpk_id or with the edited fields as well. Success toasts the message and calls
 * onSubmitSuccess on FinancialDetailFragment; failure only toasts.
 */
package com.renmetra.yzf.modelxwwy.financial.request;

import com.renmetra.yzf.financial.model.FinancialDetailData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import org.json.JSONObject;

public class FinancialUpdateRequest extends AbsBaseAPIRequest<FinancialDetailFragment, FinancialDetailData> {

    public FinancialUpdateRequest(FinancialDetailFragment fragment, String groupKey, String corpKId) {
        super(fragment);
        addParam("operate", 1206);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
    }

    /**
     * Maps the edited values to the endpoint's keys: cName to up_cname, quarter to l_date, summary
     * to memo, billAmount to mny, voucherMaterial to memo1 and payMethod to paymethod.
     */
    public FinancialUpdateRequest(FinancialDetailFragment fragment, String groupKey, String corpKId, String cName, String quarter,
                                  String payMethod, String billAmount, String summary, String voucherMaterial) {
        super(fragment);
        addParam("operate", 1206);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
        addParam("l_date", quarter);
        addParam("up_cname", cName);
        addParam("memo", summary);
        addParam("mny", billAmount);
        addParam("memo1", voucherMaterial);
        addParam("paymethod", payMethod);
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg, JSONObject jsonObject) {
        // The response data is ignored; only the message and the success callback are used.
        ToastUtil2.showAppToast(msg);
        fragment.onSubmitSuccess();
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg) {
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
