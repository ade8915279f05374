/*
 * Shows a dialog with a year picker and a quarter picker and reports the confirmed pair through a
 * static callback. The constructor opens the dialog at once, so setCallback runs afterwards; it
 * still takes effect because confirm reads the static field only when tapped. Two listeners keep
 * the quarter from passing the current one while the current year is selected, using the month in
 * GMT+8. Every close clears the shared callback, so it has to be set again for each dialog.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.TimeZone;

public class QuarterChooseDialog {

    public interface QuarterCallback {
        void onQuarterChosen(int year, int quarter);
    }

    /**
     * Shared by every dialog this class opens: set by setCallback, read on confirm and set to null
     * on dismiss.
     */
    public static QuarterCallback callback;

    /**
     * Shows the dialog immediately; year and quarter only set the pickers' starting values.
     */
    public QuarterChooseDialog(Activity mActivity, int year, int currentQuarter) {
        show(mActivity, year, currentQuarter);
    }

    public void setCallback(QuarterCallback callback) {
        QuarterChooseDialog.callback = callback;
    }

    public static void show(final Activity mActivity, int year, int quarter) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH counts from zero, so one is added to get a month from 1 to 12.
        final int currentMonth = c.get(Calendar.MONTH) + 1;//获取当前月份

        LayoutInflater factory = mActivity.getLayoutInflater();//获取一个inflater的工厂
        final View layout = factory.inflate(R.layout.time_choose_dialog, null);//获取自定义布局
        TextView cancelTv = (TextView) layout.findViewById(R.id.include_dialog_cancel);
        TextView confrimTv = (TextView) layout.findViewById(R.id.include_dialog_confirm);
        TextView monthDesTv = (TextView) layout.findViewById(R.id.monthDesTv);

        monthDesTv.setText(R.string.quarter_str);

        final NumberPicker yearPicker = (NumberPicker) layout.findViewById(R.id.year);
        final NumberPicker monthPicker = (NumberPicker) layout.findViewById(R.id.startMonth);

        // Years run from 2000 to the current year, so no later year can be picked.
        yearPicker.setMaxValue(mYear);
        yearPicker.setMinValue(2000);

        monthPicker.setMaxValue(4);
        monthPicker.setMinValue(1);
        // The starting values are set before the listeners below are attached, so they are not
        // checked against the current quarter.
        monthPicker.setValue(quarter);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        monthPicker.setDescendantFocusability(monthPicker.FOCUS_BLOCK_DESCENDANTS);

        yearPicker.setValue(year);

        yearPicker.setDescendantFocusability(yearPicker.FOCUS_BLOCK_DESCENDANTS);

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (yearPicker.getValue() == mYear) {
                    // A quarter ends in month quarter*3. If that month is after the current month,
                    // the picker snaps back to the current quarter. Example: month 5 gives mod 2
                    // and e 1, so quarter 2. Month 6 gives mod 0 and e 2, also quarter 2.
                    if (newVal * 3 > currentMonth) {
                        int mod = currentMonth % 3;
                        int e = currentMonth / 3;
                        if (mod == 0) {
                            monthPicker.setValue(e);
                        } else if (mod > 0) {
                            monthPicker.setValue(e + 1);
                        }
                    }
                }
            }
        });

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // (currentMonth + 2) / 3 is the current quarter by ceiling division. For example,
                // month 7 gives 9 / 3 = 3, the same result the quarter listener gets.
                if (newVal == mYear && monthPicker.getValue() * 3 > currentMonth) {
                    monthPicker.setValue((currentMonth + 2) / 3);
                }
            }
        });

        final Dialog dialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        // The window attributes are changed in place and then applied through
        // onWindowAttributesChanged below.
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
                // Reports the click to the Sensors Data analytics SDK after dismissing.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        confrimTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback is dropped when a dialog closes, so a second dialog open at the same
                // time may find none.
                if (callback != null) callback.onQuarterChosen(yearPicker.getValue(), monthPicker.getValue());
                // The callback is called before dismissing because the dismiss listener sets the
                // shared callback to null.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs on every way of closing, including cancel and taps outside.
                callback = null;
            }
        });
        dialog.show();
    }

}
