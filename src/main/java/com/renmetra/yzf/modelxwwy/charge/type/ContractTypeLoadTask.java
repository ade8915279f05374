package com.renmetra.yzf.modelxwwy.charge.type;

import com.renmetra.yzf.financial.model.KeyValuePair;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fee types a receipt can be booked under: each a key (its id) and a value (its name).
 */
public class ContractTypeLoadTask extends AbsBaseAPIRequest<FTypeFragment, ArrayList<KeyValuePair>> {

    public ContractTypeLoadTask(FTypeFragment fragment) {
        super(fragment);
        // Same action as the receipt list (305); operate 307 lists the fee types.
        addParam("operate", 307);
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FTypeFragment fragment, int code, ArrayList<KeyValuePair> data, String msg,
                          JSONObject response) {
        if (fragment != null) {
            fragment.onDataLoaded(data);
        }
    }

    @Override
    public void onFailure(FTypeFragment fragment, int code, ArrayList<KeyValuePair> data, String msg) {
        if (fragment != null) {
            fragment.onLoadFailed();
        }
    }

    @Override
    public void onProgress(FTypeFragment fragment, long total, long current) {

    }
}
