/*
 * Drives the main screen by remote-control keys to the category tab, chooses one category and
 * checks the category screen that opens. It manages its own Screens rather than extending
 * ScreenTestBase, and it runs with the sleep-clock and TV touch-mode shadows. The 960×540
 * landscape configuration fixes the layout that the key presses assume.
 */
package com.dalsaria.haqu.ui.home.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.newclassification.NewClassificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The category tab (分类): the server's categories, each opening its pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class CategoryFragmentTest extends ApiServerTestBase {
    // Closed after every test so that no activity carries into the next.
    private final Screens screens = new Screens();

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void aCategoryOpensTheCategoryScreenOnItsVideos() throws Exception {
        Activity main = screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        screens.run(2000);
        // Five UP presses must end on 分类 in the menu, which the next assertion checks.
        for (int i = 0; i < 5; i++) {
            screens.press(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals("[分类]", Screens.focusedTexts(main).toString());
        // Two RIGHT presses leave the menu and must land on 音乐, the second category after 搞笑.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("[音乐]", Screens.focusedTexts(main).toString());

        // The centre key opens the focused category, and the run that follows lets its videos
        // load.
        Activity category = screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        screens.run(1000);

        assertTrue(category instanceof NewClassificationActivity);
        List<String> texts = Screens.texts(category);
        // The first four texts are the category tabs in server order. 钢琴演奏月光 belongs to the music
        // list and 爆笑猫咪合集 does not, so finding one and not the other shows the screen opened on
        // 音乐.
        assertTrue(texts.toString(), texts.subList(0, 4).equals(java.util.Arrays.asList("搞笑", "音乐", "体育", "科技")));
        assertTrue(texts.toString(), texts.contains("钢琴演奏月光"));
        assertFalse(texts.toString(), texts.contains("爆笑猫咪合集"));
    }
}
