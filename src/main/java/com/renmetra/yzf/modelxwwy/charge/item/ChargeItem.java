/*
 * Binds one ChargeData row into the item_charge layout. attachItemView binds the views through
 * ButterKnife once per root, then bindItem writes the company, the date text and three amounts
 * into them for each position.
 */
package com.renmetra.yzf.modelxwwy.charge.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.charge.model.ChargeData;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class ChargeItem extends ItemBinder<ChargeData> {
    @BindView(R.id.charge_list_item_company)
    TextView chargeListItemCompany;
    @BindView(R.id.charge_list_time)
    TextView chargeListTime;
    @BindView(R.id.charge_list_item_cash)
    TextView chargeListItemCash;
    @BindView(R.id.charge_list_item_bank)
    TextView chargeListItemBank;
    @BindView(R.id.charge_list_item_total)
    TextView chargeListItemTotal;
    @BindView(R.id.charge_list_item)
    RelativeLayout chargeListItem;

    @Override
    public void attachItemView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge;
    }

    @Override
    public void bindItem(RecyclerViewHolder holder, ChargeData data, int position) {
        // A null row leaves the views showing whatever the recycled holder last displayed.
        if (data != null) {
            chargeListItemCompany.setText(data.getCorpname());
            chargeListTime.setText(data.getSfdate1());
            // TextUtils.isEmpty treats null and "" alike. So an unset amount, whether null like
            // ncm1's default or "" like nbm1's, shows as "0.00"; any other text is shown as
            // stored.
            chargeListItemCash.setText(TextUtils.isEmpty(data.getNcm1()) ? "0.00" : data.getNcm1());
            chargeListItemBank.setText(TextUtils.isEmpty(data.getNbm1()) ? "0.00" : data.getNbm1());
            chargeListItemTotal.setText(TextUtils.isEmpty(data.getNm1()) ? "0.00" : data.getNm1());
        }
    }


}
