/*
 * Shows summary rows in a RecyclerView, each with a name, debit and credit amounts, a balance and
 * a bracketed direction label. A tap on a row that has detail entries opens ZyDetailActivity. The
 * adapter keeps the Context it is given so the click listener can start that activity. Amounts are
 * set as returned. The direction label comes from comparing the row's fx with the debit and credit
 * constants exposed by ZyDetailActivity.Companion.
 */
package com.renmetra.yzf.activity.report.yeb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.report.yeb.dao.ZyDataDao;
import com.renmetra.yzf.activity.report.yeb.detail.ZyDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ZyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ZyDataDao> items;
    /**
     * Used only to start the detail screen from a row click, and held as long as the adapter is.
     */
    private Context context;

    public ZyListAdapter(Context context, List<ZyDataDao> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.yeb_zy_item_340, parent, false);
        return new ZyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZyViewHolder holder = (ZyViewHolder) viewHolder;
        // Declared final so the anonymous click listener below can capture the item bound at this
        // position.
        final ZyDataDao item = items.get(position);

        holder.nameText.setText(item.getMc());
        holder.debitText.setText(item.getBqfsjf());
        holder.creditText.setText(item.getBqfsdf());
        holder.balanceText.setText(item.getYe());
        //判断余额的方向
        if (ZyDetailActivity.Companion.debitFx().equals(item.getFx())) {
            holder.drcrText.setText("(借)");
        } else if (ZyDetailActivity.Companion.creditFx().equals(item.getFx())) {
            holder.drcrText.setText("(贷)");
        } else {
            holder.drcrText.setText("");
        }

        //点击进入详情页
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on a row without detail entries opens nothing, but the click is still
                // reported to the tracking helper below.
                if (item.getMxvos() != null) {
                    ZyDetailActivity.Companion.start(context, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ZyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView nameText;
        TextView drcrText;
        TextView debitText;
        TextView creditText;
        TextView balanceText;
        TextView divider;

        ZyViewHolder(View itemView) {
            super(itemView);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.zyItemView);
            nameText = (TextView) itemView.findViewById(R.id.zyMcTv);
            drcrText = (TextView) itemView.findViewById(R.id.mxFxTV);
            // 借 (j) column for the debit, 贷 (d) for the credit, as on the GYS and XM tabs.
            debitText = (TextView) itemView.findViewById(R.id.zy_jTv);
            creditText = (TextView) itemView.findViewById(R.id.zy_dTv);
            balanceText = (TextView) itemView.findViewById(R.id.zy_yeTV);
            divider = (TextView) itemView.findViewById(R.id.lineView);
        }
    }
}
