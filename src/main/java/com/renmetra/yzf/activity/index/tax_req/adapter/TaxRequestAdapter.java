/*
 * Shows tax-filing rows with fixed columns; this is the adapter TaxRequestListActivity sets on its
 * list. Each row fills a title, six tax amounts, a total and a last-period text from one
 * TaxRequestDao, and shows the footer only when showFooter is true. getView reuses recycled rows
 * through a holder kept in the view's tag, so the ten view lookups run once per inflated row.
 */
package com.renmetra.yzf.activity.index.tax_req.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxRequestDao;

import java.util.List;

/**
 * 报送申报界面的列表
 */
public class TaxRequestAdapter extends BaseAdapter {
    private List<TaxRequestDao> items;
    private LayoutInflater inflater;
    /**
     * The activity passes true only when its taxType is "1".
     */
    private boolean showFooter;

    public TaxRequestAdapter(List<TaxRequestDao> items, Context context, boolean showFooter) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaxRequestViewHolder reqViewHolder;
        if (view == null) {
            reqViewHolder = new TaxRequestViewHolder();
            view = inflater.inflate(R.layout.item_tax_req_list, null);
            reqViewHolder.titleView = (TextView) view.findViewById(R.id.titleTv);
            reqViewHolder.zzsView = (TextView) view.findViewById(R.id.zzsTv);
            reqViewHolder.cjsView = (TextView) view.findViewById(R.id.cjsTv);
            reqViewHolder.jyfjView = (TextView) view.findViewById(R.id.jyfjfTv);
            reqViewHolder.dfjyfView = (TextView) view.findViewById(R.id.dfjyfjfTv);
            reqViewHolder.grsdsView = (TextView) view.findViewById(R.id.grsdsTv);
            reqViewHolder.sdsView = (TextView) view.findViewById(R.id.sdsTv);
            reqViewHolder.totalView = (TextView) view.findViewById(R.id.totalTv);
            reqViewHolder.bqldView = (TextView) view.findViewById(R.id.bqldTv);
            reqViewHolder.footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);
            view.setTag(reqViewHolder);
        } else {
            reqViewHolder = (TaxRequestViewHolder) view.getTag();
        }
        TaxRequestDao requestDao = items.get(i);
        // Every text field is set on every bind, so a recycled row shows nothing from its previous
        // item.
        reqViewHolder.titleView.setText(requestDao.getTitle());
        reqViewHolder.zzsView.setText(requestDao.getZzs());
        reqViewHolder.cjsView.setText(requestDao.getCjs());
        reqViewHolder.jyfjView.setText(requestDao.getJyffj());
        reqViewHolder.dfjyfView.setText(requestDao.getDfjyf());
        reqViewHolder.grsdsView.setText(requestDao.getGrsds());
        reqViewHolder.sdsView.setText(requestDao.getSds());
        reqViewHolder.totalView.setText(requestDao.getHj());

        // Visibility is set in both branches for the same reason, so a reused row matches the
        // flag.
        if (showFooter) {
            reqViewHolder.footerLayout.setVisibility(View.VISIBLE);
        } else {
            reqViewHolder.footerLayout.setVisibility(View.GONE);
        }

        reqViewHolder.bqldView.setText(requestDao.getBqld());
        return view;
    }

    /**
     * Holds one row's views, filled once when the row is inflated and reused on later binds.
     */
    class TaxRequestViewHolder {
        TextView titleView;
        TextView zzsView, cjsView, jyfjView, dfjyfView;
        TextView grsdsView, sdsView;
        TextView totalView;
        TextView bqldView;
        LinearLayout footerLayout;
    }
}
