/*
 * Feeds a list of Kp records to a list widget, one row per record, showing company name, status,
 * amount and the sqrq_str text. A row is inflated only when no recycled row is offered. Its four
 * TextViews are cached in a ViewHolder stored as the row's tag. Each getView call rewrites every
 * cell and the click listener, so a recycled row shows only the current record. Tapping a row
 * opens KpDetailActivity with that record's id and reports the click to the Sensors analytics
 * helper.
 */
package com.renmetra.yzf.activity.index.kptj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.kptj.KpDetailActivity;
import com.renmetra.yzf.activity.index.kptj.dao.Kp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class KpListAdapter extends BaseAdapter {
    /**
     * The list reference is stored exactly as passed. getCount, getItem and getView all read the
     * caller's list, so later changes to it are what the rows display.
     */
    private ArrayList<Kp> kpList;
    private Context context;
    LayoutInflater inflater;

    public KpListAdapter(ArrayList<Kp> kpList, Context context) {
        this.kpList = kpList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is swapped. Counts and rows come from the new list the next time getCount
     * or getView is called.
     */
    public void setKpList(ArrayList<Kp> kpList) {
        this.kpList = kpList;
    }

    @Override
    public int getCount() {
        return kpList.size();
    }

    @Override
    public Object getItem(int position) {
        return kpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, and no record field is involved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The four findViewById calls happen only here. Recycled rows take their views from
            // the tag instead.
            convertView = inflater.inflate(R.layout.item_kp_tongji_list_, null);
            viewHolder = new ViewHolder();
            viewHolder.companyName = (TextView) convertView.findViewById(R.id.kpCompanyNameTv);
            viewHolder.statusName = (TextView) convertView.findViewById(R.id.kpStatusNameTv);
            viewHolder.jinE = (TextView) convertView.findViewById(R.id.kpJinENameTv);
            viewHolder.shenQingDate = (TextView) convertView.findViewById(R.id.kpShenQingDateTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the record for this position.
        final Kp kp = kpList.get(position);

        viewHolder.companyName.setText(kp.getKpCompanyName());
        // Status 0 gets the blue text and circle_shape_ background. Any other value, including
        // negatives, gets the other colour and background; for example, status 2 uses
        // statistics_apply_status_textcolor.
        if (kp.getKpStatus() == 0) {
            viewHolder.statusName.setTextColor(context.getResources().getColor(R.color.blue_color));
            viewHolder.statusName.setBackgroundResource(R.drawable.circle_shape_);
        } else {
            viewHolder.statusName.setTextColor(context.getResources().getColor(R.color.statistics_apply_status_textcolor));
            viewHolder.statusName.setBackgroundResource(R.drawable.circle_shape_kptj_item_);
        }
        viewHolder.statusName.setText(kp.getKpStatusTypeName());
        viewHolder.shenQingDate.setText(kp.getSqrq_str());
        // For an amount of "100.00", the cell shows "100.00元". Null or "" takes the else branch
        // and blanks the cell.
        if (!TextUtils.isEmpty(kp.getKpJinE())) {
            viewHolder.jinE.setText(kp.getKpJinE() + "元");
        } else {
            // recycled rows must not keep the previous item's amount
            viewHolder.jinE.setText("");
        }

        // A new listener replaces whatever the recycled row carried, so a tap always opens the
        // record currently at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KpDetailActivity.start(context, kp.getId());
                // The tracking call runs after the detail screen has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's cells; one instance is kept in each inflated row's tag.
     */
    class ViewHolder {
        TextView companyName;
        TextView statusName;
        TextView jinE;
        TextView shenQingDate;
    }
}
