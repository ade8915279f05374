/*
 * Loads one customer's contracts for ChargeContractListFragment. The constructor sets the operate
 * code and the customer id, and the answer goes to the fragment's onDataLoaded or onLoadFailed.
 * Both callbacks do nothing when no fragment is passed, and progress is ignored.
 */
package com.renmetra.yzf.modelxwwy.charge.contract;

import com.renmetra.yzf.modelxwwy.charge.model.ChargeContractModel;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The contracts of one customer, for a receipt.
 */
public class ContractInfoLoadTask extends AbsBaseAPIRequest<ChargeContractListFragment, ArrayList<ChargeContractModel>> {

    public ContractInfoLoadTask(ChargeContractListFragment fragment, String corpId) {
        super(fragment);
        // Same action as the receipt list (305); operate 306 picks the contracts of corpk_id.
        addParam("operate", 306);
        addParam("corpk_id", corpId);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ChargeContractListFragment fragment, int code, ArrayList<ChargeContractModel> data,
                          String msg, JSONObject response) {
        if (fragment != null) {
            // The list is handed over as parsed, whether it is null or empty.
            fragment.onDataLoaded(data);
        }
    }

    @Override
    public void onFailure(ChargeContractListFragment fragment, int code, ArrayList<ChargeContractModel> data, String msg) {
        if (fragment != null) {
            // The failure message is dropped; the fragment only learns that the load failed.
            fragment.onLoadFailed();
        }
    }

    @Override
    public void onProgress(ChargeContractListFragment fragment, long total, long current) {

    }
}
