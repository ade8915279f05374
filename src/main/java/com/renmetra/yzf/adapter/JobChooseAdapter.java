/*
 * Shows a list of choices, each map giving a label under "value" and a check mark shown only when
 * "flag" equals "Y". The adapter only reflects those flags, so selection state lives in the
 * caller's maps and needs notifyDataSetChanged to appear.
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
import java.util.Map;

public class JobChooseAdapter extends BaseAdapter {


    private List<Map<String, String>> items;
    private Context context;
    private LayoutInflater inflater;

    public JobChooseAdapter(List<Map<String, String>> items, Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobViewHolder holder = null;
        if (convertView == null) {
            holder = new JobViewHolder();
            convertView = inflater.inflate(R.layout.item_choose_job, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.item_choose_job_tv);
            holder.checkView = (ImageView) convertView.findViewById(R.id.item_choose_job_iv);
            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }

        holder.checkView.setVisibility(View.INVISIBLE);

        Map<String, String> map = items.get(position);

        // Each map must contain "flag", or the equals call throws a NullPointerException. Any
        // value other than exactly "Y", such as "y", leaves the check mark hidden.
        if (map.get("flag").equals("Y")) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        holder.labelView.setText(map.get("value"));
        return convertView;
    }

    class JobViewHolder {
        private TextView labelView;
        private ImageView checkView;
    }
}
