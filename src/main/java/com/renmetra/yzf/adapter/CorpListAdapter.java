/*
 * A plain adapter over company maps that shows each map's cname in an item_corp row, reusing
 * recycled rows through the tagged holder. It keeps the caller's list reference, so changes to
 * that list appear after notifyDataSetChanged.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;
import java.util.Map;

/**
 * 公司列表adapter
 */
public class CorpListAdapter extends BaseAdapter {

    private List<Map<String, String>> items;
    private LayoutInflater inflater;

    public CorpListAdapter(List<Map<String, String>> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        CorpViewHolder holder = null;
        if (convertView == null) {
            holder = new CorpViewHolder();
            convertView = inflater.inflate(R.layout.item_corp, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.login_dialog_tv);
            convertView.setTag(holder);
        } else {
            holder = (CorpViewHolder) convertView.getTag();
        }

        Map<String, String> map = items.get(position);
        // Only cname is read. If the map lacks it, setText receives null, and a TextView shows
        // null as empty text.
        holder.nameView.setText(map.get("cname"));
        return convertView;
    }

    class CorpViewHolder {
        TextView nameView;
    }
}
