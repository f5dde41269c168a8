/*
 * Sorts files into numbered type groups by extension and maps names to MIME types. Both go through
 * the same lower-cased extension, so "Photo.JPG" counts as a picture and gets the jpg MIME type.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    private static FileUtils instance = null;

    /**
     * Extensions of the file types by their code: 0 apk, 1 picture, 2 video, 3 music, 4 text,
     * 5 word, 6 excel, 7 ppt, 8 other office; any other file is 9.
     */
    private static final List<List<String>> TYPES = Arrays.asList(
            Arrays.asList("apk"),
            Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"),
            Arrays.asList("mp4", "mkv", "avi", "rmvb", "rm", "flv", "wmv", "mov", "3gp", "ts", "mpg", "mpeg"),
            Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "wma", "m4a", "ape"),
            Arrays.asList("txt", "log", "xml", "json"),
            Arrays.asList("doc", "docx"),
            Arrays.asList("xls", "xlsx"),
            Arrays.asList("ppt", "pptx"),
            Arrays.asList("pdf", "wps", "et", "dps", "rtf"));

    public static FileUtils getInstance() {
        synchronized (FileUtils.class) {
            if (instance == null) instance = new FileUtils();
        }
        return instance;
    }

    /**
     * Takes the text after the last dot, lower-cased with Locale.US so case folding does not
     * depend on the device language. "a.tar.gz" gives "gz", and a name with no dot gives "".
     */
    private String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public String getMimeType(String name) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(name));
        return mimeType != null ? mimeType : "*/*";
    }

    public int getFileType(File file) {
        String extension = getExtension(file.getName());
        // Groups are scanned in list order and the first one holding the extension wins:
        // "clip.MKV" gives 2, and "notes.zip" matches no group and gives 9.
        for (int i = 0; i < TYPES.size(); i++) {
            if (TYPES.get(i).contains(extension)) {
                return i;
            }
        }
        return 9;
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns false both when nothing exists at the path and when deletion fails.
        return file.exists() && file.delete();
    }
}
