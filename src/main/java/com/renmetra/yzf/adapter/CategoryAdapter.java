/*
 * Backs a list or grid with plain strings, showing each one as the label of a row inflated from
 * normal_category_item. The adapter holds the caller's list directly, so changes to it appear
 * after the view refreshes, and a null list counts as empty.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    public List<String> items;
    private Context context;
    private TextView textView;

    public CategoryAdapter(Context context, List<String> bean) {
        this.context = context;
        items = bean;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Guards only the null and empty cases; a position past the end of a non-empty list still
        // throws from List.get.
        if (items == null || items.size() == 0) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. The label is set
        // to the item at this position.
        View view = LayoutInflater.from(context).inflate(
                R.layout.normal_category_item, null);
        textView = (TextView) view.findViewById(R.id.text_item);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_item);
        textView.setText(items.get(position));
        return view;
    }

}
