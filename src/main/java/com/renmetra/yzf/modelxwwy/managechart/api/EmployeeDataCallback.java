package com.renmetra.yzf.modelxwwy.managechart.api;

import com.renmetra.yzf.modelxwwy.managechart.model.EmployeeChartData;
import com.renmetra.yzf.modelxwwy.managechart.ui.fragment.EmployeeFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * Requests the customer voucher series (operate 601) for the picked month, or for the server's
 * current period while none is picked, and draws them.
 */
public class EmployeeDataCallback extends AbsBaseAPIRequest<EmployeeFragment, EmployeeChartData> {

    public EmployeeDataCallback(EmployeeFragment fragment, int year, int month) {
        super(fragment);
        addParam("operate", 601);
        // As in the staff workload: year and month go out only as a pair, -1 meaning none picked.
        if (year != -1 && month != -1) {
            addParam("year", year);
            addParam("month", month);
        }
    }

    @Override
    public void onSuccess(EmployeeFragment fragment, int resCode, EmployeeChartData data, String msg, JSONObject response) {
        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
            return;
        }
        fragment.showPageState(AbsBaseFragment.STATE_CONTENT);
        fragment.showChart(data.getItems(), data.getTitle());
    }

    @Override
    public void onFailure(EmployeeFragment fragment, int resCode, EmployeeChartData data, String msg) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(EmployeeFragment fragment, long currentBytes, long totalBytes) {
    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
