/*
 * Fills each prospect row from a CustomerItemModel and wires the phone cell to the event bus, so
 * the row itself never dials; whatever listens for that code decides what happens next.
 */
package com.renmetra.yzf.modelxwwy.potentialcustomer.item;

import android.text.TextUtils;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One prospect row: name, mobile and the next follow-up date. A tap on the mobile posts event
 * 100501 with the number, on which the list offers to call it.
 */
public class CustomerItem extends ItemBinder<CustomerItemModel> {

    @Override
    public int getLayoutId() {
        return R.layout.item_potential_customer;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, final CustomerItemModel item, int index) {
        viewHolder.setText(R.id.tv_potential_customer_name, item.getCusname())
                .setText(R.id.tv_potential_customer_phone, item.getCusmobile())
                .setText(R.id.tv_potential_customer_followdate, item.getFollowdate());
        // The listener is set again on every bind, so a recycled row reports the mobile of the
        // item it now shows; item is final so the anonymous class can capture it.
        viewHolder.getView(R.id.tv_potential_customer_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, not bind time: a row with a null or empty mobile stays
                // clickable but posts nothing.
                if (!TextUtils.isEmpty(item.getCusmobile())) {
                    EventBusHelper.post(new EventMessage(100501, item.getCusmobile()));
                }
            }
        });
    }
}
