/*
 * Checks the two update-check calls and the two server-time calls. Each check hits its own
 * endpoint exactly once, which the test server's request log confirms. Both time calls must return
 * the server clock in seconds.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndTimeTest extends ApiServerTestBase {

    @Test
    public void updateCheckAnswersFromBothCheckEndpoints() throws Exception {
        UpdateBean settingsCheck = first(new SettingRepository().fetchUpdateInfo());
        UpdateBean splashCheck = first(new UpdateApi().fetchUpdate());
        assertEquals(1, settingsCheck.getUpdate());
        assertEquals("http://api.example/download/haqu-tv.apk", splashCheck.getAppurl());
        assertEquals(1, ApiServer.requests("/v3/tv/check").size());
        assertEquals(1, ApiServer.requests("/v3/hqtv/check").size());
    }

    @Test
    public void serverTimeIsTheServersClockInSeconds() throws Exception {
        // Seconds, to match the server's unit; the 60-second margin covers request delay and
        // rounding.
        long now = System.currentTimeMillis() / 1000;
        long time = first(new VideoApi().fetchServerTime());
        assertTrue(Math.abs(time - now) < 60);
        // The two time sources are compared as doubles with a delta of 60, so they may differ by
        // up to a minute.
        assertEquals(time, (long) first(new SpecialTopicApi().fetchServerTime()), 60);
    }
}
