/*
 * Tests the topic screen, SpecialActivity, opened two ways. The first test opens the "专题" tab,
 * waits for its three topics, enters the grid with D-pad keys and opens a topic. It then follows
 * that screen as it plays, saves a record and moves on to the next of its four videos. The second
 * test opens a topic directly by id, waits for its three videos, then feeds the screen a one-item
 * list whose video address is empty and checks that the position stays at 0.
 */
package com.dalsaria.haqu.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.discovery.DiscoveryFragment;
import com.dalsaria.haqu.widget.HQVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest extends ScreenTestBase {

    @Test
    public void topicChosenInTopicsTabOpensAndPlaysItsVideos() throws Exception {
        DiscoveryFragment tab = openTab("专题", DiscoveryFragment.class);
        RecyclerView topics = findGrid(tab.getView());
        waitUntil(() -> topics.getAdapter().getItemCount() == 3);

        // Into the topics, one to the right, and chosen.
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // press returns the front activity, so opening the topic screen is itself checked here.
        assertTrue(screens.press(KeyEvent.KEYCODE_DPAD_CENTER) instanceof SpecialActivity);
        SpecialActivity topic = (SpecialActivity) screens.front();
        HQVideoView player = (HQVideoView) topic.findViewById(R.id.activity_special_video_view);
        RecyclerView videos = (RecyclerView) topic.findViewById(R.id.vgv_special_video);
        waitUntil(() -> player.isState(12288));

        assertEquals(4, videos.getAdapter().getItemCount());
        // A record for id 106 must exist after playback starts, wherever it sits in the list.
        assertTrue(PlayRecordManager.getInstance().getRecords().stream().anyMatch(record -> "106".equals(record.recordId)));
        // After one video length the screen must move on to position 1.
        screens.run(VIDEO_MS + 500);
        waitUntil(() -> player.isState(12288));
        assertEquals(1, topic.getCurrentPosition());
    }

    @Test
    public void aTopicWhoseVideosHaveNoAddressPlaysNothing() throws Exception {
        SpecialActivity topic = open(SpecialActivity.class,
                new Intent(host(), SpecialActivity.class).putExtra("extra_video_id", "t1"));
        RecyclerView videos = (RecyclerView) topic.findViewById(R.id.vgv_special_video);
        // Waiting for the three stubbed videos first makes the injected list below the last one
        // loaded.
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 3);
        VideoItemBean silent = new VideoItemBean();
        silent.video = "";
        // The list is passed to onItemsLoaded directly; its single item has an empty video
        // address.
        topic.onItemsLoaded(new ArrayList<>(Arrays.asList(silent)));
        screens.run(500);
        assertEquals(0, topic.getCurrentPosition());
    }
}
