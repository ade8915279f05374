/*
 * Lists tax declarations in pages of one year each, with year as the only paging state. Refresh
 * resets year to the current year, load-more steps it back by one, and each change is made before
 * TaxReqListResponse is built with this activity and a state code. The public setters,
 * getDataList, refreshList and finishLoading let that response update year, the charge flag and
 * the list, and then end the pull gesture.
 */
package com.renmetra.yzf.activity.index.tax_req;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.adapter.TaxReqNewRecyclerAdapter;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao;
import com.renmetra.yzf.activity.index.tax_req.report.TaxReqListResponse;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.DateUtil;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tax declarations, newest year first: this year's periods, then each load-more asks for the year
 * before (TaxReqListResponse gives the year back when that load fails). The footer
 * of each period shows when the company's tax is paid through the firm (chargedept_num "1").
 */
public class TaxReqListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {

    private XRecyclerView recyclerView;
    private Integer year;
    private String chargeDeptNum;
    private final List<TaxReqNewDao> dataList = new ArrayList<>();
    private TaxReqNewRecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_req_list;
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.tax_req_content);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.tax_declare_str);
        recyclerView = findViewById(R.id.tax_req_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // The formatted current year is parsed to a number. If that text were not numeric,
        // Integer.valueOf would throw here.
        year = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        load(1);
    }

    /**
     * state 1 first load, 0 refresh, 2 load more (see TaxReqListResponse).
     */
    private void load(int state) {
        HttpManager.getInstance().repost(this, new TaxReqListResponse(this, state));
    }

    @Override
    public void onRefresh() {
        year = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        load(0);
    }

    @Override
    public void onLoadMore() {
        // The year is decremented before the request goes out. If a failed load did not set it
        // back, the next load-more would skip a year.
        year = year - 1;
        load(2);
    }

    @Override
    public void retryLoad() {
        // A retry starts over from the current year as a refresh (state 0).
        showLoading();
        onRefresh();
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setChargeDeptNum(String chargeDeptNum) {
        this.chargeDeptNum = chargeDeptNum;
    }

    /**
     * The adapter holds this same final list by reference, so items added to or removed from it
     * appear once refreshList notifies the adapter.
     */
    public List<TaxReqNewDao> getDataList() {
        return dataList;
    }

    /**
     * Shows dataList as it now is and ends the refresh or load-more.
     */
    public void refreshList() {
        if (adapter == null) {
            // The charge flag is read only when the adapter is first built; a later
            // setChargeDeptNum does not change the footers of an existing adapter.
            adapter = new TaxReqNewRecyclerAdapter(dataList, "1".equals(chargeDeptNum));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        finishLoading();
    }

    public void finishLoading() {
        // Both completions are called because the caller does not say whether a refresh or a
        // load-more is running.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        // The empty image and text are set before super.showEmptyView so they are in place when
        // the view appears.
        setEmptyView(R.mipmap.report_no_data_, getString(R.string.no_taxreqdata_str));
        super.showEmptyView();
    }
}
