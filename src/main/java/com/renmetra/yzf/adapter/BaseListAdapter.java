/*
 * Base for list adapters backed by an ArrayList. The final getView handles row recycling: it
 * inflates a row from getLayoutResId and stores the holder from createViewHolder as the view's
 * tag, then passes that holder and the row's item to bindViewHolder. Subclasses supply only these
 * three hooks.
 */
package com.renmetra.yzf.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 公共的adapter
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items;

    public BaseListAdapter(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * Replaces a null list with an empty one so callers can add items to it. getCount already
     * treats a null list as zero rows.
     */
    public ArrayList<T> getItems() {
        if (items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), getLayoutResId(position), null);
            holder = createViewHolder(position, convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row brings back the holder made when it was first inflated, so
            // bindViewHolder always gets a holder of the subclass's own type.
            holder = convertView.getTag();
        }

        bindViewHolder(position, holder, items.get(position));
        return convertView;
    }

    public abstract int getLayoutResId(int position);

    public abstract Object createViewHolder(int position, View rootView);

    public abstract void bindViewHolder(int position, Object holder, T t);
}
