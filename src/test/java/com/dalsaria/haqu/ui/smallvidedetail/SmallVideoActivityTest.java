/*
 * Tests the small-video screen through the ScreenTestBase helpers. openVideo starts the screen for
 * one id the way other screens do, then waits until the related list has items and the player is
 * in state 12288. The tests then check the title, the newest play record, the current position and
 * the menu dialog. openMenu clicks the player into fullscreen and sends it a menu key; the dialog
 * it opens is used to choose another video or switch the decoder. Fields are set only by
 * openVideo, so every test calls it first.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.hqplayer.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoActivityTest extends ScreenTestBase {
    private SmallVideoActivity screen;
    private HQVideoView player;
    private RecyclerView related;

    /** Opens the video screen for one video id, as the home, search and history screens do. */
    private void openVideo(String id) throws Exception {
        Activity from = host();
        IntentLauncher.startSmallVideoActivity(from, id, null, 0);
        // started(from) gives the intent that IntentLauncher started from the host, and open
        // builds the screen from that intent.
        screen = open(SmallVideoActivity.class, started(from));
        player = (HQVideoView) screen.findViewById(R.id.activity_small_video_small_screen_video);
        related = (RecyclerView) screen.findViewById(R.id.activity_small_video_related_video_list_vgv);
        // Both conditions are awaited, so the assertions that follow see the loaded related list
        // and a player already in state 12288.
        waitUntil(() -> related.getAdapter().getItemCount() > 0 && player.isState(12288));
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.activity_small_video_video_title_tv)).getText().toString();
    }

    private Dialog openMenu() throws Exception {
        player.performClick();
        // The menu key goes to the player only after this check shows the click made it
        // fullscreen.
        assertTrue(player.isFullscreen());
        player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Half a second lets the dialog show before ShadowDialog is asked for it.
        screens.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void playsChosenVideoWithRelatedListSavesRecordAndPlaysNextWhenDone() throws Exception {
        openVideo("101");

        assertEquals(5, related.getAdapter().getItemCount());
        assertEquals("爆笑猫咪合集", title());
        // Index 0 of the records is the video played most recently, as the check after the next
        // video shows with 102.
        assertEquals("101", PlayRecordManager.getInstance().getRecords().get(0).recordId);

        // Running one video length past its end must start the next related video by itself:
        // position 1, its title, and its id at the head of the records.
        screens.run(VIDEO_MS + 500);
        waitUntil(() -> player.isState(12288));
        assertEquals(1, screen.getCurrentPosition());
        assertEquals("办公室里的恶作剧", title());
        assertEquals("102", PlayRecordManager.getInstance().getRecords().get(0).recordId);
    }

    @Test
    public void menuListPlaysTheVideoChosenInIt() throws Exception {
        openVideo("101");
        Dialog dialog = openMenu();

        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.dialog_video_list_grid_view);
        assertEquals(5, list.getAdapter().getItemCount());
        // Clicking the item at adapter position 2 must make it the current video.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        screens.run(500);

        assertEquals(2, screen.getCurrentPosition());
        waitUntil(() -> player.isState(12288));
    }

    @Test
    public void decoderChosenInMenuIsStoredAndUsedForTheNextPlay() throws Exception {
        openVideo("101");
        Dialog dialog = openMenu();

        // The head item stores 硬解 and sets the PlayerManager type to 178 at once; the player then
        // plays again with type 178. The soft item switches back to 软解 and type 981.
        dialog.findViewById(R.id.dialog_video_list_head_tv).performClick();
        assertEquals("硬解", AppConfig.getValue(AppConfig.SettingKey.PLAYER_MODEL, ""));
        assertEquals(178, PlayerManager.getInstance().getPlayerType());
        waitUntil(() -> player.isState(12288) && player.getPlayerType() == 178);

        dialog.findViewById(R.id.dialog_video_list_soft_tv).performClick();
        assertEquals("软解", AppConfig.getValue(AppConfig.SettingKey.PLAYER_MODEL, ""));
        waitUntil(() -> player.isState(12288) && player.getPlayerType() == 981);
    }
}
