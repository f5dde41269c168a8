// A small replacement of the APK channel reader library (not served): reads the channel from the
// installed APK's META-INF/channel_* entry, else the default.
package com.apk.channel.reader;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private static final String PREFIX = "META-INF/channel_";

    public static String getChannel(Context context, String defaultChannel) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk != null) {
            try (ZipFile zip = new ZipFile(apk)) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                        return name.substring(PREFIX.length());
                    }
                }
            } catch (Exception e) {
                // not a readable APK: the default channel applies
            }
        }
        return defaultChannel;
    }
}
