/*
 * Serves one TextView chip per tax name in szs, either inflated from zqrl_szs_item_layout or
 * reused from convertView.
 */
package com.renmetra.yzf.activity.index.bar.zqrl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.List;

/**
 * The taxes due on a deadline row of the tax calendar, one chip each (for a TagLayout).
 */
public class ZqrlSzsAdapter extends BaseAdapter {

    private final List<String> szs;

    public ZqrlSzsAdapter(List<String> szs) {
        this.szs = szs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so when there are no taxes getItem is never reached.
        return szs == null ? 0 : szs.size();
    }

    @Override
    public String getItem(int position) {
        return szs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is one this adapter returned before, so the cast holds. Inflating with
        // attachToRoot false leaves adding the chip to the parent.
        TextView chip = (TextView) convertView;
        if (chip == null) {
            chip = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zqrl_szs_item_layout, parent, false);
        }
        chip.setText(getItem(position));
        return chip;
    }
}
