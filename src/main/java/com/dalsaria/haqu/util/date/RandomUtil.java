/*
 * Formats today's date as yyyy-MM-dd, and gives the weekday name in Chinese.
 */
package com.dalsaria.haqu.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 当天的日期和星期
 */
public class RandomUtil {

    public static String getDate() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getWeek() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
