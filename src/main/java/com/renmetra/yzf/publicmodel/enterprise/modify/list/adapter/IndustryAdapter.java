/*
 * ListView adapter that shows each IndustryDao's name in a one-TextView row. Recycled rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.renmetra.yzf.publicmodel.enterprise.modify.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class IndustryAdapter extends BaseAdapter {
    private List<IndustryDao> items;

    public IndustryAdapter(List<IndustryDao> items) {
        this.items = items;
    }

    /**
     * Only swaps the reference. The caller must still call notifyDataSetChanged, as refreshList
     * does.
     */
    public void setItems(List<IndustryDao> items) {
        this.items = items;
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
        // The row id is the position, not the industry's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A row is inflated only when there is no recycled view. A recycled view already carries
        // its holder in the tag.
        if (convertView == null) {
            holder = new  ViewHolder();
            view = ResourceUtil.inflate(R.layout.item_common_textview_);
            holder.textView = (TextView) view.findViewById(R.id.textview);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(items.get(position).getName());
        return view;
    }

    class ViewHolder {
        TextView textView;
    }
}
