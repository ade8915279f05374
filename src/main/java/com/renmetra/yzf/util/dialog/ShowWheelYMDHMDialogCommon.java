/*
 * Builds a bottom-style dialog with five NumberPicker wheels for year, month, day, hour and
 * minute, and hands the chosen value to an OnDateTimeSetListener. Calls are chained: resetToNow()
 * must come first, since it creates calendar and records today's date in the year-to-minute
 * fields. After that, setDate, setLimit and setListener are optional, and show() builds the
 * wheels. calendar gives the wheels' starting values, while the today fields anchor the year range
 * and the DialogLimit checks, which keep the year, month and day wheels from moving before or
 * after today; hour and minute are not limited.
 */
package com.renmetra.yzf.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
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

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间选择器
 */
public class ShowWheelYMDHMDialogCommon {

    private Context context;

    private Display display;


    /**
     * Holds the starting selection for the wheels; it is null until resetToNow(), so setDate and
     * show both need that call first.
     */
    private Calendar calendar;


    /**
     * Today's date and time in GMT+8 as taken by resetToNow(), with month counted 1 to 12; setDate
     * leaves these unchanged, so limits always compare with today.
     */
    private int year, month, day, hour, minute;


    /**
     * NO_LIMIT by default, in which case no wheel listener ever pulls a value back.
     */
    private DialogLimit limit = DialogLimit.NO_LIMIT;


    public ShowWheelYMDHMDialogCommon(Context context) {
        super();
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();        //获取手机屏幕信息
    }

    public ShowWheelYMDHMDialogCommon resetToNow() {
        calendar = Calendar.getInstance(Locale.CHINA);
        // The fields are read after the zone is set, so they reflect GMT+8 wall-clock time
        // whatever the device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so June reads as 5 and is stored as 6.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        return this;
    }

    /**
     * Only the starting selection changes; the year wheel range and the limits stay tied to today.
     */
    public ShowWheelYMDHMDialogCommon setDate(Date date) {
        calendar.setTime(date);
        return this;
    }

    public ShowWheelYMDHMDialogCommon setLimit(DialogLimit limit) {
        this.limit = limit;
        return this;
    }

    public OnDateTimeSetListener listener;

    public ShowWheelYMDHMDialogCommon setListener(OnDateTimeSetListener listener) {
        this.listener = listener;
        return this;
    }


