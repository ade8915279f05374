/*
 * Binds a fee type to the shared customer row layout, showing only its value (the name) and not
 * its key. attachItemView keeps nothing, so the name view is looked up again on each bind.
 */
package com.renmetra.yzf.modelxwwy.charge.type;

import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.financial.model.KeyValuePair;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One fee type row: its name.
 */
public class FeeTypeAdapterItem extends ItemBinder<KeyValuePair> {

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_common;
    }

    @Override
    public void attachItemView(View itemView) {

    }

    @Override
    public void bindItem(RecyclerViewHolder holder, KeyValuePair item, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvItemName)).setText(item.getValue());
    }
}
