/*
 * Shows a year-and-month picker dialog and passes the confirmed month to a static callback as two
 * strings: a numeric one and a Chinese display one. Each constructor stores the current year in
 * the static currentYear, may parse a "yyyy-MM" seed, and opens the dialog at once, so setCallback
 * runs while the dialog is already showing. The isTime flag decides whether months after the
 * current month of the current year are clamped away. Every close clears the callback.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeChooseDialog {

    public interface TimeCallback {
        void regestTime(String startTime, String endTime);
    }

    /**
     * Shared by all open dialogs: read on confirm and set to null on dismiss.
     */
    public static TimeCallback callback;

    /**
     * Upper bound of the year picker and the year the month clamp compares against. Each
     * constructor rewrites it before show runs, so show depends on a constructor having set it.
     */
    public static int currentYear;

    public TimeChooseDialog(Activity mActivity) {
        currentYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));
        show(mActivity, null, null, true);
    }

    public TimeChooseDialog(Activity mActivity, String time) {
        currentYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));

        // A seed is used only when index 4 is a dash, as in a value shaped like "yyyy-05", which
        // splits into the year text and "05". Anything else opens on the current year and month.
        if (!TextUtils.isEmpty(time) && time.contains("-") && "-".equals(time.charAt(4) + "")) {
            String[] temp = time.split("-");
            show(mActivity, temp[0], temp[1], true);
        } else {
            show(mActivity, null, null, true);
        }

    }

    public TimeChooseDialog(Activity mActivity, String time, boolean justTime) {
        currentYear = Integer.valueOf(DateUtil.yearOnly.format(new Date()));

        if (!TextUtils.isEmpty(time) && time.contains("-") && "-".equals(time.charAt(4) + "")) {
            String[] temp = time.split("-");
            // With a valid seed, clamping is off (isTime false), so any month of any year in range
            // can be chosen. Without one, it falls back to clamped mode.
            show(mActivity, temp[0], temp[1], false);
        } else {
            show(mActivity, null, null, true);
        }
    }


    public void setCallback(TimeCallback callback) {
        TimeChooseDialog.callback = callback;
    }

    public static void show(final Activity mActivity, String year, String month, boolean isTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        final int currentMonth = c.get(Calendar.MONTH) + 1;//获取当前月份

        LayoutInflater factory = mActivity.getLayoutInflater();//获取一个inflater的工厂
        final View layout = factory.inflate(R.layout.time_choose_dialog, null);//获取自定义布局
        TextView cancelTv = (TextView) layout.findViewById(R.id.include_dialog_cancel);
        TextView confrimTv = (TextView) layout.findViewById(R.id.include_dialog_confirm);
        final NumberPicker yearPicker = (NumberPicker) layout.findViewById(R.id.year);
        final NumberPicker monthPicker = (NumberPicker) layout.findViewById(R.id.startMonth);

        // The year picker spans eleven years, from currentYear - 10 to currentYear.
        yearPicker.setMaxValue(currentYear);
        yearPicker.setMinValue(currentYear - 10);
        yearPicker.setValue(mYear);

        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(currentMonth);

        monthPicker.setDescendantFocusability(monthPicker.FOCUS_BLOCK_DESCENDANTS);

        // Later setValue calls override earlier ones: the seed year wins over currentYear, which
        // wins over the GMT+8 year set above.
        yearPicker.setValue(currentYear);

        if (!TextUtils.isEmpty(year)) {
            yearPicker.setValue(Integer.valueOf(year));
        }
        if (!TextUtils.isEmpty(month)) {
            // A seed month such as "05" parses to 5.
            monthPicker.setValue(Integer.valueOf(month));
        }

        yearPicker.setDescendantFocusability(yearPicker.FOCUS_BLOCK_DESCENDANTS);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Clamping applies only in time mode; with isTime false, every year and month
                // stays as picked.
                if (isTime) {
                    if (newVal > currentYear) {
                        yearPicker.setValue(currentYear);
                    }
                    // Moving to the current year can leave a later month selected, so the month is
                    // pulled back to the current month.
                    if (yearPicker.getValue() == currentYear && monthPicker.getValue() > currentMonth) {
                        monthPicker.setValue(currentMonth);
                    }
                }
            }
        });
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Mirrors the year listener when the month picker itself is scrolled.
                if (yearPicker.getValue() == currentYear) {
                    if (isTime) {
                        if (newVal > currentMonth) {
                            monthPicker.setValue(currentMonth);
                        }
                    }
                }
            }
        });

        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confrimTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // %02d pads single-digit months, so month 5 ends this string in "-05" and the
                // display string below in "05月".
                StringBuffer startTime = new StringBuffer()
                        .append(String.format("%d-%02d", yearPicker.getValue(), monthPicker.getValue()));

                StringBuffer startTime1 = new StringBuffer()
                        .append(String.format("%d年%02d月", yearPicker.getValue(), monthPicker.getValue()));

                String startTimeStr = startTime.toString();
                // The callback is dropped when a dialog closes, so a second dialog open at the same
                // time may find none.
                if (callback != null) callback.regestTime(startTimeStr, startTime1.toString());
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the callback on every way of closing, including cancel and taps outside.
                callback = null;
            }
        });
        dialog.show();
    }

}
