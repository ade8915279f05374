/*
 * Draws one month as a grid of day cells with a header and a weekday row, and keeps the grid in
 * step with three pieces of state: the month shown, the marked dates and the period kinds
 * (zqData). The constructor builds every view once and ends with refresh(). Each setter replaces
 * its state and calls refresh(), which rewrites the text, tag, circle and style of all 42 cells.
 * showMonth moves the month, redraws, then reports the new month, so a listener that loads periods
 * for it can call setZQData afterwards. A tap on a cell holding a day reports that cell's Date.
 */
package com.renmetra.yzf.view.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * A month of days (征期日历): arrows to the previous and next month, which report the new month
 * ("yyyy-MM") so that the page loads its periods; marked dates (today) in bold blue; the days of
 * the tax periods on a coloured circle by kind ("0" filing days, "1".."3" the other marks).
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarViewListener {
        /** The month shown changed to date ("yyyy-MM"). */
        void onMonthDetailClick(CalendarView view, String date);

        /** A day was tapped. */
        void onCalendarItemClick(CalendarView view, Date date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Held on day 1 of the month shown (set in the constructor), because refresh reads its
     * DAY_OF_WEEK as the weekday of the 1st to place the days.
     */
    private final Calendar month = Calendar.getInstance();
    private final List<Date> markDates = new ArrayList<>();
    /**
     * Merged kinds of both maps, looked up by the date formatted with DateUtil.getIsoDate, so keys
     * only match if they use that same format.
     */
    private final HashMap<String, String> zqData = new HashMap<>();
    private final TextView titleView;
    /**
     * Six rows of seven cover any month: at most 6 leading blanks plus 31 days is 37 cells.
     */
    private final TextView[] dayViews = new TextView[42];
    private OnCalendarViewListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = cell(context, "<");
        prev.setId(R.id.calendar_prev);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        titleView = cell(context, "");
        titleView.setId(R.id.calendar_title);
        TextView next = cell(context, ">");
        next.setId(R.id.calendar_next);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });
        header.addView(prev, new LayoutParams(0, dp(40), 1));
        header.addView(titleView, new LayoutParams(0, dp(40), 3));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            week.addView(cell(context, name), new LayoutParams(0, dp(32), 1));
        }
        addView(week);

        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView day = cell(context, "");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only cells that show a day of the month carry a Date tag; refresh sets
                        // blank cells' tags to null, so taps on them are ignored.
                        if (listener != null && v.getTag() instanceof Date) {
                            listener.onCalendarItemClick(CalendarView.this, (Date) v.getTag());
                        }
                    }
                });
                // Same row-major index refresh uses, so cell i is column i % 7 of row i / 7.
                dayViews[row * 7 + col] = day;
                line.addView(day, new LayoutParams(0, dp(36), 1));
            }
            addView(line);
        }
        // Runs last because it needs titleView and every dayViews entry to exist; no listener is
        // set yet, so nothing is reported.
        refresh();
    }

    public void setOnCalendarViewListener(OnCalendarViewListener listener) {
        this.listener = listener;
    }

    /** Dates shown in bold blue. */
    public void setMarkDates(List<Date> dates) {
        markDates.clear();
        if (dates != null) {
            markDates.addAll(dates);
        }
        refresh();
    }

    /**
     * The periods of the month shown: bsrqMap holds the filing days (each "0"), map the other
     * days with their kind ("1", "2" or "3"); keys are "yyyy-MM-dd" dates.
     */
    public void setZQData(HashMap<String, String> bsrqMap, HashMap<String, String> map) {
        zqData.clear();
        if (bsrqMap != null) {
            zqData.putAll(bsrqMap);
        }
        if (map != null) {
            // Put after bsrqMap, so a date present in both maps shows map's kind, not "0".
            zqData.putAll(map);
        }
        refresh();
    }

    /** The month shown, "yyyy-MM". */
    public String getShownMonth() {
        return DateUtil.yearMonth.format(month.getTime());
    }

    /** Moves offset months on and reports the new month. */
    public void showMonth(int offset) {
        // Calendar.add carries into the year, e.g. January with offset -1 becomes December of the
        // year before, still on day 1.
        month.add(Calendar.MONTH, offset);
        refresh();
        if (listener != null) {
            listener.onMonthDetailClick(this, getShownMonth());
        }
    }

    private void refresh() {
        titleView.setText(getShownMonth());
        // A copy, so setting DAY_OF_MONTH for each cell below leaves month on day 1.
        Calendar day = (Calendar) month.clone();
        // Blank cells before the 1st, with Sunday in column 0 as in WEEK; e.g. a 1st on Wednesday
        // gives DAY_OF_WEEK 4 minus SUNDAY 1, so lead is 3.
        int lead = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            // With lead 3, cell 3 shows day 1 and cell 33 shows day 31; cells before or after the
            // month's range stay blank.
            int d = i - lead + 1;
            if (d < 1 || d > days) {
                view.setText("");
                view.setTag(null);
                // Resource 0 removes any circle left from the month shown before.
                view.setBackgroundResource(0);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, d);
            Date date = day.getTime();
            view.setText(String.valueOf(d));
            view.setTag(date);
            // circleOf gives 0 for a date without a kind, so unlisted days lose their old circle.
            view.setBackgroundResource(circleOf(zqData.get(DateUtil.getIsoDate.format(date))));
            boolean marked = isMarked(date);
            view.setTextColor(marked ? 0xFF1E88E5 : 0xFF333333);
            view.setTypeface(marked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Compares formatted dates, so marks match on the calendar day whatever their time of day;
     * each cell scans the whole list.
     */
    private boolean isMarked(Date date) {
        String text = DateUtil.getIsoDate.format(date);
        for (Date mark : markDates) {
            if (text.equals(DateUtil.getIsoDate.format(mark))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any kind other than "0" to "3", including null, gets 0, meaning no background.
     */
    private static int circleOf(String kind) {
        if ("0".equals(kind)) {
            return R.drawable.index_zqrl_item_circle_d4e2fa_shape;
        } else if ("1".equals(kind)) {
            return R.drawable.index_zqrl_item_circle_4cea83_shape;
        } else if ("2".equals(kind)) {
            return R.drawable.index_zqrl_item_circle_fc615d_shape;
        } else if ("3".equals(kind)) {
            return R.drawable.index_zqrl_item_circle_fdbe41_shape;
        }
        return 0;
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF333333);
        return view;
    }

    /**
     * Scales by screen density and truncates, e.g. 40 at density 2.75 gives 110 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
