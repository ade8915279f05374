/*
 * Shows each string of a list as a single grey line, cut off with an ellipsis at the end when too
 * long.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    /**
     * Held by reference, so the count and the text follow later changes to the list.
     */
    private List<String> items;
    private Context context;

    public StringListAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new TextView is built for each row, with no padding or
        // layout parameters set.
        TextView textView = new TextView(context);
        textView.setText(items.get(position));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        return textView;
    }
}
