/*
 * Formats and parses timestamps in the device's default time zone and locale, and reads the
 * current year, month and day from Calendar.
 */
package com.norrolio.arad.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to text and back; the default form is "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        // A new SimpleDateFormat is made on each call because that class keeps mutable state and
        // isn't thread-safe.
        return millis2String(millis, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        // Formats in the device's default zone, so the same millis give different text in
        // different zones.
        return format.format(new Date(millis));
    }

    /** Parses the default form; month and day may have one digit ("2018-6-5 00:00:00"). -1 if it can't. */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12 */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January reads 0 and is returned as 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
