/*
 * Shows a list of string maps in a ListView, one map per row, filling seven text views of an item
 * layout for each. Each recycled item view is inflated once, and its text views are cached in a
 * ViewHolder stored as the view's tag. An amount of '-' is shown as is; any other amount goes
 * through ResourceUtil.formatAmount.
 */
package com.renmetra.yzf.activity.report.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Map;

public class ReportDetailAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so the count and items follow whatever list the caller
     * passed.
     */
    private ArrayList<Map<String, String>> rows;
    private LayoutInflater inflater;

    public ReportDetailAdapter(ArrayList<Map<String, String>> rows, Context context) {
        this.rows = rows;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View conertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in the tag; otherwise the holder stored there is reused.
        if (conertView == null) {
            holder = new ViewHolder();
            conertView = inflater.inflate(R.layout.fragment_zc_item, null);

            holder.dateText = (TextView) conertView.findViewById(R.id.item_data_tv);
            holder.kmText = (TextView) conertView.findViewById(R.id.km_item_tv);
            holder.zyText = (TextView) conertView.findViewById(R.id.zy_item_tv);
            holder.fxText = (TextView) conertView.findViewById(R.id.fx_item_tv);
            holder.jfText = (TextView) conertView.findViewById(R.id.jf_item_tv);
            holder.dfText = (TextView) conertView.findViewById(R.id.df_item_tv);
            holder.yeText = (TextView) conertView.findViewById(R.id.ye_item_tv);
            holder.kmDateLayout = (RelativeLayout) conertView.findViewById(R.id.km_dateLayout);
            conertView.setTag(holder);
        } else {
            holder = (ViewHolder) conertView.getTag();
        }

        // Every key read here must be present. A missing amount key gives null, and the equals
        // call then throws a NullPointerException. The fragments' getString calls guarantee all
        // three amounts.
        Map<String, String> map = rows.get(position);
        String km = map.get("km");
        holder.kmText.setText(km);

        String rq = map.get("rq");
        holder.dateText.setText(rq);

        holder.kmText.setText(map.get("km"));
        holder.zyText.setText(map.get("zy"));
        holder.fxText.setText(map.get("fx"));
        // Only a value of exactly '-' skips formatting; with surrounding spaces it would go to
        // formatAmount.
        holder.jfText.setText(map.get("jfmny").equals("-") ? "-" : ResourceUtil.formatAmount(map.get("jfmny")));
        holder.dfText.setText(map.get("dfmny").equals("-") ? "-" : ResourceUtil.formatAmount(map.get("dfmny")));
        holder.yeText.setText(map.get("ye").equals("-") ? "-" : ResourceUtil.formatAmount(map.get("ye")));

        return conertView;
    }

    class ViewHolder {

        RelativeLayout kmDateLayout;
        TextView dateText;
        TextView kmText;
        TextView zyText;
        TextView fxText;
        TextView jfText;
        TextView dfText;
        TextView yeText;
    }

}
