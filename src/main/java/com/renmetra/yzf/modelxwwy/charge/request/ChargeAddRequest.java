package com.renmetra.yzf.modelxwwy.charge.request;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeAddActivity;
import com.renmetra.yzf.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;

/**
 * Saves a new receipt under the names of the receipt's fields (ChargeData); the answer is the saved
 * receipt.
 */
public class ChargeAddRequest extends AbsBaseAPIRequest<ChargeAddActivity, ChargeData> {

    public ChargeAddRequest(ChargeAddActivity activity, String customerId, String contractId, String feeTypeId,
                            String amount, int method, String describe) {
        super(activity, true, "保存中...");
        // Same action as the receipt list (305); operate 308 saves one.
        addParam("operate", 308);
        addParam("pkcorpk1", customerId);
        addParam("coid1", contractId);
        addParam("ist1", feeTypeId);
        addParam("nm1", amount);
        addParam("istype", method);
        addParam("vn1", describe);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ChargeAddActivity activity, int code, ChargeData data, String msg, JSONObject response) {
        // The receipt list reloads (2025), the saved receipt is shown, and the form closes.
        EventBusHelper.post(new EventMessage(2025));
        if (data != null) {
            ChargeDetailActivity.startWithData(activity, data);
        }
        activity.finish();
    }

    @Override
    public void onFailure(ChargeAddActivity activity, int code, ChargeData data, String msg) {
        activity.onRequestFailed(msg);
    }

    @Override
    public void onProgress(ChargeAddActivity activity, long total, long current) {

    }
}
