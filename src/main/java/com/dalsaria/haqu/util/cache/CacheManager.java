/*
 * Totals and empties the app's internal and external cache directories, and renders the total as a
 * short size string.
 */
package com.dalsaria.haqu.util.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存目录的大小与清理
 */
public class CacheManager {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and sizeOf
        // counts that as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty. The two cache roots themselves are kept, and failed deletions are
                // ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        if (size == 0) {
            // 设置页以"0MB"表示没有缓存可清
            return "0MB";
        } else if (size < 1024 * 1024) {
            // Anything below 1 MB is shown in KB, even a few bytes: 512 bytes gives "0.50KB" and
            // 1536 gives "1.50KB".
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
