/*
 * Shows one employee's records for a month under a fixed header row. The year, month and kjid come
 * from the fragment arguments. EmployeeDetailLoader fetches the records and calls back
 * onDataLoaded or showPageState, and EmployeeWorkDetailItem renders each row.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.bookkeepwork.item.EmployeeWorkDetailItem;
import com.renmetra.yzf.modelxwwy.bookkeepwork.loader.EmployeeDetailLoader;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.ToastUtil2;

public class EmployeeDetailFragment extends AbsBaseRecyclerListFragment {

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //设置头部
        getAdapter().addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_header,null));
        loadDataIfNeeded();
    }

    @Override
    protected ItemBinder createItemBinder(int type) {
        return new EmployeeWorkDetailItem();
    }




    private void loadDataIfNeeded() {
        // With no arguments, no request is made.
        if (getArguments()!=null){
            int year = getArguments().getInt(ReportCommonDetailActivity.employeeYearKey,-1);
            int month = getArguments().getInt(ReportCommonDetailActivity.employeeMonthKey,-1);
            String kjid = getArguments().getString(ReportCommonDetailActivity.employeeKjidKey,"");
            // -1 is the default when a key is absent, so a missing year or month ends with a toast
            // and no request.
            if (year==-1||month==-1){
                ToastUtil2.showAppToast("查询日期有误！");
                return;
            }
            RequestManager.execute(new EmployeeDetailLoader(this,year,month,kjid));
        }
    }

    @Override
    protected int getListMode() {
        return 1237;
    }




}
