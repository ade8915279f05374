/*
 * Rows of InvoiceHistoryItem get their layout and binding from ItemBinder objects that the hosting
 * activity hands out by position; the adapter only forwards to them.
 */
package com.renmetra.yzf.modelfpcy.adapter;

import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelfpcy.model.InvoiceHistoryItem;
import com.renmetra.yzf.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.yzf.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public class InvoiceHistoryAdapter extends BaseRecyclerAdapter<InvoiceHistoryItem> {

    private InvoiceHistoryActivity activity;

    public InvoiceHistoryAdapter(InvoiceHistoryActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, InvoiceHistoryItem item, int position) {
        // Both methods fetch the binder again by position, so the activity has to return a
        // matching binder for the same row each time, or the inflated layout and the binding will
        // disagree.
        ItemBinder binder = activity.getItemBinder(position);
        binder.attachItemView(holder.itemView);
        binder.bindItem(holder, item, position);
    }

    @Override
    protected int getItemLayoutId(int position, InvoiceHistoryItem item) {
        ItemBinder binder = activity.getItemBinder(position);
        return binder.getLayoutId();
    }
}
