/*
 * Feeds a list widget with rows built from a list of KhDataDao.FzyelistBean entries, showing each
 * entry's name, balance and current-period amount as text. getView reuses a recycled row when one
 * is offered and reads its cached text views from the view tag; it inflates and looks up views
 * only for new rows.
 */
package com.renmetra.yzf.activity.report.yeb.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.KhDataDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class KhListAdapter extends BaseAdapter {

    /**
     * Held by reference, so a caller that changes this list has to notify the adapter before the
     * widget redraws the new rows.
     */
    private List<KhDataDao.FzyelistBean> items;

    public KhListAdapter(List<KhDataDao.FzyelistBean> data) {
        this.items = data;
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
        // Position doubles as the id, so ids stay stable only while the order of the list does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KhViewHolder holder;
        // The holder stored with setTag here is what the else branch reads back, which saves three
        // findViewById lookups on every reused row.
        if (convertView == null) {
            holder = new KhViewHolder();
            convertView = ResourceUtil.inflate(R.layout.kh_item_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.khMcTextView);
            holder.balanceText = (TextView) convertView.findViewById(R.id.khyeTextView);
            holder.bqfsText = (TextView) convertView.findViewById(R.id.khbqfseTextView);
            convertView.setTag(holder);
        } else {
            holder = (KhViewHolder) convertView.getTag();
        }
        KhDataDao.FzyelistBean item = items.get(position);
        holder.nameText.setText(item.getMc());
        // Balance and amount are set as the bean returns them, with no amount formatting.
        holder.balanceText.setText(item.getYe());
        holder.bqfsText.setText(item.getBqfs());
        return convertView;
    }

    class KhViewHolder {
        //名称，余额
        TextView nameText;
        TextView balanceText;
        TextView bqfsText;

    }
}
