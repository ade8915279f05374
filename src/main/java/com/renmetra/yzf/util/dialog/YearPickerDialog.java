package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.renmetra.yzf.util.DateUtil;

import java.util.Date;

/**
 * Year picker, shown as soon as it is made: a wheel from 2000 to this year, on the given year (this
 * year when none is given). OK hands the year to YearListener.onYearSelected as "yyyy"; however the
 * dialog closes, onDismissed follows.
 */
public class YearPickerDialog {

    private static final int FIRST_YEAR = 2000;

    private YearListener callback;

    public YearPickerDialog(Activity activity) {
        this(activity, 0);
    }

    public YearPickerDialog(Activity activity, int year) {
        int thisYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        final NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(FIRST_YEAR);
        picker.setMaxValue(Math.max(thisYear, year));
        picker.setValue(year >= FIRST_YEAR ? year : thisYear);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择年份")
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onYearSelected(String.valueOf(picker.getValue()));
                        }
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismissed();
                }
            }
        });
        dialog.show();
    }

    public YearPickerDialog setCallback(YearListener callback) {
        this.callback = callback;
        return this;
    }

    public interface YearListener {
        void onYearSelected(String year);

        void onDismissed();
    }
}
