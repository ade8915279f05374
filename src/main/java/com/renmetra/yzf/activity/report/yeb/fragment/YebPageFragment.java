package com.renmetra.yzf.activity.report.yeb.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.YuEReportActivity;
import com.renmetra.yzf.base.BaseFragment;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.dialog.TimeChooseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A balance-table tab: the period row, the rows (pull to reload, and for the paged tabs pull up for
 * the next 20) and the empty page. The period is the host's: a month picked here becomes the host's
 * period, and the host reloads this tab on the tab's key event. Request types: 0 or 1 a first page,
 * 2 the next page.
 */
public abstract class YebPageFragment extends BaseFragment implements View.OnClickListener {

    public int page = 1;
    public String period;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected RelativeLayout noDataLayout;
    protected TextView timeText;
    protected TextView totalText;
    private boolean noMoreData;

    /** The tab's key (fzlb), posted to the host to reload this tab. */
    protected abstract String tabKey();

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** The rows shown. */
    protected abstract List<?> rows();

    /** Sends the request of the given type for this.page and this.period. */
    protected abstract void request(int type);

    /** Whether the tab loads page by page. */
    protected boolean isPaged() {
        return true;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.fragment_yeb_list;
    }

    @Override
    public void initViews() {
        timeText = findView(R.id.time_selectBtn);
        refreshLayout = findView(R.id.yeb_refreshLayout);
        recyclerView = findView(R.id.yeb_recyclerView);
        noDataLayout = findView(R.id.report_nodataLayout);
        totalText = findView(R.id.yeb_totalTv);
        ((TextView) findView(R.id.tv_report_name)).setText(PrefsUtil.getCname());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(createAdapter());
        refreshLayout.setEnableLoadMore(isPaged());
    }

    @Override
    public void bindListeners() {
        ((View) findView(R.id.rl_report_time)).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reload(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                request(2);
            }
        });
    }

    @Override
    public void initData() {
        reload(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_report_time) {
            final YuEReportActivity host = (YuEReportActivity) getActivity();
            new TimeChooseDialog(host, host.getPeriod()).setCallback(new TimeChooseDialog.TimeCallback() {
                @Override
                public void regestTime(String yearMonth, String label) {
                    host.setPeriod(yearMonth);
                    EventBusHelper.post(tabKey());
                }
            });
        }
    }

    /**
     * Loads the first page for the host's period.
     */
    public void reload(int type) {
        if (rootView == null) {
            return;
        }
        period = ((YuEReportActivity) getActivity()).getPeriod();
        timeText.setText(period);
        // A first page replaces the rows, also when it brings none.
        rows().clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        page = 1;
        noMoreData = false;
        refreshLayout.setNoMoreData(false);
        request(type);
    }

    public void setNoMoreData() {
        noMoreData = true;
    }

    /**
     * Shows the rows held now and ends the pull in progress.
     */
    public void finishLoading() {
        recyclerView.getAdapter().notifyDataSetChanged();
        noDataLayout.setVisibility(rows().isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.finishRefresh();
        if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    public void showEmpty() {
        finishLoading();
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void onRequestFailed() {
        finishLoading();
    }
}
