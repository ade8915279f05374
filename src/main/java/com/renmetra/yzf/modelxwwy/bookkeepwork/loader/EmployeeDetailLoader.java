/*
 * Requests one employee's records for a given month and reports the result to
 * EmployeeDetailFragment. A list goes to onDataLoaded, a null result gives the empty page state,
 * and a failed call gives the error page state. It posts to the same endpoint as
 * EmployeeWorkLoader, with operate 607 selecting this query.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.loader;

import com.renmetra.yzf.modelxwwy.accounts.data.RecordData;
import com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment.EmployeeDetailFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

public class EmployeeDetailLoader extends AbsBaseAPIRequest<EmployeeDetailFragment, ArrayList<RecordData>> {

    public EmployeeDetailLoader(EmployeeDetailFragment fragment, int year, int month,String kjid){
        super(fragment);
        // All four parameters are always sent, because the fragment rejects -1 dates before
        // building this loader, while kjid may be an empty string.
        addParam("operate",607);
        addParam("year",year);
        addParam("month",month);
        addParam("kjid",kjid);
    }


    @Override
    public void onSuccess(EmployeeDetailFragment fragment, int i, ArrayList<RecordData> records, String s, JSONObject jsonObject) {
        if (records!=null){
            // A list that is not null but empty still goes through onDataLoaded, not to the empty
            // state.
            fragment.onDataLoaded(records);

        }else{
            fragment.showPageState(AbsBaseFragment.STATE_EMPTY);
        }
    }

    @Override
    public void onFailure(EmployeeDetailFragment fragment, int i, ArrayList<RecordData> records, String s) {
        fragment.showPageState(AbsBaseFragment.STATE_ERROR);
    }

    @Override
    public void onProgress(EmployeeDetailFragment fragment, long currentBytes, long totalBytes) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }
}
