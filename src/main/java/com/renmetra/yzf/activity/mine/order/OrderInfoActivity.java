/*
 * Shows one order's details using only the serialized OrderBean in the launching intent, with no
 * network load. initView fills the text views. When the extra is missing, it switches to the
 * no-data view and hides the buttons instead. The progress and evaluate buttons both pass the same
 * order on through openWithOrder, so those screens read it back under the same extra key.
 */
package com.renmetra.yzf.activity.mine.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.order.adapter.MineOrderAdapter;
import com.renmetra.yzf.base.AbsBaseActivity;

import java.util.List;

/**
 * The order passed as extra "order": state, company, amount, time and number. The bottom buttons
 * open the progress and, for a completed order, the evaluation.
 */
public class OrderInfoActivity extends AbsBaseActivity {

    TextView titleTv;
    TextView yewuStateTv;
    LinearLayout orderInfoYewuStateTopLayout;
    TextView kjgsNameTv;
    LinearLayout yewuIncludeLayout;
    TextView payMoneyTv;
    TextView lxkfTv;
    TextView dhlxTv;
    TextView orderTimetv;
    TextView orderNumbertv;
    RelativeLayout noNetLayout;
    LinearLayout noDataLayout;
    LinearLayout dataShowLayout;
    LinearLayout bottomBtnLayout;
    TextView btn1;
    TextView btn2;
    TextView btn3;
    List<TextView> orderTVlist;

    private OrderBean order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView() {
        titleTv.setText(R.string.orders2_info);
        noNetLayout.setVisibility(View.GONE);
        // The key is the constant from MineOrderAdapter, so the order arrives from a list row or
        // from any caller that uses that constant.
        order = (OrderBean) getIntent().getSerializableExtra(MineOrderAdapter.EXTRA_ORDER);
        // Without an order nothing can be shown, and returning here leaves both button listeners
        // unset.
        if (order == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            dataShowLayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.GONE);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        dataShowLayout.setVisibility(View.VISIBLE);
        // Prefers the readable state name and falls back to the raw state code when the name is
        // null.
        yewuStateTv.setText(order.getStatename() != null ? order.getStatename() : order.getState());
        kjgsNameTv.setText(order.getCorpname());
        // The package name goes into the first view of orderTVlist, so that list must hold at
        // least one view.
        orderTVlist.get(0).setText(order.getPackagename());
        payMoneyTv.setText(order.getTotalprice());
        orderTimetv.setText(order.getOrdertime());
        orderNumbertv.setText(order.getOrdercode());
        btn1.setVisibility(View.GONE);
        btn2.setText(R.string.orders2_progress);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOrder(OrderProgressActivity.class);
            }
        });
        btn3.setText(R.string.orders2_evaluate);
        // The evaluate button appears only for state "2". Its listener is attached either way, but
        // a GONE view receives no taps.
        btn3.setVisibility("2".equals(order.getState()) ? View.VISIBLE : View.GONE);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOrder(OrderEvaluateActivity.class);
            }
        });
    }

    /**
     * Packs the current order into a Bundle under the shared key and leaves starting the screen to
     * the base class's openActivity.
     */
    private void openWithOrder(Class<?> screen) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable(MineOrderAdapter.EXTRA_ORDER, order);
        openActivity(screen, bundle);
    }
}
