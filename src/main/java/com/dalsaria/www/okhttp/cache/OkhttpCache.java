/*
 * Stores response strings on disk under the app's cache folder. Each entry is named by the MD5 hex
 * of its key. get(Context) must run once before getInstance returns anything but null. put writes
 * to a temporary file and renames it into place, and getAsString reads the whole file back as
 * UTF-8, treating a missing file or read error as a miss.
 */
package com.dalsaria.www.okhttp.cache;

import android.content.Context;

import com.dalsaria.www.okhttp.Utils.OkhttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * <p/>
 * <p/>
 * 描述：以请求地址为键的磁盘缓存
 */
public class OkhttpCache {

    /**
     * Set once by get(Context). getInstance returns null until then.
     */
    private static OkhttpCache mInstance;
    private final File mCacheDir;

    private OkhttpCache(File cacheDir) {
        mCacheDir = cacheDir;
        // put repeats this before each write.
        mCacheDir.mkdirs();
    }

    /**
     * synchronized so two first callers cannot create two instances. Later contexts are ignored
     * and the first cache folder is kept.
     */
    public static synchronized OkhttpCache get(Context ctx) {
        if (mInstance == null) {
            mInstance = new OkhttpCache(new File(ctx.getCacheDir(), "OkhttpCache"));
        }
        return mInstance;
    }

    public static OkhttpCache getInstance() {
        return mInstance;
    }

    /**
     * Not synchronized. Because put writes a .tmp file and renames it, this method does not open a
     * half-written file under the key's name.
     */
    public String getAsString(String key) {
        File file = new File(mCacheDir, keyToName(key));
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return OkhttpUtils.inputStream2String(in);
        } catch (IOException e) {
            // A read error counts as a miss, the same as an absent file.
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void put(String key, String value) {
        File tmp = new File(mCacheDir, keyToName(key) + ".tmp");
        OutputStream out = null;
        try {
            mCacheDir.mkdirs();
            out = new FileOutputStream(tmp);
            // A null value throws NullPointerException out of put, since only IOException is
            // caught.
            out.write(value.getBytes("UTF-8"));
            // Closed before the rename so all bytes are written out, then nulled so the finally
            // block does not close it a second time.
            out.close();
            out = null;
            tmp.renameTo(new File(mCacheDir, keyToName(key)));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    private static String keyToName(String key) {
        try {
            StringBuilder sb = new StringBuilder();
            // MD5 gives 16 bytes, so names are 32 lowercase hex characters, and the same key
            // always maps to the same file.
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Used when MD5 or UTF-8 is unavailable: the key's hashCode in decimal, which may be
            // negative.
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Close failures are swallowed so they cannot replace the calling method's result.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
