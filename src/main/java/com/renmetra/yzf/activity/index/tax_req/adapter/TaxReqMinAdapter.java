/*
 * Shows a list of single tax entries, each row with an icon chosen from the entry's code, a name
 * and a value. getView reuses a recycled row through the holder stored in its tag, looking up the
 * views only when the row is first inflated. The codes zzs, xfs, whsyjss, cjs, jyffj, dfjyf, grsds
 * and qysds each pick their own icon; any other code shows none.
 */
package com.renmetra.yzf.activity.index.tax_req.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.tax_req.dao.TaxReqMinDao;
import com.renmetra.yzf.util.ResourceUtil;

import java.util.List;

public class TaxReqMinAdapter extends BaseAdapter {
    List<TaxReqMinDao> items;

    /**
     * Holds the given list itself, so the row count and contents follow that list. The constructor
     * is visible only within this package.
     */
    TaxReqMinAdapter(List<TaxReqMinDao> items) {
        this.items = items;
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
        // The id is the row position, so ids change when rows are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TaxReqMinViewHolder minViewHolder;
        // A new row inflates the entry layout once and keeps its views in a holder set as the tag,
        // so later binds of the recycled row skip findViewById.
        if (convertView == null) {
            convertView = ResourceUtil.inflate(R.layout.tax_req_min_item_);
            minViewHolder = new TaxReqMinViewHolder();
            minViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iconImageV);
            minViewHolder.nameView = (TextView) convertView.findViewById(R.id.reqNameTv);
            minViewHolder.valueView = (TextView) convertView.findViewById(R.id.reqValueTv);
            minViewHolder.dividerView = (TextView) convertView.findViewById(R.id.diverLine);
            convertView.setTag(minViewHolder);
        } else {
            minViewHolder = (TaxReqMinViewHolder) convertView.getTag();
        }
        TaxReqMinDao minDao = items.get(i);
        // An empty or unlisted code leaves the icon cleared, so a recycled row does not keep the
        // previous item's icon.
        minViewHolder.iconView.setImageDrawable(null);
        if (!TextUtils.isEmpty(minDao.getCode())) {
            // For example, code "cjs" shows req_cjs_327. Codes are compared case-sensitively, so
            // "CJS" matches nothing and the icon stays cleared.
            switch (minDao.getCode()) {
                case "zzs":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_zzs_327);
                    break;
                case "xfs":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_xfs_327);
                    break;
                case "whsyjss":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_whsyjss_327);
                    break;
                case "cjs":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_cjs_327);
                    break;
                case "jyffj":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_jyffj_327);
                    break;
                case "dfjyf":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_dfjyf_327);
                    break;
                case "grsds":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_grsds_327);
                    break;
                case "qysds":
                    minViewHolder.iconView.setImageResource(R.mipmap.req_qysds_327);
                    break;
            }
        }

        minViewHolder.nameView.setText(minDao.getName());
        minViewHolder.valueView.setText(minDao.getValue());
        return convertView;
    }

    /**
     * Caches the views of one row and is stored as that row's tag.
     */
    class TaxReqMinViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView valueView;
        TextView dividerView;
    }
}
