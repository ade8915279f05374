package com.renmetra.yzf.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Check-box tags. Check state lives only in the CheckBox views; the adapter keeps none.
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getTagAt(arg0);
    }

    public String getTagAt(int pos) {
        return tags.get(pos);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view = arg1;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.tagview, null);
        }
        // The box is looked up on each call because no holder is kept.
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.tag_btn);
        checkBox.setText(getTagAt(arg0));
        // Each bind replaces the listener. The text color changes only when the check state
        // changes. A recycled box keeps its old check state and color.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.radiobtn_default_textcolor));

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        return view;
    }

}
