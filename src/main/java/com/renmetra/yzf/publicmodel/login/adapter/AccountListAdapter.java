/*
 * Lists accounts as rows that each show a name, a tag and a check box, and lets at most one row
 * stay checked. Each row's check box gets its list position as its view id. The handler can then
 * find the previously checked box on the activity by the position saved in checkedPosition and
 * uncheck it. Each check change writes the id of the item at checkedPosition into the hosting
 * ChooseAccountActivity, which the context must be. Rows whose type is "2" show the tag instead of
 * a check box.
 */
package com.renmetra.yzf.publicmodel.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.publicmodel.login.ChooseAccountActivity;
import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends BaseListAdapter<ChooseAccountDao> {
    private static final int VIEW_TYPE_PRIMARY = 1;
    private static final int VIEW_TYPE_SECONDARY = 2;
    private final Context context;
    private final Map<Integer, String> positionNames;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * -1 means no row has been checked yet; otherwise this holds the list position of the checked
     * row.
     */
    private int checkedPosition = -1;
    /**
     * Shared across calls, but each getView overwrites it before use, so it only refers to the row
     * being built.
     */
    private AccountListAdapter.AccountViewHolder holder;
    private SparseBooleanArray checkedItems;

    public AccountListAdapter(Context context) {
        this.context = context;
        positionNames = new HashMap<>();
        checkedItems = new SparseBooleanArray();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On reuse, this fresh holder is replaced by the one stored in the recycled view's tag.
        holder = new AccountViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_item, null);
            this.holder.nameTv =
                    (TextView) convertView.findViewById(R.id.itemDataNameTv);
            this.holder.tagTv =
                    (TextView) convertView.findViewById(R.id.tv_top);
            this.holder.checkBox = (CheckBox) convertView.findViewById(R.id.dataCheckBox);
            convertView.setTag(holder);

        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }
        // The position becomes the view id so findViewById(checkedPosition) can locate this box
        // later. Example: with row 0 checked, checking row 2 finds id 0, unchecks it, then sets
        // checkedPosition to 2.
        holder.checkBox.setId(position);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (checkedPosition != -1) {//有值,取消上一个值
                        CheckBox checkBox1 = ((Activity) context).findViewById(checkedPosition);
                        if (checkBox1 != null) {
                            // Unchecking runs the old box's own handler with isChecked false,
                            // which writes the item at the still-old checkedPosition. The new
                            // box's handler then overwrites that with its own item once
                            // checkedPosition is updated.
                            checkBox1.setChecked(false);
                        }
                    }
                    checkedPosition = buttonView.getId();//最后一次结果赋值给checkedPosition
                }

                ((ChooseAccountActivity) context).t = dataList.get(checkedPosition).getId();

                // Reports the change to the Sensors Analytics SDK as a view click.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }

        });

        // The handler is already attached, so a state change made by this restore also runs it.
        if (position == checkedPosition) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // For type "2" the check box is hidden, so such rows cannot be selected from here. Other
        // types show the check box and hide the tag.
        if (dataList.get(position).getType().equals("2")) {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            holder.tagTv.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_9ea3b0));
        }
        holder.nameTv.setText(dataList.get(position).getLoginName());

        return convertView;
    }

    class AccountViewHolder {
        TextView nameTv;
        TextView tagTv;
        CheckBox checkBox;
    }
}
