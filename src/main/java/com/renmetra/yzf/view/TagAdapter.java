/*
 * Binds a list of strings to CheckBox rows inflated from the tagview layout. Checked state lives
 * in a set of positions rather than in the views. getView resets each reused box from that set,
 * then attaches a fresh listener that keeps the set and the text color in step with user toggles.
 * Because positions are stored rather than tag strings, reordering or replacing the tags list
 * would change which tags count as checked.
 */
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Check-box tags. The adapter keeps the checked positions and applies them on each bind.
 */
public class TagAdapter extends BaseAdapter {

    private Context context;
    private List<String> tags;
    /**
     * Only the check-change listener adds or removes entries here.
     */
    private final Set<Integer> checked = new HashSet<>();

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
        // Delegates to getTagAt; an index outside 0..size-1 throws from List.get.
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
        // Inflates only when no recycled view is given. No holder is kept, so the CheckBox is
        // looked up on every bind.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.tagview, null);
        }
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.tag_btn);
        checkBox.setText(getTagAt(arg0));
        // Copied into a final local so the listener made for this bind refers to this row's
        // position.
        final int pos = arg0;
        // Removing the old listener first stops setChecked below from firing the previous row's
        // listener, which would add or remove that row's position instead.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked.contains(pos));
        checkBox.setTextColor(context.getResources().getColor(checked.contains(pos)
                ? R.color.radiobtn_check_textcolor : R.color.radiobtn_default_textcolor));
        // Each bind replaces the listener. The check state and text color are restored from
        // the adapter before the listener is set, so a recycled box shows its own tag's state.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked adds the position and switches to the checked color; unchecked removes
                // it and restores the default color, the same colors chosen at bind time.
                if (isChecked) {
                    checked.add(pos);
                    checkBox.setTextColor(context.getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checked.remove(pos);
                    checkBox.setTextColor(context.getResources().getColor(R.color.radiobtn_default_textcolor));

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        return view;
    }

}
