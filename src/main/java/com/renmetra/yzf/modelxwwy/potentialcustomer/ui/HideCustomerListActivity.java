/*
 * Host screen for the prospect list: it sets the title, wires the add icon and the search bar to
 * open their screens, and puts a PotentialCustomerListFragment into fl_hide_customer_list.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;

/**
 * 潜在客户: the prospect list, with the add icon (CustomerAddActivity) and the search bar
 * (HideCustomerSearchListActivity).
 */
public class HideCustomerListActivity extends AbsBaseActivity {

    ImageView addCustomerImageV;
    TextView titleTv;
    LinearLayout searchLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_customer_list;
    }

    @Override
    public void initView() {
        titleTv.setText("潜在客户");
        addCustomerImageV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openActivity is inherited and is given only the target class here, with no key
                // or query passed along.
                openActivity(CustomerAddActivity.class);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HideCustomerSearchListActivity.class);
            }
        });
        // replace keeps a single list fragment in the container; a new one is built each time
        // initView runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_hide_customer_list, new PotentialCustomerListFragment()).commit();
    }
}
