/*
 * Builds a request to the shared dealData action, with operate 603 selecting the arrears data.
 * onSuccess sets the fragment's page state and hands the data to CollectMoneyFragment.showChart.
 * onFailure shows the error state.
 */
package com.renmetra.yzf.modelxwwy.managechart.api;

import com.renmetra.yzf.modelxwwy.managechart.model.CollectMoneyData;
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.CollectMoneyFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * Requests the arrears per customer (operate 603) for the picked month, or for the server's
 * current period while none is picked, and draws them.
 */
public class CollectMoneyDataCallback extends AbsBaseAPIRequest<CollectMoneyFragment, CollectMoneyData> {

    /**
     * -1 in either value leaves both out, so the server falls back to its current period.
     */
    public CollectMoneyDataCallback(CollectMoneyFragment fragment, int year, int month) {
        super(fragment);
        addParam("operate", 603);
        if (year != -1 && month != -1) {
            addParam("year", year);
            addParam("month", month);
        }
    }

    @Override
    public void onSuccess(CollectMoneyFragment fragment, int resCode, CollectMoneyData data, String msg, JSONObject response) {
        // A missing body, a missing list and an empty list all show the empty state; showChart is
        // never called with no items.
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
            return;
        }
        fragment.showPageState(AbsBaseFragment.STATE_CONTENT);
        fragment.showChart(data);
    }

    @Override
    public void onFailure(CollectMoneyFragment fragment, int resCode, CollectMoneyData data, String msg) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(CollectMoneyFragment fragment, long currentBytes, long totalBytes) {
    }

    @Override
    public String getUrl() {
        // All three chart requests use this same URL; the operate value selects the data.
        return "busidata!dealData.action";
    }
}
