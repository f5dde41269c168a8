// Small replacement of the xlog logging library (not served): logcat plus added printers.
package com.dalsaria.xlog;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the xlog logging facade: logs to logcat and to the printers added, only
 * while logging is switched on.
 */
public class XLog {

    private static volatile boolean enabled;
    private static final List<FilePrinter> printers = new ArrayList<>();

    public static void setEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static synchronized void addPrinter(FilePrinter printer) {
        printers.add(printer);
    }

    /** Error. */
    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        print(Log.ERROR, tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /** Debug. */
    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /** Info. */
    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        String text = tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr);
        Log.println(priority, tag, text);
        synchronized (XLog.class) {
            for (FilePrinter printer : printers) {
                printer.print(priority, tag, text);
            }
        }
    }
}
