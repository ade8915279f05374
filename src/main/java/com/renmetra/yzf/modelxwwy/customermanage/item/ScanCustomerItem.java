/*
 * Shows one customer record as a row in the scan-customer list. The list machinery inflates the
 * row layout, `attachItemView` wires the annotated view fields to it, and `bindItem` fills in the
 * name, code and phone every time the row is reused. Row backgrounds alternate by position.
 * Tapping the phone number dials it and records the click for analytics.
 */
package com.renmetra.yzf.modelxwwy.customermanage.item;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.customermanage.model.CustomerData;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScanCustomerItem extends ItemBinder<CustomerData> {
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_code)
    TextView customerCode;
    @BindView(R.id.tvItemPhone)
    TextView tvItemPhone;
    @BindView(R.id.customer_item_rl)
    RelativeLayout customerItemRl;

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_scan;
    }

    @Override
    public void attachItemView(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    public void bindItem(RecyclerViewHolder holders, CustomerData customerData, int position) {
        if (customerData != null) {
            customerName.setText(customerData.getUname());
            customerCode.setText(customerData.getCode());
            tvItemPhone.setText(customerData.getPhone());
            // Even positions get white and odd positions the f7f7f7 grey: position 0 is white,
            // position 1 is grey, position 2 is white again.
            if (position % 2 == 0) {
                customerItemRl.setBackgroundColor(ContextCompat.getColor(customerItemRl.getContext(), R.color.white));
            } else {
                customerItemRl.setBackgroundColor(ContextCompat.getColor(customerItemRl.getContext(), R.color.app_color_bg_f7f7f7));
            }
            // The listener is replaced on each bind, so a recycled row dials the record it
            // currently shows, not an earlier one.
            tvItemPhone.setOnClickListener(view -> onPhoneClick(customerData, view));
        }
    }

    @SensorsDataInstrumented
    private void onPhoneClick(CustomerData customerData, View view) {
        // The number comes from the record captured at bind time, not from the TextView's text.
        ResourceUtil.callPhone(tvItemPhone.getContext(), customerData.getPhone());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
