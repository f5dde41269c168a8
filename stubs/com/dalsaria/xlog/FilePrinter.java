// Small replacement of the xlog logging library (not served): logcat plus added printers.
package com.dalsaria.xlog;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small replacement of xlog's file printer: appends each log line to xlog/log-DATE.txt on the
 * external storage.
 */
public class FilePrinter {

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    void print(int priority, String tag, String text) {
        Date now = new Date();
        File dir = new File(Environment.getExternalStorageDirectory(), "xlog");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new FileWriter(new File(dir, "log-" + dayFormat.format(now) + ".txt"), true)) {
            writer.write(timeFormat.format(now) + ' ' + priority + ' ' + tag + ": " + text + '\n');
        } catch (IOException ignored) {
        }
    }
}
