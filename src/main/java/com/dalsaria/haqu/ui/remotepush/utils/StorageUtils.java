/*
 * Decides where files can be stored and reports free space. getStorageDirectory picks the external
 * storage root when it is mounted and not read-only, and otherwise the app cache directory. It
 * creates a named subfolder there and records in a per-instance flag that external storage was
 * chosen. The static size methods use StatFs to read free bytes on the data partition, and also on
 * the external volume unless it is emulated on that partition. formatStorageSize turns the result
 * into a short string.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class StorageUtils {
    private static StorageUtils instance;
    static {
        instance = null;
    }

    public StorageUtils() {
    }

    public static StorageUtils getInstance() {
        synchronized (StorageUtils.class) {
            if (instance == null) instance = new StorageUtils();
        }
        return instance;
    }

    /**
     * Only the plain mounted state counts; mounted_ro, removed and every other state give false.
     */
    public boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (TextUtils.isEmpty(state)) {
            return false;
        } else {
            return state.equals("mounted");
        }
    }

    /**
     * Its only caller runs it after the mounted check has passed, so it just rules out the
     * read-only state.
     */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return !state.equals("mounted_ro");
    }

    private boolean usingExternalStorage;
    public File getStorageDirectory(Context context, String sdcardName) {
        File ega = null;
        if (isExternalStorageAvailable() && isExternalStorageWritable()) {
            ega = Environment.getExternalStorageDirectory();
            // The flag is only ever set here and never cleared, so once external storage has been
            // chosen, isUsingExternalStorage stays true for this instance.
            usingExternalStorage = true;
        } else {
            ega = context.getCacheDir();
        }
        File dir = null;
        if (ega != null) {
            // The name is appended under the chosen root as root/name/; a name containing
            // separators gives nested folders, which mkdirs creates together.
            dir = new File(ega.getAbsolutePath() + File.separator + sdcardName + File.separator);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    return dir;
}

    public static long getAvailableStorageSize() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize, availableBlocks;
        // API 18 added the long getters, and older versions use the int ones. Either way both
        // values are held as long before multiplying: 4096-byte blocks times 1,000,000 free blocks
        // gives 4,096,000,000 bytes.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        long size = blockSize * availableBlocks;
        // Adds external free space to internal free space, except when external storage is
        // emulated on the same volume.
        if (Environment.isExternalStorageEmulated()) {
            return size;
        }
        return size + getExternalAvailableSize();
    }

    public static long getExternalAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        path = path.getAbsoluteFile();
        StatFs stat = new StatFs(path.getPath());
        // These int results are widened to long on assignment, so the product is computed in long.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static String formatStorageSize(long s) {
        NumberFormat format = createNumberFormat();
        // Below 1024 the raw byte count is shown without decimals. Larger sizes keep one fraction
        // digit, rounded down: 1,600,000 bytes is about 1.526 MiB and prints as 1.5M.
        if (s < 1024) {
            return s + "B";
        } else if (s < 1024 * 1024) {
            // Commas are stripped, so a large value formatted as 1,234.5 prints as 1234.5.
            return format.format(s * 1.00 / 1024).replace(",", "") + "K";
        } else if (s < 1024 * 1024 * 1024) {
            return format.format(s * 1.00 / 1024 / 1024).replace(",", "") + "M";
        } else {
            return format.format(s * 1.00 / 1024 / 1024 / 1024).replace(",", "") + "G";
        }
    }

    private static NumberFormat createNumberFormat() {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(1);
        format.setRoundingMode(RoundingMode.DOWN);
        return format;
    }

    public boolean isUsingExternalStorage() {
        return usingExternalStorage;
    }
}
