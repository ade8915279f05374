/*
 * Reuses the month-picker layout and shows it with only the year picker left: the startMonth
 * picker is hidden and the heading is relabelled for a year. Confirm calls onYearSelected and only
 * then dismisses, so onDismissed comes right after it. A close without confirming reaches only
 * onDismissed. The listener is read at the time of each event, so it can be set after
 * construction.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

/**
 * Picks a year, from 2000 to the current one, opening on the year given. It shows itself when made;
 * confirming sends the year ("yyyy"), and closing the dialog in any way tells onDismissed.
 */
public class YearPickerDialog {

    public interface YearListener {
        void onYearSelected(String time);

        void onDismissed();
    }

    private YearListener callback;

    /**
     * Opens on the current year.
     */
    public YearPickerDialog(Activity activity) {
        // The current year is formatted by the shared yearOnly format and parsed back, e.g. "2024"
        // becomes 2024.
        this(activity, Integer.valueOf(DateUtil.yearOnly.format(new Date())));
    }

    public YearPickerDialog(Activity activity, int year) {
        show(activity, year);
    }

    public void setCallback(YearListener callback) {
        this.callback = callback;
    }

    private void show(Activity activity, int year) {
        int currentYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        View view = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
        TextView cancelTv = view.findViewById(R.id.include_dialog_cancel);
        TextView confirmTv = view.findViewById(R.id.include_dialog_confirm);
        ((TextView) view.findViewById(R.id.monthDesTv)).setText(R.string.report_choose_year_str);
        final NumberPicker yearPicker = view.findViewById(R.id.year);
        view.findViewById(R.id.startMonth).setVisibility(View.GONE);
        // The lower bound is fixed at 2000 while the upper bound follows the device clock's
        // current year.
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(year);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final Dialog dialog = new DismissableDialog(activity, view, cancelTv).show();
        // The dismiss listener is added after show() but before any user action, and it fires on
        // every dismissal, including the one confirm performs.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The picker's int value is sent as plain text, e.g. "2023", before the dialog is
                // dismissed.
                if (callback != null) {
                    callback.onYearSelected(String.valueOf(yearPicker.getValue()));
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
