/*
 * Builds a dialog of three number pickers (a year, a first month and a last month) and shows it at
 * once. On confirm it formats the picked range and hands it to the listener. The pickers open on
 * the current year and month. callback is read only when confirm is pressed, so a listener set
 * after the constructor returns still gets the range.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a range of months within one year (the last eleven years up to now). It shows itself when
 * made; confirming sends "yyyy-MM" for the first and the last month and the label
 * "yyyy年MM月~MM月". A last month before the first is taken as the first.
 */
public class YearMonthRangeDialog {

    public interface RangeListener {
        void onRangeSelected(String start, String end, String extra);
    }

    private RangeListener callback;

    public YearMonthRangeDialog(Activity activity) {
        show(activity);
    }

    public void setCallback(RangeListener callback) {
        this.callback = callback;
    }

    private void show(Activity activity) {
        // The year comes as text from the shared yearOnly format and is parsed back to an int;
        // Calendar counts months from 0, hence the + 1.
        final int currentYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        View view = activity.getLayoutInflater().inflate(R.layout.year_month_range_dialog, null);
        TextView cancelTv = view.findViewById(R.id.include_dialog_cancel);
        TextView confirmTv = view.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = view.findViewById(R.id.year);
        final NumberPicker startPicker = view.findViewById(R.id.startMonth);
        final NumberPicker endPicker = view.findViewById(R.id.endMonth);
        // The year picker offers eleven years ending with the current one, e.g. 2014 to 2024 in
        // 2024.
        yearPicker.setMinValue(currentYear - 10);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(currentYear);
        startPicker.setMinValue(1);
        startPicker.setMaxValue(12);
        startPicker.setValue(currentMonth);
        endPicker.setMinValue(1);
        endPicker.setMaxValue(12);
        endPicker.setValue(currentMonth);
        // Blocking focus on the pickers' children keeps their inner text fields from taking focus,
        // so values change only by scrolling.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final Dialog dialog = new DismissableDialog(activity, view, cancelTv).show();
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int year = yearPicker.getValue();
                int first = startPicker.getValue();
                // A last month earlier than the first is raised to the first: year 2024, first 5
                // and last 3 give "2024-05" twice and the label "2024年05月~05月".
                int last = Math.max(first, endPicker.getValue());
                String start = String.format("%d-%02d", year, first);
                String end = String.format("%d-%02d", year, last);
                String label = String.format("%d年%02d月~%02d月", year, first, last);
                // The dialog closes before the listener runs, so a listener that opens another
                // screen or dialog is not covered by this one.
                dialog.dismiss();
                if (callback != null) {
                    callback.onRangeSelected(start, end, label);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
