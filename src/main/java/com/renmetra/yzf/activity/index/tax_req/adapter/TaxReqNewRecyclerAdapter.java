/*
 * RecyclerView form of the period list. Each item shows a period label, a group of tax entries
 * built from its content, a total, a footer and a last-period text. onCreateViewHolder inflates
 * the row and the holder looks up its views once; onBindViewHolder then fills them for a position,
 * rebuilding the entry group from scratch each time. The footer's visibility follows the
 * showFooter flag passed to the constructor and is the same for all items.
 */
package com.renmetra.yzf.activity.index.tax_req.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqMinDao;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class TaxReqNewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaxReqNewDao> items;
    private boolean showFooter;

    /**
     * Keeps the given list itself. getItemCount and binding read it directly, so it must not be
     * null.
     */
    public TaxReqNewRecyclerAdapter(List<TaxReqNewDao> items, boolean showFooter) {
        this.items = items;
        this.showFooter = showFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params from the
        // parent while RecyclerView adds it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tax_req_list_vertical, parent, false);
        return new TaxReqRecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        TaxReqRecyclerViewHolder reqViewHolder = (TaxReqRecyclerViewHolder) holder;
        TaxReqNewDao reqNewDao = items.get(position);

        reqViewHolder.dateView.setText(reqNewDao.getRq());

        // Entries from the item this holder last showed are removed, also when this one has none.
        reqViewHolder.contentLayout.removeAllViews();
        // With null content the group stays empty after the clear above.
        if (reqNewDao.getContent() != null) {
            int cSize = reqNewDao.getContent().size();
            for (int i = 0; i < cSize; i++) {
                TaxReqMinDao minDao = reqNewDao.getContent().get(i);
                // A new view per entry on each bind keeps icons and dividers from a previous item
                // out of this one.
                View contentV = ResourceUtil.inflate(R.layout.tax_req_min_item_);
                ImageView iconView = (ImageView) contentV.findViewById(R.id.iconImageV);
                TextView nameView = (TextView) contentV.findViewById(R.id.reqNameTv);
                TextView valueView = (TextView) contentV.findViewById(R.id.reqValueTv);
                TextView dividerView = (TextView) contentV.findViewById(R.id.diverLine);
                nameView.setText(minDao.getName());
                valueView.setText(minDao.getValue());
                // Empty codes, or codes outside the eight cases, leave the icon as the layout
                // provides it. The match is case-sensitive.
                if (!TextUtils.isEmpty(minDao.getCode())) {
                    switch (minDao.getCode()) {
                        case "zzs":
                            iconView.setImageResource(R.mipmap.req_zzs_327);
                            break;
                        case "xfs":
                            iconView.setImageResource(R.mipmap.req_xfs_327);
                            break;
                        case "whsyjss":
                            iconView.setImageResource(R.mipmap.req_whsyjss_327);
                            break;
                        case "cjs":
                            iconView.setImageResource(R.mipmap.req_cjs_327);
                            break;
                        case "jyffj":
                            iconView.setImageResource(R.mipmap.req_jyffj_327);
                            break;
                        case "dfjyf":
                            iconView.setImageResource(R.mipmap.req_dfjyf_327);
                            break;
                        case "grsds":
                            iconView.setImageResource(R.mipmap.req_grsds_327);
                            break;
                        case "qysds":
                            iconView.setImageResource(R.mipmap.req_qysds_327);
                            break;
                    }
                }
                // For two entries, i = 0 keeps its divider and i = 1 hides it, so no line sits
                // below the last entry.
                if (i == cSize - 1) {//最后一个
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
                reqViewHolder.contentLayout.addView(contentV);
            }
        }

        reqViewHolder.totalView.setText(reqNewDao.getHj());

        // Set on every bind because holders are reused across positions.
        if (showFooter) {
            reqViewHolder.footerLayout.setVisibility(View.VISIBLE);
        } else {
            reqViewHolder.footerLayout.setVisibility(View.GONE);
        }

        reqViewHolder.bqldView.setText(reqNewDao.getBqld());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class TaxReqRecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView dateView;
        private LinearLayout contentLayout;
        private TextView totalView;
        private LinearLayout footerLayout;
        private TextView bqldView;

        /**
         * Looks up the row's views once per holder, so binds only set their contents.
         */
        TaxReqRecyclerViewHolder(View v) {
            super(v);
            dateView = (TextView) v.findViewById(R.id.titleTv);
            contentLayout = (LinearLayout) v.findViewById(R.id.contentLv);
            totalView = (TextView) v.findViewById(R.id.totalTv);
            footerLayout = (LinearLayout) v.findViewById(R.id.footerLayout);
            bqldView = (TextView) v.findViewById(R.id.bqldTv);
        }

    }
}
