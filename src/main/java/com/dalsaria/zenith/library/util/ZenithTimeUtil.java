/*
 * Names the calendar day of a game start relative to the server's time, using the device's default
 * time zone for the days and its locale for the date.
 */
package com.dalsaria.zenith.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZenithTimeUtil {

    /**
     * The day of the game start as seen from the server time: "今天", "明天", or its date.
     */
    public static String convertDate(long serverTime, long gameStartTime) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(serverTime);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(gameStartTime);
        if (isSameDay(now, start)) {
            return "今天";
        }
        // Moving now forward one day makes the second comparison test for tomorrow. Calendar.add
        // carries over a year end, so 31 December against 1 January still gives 明天. Any other day,
        // earlier ones included, falls through to a date such as 03月05日.
        now.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(now, start)) {
            return "明天";
        }
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(new Date(gameStartTime));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
