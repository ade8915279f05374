/*
 * Shows a year picker and a month picker that start at the current year and month. Confirming
 * formats both values as a zero-padded year-month string, hands it to the listener when one is set
 * and dismisses the popup, while cancel only dismisses. The layout must contain the wheel_year,
 * wheel_month, btnCancel and btnSubmit ids. setRange can change the year range after construction.
 */
package com.renmetra.yzf.view.wheel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.renmetra.yzf.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 从底部弹出的年月选择，确定后把所选日期按 "yyyy-MM" 交给 OnTimeSelectListener
 */
public class TimePopupWindow extends PopupWindow {

    public enum Type {
        YEAR_MONTH
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private OnTimeSelectListener timeSelectListener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
        yearPicker = (NumberPicker) contentView.findViewById(R.id.wheel_year);
        monthPicker = (NumberPicker) contentView.findViewById(R.id.wheel_month);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Until setRange is called, the year picker holds just the current year.
        yearPicker.setMinValue(year);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            if (timeSelectListener != null) {
                // The format pads the year to four digits and the month to two, so month 3 becomes
                // 03.
                timeSelectListener.onTimeSelect(String.format(Locale.CHINA, "%04d-%02d",
                        yearPicker.getValue(), monthPicker.getValue()));
            }
            dismiss();
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 可选的年份范围，含两端
     */
    public void setRange(int startYear, int endYear) {
        int current = yearPicker.getValue();
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        // The previous value is clamped into the new range: a value of 10 with range 12 to 20
        // becomes 12, and 25 becomes 20.
        yearPicker.setValue(Math.max(startYear, Math.min(endYear, current)));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String date);
    }
}
