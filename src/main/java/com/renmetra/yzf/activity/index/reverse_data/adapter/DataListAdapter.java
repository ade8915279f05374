/*
 * Binds a list of DataDao records to list rows. Each row shows the name with an optional bracketed
 * type, a begin-to-end period joined by a separator string loaded once in the constructor, and a
 * count prefixed with "x". Rows are recycled through a ViewHolder kept in the row's tag. The
 * adapter reads the list it was given directly, so later changes to that list appear only after
 * the list view is told to refresh.
 */
package com.renmetra.yzf.activity.index.reverse_data.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.dao.DataDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class DataListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DataDao> dataList;
    /**
     * Read once from resources when the adapter is built and placed between the begin and end
     * period in every row.
     */
    private String dateSeparator;

    public DataListAdapter(List<DataDao> dataList, Context mContext) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(mContext);
        dateSeparator = ResourceUtil.getString(R.string.data_to_str);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int index) {
        return dataList.get(index);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    class ViewHolder {
        TextView nameTv;
        TextView numsTv;
        TextView periodTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; a reused row gets its
        // ViewHolder back from the tag instead of repeating the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_data_llist_, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) view.findViewById(R.id.itemDataNameTv);
            holder.numsTv = (TextView) view.findViewById(R.id.itemDataNumsTv);
            holder.periodTv = (TextView) view.findViewById(R.id.itemDataQjTv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        DataDao dao = dataList.get(position);
        // With a type of "A" the row reads "Name(A)"; an empty or null type adds nothing, so the
        // row reads just "Name".
        String type2 = TextUtils.isEmpty(dao.getFtypenm()) ? "" : "(" + dao.getFtypenm() + ")";

        holder.nameTv.setText(dao.getVfname() + type2);

        String begin = dao.getVbperiod();
        String end = dao.getVeperiod();
        // The period shows only when both ends are present; otherwise it is cleared so a recycled
        // row cannot keep the previous item's period.
        if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
            holder.periodTv.setText(dao.getVbperiod() + dateSeparator + dao.getVeperiod());
        } else {
            holder.periodTv.setText("");
        }
        holder.numsTv.setText("x" + dataList.get(position).getNums());
        if (position %2==0){
            view.setBackgroundResource(android.R.color.white);
        }else{
            view.setBackgroundResource(R.color.white);
        }
        return view;
    }
}
