/*
 * Maps named folders to directories in a per-user folder under the app's files dir and creates
 * them on demand. It also deletes files, deletes directory trees and copies bytes between paths.
 * Every method reports failure by returning false instead of throwing.
 */
package com.dalsaria.zenith.library.provider.dal.file;

import android.content.Context;
import android.os.Environment;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 用户的文件区：应用文件目录下以用户标识命名的文件夹
 */
public class ZenithFileAccessorImpl implements ZenithFileAccessor {

    private final String userDirName;

    public ZenithFileAccessorImpl(String userDirName) {
        this.userDirName = userDirName;
    }

    @Override
    public String getSDCardPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    public File getDir(ZenithFileStructure zenithFileStructure) {
        // The path is filesDir/<userDirName>/<dirName>, so each user code gets a separate tree.
        File dir = new File(new File(ZenithProviderApplication.getInstance().getApplication().getFilesDir(), userDirName),
                zenithFileStructure.getDirName());
        if (!dir.isDirectory()) {
            // mkdirs also creates the user folder the first time any folder is asked for.
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public File getFile(ZenithFileStructure zenithFileStructure, String name) {
        return new File(getDir(zenithFileStructure), name);
    }

    @Override
    public boolean deleteFile(File file) {
        // Returns false for null, for a directory or for a missing file, and deletes nothing in
        // those cases.
        return file != null && file.isFile() && file.delete();
    }

    @Override
    public boolean deleteDir(File dir, boolean selfDelete) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean result = true;
        // listFiles returns null on an I/O error, and that case is treated as an empty directory.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are always removed along with their contents. After any failed
                // delete the result stays false, but the loop still tries the remaining children.
                result &= child.isDirectory() ? deleteDir(child, true) : child.delete();
            }
        }
        // With selfDelete false only the contents are removed and dir itself stays.
        if (selfDelete) {
            result &= dir.delete();
        }
        return result;
    }

    @Override
    public boolean copyFile(String souceFilePath, String targetFilePath) {
        // try-with-resources closes both streams even when copying fails; the target is created,
        // or truncated if it exists.
        try (InputStream in = new FileInputStream(souceFilePath);
             OutputStream out = new FileOutputStream(targetFilePath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // A missing source, an unwritable target or a read error all return false, and a
            // partly written target may be left behind.
            return false;
        }
    }
}
