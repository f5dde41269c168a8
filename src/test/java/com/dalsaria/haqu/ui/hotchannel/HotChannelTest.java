/*
 * Checks the channel tab and a channel's detail screen against the ApiServer, using inherited
 * helpers to open screens, find grids, wait on conditions and read the last started intent. The
 * first test follows a user's path: paging the channel list, moving the D-pad into it, the detail
 * screen's rows, and a video opened from a row with the whole row passed along. The second calls
 * the detail screen's focus callback directly, to show that a video on a later, short row opens
 * itself.
 */
package com.dalsaria.haqu.ui.hotchannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.hotchannel.detail.HotChannelActivity;
import com.dalsaria.haqu.ui.hotchannel.list.HotChannelFragment;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HotChannelTest extends ScreenTestBase {

    @Test
    public void channelListPagesAndAChannelOpensItsDetailWithItsVideos() throws Exception {
        HotChannelFragment tab = openTab("频道", HotChannelFragment.class);
        RecyclerView channels = findGrid(tab.getView());
        // The server's first page holds three channels.
        waitUntil(() -> channels.getAdapter().getItemCount() == 3);

        // The end of the list asks for page 2 once; the empty answer ends the paging.
        tab.onReachBottom();
        // Waiting for the second request before asking again lets the second onReachBottom show
        // that no third request follows.
        waitUntil(() -> ApiServer.requests("/v3/hqtv/channellist").size() == 2);
        screens.run(500);
        tab.onReachBottom();
        screens.run(500);
        // The second request asked for page 2. After the second onReachBottom the count is still
        // 2, so the empty page stopped the paging, and the adapter keeps only the first page's
        // three channels.
        assertEquals("2", ApiServer.requests("/v3/hqtv/channellist").get(1).params.get("page"));
        assertEquals(2, ApiServer.requests("/v3/hqtv/channellist").size());
        assertEquals(3, channels.getAdapter().getItemCount());

        // Into the list, one channel to the right, and chosen.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof HotChannelActivity);
        // press returns the newly opened activity, and front() gives that same screen so it can be
        // cast to its class.
        HotChannelActivity detail = (HotChannelActivity) screens.front();
        // The second channel in the list is c2, and its id reaches the detail screen through this
        // intent extra.
        assertEquals("c2", detail.getIntent().getStringExtra("extra_hot_channel_id"));
        RecyclerView rows = findGrid(detail.findViewById(R.id.rl_root));
        // The channel's header row and one row of its four videos.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The row lays its four videos out side by side, each whole on the screen.
        RecyclerView row = findGrid(itemAt(rows, 1));
        // Four children means all four videos of the row are laid out.
        assertEquals(4, row.getChildCount());
        for (int i = 0; i < 4; i++) {
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false for a fully hidden view. A visible width at least
            // the view's full width means nothing is clipped.
            assertTrue(row.getChildAt(i).getGlobalVisibleRect(shown) && shown.width() >= row.getChildAt(i).getWidth());
        }

        // The first video takes the focus; RIGHT moves to the second, which is chosen.
        waitUntil(() -> row.getChildAt(0).hasFocus());
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(row.getChildAt(1).hasFocus());
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof SmallVideoActivity);
        Intent videoIntent = screens.front().getIntent();
        // The second video has id 107, and the intent carries all four videos of its row as a
        // list.
        assertEquals("107", videoIntent.getStringExtra("intent_video_id"));
        assertEquals(4, ((List<VideoItemBean>) videoIntent.getSerializableExtra("intent_video_list")).size());
    }

    @Test
    public void aVideoBelowAShortRowOpensItself() throws Exception {
        // c3 holds 8 videos and a page 6, so its rows hold 4, 2 and then 2
        HotChannelActivity detail = open(HotChannelActivity.class,
                new Intent(host(), HotChannelActivity.class).putExtra("extra_hot_channel_id", "c3"));
        // Four adapter items: the header row plus the three video rows of 4, 2 and 2.
        RecyclerView rows = findGrid(detail.findViewById(R.id.rl_root));
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        View video = itemAt(rows, 3);
        // Hands the focus callback the fourth adapter item, the last short row, with 3 and 0. The
        // last started intent must then name that row's video, 112.
        detail.onItemFocused(3, 0, video, video);
        assertEquals("112", started(detail).getStringExtra("intent_video_id"));
    }
}
