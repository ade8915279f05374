/*
 * Hosts the customer list in picker mode on a single-fragment screen. initView sets the title and,
 * on a fresh start only, adds VisitCustomerFragment to the shared container with its search flag
 * off.
 */
package com.renmetra.yzf.modelxwwy.visit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.visit.ui.fragment.VisitCustomerFragment;

/**
 * 选择客户: the customers to visit; the tapped one goes back to the visit form as event 20003.
 */
public class VisitCustomerActivity extends AbsBaseActivity {

    public static void toVisitCustomer(Context context) {
        context.startActivity(new Intent(context, VisitCustomerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText("选择客户");
        // After a recreation a restored fragment is already in the container, and adding another
        // would stack two lists.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) != null) return;
        Bundle args = new Bundle();
        // The flag is written under the key the fragment's companion provides, so the fragment
        // reads back the same false.
        args.putBoolean(VisitCustomerFragment.Companion.getEXTRA_IS_SEARCH(), false);
        VisitCustomerFragment fragment = new VisitCustomerFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
    }
}
