/*
 * Shows one daily report row per map in rows, filling nine text fields from fixed keys of that
 * map. Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs only
 * when a new row is inflated. Amount strings pass through ResourceUtil.formatAmount before
 * display, while the two count fields are shown between a fixed label and suffix.
 */
package com.renmetra.yzf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.ArrayList;
import java.util.Map;

public class DayReportAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<Map<String, String>> rows;

    public DayReportAdapter2(Context context, ArrayList<Map<String, String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // Only a freshly inflated row gets a new holder; a recycled convertView already carries
        // one in its tag from this branch.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_day, null);
            mHolder = new ViewHolder();
            mHolder.date = (TextView) convertView.findViewById(R.id.rb_time);
            mHolder.uploadCount = (TextView) convertView.findViewById(R.id.rb_scdj);
            mHolder.cashAdd = (TextView) convertView.findViewById(R.id.tv_rb_xj_add);
            mHolder.cashMinus = (TextView) convertView.findViewById(R.id.tv_rb_xj_min);
            mHolder.bankAdd = (TextView) convertView.findViewById(R.id.tv_rb_yh_add);
            mHolder.bankMinus = (TextView) convertView.findViewById(R.id.tv_rb_yh_min);
            mHolder.voucherCount = (TextView) convertView.findViewById(R.id.rb_kjpz);
            mHolder.cashBalance = (TextView) convertView.findViewById(R.id.rb_jzye1);
            mHolder.bankBalance = (TextView) convertView.findViewById(R.id.rb_jzye2);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, String> info = rows.get(i);
        mHolder.date.setText(info.get("date"));
        mHolder.uploadCount.setText("上传单据: " + info.get("djsl") + "张");
        String xjStr = info.get("xjhz");
        // Runs of two or more whitespace characters shrink to one space before splitting, e.g.
        // "100.00,   50.00" becomes "100.00, 50.00" and splits into "100.00" and " 50.00". The
        // value must be non-null and contain at least one comma, or reading strs[1] fails.
        xjStr = xjStr.replaceAll("\\s{2,}", " ");
        String[] strs = xjStr.split(",");
        mHolder.cashAdd.setText(ResourceUtil.formatAmount(strs[0]));
        mHolder.cashMinus.setText(ResourceUtil.formatAmount(strs[1]));

        String yhStr = info.get("yhhz");
        // Same parsing as xjhz: the first comma part goes to bankAdd and the second to bankMinus.
        yhStr = yhStr.replaceAll("\\s{2,}", " ");
        String[] strs2 = yhStr.split(",");
        mHolder.bankAdd.setText(ResourceUtil.formatAmount(strs2[0]));
        mHolder.bankMinus.setText(ResourceUtil.formatAmount(strs2[1]));

        mHolder.voucherCount.setText("会计凭证: " + info.get("pzsl") + "张");
        mHolder.cashBalance.setText(ResourceUtil.formatAmount(info.get("xjye")));
        mHolder.bankBalance.setText(ResourceUtil.formatAmount(info.get("yhye")));

        return convertView;
    }

    static class ViewHolder {
        TextView date,
                uploadCount,
                cashAdd,
                cashMinus,
                bankAdd,
                bankMinus,
                voucherCount,
                cashBalance,
                bankBalance;
    }
}
