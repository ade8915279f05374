package com.renmetra.yzf.view.xrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list the caller owns: each row's layout id is also its view type, so rows of
 * different layouts are never recycled into each other. Clicks report the row's item and its
 * position in the list.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected final Context context;

    /**
     * The caller's list itself, not a copy: changes to it show after a notify.
     */
    public List<T> dataList;

    private ItemClickListener itemClickListener;

    private ItemLongClickListener itemLongClickListener;

    /**
     * Rows above the items (column titles and the like), in the order added. Their view types are
     * negative, so they never meet a layout id.
     */
    private final List<View> headerViews = new ArrayList<>();

    private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;

    public CommonRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Fills the row of the item at this position.
     */
    protected abstract void bindItem(RecyclerViewHolder holder, T item, int position);

    /**
     * Layout of the row at this position.
     */
    protected abstract int getItemLayoutId(int position, T item);

    /**
     * Adds a row above the items; the items keep their list positions in bindItem and the clicks.
     */
    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + (dataList == null ? 0 : dataList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return HEADER_VIEW_TYPE + position;
        }
        position -= headerViews.size();
        return getItemLayoutId(position, dataList.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + headerViews.size()) {
            View header = headerViews.get(viewType - HEADER_VIEW_TYPE);
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerViewHolder(header);
        }
        LayoutInflater inflater = LayoutInflater.from(context != null ? context : parent.getContext());
        return new RecyclerViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int adapterPosition) {
        if (adapterPosition < headerViews.size()) {
            return;
        }
        final int position = adapterPosition - headerViews.size();
        final T item = dataList.get(position);
        // The position bound here is the list index: a hosting XRecyclerView shifts the holder's
        // adapter position by its header row.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, item, position);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener == null) {
                        return false;
                    }
                    itemLongClickListener.onItemLongClick(v, item, position);
                    return true;
                }
            });
        }
        bindItem(holder, item, position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object item, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, Object item, int position);
    }
}
