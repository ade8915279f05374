/*
 * Shows the all-orders list on its own by hosting AllOrderFragment in fl_main_order and hiding the
 * activity's own loading view and list.
 */
package com.renmetra.yzf.activity.mine.order;

import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.fragment.AllOrderFragment;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.view.LoadingLayout;
import com.renmetra.yzf.view.xrecyclerview.XRecyclerView;

/**
 * All orders on one screen (no tabs): the 全部 list in the screen's own frame.
 */
public class MainOrderActivity extends AbsBaseActivity {

    /**
     * Must be set before initView(), which dereferences all three.
     */
    TextView mTitleTextView;
    XRecyclerView mRecyclerView;
    LoadingLayout mLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_order;
    }

    @Override
    public void initView() {
        mTitleTextView.setText(R.string.orders2_title);
        mLoading.setVisibility(android.view.View.GONE);
        mRecyclerView.setVisibility(android.view.View.GONE);
        // After recreation the fragment manager has already restored the fragment, so this check
        // stops a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main_order) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_order, new AllOrderFragment()).commit();
        }
    }
}
