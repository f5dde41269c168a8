/*
 * Keeps a clock anchored to a time supplied from outside and advanced by the device's elapsed time
 * since it was set. One instance is shared through a lazily loaded holder class.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import android.os.SystemClock;

public class ZenithCorrectTimeManager {
    private long serviceTime;
    private long lastElapTime;

    public static ZenithCorrectTimeManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The Long is unboxed, so passing null throws NullPointerException.
     */
    public void setServiceTime(Long time) {
        this.serviceTime = time;
        this.lastElapTime = SystemClock.elapsedRealtime();
    }

    public long getCurrentTime() {
        // Example: 1000 set at elapsed 5000 and read at 5300 gives 1300. Before any set, this
        // returns the raw elapsed reading.
        return serviceTime + SystemClock.elapsedRealtime() - lastElapTime;
    }

    private static class Holder {
        static ZenithCorrectTimeManager INSTANCE = new ZenithCorrectTimeManager();

    }
}
