/*
 * Opens the ranking screen from the dashboard's more button after a visitor login. It reads the
 * list of each of the three tabs from the fragment the view pager keeps for that page, polling
 * until every list has loaded. Then it checks each list's size and its first row under the header,
 * and the bar showing the user's own place.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;

import org.junit.Test;

/**
 * The ranking screen that the dashboard's more button opens: its three tabs show the stand-in's
 * victory, last-time and total lists.
 */
public class ZenithRankingTest extends ZenithHostTestBase {

    /**
     * Tab buttons in page order, so TABS[page] selects page 0, 1 or 2 of the view pager.
     */
    private static final int[] TABS = {R.id.view_zenith_ranking_tab_btn_left, R.id.view_zenith_ranking_tab_btn_center,
            R.id.view_zenith_ranking_tab_btn_right};

    /** Clicks the tab, as the remote's OK key does, and returns the list of its page. */
    private static RecyclerView listOfPage(ZenithRankingActivity ranking, int page) {
        ranking.findViewById(TABS[page]).performClick();
        // Idling runs the pending fragment work the click queued before the page's fragment is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View pageView = ranking.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.activity_ranking_content_vp + ":" + page).getView();
        return pageView.findViewById(R.id.fragment_ranking_left_tab_rcy);
    }

    @Test
    public void theThreeTabsShowTheStandInsLists() throws Exception {
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        dashBoard.findViewById(R.id.view_zenith_dashboard_ranking_more_btn).performClick();
        // Without a login, the more button opens the login dialog instead of the ranking screen.
        assertTrue("not logged in, the more button asks to log in", latestDialog() instanceof ZenithLoginDialog);
        latestDialog().findViewById(R.id.zenith_dialog_login_vistor_rl).performClick();
        waitFor(() -> text(dashBoard, R.id.view_zenith_dashboard_info_nickname_tv).startsWith("Visitor"));

        dashBoard.findViewById(R.id.view_zenith_dashboard_ranking_more_btn).performClick();
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        ZenithRankingActivity ranking = open(ZenithRankingActivity.class, intent);

        RecyclerView[] lists = new RecyclerView[3];
        waitFor(() -> {
            for (int page = 0; page < 3; page++) {
                lists[page] = listOfPage(ranking, page);
                // At least 99 items means the page's data has arrived; the smallest page holds 99.
                if (lists[page].getAdapter().getItemCount() < 99) {
                    return false;
                }
            }
            return true;
        });

        // pages in tab order: victory, last time, total, each 100 places and the user's own row; the
        // victory and total headers hold their first three, the last-time header that game's
        // reward, so its rows start at the first
        int[] rows = {98, 101, 98};
        String[] firstRowName = {"Winner4", "Last1", "Player4"};
        for (int page = 0; page < 3; page++) {
            assertEquals(1 + rows[page], lists[page].getAdapter().getItemCount());
            lists[page].measure(0, 0);
            // The list has no window to lay it out here, so it is measured and laid out by hand to
            // create its row views. 960 matches the configured width in mdpi pixels.
            lists[page].layout(0, 0, 960, 2000);
            View firstRow = lists[page].getLayoutManager().findViewByPosition(1);
            assertEquals(firstRowName[page], ((TextView) firstRow.findViewById(R.id.item_ranking_fragment_name_tv)).getText().toString());
        }
        // the total tab is in front: the bar under the list shows the user's own place
        assertEquals(text(dashBoard, R.id.view_zenith_dashboard_info_nickname_tv), text(ranking, R.id.item_ranking_current_user_name_tv));
    }
}
