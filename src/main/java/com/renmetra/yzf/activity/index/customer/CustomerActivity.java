/*
 * Hosts the customer list screen in one of two modes, company or agent, chosen by which launch
 * overload the caller uses. onCreate binds the views, reads the mode from the intent, sets up the
 * title bar and places a CustomerListFragment whose argument depends on the mode. The right button
 * and the left view then open the add or search screen for that mode. The activity listens on the
 * event bus between onCreate and onDestroy and closes itself on the integer event 3001.
 */
package com.renmetra.yzf.activity.index.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerListFragment;
import com.renmetra.yzf.activity.index.customer.fragment.CustomerSearchActivity;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.event.EventBusHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

public class CustomerActivity extends SuperActivity {

    public static final String TAG = "CustomerActivity";

    /**
     * Intent变量用于区分不同模式
     */
    private static final int MODE_AGENT = 0;

    private static final int MODE_COMPANY = 1;

    /**
     * Intent extra key that carries the mode; only the two launch methods write it.
     */
    private static final String EXTRA_INTENT_MODE = "EXTRA_CUSTOMER_INTENT_MODE";

    /**
     * 当前Intent的模式：默认为MODE_AGENT
     */
    private int intentMode = MODE_AGENT;

    @BindView(R.id.tv_title)
    TextView mTitleTextView;

    @BindView(R.id.rightImageBtn)
    ImageView rightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ll);
        // Binding must come before initTitleBar, which dereferences the bound views.
        ButterKnife.bind(this);
        // initIntent has to run before addListFragment, because the fragment argument depends on
        // intentMode.
        initIntent();
        initTitleBar();
        addListFragment();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void addListFragment() {
        // Company mode passes 100 to the fragment and any other mode passes 102. replace swaps out
        // whatever fragment already sits in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_customer_list,
                        CustomerListFragment.newInstance(MODE_COMPANY == intentMode ? 100 : 102))
                .commit();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        mTitleTextView.setText("我的客户");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ico_xzkh);
    }

    /**
     * 初始化Intent
     */
    private void initIntent() {
        Log.i(TAG, "initIntent==" + getIntent().getIntExtra(EXTRA_INTENT_MODE, MODE_AGENT));
        // A missing extra defaults to agent mode, so starting the activity without either launch
        // method behaves like launch(Context).
        intentMode = getIntent().getIntExtra(EXTRA_INTENT_MODE, MODE_AGENT);
    }

    /**
     * Java picks this overload for any argument statically typed as Activity. A call from an
     * Activity variable therefore opens company mode, even though an Activity is also a Context.
     */
    public static void launch(Activity source) {
        Intent intent = new Intent(source, CustomerActivity.class);
        intent.putExtra(EXTRA_INTENT_MODE, MODE_COMPANY);
        source.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(EXTRA_INTENT_MODE, MODE_AGENT);
        context.startActivity(intent);
    }

    @OnClick({R.id.rightImageBtn, R.id.iv_left})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.rightImageBtn:
                Log.i(TAG, "onClick==rightBtn");
                // If intentMode is neither 0 nor 1, neither check matches and the click starts
                // nothing.
                if (intentMode == MODE_COMPANY) {
                    AddCustomerNewActivity.startInCompanyMode(this);
                }
                if (intentMode == MODE_AGENT) {
                    AddCustomerNewActivity.startInAgentMode(this);
                }
                break;
            case R.id.iv_left:
                if (intentMode == MODE_COMPANY) {
                    CustomerSearchActivity.startInCompanyMode(this);
                }
                if (intentMode == MODE_AGENT) {
                    CustomerSearchActivity.startInAgentMode(this);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe
    public void onEvent(Integer eventId) {
        if (3001 == eventId) {
            finish();
        }
    }
}
