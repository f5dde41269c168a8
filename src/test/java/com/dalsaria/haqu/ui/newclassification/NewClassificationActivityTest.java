/*
 * Checks that choosing a category in the category tab opens the classification screen on that
 * category's own page. The test moves into the tab's grid, picks the second category, and finds
 * the page whose fragment argument names it. It then waits for that page's videos, clicks one, and
 * checks that LEFT sends the focus back to the category menu.
 */
package com.dalsaria.haqu.ui.newclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.home.category.CategoryFragment;
import com.dalsaria.haqu.ui.home.page.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewClassificationActivityTest extends ScreenTestBase {

    @Test
    public void categoryChosenInCategoryTabOpensOnItsOwnPageOfVideos() throws Exception {
        CategoryFragment tab = openTab("分类", CategoryFragment.class);
        RecyclerView categories = findGrid(tab.getView());
        // The server serves four categories.
        waitUntil(() -> categories.getAdapter().getItemCount() == 4);

        // Into the categories, one to the right, and chosen.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The second category is at index 1, which the pager must open on.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof NewClassificationActivity);
        NewClassificationActivity screen = (NewClassificationActivity) screens.front();

        ViewPager pages = (ViewPager) screen.findViewById(R.id.activity_new_classification_vp);
        // One page per category, four in all, and the current page is index 1, the chosen
        // category.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        NewsFragment page = null;
        // Picks the page by its cate_id argument of "2" rather than by index in the fragment
        // manager's list.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment && "2".equals(fragment.getArguments().getString("cate_id"))) {
                page = (NewsFragment) fragment;
            }
        }
        RecyclerView videos = findGrid(page.getView());
        waitUntil(() -> videos.getAdapter().getItemCount() == 4);

        // Clicking the first video starts the player with its id, read from the last started
        // intent.
        itemAt(videos, 0).performClick();
        assertEquals("106", started(screen).getStringExtra("intent_video_id"));

        // Left from the page's first column gives the focus back to the category menu.
        View menu = screen.findViewById(R.id.activity_new_classification_gv);
        // The menu starts without focus, so the LEFT press is what moves the focus to it.
        assertFalse(menu.hasFocus());
        screens.press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(menu.hasFocus());
    }
}
