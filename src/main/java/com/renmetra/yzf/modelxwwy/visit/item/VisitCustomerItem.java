/*
 * Binds each row of the customer picker list. It names the row layout and, on every bind, writes
 * the model's name, contact and phone into their text views through the holder's chained setters.
 * attachItemView is empty, so rows need no setup for each view.
 */
package com.renmetra.yzf.modelxwwy.visit.item;

import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.visit.model.VisitCustomerModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One customer to visit: name, contact and phone.
 */
public class VisitCustomerItem extends ItemBinder<VisitCustomerModel> {

    @Override
    public int getLayoutId() {
        return R.layout.item_visit_customer;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, VisitCustomerModel item, int index) {
        viewHolder.setText(R.id.tv_visit_customer_name, item.getCustomerName())
                .setText(R.id.tv_visit_customer_contact, item.getContact())
                .setText(R.id.tv_visit_customer_phone, item.getPhone());
    }
}
