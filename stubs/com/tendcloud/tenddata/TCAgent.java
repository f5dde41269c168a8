// A plain stand-in for the TalkingData analytics SDK (not served): it keeps what it was given and
// sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
    }

    /**
     * Only stored here, whereas TalkingData's SDK then captures and reports uncaught exceptions.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
