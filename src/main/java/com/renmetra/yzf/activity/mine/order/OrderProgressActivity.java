/*
 * Lists the progress steps of the order carried in the launching intent. Pull-to-refresh and
 * load-more are turned off because the steps come only from that extra. A missing order, or a null
 * or empty step list, shows the empty state. Otherwise an OrderProgressAdapter titled with the
 * package name fills the list.
 */
package com.renmetra.yzf.activity.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.activity.mine.order.adapter.OrderProgressAdapter;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

/**
 * The progress timeline of the order passed as extra "order".
 */
public class OrderProgressActivity extends AbsBaseActivity {

    TextView mTitleTextView;
    XRecyclerView mRecyclerView;
    LoadingLayout mLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_progress;
    }

    @Override
    public void initView() {
        mTitleTextView.setText(R.string.orders2_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        OrderBean order = (OrderBean) getIntent().getSerializableExtra(MineOrderAdapter.EXTRA_ORDER);
        // All three cases end in the same empty state, so OrderProgressAdapter is never built with
        // an empty list from here.
        if (order == null || order.getProgress() == null || order.getProgress().isEmpty()) {
            mLoading.setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        mRecyclerView.setAdapter(new OrderProgressAdapter(order.getPackagename(), order.getProgress()));
        mLoading.setStatus(LoadingLayout.STATUS_CONTENT);
    }
}
