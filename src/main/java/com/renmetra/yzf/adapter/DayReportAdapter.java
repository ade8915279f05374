/*
 * Fills item_report_day rows with one day's report per map, using BaseListAdapter's hooks.
 * createViewHolder looks up the nine text views once per inflated row. bindViewHolder writes the
 * map's values into them, adding label prefixes and splitting two comma-joined values into in and
 * out halves.
 */
package com.renmetra.yzf.adapter;

import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商家日报adapter
 */
public class DayReportAdapter extends BaseListAdapter<Map<String, String>> {


    public DayReportAdapter(ArrayList<Map<String, String>> items) {
        super(items);
    }

    @Override
    public Object createViewHolder(int position, View convertView) {
        DayReportViewHolder holder = new DayReportViewHolder();
        holder.dateView = (TextView) convertView.findViewById(R.id.rb_time);
        holder.voucherCountView = (TextView) convertView.findViewById(R.id.rb_scdj);

        holder.cashInView = (TextView) convertView.findViewById(R.id.tv_rb_xj_add);
        holder.cashOutView = (TextView) convertView.findViewById(R.id.tv_rb_xj_min);
        holder.bankInView = (TextView) convertView.findViewById(R.id.tv_rb_yh_add);
        holder.bankOutView = (TextView) convertView.findViewById(R.id.tv_rb_yh_min);

        holder.vouchersView = (TextView) convertView.findViewById(R.id.rb_kjpz);
        holder.cashBalanceView = (TextView) convertView.findViewById(R.id.rb_jzye1);
        holder.bankBalanceView = (TextView) convertView.findViewById(R.id.rb_jzye2);

        return holder;
    }

    @Override
    public void bindViewHolder(int position, Object holder, Map<String, String> map) {
        // The cast holds because getView only passes holders that createViewHolder produced for
        // this adapter.
        DayReportViewHolder viewHolder = (DayReportViewHolder) holder;

        viewHolder.dateView.setText(map.get("date"));
        viewHolder.voucherCountView.setText("上传单据：" + map.get("djsl"));
        String xjhz = map.get("xjhz");

        // Runs of two or more whitespace characters are collapsed to one space before the split.
        // For example, "100.00,   50.00" yields "100.00" and " 50.00", where a single leading
        // space remains. xjhz must be present and contain a comma, or the split or the second
        // index throws.
        xjhz = xjhz.replaceAll("\\s{2,}", " ");

        String[] xjs = xjhz.split(",");
        viewHolder.cashInView.setText(xjs[0]);
        viewHolder.cashOutView.setText(xjs[1]);

        String yhhz = map.get("yhhz");
        // The same rule applies to yhhz: collapse the spacing, split on commas, and show the first
        // two parts. The value must be non-null and contain at least one comma.
        yhhz = yhhz.replaceAll("\\s{2,}", " ");
        String[] yhs = yhhz.split(",");
        viewHolder.bankInView.setText(yhs[0]);
        viewHolder.bankOutView.setText(yhs[1]);

        viewHolder.vouchersView.setText("会计凭证：" + map.get("pzsl"));
        viewHolder.cashBalanceView.setText("今日余额：" + map.get("xjye"));
        viewHolder.bankBalanceView.setText("今日余额：" + map.get("yhye"));
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.item_report_day;
    }

    static class DayReportViewHolder {
        TextView dateView;
        TextView voucherCountView;
        TextView cashInView;
        TextView cashOutView;
        TextView bankInView;
        TextView bankOutView;
        TextView vouchersView;
        TextView cashBalanceView;
        TextView bankBalanceView;
    }
}
