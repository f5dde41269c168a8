/*
 * Plays a video from the main screen and checks that it then appears in the history tab. From the
 * home page, the focus goes right and then down twice onto a video, which opens the player. After
 * a second of play, BACK returns to the main screen, and the menu is walked up until the history
 * entry holds the focus.
 */
package com.dalsaria.haqu.ui.record;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The history tab (我的): what was played shows there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class PlayRecordFragmentTest extends ApiServerTestBase {
    // Created with the test instance, so there is one per test, and it is closed after each test.
    private final Screens screens = new Screens();

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void aVideoPlayedShowsInTheHistoryTab() throws Exception {
        Activity main = screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        screens.run(2000);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof SmallVideoActivity);
        screens.run(1000);
        screens.press(KeyEvent.KEYCODE_BACK);
        // BACK must return to the same main activity, not a new one, with the home page's row
        // still shown.
        assertTrue(screens.front() == main);
        assertTrue(Screens.texts(main).contains("今日推荐"));

        screens.press(KeyEvent.KEYCODE_DPAD_LEFT);
        // Presses UP at most 11 times, once per menu entry, and stops as soon as the focused texts
        // include the history entry, so the test does not depend on where the focus starts.
        for (int i = 0; i < 11 && !Screens.focusedTexts(main).contains("我的"); i++) {
            screens.press(KeyEvent.KEYCODE_DPAD_UP);
        }
        screens.run(1000);

        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("合唱团新年音乐会"));
        // The home page's row is gone, so the pager has left home for the history page.
        assertTrue(texts.toString(), !texts.contains("今日推荐"));
    }
}
