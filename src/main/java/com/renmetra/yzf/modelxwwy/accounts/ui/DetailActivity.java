/*
 * Shows one customer's details by hosting a DetailFragment built from the launching Intent, and
 * forwards taps on the title bar's right button to that fragment's activation dialog. Callers
 * start it through startDetail, which sends only the customer id, or through
 * startDetailWithPeriod, which also sends year, month and an id under the INTENT_DETAIL_ keys.
 */
package com.renmetra.yzf.modelxwwy.accounts.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.accounts.ui.fragment.DetailFragment;

/**
 * 类描述：客户详情
 */
public class DetailActivity extends AbsBaseActivity {

    /**
     * Extra keys under which the start methods store their arguments; the whole Intent then goes
     * to DetailFragment.newInstance in initView.
     */
    public static final String INTENT_DETAIL_KHID = "INTENT_DETAIL_KHID";
    public static final String INTENT_DETAIL_YEAR = "INTENT_DETAIL_YEAR";
    public static final String INTENT_DETAIL_MONTH = "INTENT_DETAIL_MONTH";
    public static final String INTENT_DETAIL_ID = "INTENT_DETAIL_ID";

    @BindView(R.id.common_title_tv)
    TextView titleTv;

    @BindView(R.id.common_right_tv)
    TextView rightBtn;

    private DetailFragment fragment;


    @Override
    public void initView() {
        titleTv.setText("客户详情");
        rightBtn.setText("发送激活码");
        // The fragment is kept so the right-button handler can reach it; it receives the same
        // Intent, including any extras the start method left out.
        fragment = DetailFragment.newInstance(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.accounts_detail_contents, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.accounts_detail;
    }

    /**
     * Puts only the customer id, so the year, month and detail id extras are absent from the
     * Intent.
     */
    public static void startDetail(Activity activity, String khid) {
        final Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(INTENT_DETAIL_KHID, khid);
        activity.startActivity(intent);
    }

    public static void startDetailWithPeriod(Activity activity, String khid, int year, int
            month, String id) {
        final Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra(INTENT_DETAIL_KHID, khid);
        intent.putExtra(INTENT_DETAIL_YEAR, year);
        intent.putExtra(INTENT_DETAIL_MONTH, month);
        intent.putExtra(INTENT_DETAIL_ID, id);
        activity.startActivity(intent);
    }

    @OnClick(R.id.common_right_tv)
    public void onRightButton(View view) {
        switch (view.getId()) {
            case R.id.common_right_tv:
                // fragment stays null until initView has run, so a tap before that does nothing.
                if (fragment != null) {
                    fragment.showActivationDialog();
                }
                break;
        }
    }
}
