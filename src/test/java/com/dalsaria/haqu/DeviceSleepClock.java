/*
 * Shadows SystemClock.sleep. A sleep on the main looper thread still advances Robolectric's paused
 * clock, while any other thread blocks for real time.
 */
package com.dalsaria.haqu;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Test shadow: SystemClock as on a device for background threads, whose sleep() waits for real
 * time. Robolectric's paused clock would instead jump ahead on every call, so a thread that
 * sleeps in a loop (the main screen's clock) would race the test's clock forward.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class DeviceSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // The main thread must not block, because its looper is what the test drives, so it keeps
        // the paused clock's behaviour.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restoring the interrupt flag lets the sleeping loop see it and stop.
            Thread.currentThread().interrupt();
        }
    }
}
