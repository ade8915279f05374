/*
 * Shows filing periods in a list, each row with a period label, a stacked group of tax entries, a
 * total and a footer. getView reuses the outer row through a holder in its tag, but it rebuilds
 * the entry group on every bind. It empties the group, inflates one entry view per item in the
 * period's content and picks each icon from the entry code. The footer's visibility comes from the
 * showFooter flag given at construction and is the same for every row.
 */
package com.renmetra.yzf.activity.index.tax_req.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqMinDao;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqNewDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

/**
 * 报送申报界面的列表(新) vertical
 */
public class TaxReqNewAdapter extends BaseAdapter {
    private List<TaxReqNewDao> items;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; only the constructor sets it.
     */
    private boolean showFooter;

    public TaxReqNewAdapter(List<TaxReqNewDao> items, Context context, boolean showFooter) {
        this.items = items;
        this.showFooter = showFooter;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaxReqNewViewHolder reqViewHolder;
        if (view == null) {
            reqViewHolder = new TaxReqNewViewHolder();
            // The holder caches these outer views, so a recycled row skips the lookups.
            view = inflater.inflate(R.layout.item_tax_req_list_vertical, null);
            reqViewHolder.dateView = (TextView) view.findViewById(R.id.titleTv);
            reqViewHolder.contentLayout = (LinearLayout) view.findViewById(R.id.contentLv);
            reqViewHolder.totalView = (TextView) view.findViewById(R.id.totalTv);
            reqViewHolder.bqldView = (TextView) view.findViewById(R.id.bqldTv);
            reqViewHolder.footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);
            view.setTag(reqViewHolder);
        } else {
            reqViewHolder = (TaxReqNewViewHolder) view.getTag();
        }
        TaxReqNewDao reqNewDao = items.get(i);
        reqViewHolder.dateView.setText(reqNewDao.getRq());
        // A recycled row drops the previous item's entries, also when this item has none.
        reqViewHolder.contentLayout.removeAllViews();
        // A null content list leaves the group empty, so only the period label, total and
        // last-period text are shown.
        if (reqNewDao.getContent() != null) {
            int cSize = reqNewDao.getContent().size();
            for (int j = 0; j < cSize; j++) {
                TaxReqMinDao minDao = reqNewDao.getContent().get(j);
                // Each entry gets a freshly inflated view, so no icon or divider state carries
                // over between binds. The cost is one inflation per entry each time the row is
                // shown.
                View c = ResourceUtil.inflate(R.layout.tax_req_min_item_);
                ImageView iconView = (ImageView) c.findViewById(R.id.iconImageV);
                TextView nameView = (TextView) c.findViewById(R.id.reqNameTv);
                TextView valueView = (TextView) c.findViewById(R.id.reqValueTv);
                TextView dividerView = (TextView) c.findViewById(R.id.diverLine);
                nameView.setText(minDao.getName());
                valueView.setText(minDao.getValue());
                // An empty code, or one outside the eight listed, leaves the icon as the layout
                // inflates it.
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
                // Only the last entry drops its divider. For three entries, j = 0 and 1 show it
                // and j = 2 hides it; a single entry shows none.
                if (j == cSize - 1) {//最后一个
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
                reqViewHolder.contentLayout.addView(c);
            }
        }

        reqViewHolder.totalView.setText(reqNewDao.getHj());

        // Both branches set visibility, so a recycled row always matches the flag.
        if (showFooter) {
            reqViewHolder.footerLayout.setVisibility(View.VISIBLE);
        } else {
            reqViewHolder.footerLayout.setVisibility(View.GONE);
        }

        reqViewHolder.bqldView.setText(reqNewDao.getBqld());
        return view;
    }

    /**
     * Caches the outer views of one row; the entry views inside contentLayout are not cached.
     */
    class TaxReqNewViewHolder {
        private TextView dateView;
        private LinearLayout contentLayout;
        private TextView totalView;
        private LinearLayout footerLayout;
        private TextView bqldView;
    }

}
