/*
 * Builds one list row per LoanOrderBean in the inherited dataList, filling the service name,
 * creation time, fee and a coloured status label. Rows are reused: when a row is first created,
 * its four TextViews are looked up once and stored in a ViewHolder set as the view's tag, and
 * later calls read them back from that tag. The status label's text and colour both come from the
 * numeric order status.
 */
package com.renmetra.yzf.publicmodel.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.publicmodel.order.bean.LoanOrderBean;

public class LoanOrderAdapter extends BaseListAdapter<LoanOrderBean> {
    /**
     * Used to inflate rows and to resolve colour resources, and kept for the adapter's lifetime.
     */
    private Context context;

    public LoanOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are cached in the tag. Otherwise the cached holder is reused, which skips repeated
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_order, null);
            holder = new ViewHolder();
            holder.orderName = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.orderMoney = (TextView) convertView.findViewById(R.id.tv_order_money);
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.orderStates = (TextView) convertView.findViewById(R.id.tv_order_states);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LoanOrderBean record = dataList.get(position);
        // The status string is parsed as an int, so it must hold a decimal number. Codes 100, 101
        // and 102 share one red pending-payment label; for example, "101" becomes 101 and falls
        // into that shared case. A code not listed here sets neither the text nor the colour.
        switch (Integer.parseInt(record.getOrderStatus())) {
            case 100:
            case 101:
            case 102:
                holder.orderStates.setText("待支付");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.color_e15b6b));
                break;
            case 103:
                holder.orderStates.setText("已完成");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.blue_color));
                break;
            case 104:
                holder.orderStates.setText("退款中");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.color_e15b6b));
                break;
            case 105:
                holder.orderStates.setText("退款成功");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.blue_color));
                break;
            case 106:
                holder.orderStates.setText("已失效");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.color_9ea3b0));
                break;
            case 205:
                holder.orderStates.setText("退款失败");
                holder.orderStates.setTextColor(context.getResources().getColor(R.color.color_e15b6b));
                break;
        }
        holder.orderName.setText(record.getMerServiceName());
        holder.orderTime.setText(record.getCreateTime());
        holder.orderMoney.setText(record.getServiceFee());
        return convertView;
    }


    /**
     * Caches the four TextViews of one row so a recycled row can skip the view lookups.
     */
    class ViewHolder {
        public TextView orderName;
        public TextView orderTime;
        public TextView orderMoney;
        public TextView orderStates;
    }
}
