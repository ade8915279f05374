/*
 * Shows the user's companies in a pull-to-refresh list that is paged through
 * EnterpriseListRequest. initView wires the refresh layout and adapter, then requests page 1.
 * showCompanies takes a response and replaces the list on page 1 or appends to it on later pages.
 * When the response names a current company, that company is placed first and dropped from the
 * rest of the page by id. pageIndex and lastLoadCount are shared by the refresh callbacks and
 * showCompanies to choose the next page and decide when paging stops.
 */
package com.renmetra.yzf.publicmodel.enterprise;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.adapter.CurrentCompanyAdapter;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseListDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.EnterpriseListRequest;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.ToastUtil2;
import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity_ extends AbsBaseActivity implements OnLoadMoreListener,
        OnRefreshListener {

    @BindView(R.id.select_listView)
    ListView selectCompanyListView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(com.renmetra.yzf.R.id.tv_commonbar_title)
    TextView titleTextView;
    @BindView(com.renmetra.yzf.R.id.add_btn)
    TextView addCompanyTv;
    @BindView(R.id.commonLayout)
    RelativeLayout commonLayout;
    private CurrentCompanyAdapter adapter;
    /**
     * 1-based page number: reset to 1 on refresh and retry, and raised by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * Size of the last non-empty page; a value below 20 is taken as the last page. Example: after
     * 20 rows, load-more fetches page 2; after 13 rows, load-more is disabled.
     */
    private int lastLoadCount = 0;
    private List<EnterpriseItemDao> companies;
    {
        // Filled in an instance initializer, so the list exists before initView runs.
        companies = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        titleTextView.setText(R.string.wdgs_str);
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        adapter = new CurrentCompanyAdapter(this);
        selectCompanyListView.setAdapter(adapter);

        addCompanyTv.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The add button opens MyComapnyListActivity and closes this screen.
                openActivity(MyComapnyListActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadCompanies(pageIndex);
    }

    @Override
    public View getContentView() {
        return commonLayout;
    }

    private void loadCompanies(int pageIndex) {
        // Only pageIndex varies between calls; the other constructor arguments are fixed.
        EnterpriseListRequest request = new EnterpriseListRequest(this, "", 2, pageIndex, "select", true);
        HttpManager.getInstance().sendJson(this, request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list_;
    }

    @Override
    public void retryLoad() {
        showLoading();
        // A retry shows the loading state and starts again from page 1.
        pageIndex = 1;
        loadCompanies(pageIndex);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Load-more is enabled again because a short page may have turned it off. finishRefresh
        // runs right after the request is sent, not when the data arrives.
        smartrefresh.setEnableLoadMore(true);
        loadCompanies(pageIndex);
        smartrefresh.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //是否是最后一页
        if (lastLoadCount < 20) {
            smartrefresh.setEnableLoadMore(false);
        } else {
            smartrefresh.setEnableLoadMore(true);
            // pageIndex is raised before the request, so showCompanies sees the page being loaded.
            pageIndex++;
            loadCompanies(pageIndex);
        }
        smartrefresh.finishLoadMore();
    }

    public void showCompanies(EnterpriseListDao content) {
        // An empty first page shows the empty view; an empty later page only shows a toast.
        if (content.getData() == null || content.getData().size() == 0) {
            if (pageIndex == 1) {
                showEmptyView();
            } else {
                ToastUtil2.showAppToast("没有更多数据了");
            }
        } else {
            if (content.getCurrent() != null) {
                EnterpriseItemDao current = content.getCurrent();
                List<EnterpriseItemDao> data = content.getData();
                // Counts the raw page size, including any row that repeats the current company.
                lastLoadCount = data.size();
                if (pageIndex == 1) {
                    Logger.debug("DMZ", new Gson().toJson(companies));
                    companies.clear();
                    companies.add(0, current);
                    for (int i = 0; i < data.size(); i++) {
                        // Rows with the current company's id are skipped so it appears once, at
                        // the top. Example: current id 7 and page [5, 7, 9] give [7, 5, 9].
                        if (data.get(i).getId() != current.getId()) {
                            companies.add(data.get(i));
                        }
                    }
                    adapter.setItems(companies);
                } else {
                    Logger.debug("DMZ", new Gson().toJson(companies));
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId() != current.getId()) {
                            adapter.addItem(data.get(i));
                        }
                    }
                }
            } else {
                // Without a current company, page 1 replaces the list and later pages are appended
                // as they are.
                List<EnterpriseItemDao> data = content.getData();
                lastLoadCount = data.size();
                if (pageIndex == 1) {
                    Logger.debug("DMZ", new Gson().toJson(companies));
                    companies.clear();
                    companies.addAll(data);
                    adapter.setItems(companies);
                } else {
                    adapter.addItems(data);
                }
            }
        }
    }

}
