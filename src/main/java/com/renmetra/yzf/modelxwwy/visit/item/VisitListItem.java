/*
 * Binds each row of the visit task lists. It writes the corporate name, the visitor and one time
 * value into each row through chained setters; attachItemView is empty.
 */
package com.renmetra.yzf.modelxwwy.visit.item;

import android.content.Context;
import android.view.View;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.recycler.ItemBinder;
import com.renmetra.yzf.modelxwwy.visit.model.VisitListModel;
import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * One visited task: customer, who visited and when.
 */
public class VisitListItem extends ItemBinder<VisitListModel> {

    private final Context context;

    public VisitListItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_visit_list;
    }

    @Override
    public void attachItemView(View itemView) {
    }

    @Override
    public void bindItem(RecyclerViewHolder viewHolder, VisitListModel item, int index) {
        // A non-null actual time is shown even when empty, and a task without one shows its date
        // instead; for example, a null actualTime with date set displays the date.
        viewHolder.setText(R.id.item_visit_corpname, item.getCorpName())
                .setText(R.id.item_visit_name, item.getName())
                .setText(R.id.item_visit_actual_time, item.getActualTime() != null ? item.getActualTime() : item.getDate());
    }
}
