/*
 * Loads a page of FinancialModel entries for FinancialListFragment by posting operate 1201 to
 * busidata!dealData.action. The four constructors add more filters in turn: none, a quarter under
 * l_date, a caller-chosen row count, and then img_state and uname. Results go to onDataLoaded; a
 * null list or failure code 1 shows the empty state, and other failures call onLoadFailed.
 */
package com.renmetra.yzf.modelxwwy.financial.request;

import com.renmetra.yzf.financial.model.FinancialModel;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialListFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

public class FinancialListRequest extends AbsBaseAPIRequest<FinancialListFragment, ArrayList<FinancialModel>> {

    public FinancialListRequest(FinancialListFragment fragment) {
        super(fragment, true);
        addParam("operate", 1201);
        // The first two constructors send rows as the integer 20, while the others take rows as a
        // string from the caller.
        addParam("rows", 20);
    }

    public FinancialListRequest(FinancialListFragment fragment, String quarter) {
        super(fragment, true);
        addParam("operate", 1201);
        addParam("l_date", quarter);
        addParam("rows", 20);
    }

    public FinancialListRequest(FinancialListFragment fragment, String quarter, String rows) {
        super(fragment, true);
        addParam("operate", 1201);
        addParam("l_date", quarter);
        addParam("rows", rows);
    }

    public FinancialListRequest(FinancialListFragment fragment, String quarter, String rows, String mod, String uName) {
        super(fragment, true);
        addParam("operate", 1201);
        addParam("l_date", quarter);
        addParam("rows", rows);
        addParam("img_state", mod);
        addParam("uname", uName);
    }

    @Override
    public void onSuccess(FinancialListFragment fragment, int i, ArrayList<FinancialModel> financialModels, String msg, JSONObject jsonObject) {
        // A null list shows the empty state instead of calling onDataLoaded, but an empty non-null
        // list is still passed on.
        if (financialModels != null) {
            fragment.onDataLoaded(financialModels);
        } else {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    @Override
    public void onFailure(FinancialListFragment fragment, int i, ArrayList<FinancialModel> financialModels, String msg) {
        // Failure code 1 shows the same empty state as a null success result; any other code, for
        // example 0 or 500, goes to onLoadFailed.
        if (i == 1) {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        } else {
            fragment.onLoadFailed();
        }
    }

    @Override
    public void onProgress(FinancialListFragment fragment, long uploadBytes, long totalBytes) {
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
