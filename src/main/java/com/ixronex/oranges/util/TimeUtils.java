package com.ixronex.oranges.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串工具，日期格式 yyyy-MM-dd
 */
public class TimeUtils {

    /** "2019-05-08" → "2019" */
    public static String getYear(String date) {
        return date.split("-")[0];
    }

    /** "2019-05-08" → "05" */
    public static String getMonth(String date) {
        return date.split("-")[1];
    }

    /** "2019-05-08 12:00" → "08" */
    public static String getDay(String date) {
        return date.split("-")[2].split(" ")[0];
    }

    /**
     * True when the begin date is not after the end date; false too when either can't be read.
     */
    public static boolean comparTime(String begin, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            return !format.parse(begin).after(format.parse(end));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** 秒级时间戳 → "yyyy-MM-dd" */
    public static String longToString(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
