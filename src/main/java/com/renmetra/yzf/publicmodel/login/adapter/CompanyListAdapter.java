/*
 * Shows company names in single-choice rows, using the name and check box from the account_item
 * layout. As in a radio group, each check box's id is its list position. Checking one finds the
 * previously checked box on the activity by that id, unchecks it and records the new position.
 * Only a check, not an uncheck, writes the chosen item's entId into the hosting
 * ChooseCompanyActivity, which the context must be.
 */
package com.renmetra.yzf.publicmodel.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.publicmodel.login.ChooseCompanyActivity;
import com.renmetra.yzf.publicmodel.login.dao.EntListDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CompanyListAdapter extends BaseListAdapter<EntListDao> {
    private final Context context;

    /**
     * List position of the checked row, or -1 before any row is checked.
     */
    private int checkedPosition = -1;


    public CompanyListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_item, null);
            holder = new CompanyViewHolder();
            holder.nameTv =
                    (TextView) convertView.findViewById(R.id.itemDataNameTv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.dataCheckBox);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }
        // Example: with row 1 checked, checking row 3 finds the view with id 1, unchecks it,
        // stores 3 and writes row 3's entId.
        holder.checkBox.setId(position);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (checkedPosition != -1) {//有值,取消上一个值
                        CheckBox checkBox1 = ((Activity) context).findViewById(checkedPosition);
                        if (checkBox1 != null) {
                            checkBox1.setChecked(false);
                        }
                    }
                    checkedPosition = buttonView.getId();//最后一次结果赋值给checkedPosition
                    ((ChooseCompanyActivity) context).t = dataList.get(checkedPosition).getEntId();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            }

        });

        // Restores the checked state for a recycled row; the listener set above also runs if this
        // changes the state.
        if (position == checkedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.nameTv.setText(dataList.get(position).getEntName());

        return convertView;
    }

    class CompanyViewHolder {
        TextView nameTv;
        CheckBox checkBox;
    }

}
