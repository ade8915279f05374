/*
 * Base adapter that keeps rows in the public items list and refreshes the whole view after every
 * change; subclasses supply the view holders and binding, and can use the stored click listener.
 */
package com.renmetra.yzf.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<T>();

    protected ItemClickListener itemClickListener;


    protected Context context;

    protected BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen; null keeps the
     * current rows but still notifies.
     */
    public void setItems(List<T> data) {
        if (data != null) {
            this.items = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> moreItems) {
        items.addAll(moreItems);
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0..size-1 are ignored, yet a full refresh is still sent.
     */
    public void removeItem(int position) {
        if (position >= 0 && items.size() > position) {
            items.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public abstract static class ItemClickListener {

        public abstract void onItemClick(View view, int position);

        public void onItemSelected(int position) {
        }

    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
