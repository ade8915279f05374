/*
 * Shows each DocumentsBean in the list as one row that displays only the document name. The items
 * come from BaseListAdapter's dataList, which OfficeListActivity fills through setItems and also
 * reads to find the tapped row's uuid.
 */
package com.renmetra.yzf.activity.personal.qcr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.bean.DocumentsBean;
import com.renmetra.yzf.base.BaseListAdapter;

public class OfficeListAdapter extends BaseListAdapter<DocumentsBean> {

    private Context context;

    public OfficeListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a new row
        // is inflated.
        if (convertView == null) {
            // Inflated without a parent, so any layout params set on the item's root element are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_office, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_contract_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(dataList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
