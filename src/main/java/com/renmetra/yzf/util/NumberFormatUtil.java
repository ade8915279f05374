package com.renmetra.yzf.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Checks and conversions of text and numbers.
 */
public class NumberFormatUtil {

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isEmpty(Object value) {
        return value == null || isEmpty(value.toString());
    }

    /**
     * Splits comma-separated text into its non-empty parts.
     */
    public static ArrayList<String> strSplitToArrayList(String text) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        for (String part : text.split(",")) {
            if (!TextUtils.isEmpty(part.trim())) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * The value rounded half-up to the given number of decimals, as plain text.
     */
    public static String formatValue(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
