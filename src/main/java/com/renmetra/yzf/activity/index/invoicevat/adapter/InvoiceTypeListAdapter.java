/*
 * Shows a list of invoices, one row per InvoiceVATTypeListDao, with the name, the date and three
 * amounts passed through ResourceUtil.formatAmount. A tap on the row's click area opens
 * InvoiceDetailActivity with the record id and the extra string given to the constructor, unless
 * the id is empty. Each tap is reported to Sensors Analytics either way.
 */
package com.renmetra.yzf.activity.index.invoicevat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.invoicevat.InvoiceDetailActivity;
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATTypeListDao;
import com.renmetra.yzf.util.ResourceUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 描述：二级列表
 */
public class InvoiceTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null, and later changes show once the adapter is notified.
     */
    private List<InvoiceVATTypeListDao> items;
    /**
     * Forwarded unchanged to every detail screen this adapter opens.
     */
    private String extra;
    private Context context;

    public InvoiceTypeListAdapter(Context context, List<InvoiceVATTypeListDao> items, String extra) {
        this.items = items;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1_invoice_2_list, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder viewHolder = (TypeViewHolder) holder;
        final InvoiceVATTypeListDao dao = items.get(position);
        viewHolder.nameView.setText(dao.getName());
        viewHolder.dateView.setText(dao.getSkprj());
        viewHolder.jshjView.setText(ResourceUtil.formatAmount(dao.getSjshj()));
        viewHolder.sehjView.setText(ResourceUtil.formatAmount(dao.getSe()));
        viewHolder.jehjView.setText(ResourceUtil.formatAmount(dao.getMny()));

        // The listener is set again on every bind, so a reused holder opens the row it now shows,
        // not an earlier one.
        viewHolder.clickView.setOnClickListener(view -> openDetail(dao, view));
    }

    private class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView dateView;
        TextView jshjView;
        TextView sehjView;
        TextView jehjView;
        LinearLayout clickView;

        TypeViewHolder(View view) {
            super(view);
            // All six ids must be in item1_invoice_2_list; a missing one leaves its field null,
            // and onBindViewHolder then throws.
            nameView = (TextView) view.findViewById(R.id.list_gsNameTv);
            dateView = (TextView) view.findViewById(R.id.list_dateTv);
            jshjView = (TextView) view.findViewById(R.id.list_jshjTv);
            sehjView = (TextView) view.findViewById(R.id.list_sehjTv);
            jehjView = (TextView) view.findViewById(R.id.list_jehjTv);
            clickView = (LinearLayout) view.findViewById(R.id.list_clickView);
        }
    }

    @SensorsDataInstrumented
    private void openDetail(InvoiceVATTypeListDao dao, View view) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips navigation but still
        // records the click.
        if (TextUtils.isEmpty(dao.getId())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        InvoiceDetailActivity.Companion.start(context, dao.getId(), extra);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
