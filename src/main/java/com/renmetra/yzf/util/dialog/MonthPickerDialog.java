/*
 * Builds and shows the dialog inside the constructor, so a callback can only be attached
 * afterwards through the chained setCallback. Until then, confirm still dismisses but reports
 * nothing. Two NumberPickers hold the year and the month. The year picker's listener keeps the
 * month range in step with the chosen year. Confirming computes the month's last day with Calendar
 * and then dismisses, so onDismissed always follows onMonthSelected.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a month, from January 2000 to the current month, opening on the current month. It shows
 * itself when made; confirming sends the month as "yyyy-MM", its first to last day as
 * "yyyy-MM-01~yyyy-MM-dd" and as a DateInfo; closing the dialog in any way tells onDismissed.
 */
public class MonthPickerDialog {

    /**
     * onMonthSelected gets e.g. "2024-02", "2024-02-01~2024-02-29" and DateInfo(2024, 2).
     */
    public interface MonthListener {
        void onMonthSelected(String time, String duration, DateInfo dateInfo);

        void onDismissed(DialogInterface dialogInterface);
    }

    /**
     * A picked month: the year and the month of the year (1-12).
     */
    public static class DateInfo {
        public int year;
        public int month;

        public DateInfo(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }

    private MonthListener callback;

    public MonthPickerDialog(Activity activity) {
        show(activity);
    }

    public MonthPickerDialog setCallback(MonthListener callback) {
        this.callback = callback;
        return this;
    }

    private void show(Activity activity) {
        Calendar now = Calendar.getInstance();
        final int currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1-12.
        final int currentMonth = now.get(Calendar.MONTH) + 1;
        View view = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
        TextView cancelTv = view.findViewById(R.id.include_dialog_cancel);
        TextView confirmTv = view.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = view.findViewById(R.id.year);
        final NumberPicker monthPicker = view.findViewById(R.id.startMonth);
        yearPicker.setMinValue(2000);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(currentYear);
        // Blocks focus on the picker's inner text field, so values change only by scrolling and no
        // keyboard appears.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setMinValue(1);
        // The year starts on the current year, so the month range starts capped at the current
        // month.
        monthPicker.setMaxValue(currentMonth);
        monthPicker.setValue(currentMonth);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Months after the current one can be picked only in earlier years.
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // When the current year is picked again, NumberPicker lowers any month above
                // currentMonth down to currentMonth.
                monthPicker.setMaxValue(newVal == currentYear ? currentMonth : 12);
            }
        });

        final Dialog dialog = new DismissableDialog(activity, view, cancelTv).show();
        // Also fires after confirm, since the click handler calls dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onDismissed(d);
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    int year = yearPicker.getValue();
                    int month = monthPicker.getValue();
                    Calendar picked = Calendar.getInstance();
                    // Setting day 1 keeps the date valid, so getActualMaximum returns the month's
                    // length: 2023-02 gives 28, 2024-02 gives 29.
                    picked.set(year, month - 1, 1);
                    int lastDay = picked.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // Locale.CHINA gives ASCII digits. lastDay is never under 28, so it needs no
                    // padding.
                    String time = String.format(Locale.CHINA, "%d-%02d", year, month);
                    callback.onMonthSelected(time, time + "-01~" + time + "-" + lastDay, new DateInfo(year, month));
                }
                // Runs whether or not a callback is set, so confirm always closes the dialog.
                dialog.dismiss();
            }
        });
    }
}
