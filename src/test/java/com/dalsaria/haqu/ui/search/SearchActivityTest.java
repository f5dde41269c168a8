/*
 * Drives the search screen under Robolectric with simulated D-pad presses, against the stubbed API
 * server from ApiServerTestBase. Setup opens the main activity, runs it for two seconds, presses
 * up twice and then centre, and keeps the front activity that press returns. The first test reads
 * the hot words shown before any typing. The second types on the on-screen keyboard and reads the
 * search requests the stub server recorded and the texts on screen, checking that a request waits
 * for a pause in typing and that each result list replaces the last one.
 */
package com.dalsaria.haqu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.ui.main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The search screen, opened from the main menu's last entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class SearchActivityTest extends ApiServerTestBase {
    private Screens screens;
    // Set by the centre press in setup; the first test checks that it really is a SearchActivity.
    private Activity search;

    @Before
    public void openSearchFromTheMenu() throws Exception {
        screens = new Screens();
        screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        // Two seconds of simulated time pass before any key is pressed, so the presses act on the
        // main screen as it stands after that run.
        screens.run(2000);
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        // press returns whichever activity is in front after the key, so the test holds the screen
        // the press opened.
        search = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The second of run time here is all the first test allows before it reads the hot words.
        screens.run(1000);
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void hotWordsShowBeforeTyping() {
        assertTrue(search instanceof SearchActivity);
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("猫咪", "篮球", "钢琴", "魔术", "机器人", "足球")));
    }

    @Test
    public void lettersTypedOnTheKeyboardShowTheMatchingVideosOnceTypingPauses() throws Exception {
        // Focus starts on the keyboard's "A" key; each press below passes 0 ms of run time. The wd
        // check further down shows that the two centre presses type J and then T.
        assertEquals("A", Screens.focusedTexts(search).get(0));
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_LEFT, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_LEFT, 0);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER, 0);
        // No request yet: with no time run between presses, the search is sent only once typing
        // pauses.
        assertTrue(ApiServer.requests("/v3/hqtv/search").isEmpty());

        // One second of pause must produce exactly one request carrying both letters.
        screens.run(1000);

        List<ApiServer.Request> requests = ApiServer.requests("/v3/hqtv/search");
        StringBuilder sent = new StringBuilder();
        for (ApiServer.Request request : requests) {
            sent.append(request.params).append(' ');
        }
        // The failure message holds every request's params, the touch-mode flag and the focused
        // texts, so a count other than one can be diagnosed.
        assertEquals(sent.toString() + " touch=" + com.dalsaria.haqu.util.config.AppConfig.getBoolean("isin_touch_mode", false) + " focus=" + Screens.focusedTexts(search), 1, requests.size());
        assertEquals("JT", requests.get(0).params.get("wd"));
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.contains("街头魔术整蛊") && texts.contains("街头吉他弹唱"));
        assertFalse(texts.contains("爆笑猫咪合集"));

        // The key to the right of T types U and gets 1000 ms of run time, making the query "JTU";
        // for it the stub gives only the not-found message and the street videos leave the screen.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER, 1000);
        assertEquals("JTU", Screens.texts(search).get(0));
        assertTrue(Screens.texts(search).contains("我已经尽力了...真的没有找到..."));
        assertFalse(Screens.texts(search).contains("街头吉他弹唱"));
    }
}
