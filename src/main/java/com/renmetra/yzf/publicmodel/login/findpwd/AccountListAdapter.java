/*
 * Renders each account in the inherited dataList as a row that shows its mobile number, with a
 * check box that allows only one selection across rows. getView inflates or reuses a row through
 * the ViewHolder tag. It gives each check box its row position as a view id, then installs a
 * listener that unchecks the previous box by looking that id up in the hosting activity. The
 * chosen position lives in selectedPosition, which both rebinding and the listener share. Each
 * listener call writes an account id into ChoosePhoneActivity.selectedUserId, so the context must
 * be that activity. Rows of type "2" show the top label and hide the check box.
 */
package com.renmetra.yzf.publicmodel.login.findpwd;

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
import com.renmetra.yzf.publicmodel.login.dao.ChooseAccountDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListAdapter extends BaseListAdapter<ChooseAccountDao> {
    private final Context context;
    private ViewHolder viewHolder;
    private SparseBooleanArray checkedStates;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private int selectedPosition = -1;// 没有选中时的默认值

    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_HEADER = 2;


    private final Map<Integer, String> idToText;

    public AccountListAdapter(Context context) {
        this.context = context;
        idToText = new HashMap<Integer, String>();
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder = new ViewHolder();

        // A new row is inflated only when no recycled view is supplied. The holder is stored as
        // the view's tag so that later binds reuse the looked-up children instead of searching for
        // them again.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.account_item,
                    null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.itemDataNameTv);
            viewHolder.topView = (TextView) convertView.findViewById(R.id.tv_top);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.dataCheckBox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 用位置作为复选框 id，以便之后找回上一个选中项并取消选中
        viewHolder.checkBox.setId(position);
        // The listener is replaced on every bind, so a recycled box always reports against the
        // position it now shows. It is attached before the checked state is restored below, so
        // that restore also runs this listener whenever it changes the box's state.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (selectedPosition != -1) {
                        // This id lookup finds the previous box only while its row is attached to
                        // the activity's views. If the row has scrolled away the null check skips
                        // it, and the position test on the next bind of that row clears it
                        // instead.
                        CheckBox tempCheckBox = (CheckBox) ((Activity)context).findViewById(selectedPosition);
                        if (tempCheckBox != null) {
                            tempCheckBox.setChecked(false);
                        }
                    }
                    selectedPosition = compoundButton.getId();
                }
                ((ChoosePhoneActivity)context).selectedUserId=dataList.get(selectedPosition).getId();
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

        // The tick is restored from selectedPosition, not from the recycled view. This keeps
        // exactly one row ticked as views are reused during scrolling.
        if (position == selectedPosition) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        // Type "2" rows are headers: they show the top label, have no check box, and use a
        // different text colour. Every other type shows a selectable box.
        if(dataList.get(position).getType().equals("2")){
            viewHolder.topView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }else{
            viewHolder.topView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_9ea3b0));
        }

        viewHolder.nameView.setText(dataList.get(position).getMobile());

        return convertView;
    }

    /**
     * Caches the three child views of one row so that rebinding avoids findViewById.
     */
    class ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        TextView topView;
    }
}
