/*
 * Tests the main screen: the side menu built from the server's tags, the pager that follows the
 * focused menu entry, and the BACK key handling. Each test opens the main screen through Screens
 * and lets it run 2 s, so the menu and first page load from the ApiServer. Key presses then move
 * the focus as a remote would.
 */
package com.dalsaria.haqu.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.main.menu.MenuAdapter;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class NewMainActivityTest extends ApiServerTestBase {
    private Screens screens;
    private NewMainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        screens = new Screens();
        main = (NewMainActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        // Two seconds of running lets the menu tags and the first page arrive before the tests
        // look at them.
        screens.run(2000);
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void menuHoldsTheServerTagsTheFirstRenamedThenTheFixedEntries() {
        HQVerticalRecyclerView menu = main.findViewById(R.id.activity_main_menu_hgv);
        List<String> names = new ArrayList<>();
        for (MenuBean.TagsBean tag : ((MenuAdapter) menu.getAdapter()).getItems()) {
            names.add(tag.getName());
        }
        // Eleven entries in this order. A change to the server's tags or to the fixed entries
        // shifts every position the other tests press toward.
        assertEquals(Arrays.asList("快传", "首页", "搞笑", "音乐", "体育", "频道", "专题", "分类", "我的", "设置", "搜索"), names);
        // Position 1 is selected at start, not the first entry.
        assertEquals(1, menu.getSelectedPosition());
    }

    @Test
    public void focusMovingDownTheMenuSwitchesThePageToThatTagsVideos() throws Exception {
        ViewPager pager = main.findViewById(R.id.activity_main_vp);
        // DOWN moves the menu from 1 to 2, and the pager follows to page 2, which shows that tag's
        // videos and not another tag's.
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);

        assertEquals(2, pager.getCurrentItem());
        assertTrue(Screens.texts(main).contains("爆笑猫咪合集"));
        assertFalse(Screens.texts(main).contains("钢琴演奏月光"));

        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Remembers the focused video's text so it can be matched against the player screen's
        // third text.
        String chosen = Screens.focusedTexts(main).get(0);
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof SmallVideoActivity);
        assertEquals(chosen, Screens.texts(screens.front()).get(2));
    }

    @Test
    public void backGoesHomeThenOnlyASecondBackWithinOneAndAHalfSecondsExits() throws Exception {
        HQVerticalRecyclerView menu = main.findViewById(R.id.activity_main_menu_hgv);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        // Two DOWN presses from the starting position 1 give 3.
        assertEquals(3, menu.getSelectedPosition());

        screens.press(KeyEvent.KEYCODE_BACK);
        // BACK away from position 1 returns the menu to it instead of exiting.
        assertEquals(1, menu.getSelectedPosition());
        // The first BACK here is not followed by a second within 1.5 s, because 2 s pass. The next
        // BACK therefore counts as a first press again and the screen stays open. Only the BACK
        // right after it finishes the activity.
        screens.press(KeyEvent.KEYCODE_BACK);
        screens.run(2000);
        screens.press(KeyEvent.KEYCODE_BACK);
        assertFalse(main.isFinishing());

        screens.press(KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }
}
