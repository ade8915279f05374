/*
 * Fetches the monthly work summary for all employees and reports it to EmployeeWorkFragment. The
 * rows go to the list and the whole object goes to showSummary, which may publish its title. A
 * failure switches the page to the error state.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.loader;

import com.renmetra.yzf.modelxwwy.bookkeepwork.model.EmployeeWorkData;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeWorkFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

public class EmployeeWorkLoader extends AbsBaseAPIRequest<EmployeeWorkFragment, EmployeeWorkData> {

    public EmployeeWorkLoader(EmployeeWorkFragment fragment, int year, int month) {
        super(fragment, true, "加载中...");
        addParam("operate",604);
        // A -1 in either value means no month has been picked, so neither year nor month is sent
        // and the request carries only operate 604.
        if (year!=-1&&month!=-1) {
            addParam("year",year);
            addParam("month", month);
        }
    }



    @Override
    public void onSuccess(EmployeeWorkFragment fragment, int i, EmployeeWorkData employeeWorkData, String s, JSONObject jsonObject) {
        // A null body is ignored, with no rows, no summary and no change of page state.
        if (employeeWorkData!=null){
            // The rows are loaded before the summary, and the list from getItems is passed on as
            // it is.
            fragment.onDataLoaded(employeeWorkData.getItems());
            fragment.showSummary(employeeWorkData);
        }
    }

    @Override
    public void onFailure(EmployeeWorkFragment fragment, int i, EmployeeWorkData employeeWorkData, String s) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(EmployeeWorkFragment fragment, long currentBytes, long totalBytes) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