    //获取当前月份的天数
    private int getMaxDayOfMonth() {
        // Uses the month at call time, not the month held in calendar. The day wheel's maximum
        // follows the year and month wheels instead.
        return Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void show() {
        View view = View.inflate(context, R.layout.time_choose_nyr_hm, null);
        TextView cancel = view.findViewById(R.id.include_dialog_cancel);
        TextView confirm = view.findViewById(R.id.include_dialog_confirm);

        final NumberPicker yearPicker = view.findViewById(R.id.nyr_year);
        final NumberPicker monthPicker = view.findViewById(R.id.nyr_month);
        final NumberPicker dayPicker = view.findViewById(R.id.nyr_day);
        final NumberPicker hourPicker = view.findViewById(R.id.nyr_hour);
        final NumberPicker minutePicker = view.findViewById(R.id.nyr_minute);

        // Starting values come from calendar, so a date given to setDate appears preselected. The
        // setup order matters: setupDay takes its maximum from the year and month wheels, so those
        // must hold their values first.
        int fixedYear = calendar.get(Calendar.YEAR), fixedMonth = calendar.get(Calendar.MONTH) + 1, fixedDay = calendar.get(Calendar.DAY_OF_MONTH);
        int fixedHour = calendar.get(Calendar.HOUR_OF_DAY), fixedMinute = calendar.get(Calendar.MINUTE);
        setupYear(yearPicker, fixedYear);
        setupMonth(yearPicker, monthPicker, dayPicker, fixedMonth);
        setupDay(yearPicker, monthPicker, dayPicker, fixedDay);
        setupHour(hourPicker, fixedHour);
        setupMinute(minutePicker, fixedMinute);

        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = display.getHeight();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        cancel.setOnClickListener(v -> dismissDialog(dialog, v));

        confirm.setOnClickListener(v -> onConfirm(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, dialog, v));
        dialog.show();
    }

    @SensorsDataInstrumented
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirm(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, NumberPicker hourPicker, NumberPicker minutePicker, Dialog dialog, View v) {
        // For example, wheels at 2024, 3, 5, 9, 7 build "2024-03-05 09:07"; the same text goes
        // both to the parser and to the listener.
        StringBuilder stringBuffer = new StringBuilder()
                .append(String.format("%d-%02d-%02d %02d:%02d", yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue()));

        // Stays -1 when parsing throws, so the listener then receives the readable text with time
        // -1.
        long time = -1L;
        try {
            time = DateUtil.parseToMillis(stringBuffer.toString(), "yyyy-MM-dd HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Without a listener the dialog just closes and the selection is dropped.
        if (listener != null)
            listener.onSelected(stringBuffer.toString(), time);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Minutes run 0 to 59 and are shown as two digits, so 5 displays as "05".
     */
    private void setupMinute(NumberPicker minutePicker, int fixedMinute) {
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(fixedMinute);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 选中选择器时消除焦点
        minutePicker.setFormatter(ShowWheelYMDHMDialogCommon::formatMinute);
    }

    private static String formatMinute(int minute) {
        return minute < 10 ? "0" + minute : String.valueOf(minute);
    }

    private void setupHour(NumberPicker hourPicker, int fixedHour) {
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(fixedHour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 选中选择器时消除焦点
        hourPicker.setFormatter(ShowWheelYMDHMDialogCommon::formatHour);
    }

    private static String formatHour(int hour) {
        return hour < 10 ? "0" + hour : String.valueOf(hour);
    }

    /**
     * The maximum comes from daysInMonth for the values the year and month wheels hold now, for
     * example 28 for February 2023.
     */
    private void setupDay(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, int fixedDay) {
        dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        dayPicker.setMinValue(1);
        dayPicker.setValue(fixedDay);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 选中选择器时消除焦点
        // The limit applies only in today's year and month: with GT_CURRENT and today the 15th,
        // scrolling to the 10th snaps back to the 15th.
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                int selYear = yearPicker.getValue();
                int selMonth = monthPicker.getValue();
                if (selYear == year && selMonth == month) {
                    if (DialogLimit.GT_CURRENT == limit && i1 < day) {
                        dayPicker.setValue(day);
                    }
                    if (DialogLimit.LT_CURRENT == limit && i1 > day) {
                        dayPicker.setValue(day);
                    }
                }
            }
        });
        dayPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return i < 10 ? "0" + i : String.valueOf(i);
            }
        });
    }

    private void setupMonth(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, int fixedMonth) {
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(fixedMonth);
        // Snaps the month back to today's month when the limit forbids the new one in today's
        // year, then refits the day wheel. That refit has to happen here, because setValue on a
        // NumberPicker does not call its own change listener.
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                int selYear = yearPicker.getValue();
                if (selYear == year) {
                    if (DialogLimit.GT_CURRENT == limit && i1 < month) {
                        monthPicker.setValue(month);
                    }
                    if (DialogLimit.LT_CURRENT == limit && i1 > month) {
                        monthPicker.setValue(month);
                    }
                }
                clampDay(yearPicker, monthPicker, dayPicker);
            }
        });
        monthPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                return i < 10 ? "0" + i : String.valueOf(i);
            }
        });
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 选中选择器时消除焦点
    }

    private void setupYear(NumberPicker yearPicker, int fixedYear) {
        // The wheel spans ten years either side of today's year, for example 2014 to 2034 when
        // today is in 2024.
        yearPicker.setMaxValue(year + 10);
        yearPicker.setMinValue(year - 10);
        yearPicker.setValue(fixedYear);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                if (DialogLimit.GT_CURRENT == limit && i1 < year) {
                    yearPicker.setValue(year);
                }
                if (DialogLimit.LT_CURRENT == limit && i1 > year) {
                    yearPicker.setValue(year);
                }
                // The month and day wheels are found through the root view by id. Because setValue
                // does not fire their listeners, this handler repeats the month check and calls
                // clampDay itself. With GT_CURRENT, today 2024-06-15 and 2025-04-10 selected,
                // scrolling the year to 2024 moves the month to 6 and then the day to 15.
                View root = numberPicker.getRootView();
                NumberPicker monthPicker = root.findViewById(R.id.nyr_month);
                NumberPicker dayPicker = root.findViewById(R.id.nyr_day);
                if (yearPicker.getValue() == year) {
                    if (DialogLimit.GT_CURRENT == limit && monthPicker.getValue() < month) {
                        monthPicker.setValue(month);
                    }
                    if (DialogLimit.LT_CURRENT == limit && monthPicker.getValue() > month) {
                        monthPicker.setValue(month);
                    }
                }
                clampDay(yearPicker, monthPicker, dayPicker);
            }
        });
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS); // 选中选择器时消除焦点
    }

    /**
     * Refits the day wheel to the selected month's length before checking the limit, so
     * NumberPicker pulls a day of 31 down to 30 when switching to a 30-day month. Then, in today's
     * year and month, it pulls the day back to today if the limit requires.
     */
    private void clampDay(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        if (yearPicker.getValue() == year && monthPicker.getValue() == month) {
            if (DialogLimit.GT_CURRENT == limit && dayPicker.getValue() < day) {
                dayPicker.setValue(day);
            }
            if (DialogLimit.LT_CURRENT == limit && dayPicker.getValue() > day) {
                dayPicker.setValue(day);
            }
        }
    }

    /**
     * Uses the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2024
     * and 2000 give February 29 days and 1900 gives 28; any month outside 1 to 12 falls to the
     * default and gives 30.
     */
    public static int daysInMonth(int year, int month) {
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int feb = isLeapYear ? 29 : 28;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return feb;
            default:
                return 30;
        }
    }

    /**
     * GT_CURRENT keeps year, month and day on or after today, LT_CURRENT keeps them on or before
     * today, and NO_LIMIT leaves the wheels free.
     */
    public enum DialogLimit {
        GT_CURRENT,
        LT_CURRENT,
        NO_LIMIT
    }

    public interface OnDateTimeSetListener {
        /**
         * dateReadable is the "yyyy-MM-dd HH:mm" text; timeInMillis is its parsed value, or -1 if
         * parsing failed.
         */
        void onSelected(String dateReadable, Long timeInMillis);
    }
}
