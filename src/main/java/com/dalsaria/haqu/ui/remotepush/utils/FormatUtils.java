/*
 * Turns timestamps into yyyy-MM-dd strings and file lengths into short unit strings, through one
 * shared instance from getInstance. formatFileSize reads a byte count with getFileSize and passes
 * it to formatSize, which picks B, KB, MB or GB by 1024-based thresholds.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {
    private static FormatUtils instance = null;

    public FormatUtils() {
    }

    /**
     * Creation happens under the class lock, so concurrent first calls get the same instance; the
     * public constructor can still make others.
     */
    public static FormatUtils getInstance() {
        synchronized (FormatUtils.class) {
            if (instance == null) instance = new FormatUtils();
        }
        return instance;
    }

    private SimpleDateFormat dateFormat = null;
    /**
     * The formatter is built on the first call and reused; it uses the default time zone, so one
     * millisecond value can give different dates on different devices.
     */
    public String formatDate(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    private DecimalFormat decimalFormat;
    public String formatFileSize(File file) {
        String rtn;
        long fileSize = getFileSize(file);
        rtn = formatSize(fileSize);
        return rtn;
    }

    /**
     * The size is whatever available() reports on a freshly opened stream; a missing file or any
     * failure while opening or reading gives 0, and errors on close are ignored.
     */
    private long getFileSize(File f) {
        long size = 0;
        FileInputStream fis = null;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                size = fis.available();
            }
        } catch (Exception e) {
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return size;
    }

    /**
     * A unit is chosen only once the size reaches it, so the printed number is at least 1 with two
     * decimals: 1536 bytes becomes 1.5, printed as 1.50KB, and 512 bytes prints as 512.00B. Zero
     * is handled separately as 0B.
     */
    private String formatSize(long fileSize) {
        String size = "";
        decimalFormat = new DecimalFormat("#.00");
        if (fileSize != 0) {
            if (fileSize < 1024) {
                size = decimalFormat.format((double) fileSize) + "B";
            } else if (fileSize < 1048576) {
                size = decimalFormat.format((double) fileSize / 1024) + "KB";
            } else if (fileSize < 1073741824) {
                size = decimalFormat.format((double) fileSize / 1048576) + "MB";
            } else {
                size = decimalFormat.format((double) fileSize / 1073741824) + "GB";
            }
        } else {
            size = "0B";
        }
        return size;
    }
}
