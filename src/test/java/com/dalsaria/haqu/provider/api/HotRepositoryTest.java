/*
 * Verifies that the home feed becomes the typed rows the home screen draws, and that the
 * repository keeps a copy it can serve offline. The first fetch checks the row layout and fills
 * the cache. Then the server is stopped, so a second fetch must fail, and getHotListCached must
 * return rows equal to the first fetch.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotRepositoryTest extends ApiServerTestBase {

    /**
     * Renders each row as type:title, so order, kinds and headings compare in one string; rows
     * without a heading show null.
     */
    private static List<String> rows(List<HotAdapterData> data) {
        List<String> rows = new ArrayList<>();
        for (HotAdapterData row : data) {
            rows.add(row.getType() + ":" + row.getTitle());
        }
        return rows;
    }

    @Test
    public void homeDataMapsToTheHomeRowsAndTheCachedCopyComesBackWhenTheServerIsDown() throws Exception {
        HotRepository repository = new HotRepository();
        List<HotAdapterData> data = first(repository.fetchHotList(true));
        // banner, hot topics, two rows of recommendations, channels, two ranking rows, then the
        // videos in rows of four with a random-look tile first
        assertEquals("[4:null, 6:热门专题, 5:今日推荐, 5:null, 7:热门频道, 5:排行榜, 5:null, 8:热门视频, 0:null, 0:null, 0:null, 0:null]",
                rows(data).toString());
        assertEquals(3, data.get(0).getPlayList().size());
        assertEquals("周末开心一刻", data.get(1).getHotSeriesList().get(0).getTitle());
        assertEquals("萌宠频道", data.get(4).getHotChannelList().get(0).getTitle());
        assertTrue(data.get(7).getHotVideoList().get(0).isRandomLook());
        // The last row's getAllHotVideoList still holds all 17 videos, not just that row's share.
        assertEquals(17, data.get(data.size() - 1).getAllHotVideoList().size());

        ApiServer.stop();
        // With the server down, the network fetch ends in an error and emits nothing, so the rows
        // read next can only come from the cache.
        run(repository.fetchHotList(true)).assertNoValues().assertError(Exception.class);
        assertEquals(rows(data), rows(first(repository.getHotListCached(true))));
    }
}
