/*
 * Submits a financial record with an optional image file to invoice/imageRecognition.json for
 * FinancialDetailFragment. The full constructor sends operate 1204 with the edited fields, an
 * empty curr_imagekeys, the file when present and delimagekeys when non-empty. The short
 * constructor sends only operate 1206 with groupkey and corpk_id. Both end the same way: success
 * toasts and calls onSubmitSuccess, while failure only toasts.
 */
package com.renmetra.yzf.modelxwwy.financial.request;

import android.text.TextUtils;

import com.renmetra.yzf.financial.model.FinancialDetailData;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;
import com.renmetra.yzf.util.ToastUtil2;

import java.io.File;

import org.json.JSONObject;

public class InvoiceRecognitionRequest extends AbsBaseAPIRequest<FinancialDetailFragment, FinancialDetailData> {

    public InvoiceRecognitionRequest(FinancialDetailFragment fragment, String groupKey, String corpKId, String cName, String quarter,
                                     String payMethod, String billAmount, String summary, String voucherMaterial, File imageFile, String delImageKeys) {
        super(fragment);
        addParam("operate", 1204);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
        addParam("l_date", quarter);
        addParam("up_cname", cName);
        addParam("memo", summary);
        addParam("mny", billAmount);
        addParam("memo1", voucherMaterial);
        addParam("paymethod", payMethod);
        addParam("curr_imagekeys", "");
        // A null imageFile adds no file parameter, so the request can go out with field changes
        // only.
        if (imageFile != null) {
            addParam("file", imageFile);
        }
        // delimagekeys is skipped when null or empty, and any non-empty string is sent as given.
        if (!TextUtils.isEmpty(delImageKeys)) {
            addParam("delimagekeys", delImageKeys);
        }
    }

    public InvoiceRecognitionRequest(FinancialDetailFragment fragment, String groupKey, String corpKId) {
        super(fragment);
        // Takes the same parameters as the short FinancialUpdateRequest constructor, but posts
        // them to this class's URL.
        addParam("operate", 1206);
        addParam("groupkey", groupKey);
        addParam("corpk_id", corpKId);
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int i, FinancialDetailData financialDetailData, String msg, JSONObject jsonObject) {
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
        return "invoice/imageRecognition.json";
    }
}
