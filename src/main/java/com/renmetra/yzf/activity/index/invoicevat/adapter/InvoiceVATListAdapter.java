/*
 * Shows one row per date, each split into a top and a bottom section built from the row's
 * fpcontent entries. An entry whose fplx is "0" fills the top, and any other entry fills the
 * bottom. A section is hidden when its count, jshj and se are all empty, and the middle line shows
 * only while both sections are visible. Tapping a section opens InvoiceListActivity with the top
 * or bottom list type and the row's date, and records the click with Sensors Analytics.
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
import com.renmetra.yzf.activity.index.invoicevat.InvoiceListActivity;
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATListDao;
import com.renmetra.yzf.activity.index.invoicevat.dao.InvoiceVATMinListDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：一级列表适配器
 */
public class InvoiceVATListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<InvoiceVATListDao> items;
    private Context context;

    public InvoiceVATListAdapter(Context context, List<InvoiceVATListDao> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1_invoice_main_list, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        final InvoiceVATListDao dao = items.get(position);
        viewHolder.dateView.setText(dao.getRq());
        // When this is null, or lacks an entry for one section, that section's texts and
        // visibility are not touched, so a reused holder keeps what an earlier row set.
        ArrayList<InvoiceVATMinListDao> fpcontent = dao.getFpcontent();

        if (fpcontent != null) {
            // Entries are applied in order, so if two share a section, the later one wins.
            for (int i = 0; i < fpcontent.size(); i++) {
                InvoiceVATMinListDao minDao = fpcontent.get(i);
                // Comparing from the literal means a null fplx does not throw and counts as
                // bottom.
                if ("0".equals(minDao.getFplx())) {
                    viewHolder.topLayoutTitle.setText(minDao.getCount());
                    viewHolder.topJshjView.setText(minDao.getJshj());
                    viewHolder.topSehjView.setText(minDao.getSe());

                    // Example: count "", jshj "" and se "" hide the top section, while count "2"
                    // with the other two empty keeps it visible.
                    if (TextUtils.isEmpty(minDao.getCount()) && TextUtils.isEmpty(minDao.getJshj()) && TextUtils.isEmpty(minDao.getSe())) {
                        viewHolder.topLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.topLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.bottomLayoutTitle.setText(minDao.getCount());
                    viewHolder.bottomJshjView.setText(minDao.getJshj());
                    viewHolder.bottomSehjView.setText(minDao.getSe());

                    if (TextUtils.isEmpty(minDao.getCount()) && TextUtils.isEmpty(minDao.getJshj()) && TextUtils.isEmpty(minDao.getSe())) {
                        viewHolder.bottomLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Both listeners are set on every bind, whether or not their section is visible, so a
        // reused holder always opens the current date.
        viewHolder.topLayout.setOnClickListener(view -> openTopList(dao, view));

        // Reads the visibilities just set above. For example, a visible top with a hidden bottom
        // gives a hidden middle line.
        if (viewHolder.topLayout.getVisibility() == View.GONE || viewHolder.bottomLayout.getVisibility() == View.GONE) {
            viewHolder.middleLine.setVisibility(View.GONE);
        } else {
            viewHolder.middleLine.setVisibility(View.VISIBLE);
        }

        viewHolder.bottomLayout.setOnClickListener(view -> openBottomList(dao, view));
    }

    private class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        LinearLayout topLayout;
        LinearLayout bottomLayout;
        TextView middleLine;

        TextView topLayoutTitle;
        TextView bottomLayoutTitle;

        TextView topJshjView;
        TextView topSehjView;
        TextView bottomJshjView;
        TextView bottomSehjView;

        DateViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.invoiceDateTv);

            topLayout = (LinearLayout) view.findViewById(R.id.topLayout);
            bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
            // Fetched as a TextView, but only its visibility is changed here.
            middleLine = (TextView) view.findViewById(R.id.middleLine);

            topLayoutTitle = (TextView) view.findViewById(R.id.topLayoutTitle);
            bottomLayoutTitle = (TextView) view.findViewById(R.id.bottomLayoutTitle);

            topJshjView = (TextView) view.findViewById(R.id.topjshjTv);
            topSehjView = (TextView) view.findViewById(R.id.topsehjTv);
            bottomJshjView = (TextView) view.findViewById(R.id.bottomjshjTv);
            bottomSehjView = (TextView) view.findViewById(R.id.bottomsehjTv);
        }
    }

    @SensorsDataInstrumented
    private void openTopList(InvoiceVATListDao dao, View view) {
        InvoiceListActivity.Companion.start(context, InvoiceListActivity.Companion.getTopListType(), dao.getRq());//跳转到二级
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void openBottomList(InvoiceVATListDao dao, View view) {
        InvoiceListActivity.Companion.start(context, InvoiceListActivity.Companion.getBottomListType(), dao.getRq());//跳转到二级
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // One row per date entry; the sections inside a row do not add rows.
        return items.size();
    }

}
