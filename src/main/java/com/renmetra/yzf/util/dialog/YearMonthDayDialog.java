/*
 * Shows a date picker that opens on today as soon as the object is built, and passes the chosen
 * day to the listener if one is set, as zero-padded "yyyy-MM-dd".
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择框，创建即显示；选定后把 "yyyy-MM-dd" 交给 DateListener
 */
public class YearMonthDayDialog {

    private DateListener callback;
    private final DatePickerDialog dialog;

    public YearMonthDayDialog(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            if (callback != null) {
                // DatePickerDialog counts months from 0, so month + 1 is needed: 5 March 2024
                // arrives as (2024, 2, 5) and becomes "2024-03-05".
                callback.regestTime(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The dialog is already showing when the constructor returns, so setCallback has to be
        // called before the user picks a day, or the choice is dropped.
        dialog.show();
    }

    public void setCallback(DateListener callback) {
        this.callback = callback;
    }

    public interface DateListener {
        void regestTime(String str);
    }
}
