/*
 * Starts the bill detail screen and passes its three Intent extras on to the fragment it hosts.
 * launch packs the bill's group id, the uploader's corp id and opePower into the Intent. initView
 * sets the title, then copies every extra into the arguments of a new FinancialDetailFragment, so
 * the fragment reads the same keys that launch wrote.
 */
package com.renmetra.yzf.modelxwwy.financial.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.financial.ui.fragment.FinancialDetailFragment;

/**
 * 票据详情: hosts FinancialDetailFragment for one uploaded bill. opePower says what the user may do
 * with it: 0 read, 1 audit (pass or return), 2 edit and upload again.
 */
public class FinancialDetailActivity extends AbsBaseActivity {

    public static final String INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID = "INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID";
    public static final String INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID = "INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID";
    /**
     * Read by FinancialImagesFragment from this screen's Intent.
     */
    public static final String INTENT_PARAM_FINANCIAL_DETAIL_POWER = "INTENT_PARAM_FINANCIAL_DETAIL_POWER";

    /**
     * opePower is stored as an int, and FinancialDetailFragment reads it with POWER_READ (0) as
     * its default.
     */
    public static void launch(Activity activity, String imageGroupId, String upCorpId, int opePower) {
        Intent intent = new Intent(activity, FinancialDetailActivity.class);
        intent.putExtra(INTENT_PARAM_FINANCIAL_DETAIL_GROUP_ID, imageGroupId);
        intent.putExtra(INTENT_PARAM_FINANCIAL_DETAIL_CORP_ID, upCorpId);
        intent.putExtra(INTENT_PARAM_FINANCIAL_DETAIL_POWER, opePower);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText("票据详情");
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so adding another one here would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) != null) {
            return;
        }
        Bundle args = new Bundle();
        // Copying the whole extras bundle also hands over any extra that launch did not set.
        args.putAll(getIntent().getExtras());
        FinancialDetailFragment fragment = new FinancialDetailFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
    }
}
