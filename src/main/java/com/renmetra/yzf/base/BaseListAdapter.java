package com.renmetra.yzf.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one list of items; a subclass writes getView and reads its rows from
 * dataList. The list is never null: setting null empties it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final List<T> dataList = new ArrayList<>();

    public BaseListAdapter() {
    }

    /**
     * Shows these items in place of the current ones.
     */
    public void setItems(List<T> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds these items after the current ones.
     */
    public void addItems(List<T> items) {
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        dataList.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
