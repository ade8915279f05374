/*
 * One row kind: its layout id, plus attachItemView then bindItem, which the fragment's adapter
 * calls in that order on each bind.
 */
package com.renmetra.yzf.base.recycler;

import android.view.View;

import com.renmetra.yzf.view.xrecyclerview.adapter.RecyclerViewHolder;

public abstract class ItemBinder<T> {

    public abstract int getLayoutId();

    public abstract void attachItemView(View itemView);

    public abstract void bindItem(RecyclerViewHolder viewHolder, T item, int index);
}
