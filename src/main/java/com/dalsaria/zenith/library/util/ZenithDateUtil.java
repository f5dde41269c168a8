/*
 * Formats times as text: seconds as a clock, and milliseconds through a date pattern.
 */
package com.dalsaria.zenith.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZenithDateUtil {

    /**
     * Seconds as a countdown clock: "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String getNumberTime(long seconds) {
        if (seconds < 0) {
            // Negative input shows as 00:00. For example, 3725 gives 1 h, 2 min and 5 s, so
            // "01:02:05".
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String getString(long millis, String pattern) {
        // A new formatter is built on every call, using the default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
