package com.dalsaria.haqu.ui.special;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.discovery.DiscoveryFragment;
import com.dalsaria.haqu.widget.HQVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest extends ScreenTestBase {


    @Test
    public void topicChosenInTopicsTabOpensAndPlaysItsVideos() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment tab = new DiscoveryFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView topics = findGrid(tab.getView());
        waitUntil(() -> topics.getAdapter().getItemCount() == 3);

        topics.findViewHolderForAdapterPosition(1).itemView.performClick();
        SpecialActivity topic = open(SpecialActivity.class, started(main));
        HQVideoView player = (HQVideoView) topic.findViewById(R.id.activity_special_video_view);
        RecyclerView videos = (RecyclerView) topic.findViewById(R.id.vgv_special_video);
        waitUntil(() -> player.isState(12288));

        assertEquals(4, videos.getAdapter().getItemCount());
        assertEquals("106", PlayRecordManager.getInstance().getRecords().get(0).recordId);
        screens.run(VIDEO_MS + 500);
        waitUntil(() -> player.isState(12288));
        assertEquals(1, topic.getCurrentPosition());
    }
}
