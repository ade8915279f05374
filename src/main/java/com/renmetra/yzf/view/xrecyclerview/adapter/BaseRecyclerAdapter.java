package com.renmetra.yzf.view.xrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that keeps its own list, filled by setData and addData, with footer views after the
 * rows.
 */
public abstract class BaseRecyclerAdapter<T> extends CommonRecyclerAdapter<T> {

    /**
     * View types of the footers count down from here, clear of layout ids and of the
     * XRecyclerView's own rows.
     */
    private static final int TYPE_FOOTER = -20000;

    private final List<View> footerViews = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        super(context, new ArrayList<T>());
    }

    /**
     * Replaces the rows with a copy of data; null leaves no rows.
     */
    public void setData(List<T> data) {
        if (data == dataList) {
            notifyDataSetChanged();
            return;
        }
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer spans the list's width and stays below the last row.
     */
    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = super.getItemCount();
        if (position >= rows) {
            return TYPE_FOOTER - (position - rows);
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int index = TYPE_FOOTER - viewType;
        if (viewType <= TYPE_FOOTER && index < footerViews.size()) {
            View footer = footerViews.get(index);
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerViewHolder(footer);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (position < super.getItemCount()) {
            super.onBindViewHolder(holder, position);
        }
    }
}
