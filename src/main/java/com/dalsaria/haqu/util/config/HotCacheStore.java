/*
 * Stores HotCateBean objects by Java serialization, one private file per slot number named
 * hot_cache_<slot> under the files directory, and reads them back.
 */
package com.dalsaria.haqu.util.config;

import android.content.Context;

import com.dalsaria.haqu.provider.net.http.model.HotCateBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 首页数据的本地缓存，按编号分槽保存
 */
public class HotCacheStore {

    private static File file(Context context, int slot) {
        return new File(context.getFilesDir(), "hot_cache_" + slot);
    }

    public static void save(Context context, HotCateBean bean, int slot) {
        // Opening the stream truncates any older file. A failed write, such as one hitting a
        // non-Serializable field, is only printed and can leave a file that load later rejects.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, slot)))) {
            out.writeObject(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HotCateBean load(Context context, int slot) {
        File file = file(context, slot);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // Any read or cast failure returns null, the same as a missing file.
            return (HotCateBean) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
