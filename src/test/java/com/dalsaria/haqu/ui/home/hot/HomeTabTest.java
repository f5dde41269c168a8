/*
 * Checks the home tab of the main screen with D-pad navigation. Each test opens the main screen
 * fresh and runs it 2 s so the home index loads, then reads the visible texts or moves focus with
 * keys. The tests cover the banner and headings, the video screen opening on a chosen
 * recommendation, and the random-look tile opening the video screen with a list of videos.
 */
package com.dalsaria.haqu.ui.home.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The home tab (首页), the page the main screen opens on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class HomeTabTest extends ApiServerTestBase {
    // Created per test in openMainScreen and closed in closeScreens, so no activity carries
    // between tests.
    private Screens screens;
    private Activity main;

    @Before
    public void openMainScreen() throws Exception {
        screens = new Screens();
        main = screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        screens.run(2000);
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void showsTheBannerTheHotRowsAndTheTopicsOfTheIndex() {
        List<String> texts = Screens.texts(main);
        String banner = ((TextView) main.findViewById(R.id.item_home_hot_ad_name_tv)).getText().toString();
        // The banner may show any of the index's three banner videos, depending on which one is
        // current after the 2 s run, so membership is checked rather than one title.
        assertTrue(banner, Arrays.asList("爆笑猫咪合集", "办公室里的恶作剧", "街头魔术整蛊").contains(banner));
        assertTrue(texts.toString(), texts.contains("热门专题"));
        assertTrue(texts.toString(), texts.contains("今日推荐"));
        // The newest video (合唱团新年音乐会, 03:36) leads 今日推荐; its title sits below the screen's edge.
        assertTrue(texts.toString(), texts.indexOf("03:36") > texts.indexOf("今日推荐"));
    }

    @Test
    public void choosingAVideoOpensTheVideoScreenWithIt() throws Exception {
        // RIGHT leaves the menu for the home content, and the two DOWN presses must reach
        // 合唱团新年音乐会, which the assertion pins.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        String chosen = Screens.focusedTexts(main).get(0);
        assertEquals("合唱团新年音乐会", chosen);

        Activity video = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(video instanceof SmallVideoActivity);
        // The video screen's third text must be the chosen title, which shows it opened on that
        // video.
        assertEquals(chosen, Screens.texts(video).get(2));
    }

    @Test
    public void randomWatchOpensTheVideoScreenOnAList() throws Exception {
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Seven DOWN presses reach the random-look tile, the first tile of the hot-video rows. It
        // has no text, so the focused texts must be empty.
        for (int i = 0; i < 7; i++) {
            screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertTrue(Screens.focusedTexts(main).toString(), Screens.focusedTexts(main).isEmpty());

        Activity video = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        screens.run(1000);

        assertTrue(video instanceof SmallVideoActivity);
        // The tile passes its videos under intent_video_list; more than one entry shows that a
        // list was passed, not a single video.
        List<?> list = (List<?>) video.getIntent().getSerializableExtra("intent_video_list");
        assertTrue(list.size() > 1);
    }
}
