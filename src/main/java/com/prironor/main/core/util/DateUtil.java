package com.prironor.main.core.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times travel as epoch milliseconds, shown as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Parses the text with the pattern and gives the epoch milliseconds as text; text that does not
     * parse (e.g. " 00:00:00:000" from an empty date field) gives "".
     */
    private static String parse(String pattern, String text) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime());
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDateStr() {
        return format(DATE, System.currentTimeMillis());
    }

    /** Now, "yyyy-MM-dd HH:mm". */
    public static String getCurrentDateAndMinute() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    /** Now in epoch milliseconds. */
    public static long getCurrentTimeUnix() {
        return System.currentTimeMillis();
    }

    /** Now minus the given number of days, in epoch milliseconds. */
    public static long getCurrentTimeUnixBefore(int days) {
        return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }

    /** "yyyy-MM-dd HH:mm:ss:SSS" to epoch milliseconds as text, "" when it does not parse. */
    public static String formatDateUnixFromString(String date) {
        return parse("yyyy-MM-dd HH:mm:ss:SSS", date);
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds as text, "" when it does not parse. */
    public static String formatDateReport(String date) {
        return parse(DATE_TIME, date);
    }

    /** Epoch milliseconds to "yyyy-MM-dd HH:mm:ss". */
    public static String formatLongDate(long time) {
        return format(DATE_TIME, time);
    }

    /** Epoch milliseconds to "yyyy-MM-dd HH:mm:ss". */
    public static String formatUnixToString(long time) {
        return format(DATE_TIME, time);
    }

    /**
     * Epoch milliseconds given as text (also "1.5E12") to "yyyy-MM-dd HH:mm:ss". Null or "" gives
     * "", and text that is not a number is returned unchanged.
     */
    public static String formatUnixToString(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return format(DATE_TIME, new BigDecimal(time.trim()).longValue());
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
