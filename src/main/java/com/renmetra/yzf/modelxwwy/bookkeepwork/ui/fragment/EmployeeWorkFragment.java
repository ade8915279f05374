/*
 * Lists each employee's monthly work summary under a header and lets the user switch month. year
 * and month start at -1, meaning no month is picked, and event 103 from the month picker
 * overwrites them. Every reload builds a new EmployeeWorkLoader from their current values, whether
 * it comes from the first load, a refresh, a no-network retry or a month change. The loader calls
 * back onDataLoaded and showSummary, and a row click opens the detail screen for that employee's
 * year and month.
 */
package com.renmetra.yzf.modelxwwy.bookkeepwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.bookkeepwork.item.EmpWorkItem;
import com.renmetra.yzf.modelxwwy.bookkeepwork.loader.EmployeeWorkLoader;
import com.renmetra.yzf.modelxwwy.bookkeepwork.model.EmployeeWorkData;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.dialog.MonthPickerDialog;

import java.util.List;

public class EmployeeWorkFragment extends AbsBaseRecyclerListFragment {
    /**
     * Both stay -1 until the first event 103, so until then the loader leaves out the date and
     * showSummary publishes the title.
     */
    private int year=-1;
    private int month=-1;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        loadDataIfNeeded();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        registerEventBus();
        //设置头部
        getAdapter().addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.item_employee_work_header,null));
        loadDataIfNeeded();
    }

    @Override
    protected ItemBinder createItemBinder(int viewType) {
        return new EmpWorkItem();
    }





    private void loadDataIfNeeded() {
        RequestManager.execute(new EmployeeWorkLoader(this,year,month));
    }

    @Override
    public void onItemClick(View view, Object holder, int position) {
        super.onItemClick(view, holder, position);
        // The year and month come from the clicked row, not from this fragment's fields.
        EmployeeWorkData.WorkStat detail = (EmployeeWorkData.WorkStat) getItems().get(position);
        //跳转详情
    ReportCommonDetailActivity.startEmployeeDetail(getContext(),Integer.parseInt(detail.getYear()),Integer.parseInt(detail.getMonth()),detail.getKjid(),detail.getName());
    }

    @Override
    public void onDataLoaded(List items) {
        super.onDataLoaded(items);
    }

    @Override
    public void onEvent(EventMessage event) {
    if (event.getCode()==103){
        // The event data is cast without a check, so code 103 must always carry a DateInfo.
        MonthPickerDialog.DateInfo dateInfo = (MonthPickerDialog.DateInfo) event.getData();
        this.year = dateInfo.year;
        this.month = dateInfo.month;
        // Shows the loading state while the request for the new month runs.
        showPageState(STATE_LOADING);
        loadDataIfNeeded();
    }

    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        loadDataIfNeeded();
    }

    public void showSummary(EmployeeWorkData items) {
        String title = items.getTitle();
        // Only publish the server's title while no month has been picked
        if (this.year==-1||this.month==-1){
            postEvent(new EventMessage(102,title));
        }
    }

    @Override
    protected int getListMode() {
        return 1234;
    }


}
