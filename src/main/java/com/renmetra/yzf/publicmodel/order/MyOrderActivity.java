/*
 * Lists orders in a pull-to-refresh list, fetching them one page at a time through HttpManager and
 * opening a detail screen for the tapped row. The page field is the shared state: loadOrders sends
 * the request, and showOrders later reads page to decide whether the returned list replaces the
 * rows (page 1) or is appended to them. finishLoading stops whichever refresh or load-more
 * indicator is running. Pull-down, retry and event code 1210 restart from the current or first
 * page, while pull-up advances page only when hasMore is true.
 */
package com.renmetra.yzf.publicmodel.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.order.adapter.LoanOrderAdapter;
import com.renmetra.yzf.publicmodel.order.request.OrderListRequest;
import com.renmetra.yzf.publicmodel.order.bean.LoanOrderBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyOrderActivity extends AbsBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.list_order)
    ListView listOrder;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    private LoanOrderAdapter adapter;
    @BindView(R.id.tv_title_text)
    TextView titleTextView;
    /**
     * Current page number, starting at 1. showOrders checks this value, so it must already hold
     * the requested page before the response arrives; each caller here sets it before calling
     * loadOrders.
     */
    private int page = 1;
    /**
     * Gate for pull-up loading, volatile so a write from another thread is seen by onLoadMore.
     * While it is false, pull-up ends with the no-more-data footer and page does not advance.
     */
    public volatile boolean hasMore = false;

    @Override
    public View getContentView() {
        return smartrefresh;
    }

    @Override
    public void initView() {
        initTitleBar();
        registerEventBus();
        titleTextView.setText("我的订单");
        smartrefresh.setRefreshHeader(new ClassicsHeader(this));
        ClassicsFooter cf = new ClassicsFooter(this);
        // A zero finish duration lets the footer finish without lingering after a page loads.
        cf.setFinishDuration(0);
        smartrefresh.setRefreshFooter(cf);
        smartrefresh.setOnRefreshListener(this);
        smartrefresh.setOnLoadMoreListener(this);
        adapter = new LoanOrderAdapter(this);
        listOrder.setAdapter(adapter);
        // Position is used directly as an index into adapter.dataList, so the rows must map
        // one-to-one onto that list.
        listOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoanOrderBean orderBean = adapter.dataList.get(position);
                Bundle bundle = new Bundle();
                // The bean goes as a Serializable extra under "orderdata", the key
                // OrderDetailActicity reads back in its initView.
                bundle.putSerializable("orderdata", orderBean);
                openActivity(OrderDetailActicity.class, bundle);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Loads the first page as soon as the views are set up.
        loadOrders(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.myorder_activity;
    }

    @Override
    public void onEvent(EventMessage message) {
        if (message.getCode() == 1210) {
            // Resetting page before loading makes showOrders replace the list rather than append
            // to it.
            page = 1;
            loadOrders(page);
        }
    }

    private void loadOrders(int page) {
        showLoading();
        // Passes an empty order id; OrderDetailActicity builds the same request with a service
        // order id instead.
        OrderListRequest lReq = new OrderListRequest(this, page, "");
        HttpManager.getInstance().sendJson(this, lReq);
    }

    public void showOrders(List<LoanOrderBean> orderBeanList) {
        // Example: after a refresh page is 1, so the old rows are cleared and the 10 new rows
        // become the whole list; after two pull-ups page is 3 and the rows are appended to the
        // end.
        if (page == 1) {
            adapter.dataList.clear();
            adapter.addItems(orderBeanList);
        } else {
            adapter.addItems(orderBeanList);
        }
    }

    @Override
    public void retryLoad() {
        // Retries the page last requested without changing it, so a failed load-more repeats that
        // same page.
        loadOrders(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadOrders(page);
        // Clears an earlier no-more-data state so the footer can load again after the list
        // restarts.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (hasMore) {
            // Example: with page 2 loaded, pull-up sets page to 3 before the request, so
            // showOrders appends the result.
            page += 1;
            loadOrders(page);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void finishLoading() {
        // Both indicators are finished because refresh and load-more share one request path, and
        // this call does not know which gesture started it.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }
}
