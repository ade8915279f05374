/*
 * Picks a year and month on two wheels in a bottom-style dialog and reports them both as "yyyy-MM"
 * and as Chinese year/month text. The constructor shows the dialog right away, so setListener is
 * called afterwards. It stores the listener in a static field shared by every instance, which the
 * confirm handler reads at click time and which is cleared when any dialog closes. currentYear is
 * also static and is set on each construction; the year wheel runs up to it, and when the flag is
 * true, months after the current month in the current year are pulled back.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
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

public class YearMonthDialog {

    public interface OnYearMonthSelectedListener {
        void onSelected(String dataline, String data);
    }

    public static int currentYear = 0; // 当前年份
    public static OnYearMonthSelectedListener listener;

    public YearMonthDialog(Activity activity, String def, boolean LESS) {
        Date date = new Date();
        // 先获取当前年份
        currentYear = Integer.valueOf(DateUtil.yearOnly.format(date));
        // 分割年，月
        if (!TextUtils.isEmpty(def) && def.contains("-") && "-".equals("" + def.charAt(4))) {
            // A default such as "2023-07", with '-' at index 4, splits to "2023" and "07"; any
            // further parts, such as a day, are ignored. Otherwise the wheels start at the current
            // year and month.
            String[] t = def.split("-");
            showDialog(activity, t[0], t[1], LESS);
        } else {
            showDialog(activity, null, null, LESS);
        }
    }

    public void setListener(OnYearMonthSelectedListener listener) {
        YearMonthDialog.listener = listener;
    }

    /**
     * dayiy, passed in as the constructor's LESS, turns on the limit that keeps the selection from
     * passing the current year and month.
     */
    public static void showDialog(Activity activity, String year, String month, boolean dayiy) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // nowYear and currentMonth come from a GMT+8 calendar, while currentYear comes from
        // DateUtil.yearOnly, so the two year values are computed separately.
        int nowYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH) + 1;
        View view = activity.getLayoutInflater().inflate(R.layout.time_choose_dialog, null);
        TextView time_cancel = view.findViewById(R.id.include_dialog_cancel);
        TextView time_confirm = view.findViewById(R.id.include_dialog_confirm);
        final NumberPicker year_picker = (NumberPicker) view.findViewById(R.id.year);
        final NumberPicker month_picker = (NumberPicker) view.findViewById(R.id.startMonth);
        year_picker.setMaxValue(currentYear);
        year_picker.setMinValue(2000);// 最小年份，这里设置为2000
        year_picker.setValue(nowYear);
        month_picker.setMaxValue(12);
        month_picker.setMinValue(1);
        month_picker.setValue(currentMonth);
        month_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 选中选择器时消除焦点
        // The wheels end on the passed year and month when these are given, otherwise on the
        // current ones; Integer.valueOf turns "07" into 7.
        year_picker.setValue(currentYear);
        if (!TextUtils.isEmpty(year)) {
            year_picker.setValue(Integer.valueOf(year));
        }
        if (!TextUtils.isEmpty(month)) {
            month_picker.setValue(Integer.valueOf(month));
        }
        year_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 选中选择器时消除焦点
        // 总能选择到当前年
        year_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A month later than the current one in the current year is pulled back here,
                // because setValue does not fire the month wheel's listener. For example, in June
                // with 2022-09 selected, scrolling to this year resets the month to 6.
                if (dayiy) {
                    if (newVal > currentYear) {
                        year_picker.setValue(currentYear);
                    }
                    if (year_picker.getValue() == currentYear && month_picker.getValue() > currentMonth) {
                        month_picker.setValue(currentMonth);
                    }
                }
            }
        });
        month_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The month limit applies only in the current year; in earlier years all 12 months
                // stay selectable.
                int selYear = year_picker.getValue();
                if (selYear == currentYear) {
                    if (dayiy) {
                        if (newVal > currentMonth) {
                            month_picker.setValue(currentMonth);
                        }
                    }
                }
            }
        });
        Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing the static listener here means each new dialog needs setListener called again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener = null;
            }
        });
        time_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        time_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Year 2023 and month 7 give "2023-07" as the first argument and "2023年07月" as the
                // second.
                StringBuffer buffer = new StringBuffer()
                        .append(String.format("%d-%02d", year_picker.getValue(), month_picker.getValue()));
                StringBuffer buffertime = new StringBuffer()
                        .append(String.format("%d年%02d月", year_picker.getValue(), month_picker.getValue()));
                String tt = buffer.toString();
                // The listener is dropped when a dialog closes, so a second dialog open at the same
                // time may find none.
                if (listener != null) listener.onSelected(tt, buffertime.toString());
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }
}
