/*
 * Hosts ChargeDetailFragment, which reads the extras that the two start methods put on this
 * activity's intent. start passes a list row's id and record. startWithData passes only the
 * record. The fragment treats a missing id as a newly saved receipt.
 */
package com.renmetra.yzf.modelxwwy.charge.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.modelxwwy.charge.ui.fragment.ChargeDetailFragment;

public class ChargeDetailActivity extends AbsBaseActivity {

    /**
     * Intent extra keys read back by ChargeDetailFragment; the id key is also the signal that the
     * record came from the list.
     */
    public static final String EXTRA_CHARGE_DETAIL_ID = "INTENT_CHARGE_DETAIL_ID";
    public static final String EXTRA_CHARGE_DETAIL_DATA = "intent_charge_detail_data";

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.include_top_tv_name))
                .setText("收款详情");
        // The fragment takes its data from this activity's intent, so no arguments are passed to
        // it here.
        getSupportFragmentManager().beginTransaction().replace(R.id.charge_detail_contents, new ChargeDetailFragment()).commit();
    }

    /**
     * Opens a row of the list: the row's record is shown as it is (the list request already
     * carries every field), under its id.
     */
    public static void start(Activity context, ChargeData chargeData) {
        // A record without an id opens nothing.
        if (chargeData == null || TextUtils.isEmpty(chargeData.getChargeid1())) return;
        Intent intent = new Intent(context, ChargeDetailActivity.class);
        intent.putExtra(EXTRA_CHARGE_DETAIL_ID, chargeData.getChargeid1());
        intent.putExtra(EXTRA_CHARGE_DETAIL_DATA, chargeData);
        context.startActivity(intent);
    }

    /**
     * No id is put, so ChargeDetailFragment shows the record and also the success toast; unlike
     * start, there is no check on the record here.
     */
    public static void startWithData(Activity context, ChargeData chargeData) {
        Intent intent = new Intent(context, ChargeDetailActivity.class);
        intent.putExtra(EXTRA_CHARGE_DETAIL_DATA, chargeData);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_detail_ll;
    }
}
