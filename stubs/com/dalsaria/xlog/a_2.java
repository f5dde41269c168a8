// Small replacement of the xlog logging library (not served): logcat plus added printers.
package com.dalsaria.xlog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the xlog logging facade: logs to logcat and to the printers added, only
 * while logging is switched on.
 */
public class a_2 {

    private static volatile boolean enabled;
    private static final List<c> printers = new ArrayList<>();

    public static void a(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static synchronized void a(c printer) {
        printers.add(printer);
    }

    /** Error. */
    public static void a(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void a(String tag, Throwable tr) {
        print(Log.ERROR, tag, "", tr);
    }

    public static void a(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /** Debug. */
    public static void b(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Info. */
    public static void c(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        String text = tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
        synchronized (a_2.class) {
            for (c printer : printers) {
                printer.a(priority, tag, text);
            }
        }
    }
}
