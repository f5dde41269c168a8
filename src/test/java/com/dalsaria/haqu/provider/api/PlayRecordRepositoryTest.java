/*
 * Exercises the play-record and home-tag stores directly, without screens. Records are cleared
 * first because the table persists across tests. Three videos from list 101 are saved in order,
 * and the repository must list them newest first; a video saved again must move to the front. The
 * tag test saves two tags as a batch, then saves one of them again with a click count and reads
 * them all back.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.db.dao.HomeTagManager;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayRecordRepositoryTest extends ApiServerTestBase {

    @Test
    public void playedVideosComeBackNewestFirst() throws Exception {
        PlayRecordManager.getInstance().clearRecords();
        // subList(0, 3) takes the first three videos in list order. Saved one by one, the third
        // becomes the newest, so the expected titles are those three in reverse order.
        for (VideoItemBean video : first(new VideoApi().fetchVideoList("101")).subList(0, 3)) {
            PlayRecordManager.getInstance().saveRecord(video);
        }
        List<String> titles = new ArrayList<>();
        for (PlayRecordBean record : first(new PlayRecordRepository().loadPlayRecords())) {
            titles.add(record.videoItem.title);
        }
        assertEquals("[街头魔术整蛊, 办公室里的恶作剧, 爆笑猫咪合集]", titles.toString());
    }

    @Test
    public void aVideoPlayedAgainComesBackFirst() throws Exception {
        PlayRecordManager.getInstance().clearRecords();
        List<VideoItemBean> videos = first(new VideoApi().fetchVideoList("101")).subList(0, 3);
        for (VideoItemBean video : videos) {
            PlayRecordManager.getInstance().saveRecord(video);
        }
        // Saving the first video a second time must put it ahead of the two saved after it.
        PlayRecordManager.getInstance().saveRecord(videos.get(0));
        assertEquals(videos.get(0).title, first(new PlayRecordRepository().loadPlayRecords()).get(0).videoItem.title);
    }

    @Test
    public void homeTagsAreSavedAndReadBack() throws Exception {
        HomeTagManager.getInstance().saveTags(Arrays.asList(new MenuBean.TagsBean("7", "电影"), new MenuBean.TagsBean("8", "动漫")));
        HomeTagBean clicked = new HomeTagBean(new MenuBean.TagsBean("8", "动漫"));
        clicked.tagClickCounts = 5;
        // Saving id 8 again with a click count of 5 must make that count visible through getTags.
        // Only the last tag is checked, so this relies on 动漫 staying after 电影 in the stored order.
        HomeTagManager.getInstance().saveTag(clicked);
        List<HomeTagBean> tags = HomeTagManager.getInstance().getTags();
        HomeTagBean last = tags.get(tags.size() - 1);
        assertEquals("动漫", last.tagName);
        assertEquals(5, last.tagClickCounts);
    }
}
