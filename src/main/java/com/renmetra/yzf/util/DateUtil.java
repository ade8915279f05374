package com.renmetra.yzf.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and comparisons shown in lists and sent to the server.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** A month, as the reports' period: "yyyy-MM". */
    public static final SimpleDateFormat yearMonth = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /** A year: "yyyy". */
    public static final SimpleDateFormat yearOnly = new SimpleDateFormat("yyyy", Locale.CHINA);
    /** A day: "yyyy-MM-dd". */
    public static final SimpleDateFormat getIsoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** A day and minute: "yyyy-MM-dd HH:mm". */
    public static final SimpleDateFormat dashedDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** A day in file names: "yyyyMMdd". */
    public static final SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /** A second in file names: "yyyyMMddHHmmss". */
    public static final SimpleDateFormat compactDateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String currentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static Date parse2(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    public static long parseToMillis(String text, String pattern) throws ParseException {
        return parse2(text, pattern).getTime();
    }

    /**
     * The time cut to the precision of the pattern (e.g. the start of its day for "yyyy-MM-dd").
     */
    public static Date normalizeMillis(long millis, String pattern) throws ParseException {
        return parse2(format(new Date(millis), pattern), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * "HH:mm" for today, "MM-dd" for another day this year, else "yyyy-MM-dd".
     */
    public static String formatShortTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "MM-dd");
        }
        return format(date, "HH:mm");
    }

    /**
     * The same for a "yyyy-MM-dd HH:mm:ss" text; text in another form is returned as it is.
     */
    public static String formatShortTime(String dateTime) {
        Date date = parseDate(dateTime, DATE_TIME);
        return date == null ? (dateTime == null ? "" : dateTime) : formatShortTime(date);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text as "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this year, else
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDateSmartString(String dateTime) {
        Date date = parseDate(dateTime, DATE_TIME);
        return date == null ? (dateTime == null ? "" : dateTime) : formatRelative(date);
    }

    public static String formatRelative(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd HH:mm");
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return "今天 " + format(date, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        }
        return format(date, "MM-dd HH:mm");
    }

    /**
     * Whether two times in milliseconds, given as text, fall on the same day; false when either
     * is empty or no number.
     */
    public static boolean isSameDayMillis(String millis1, String millis2) {
        if (TextUtils.isEmpty(millis1) || TextUtils.isEmpty(millis2)) {
            return false;
        }
        try {
            Calendar first = Calendar.getInstance();
            first.setTimeInMillis(Long.parseLong(millis1));
            Calendar second = Calendar.getInstance();
            second.setTimeInMillis(Long.parseLong(millis2));
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                    && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
