/*
 * Builds the contract chart request: operate 606 plus a year, sent to the shared dealData action.
 * The answer goes to ContractFragment.showChart, and a failure shows the error state.
 */
package com.renmetra.yzf.modelxwwy.managechart.api;

import com.renmetra.yzf.modelxwwy.managechart.model.ContractChartData;
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.ContractFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * Requests the contract amounts of the picked year (operate 606), or of the server's current year
 * while none is picked, and draws them.
 */
public class ContractDataCallback extends AbsBaseAPIRequest<ContractFragment, ContractChartData> {

    /**
     * The year is the "yyyy" string ContractFragment keeps, not an int as in the monthly requests.
     */
    public ContractDataCallback(ContractFragment fragment, String year) {
        super(fragment);
        addParam("operate", 606);
        addParam("year", year);
    }

    @Override
    public void onSuccess(ContractFragment fragment, int resCode, ContractChartData data, String msg, JSONObject response) {
        // Only a null body counts as empty; the amounts are fixed fields, not a list, so there is
        // nothing else to check.
        if (data == null) {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
            return;
        }
        fragment.showPageState(AbsBaseFragment.STATE_CONTENT);
        fragment.showChart(data);
    }

    @Override
    public void onFailure(ContractFragment fragment, int resCode, ContractChartData data, String msg) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(ContractFragment fragment, long currentBytes, long totalBytes) {
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
