/*
 * Checks the browsing endpoints against the test server's fixed data: video lists, category pages,
 * topics, discovery, channels with paging, news, hot words and search. Rx-based APIs are read
 * through first(). The callback-style HaquApi calls go through call(), which waits for the first
 * of onSuccess or onError. Expected titles and counts are that server's contents, so a change to
 * its data means changing these assertions.
 */
package com.dalsaria.haqu.provider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.provider.net.http.model.ClassificationAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.provider.net.http.model.SearchHotBean;
import com.dalsaria.haqu.provider.net.http.model.SearchResultBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.www.okhttp.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class BrowseApiTest extends ApiServerTestBase {

    /**
     * Collects titles in order, so a whole list can be compared as one string.
     */
    private static List<String> titles(List<VideoItemBean> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoItemBean video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    /** Runs one HaquApi call and gives what reached its callback's onSuccess. */
    private static <T> T call(java.util.function.Consumer<ResultCallback<T>> request) throws Exception {
        // Holds the first callback result, whether a response or an exception, so a failing
        // request ends the wait early instead of running the full 20 seconds.
        final List<Object> got = new ArrayList<>();
        request.accept(new ResultCallback<T>() {
            // The raw response text is ignored; only the parsed value is returned.
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onError(Call call, Exception e) {
                got.add(e);
            }

            @Override
            public void onSuccess(T response) {
                got.add(response);
            }
        });
        waitFor(() -> !got.isEmpty());
        // If onError fired, the element is an Exception, and the erased cast fails with
        // ClassCastException where the caller assigns it. If nothing arrived, get(0) throws
        // IndexOutOfBoundsException.
        return (T) got.get(0);
    }

    @Test
    public void videoListPutsTheVideoFirstThenItsCategory() throws Exception {
        // As the test name says, the requested video 106 leads and the other videos of its
        // category follow.
        List<VideoItemBean> videos = first(new VideoApi().fetchVideoList("106"));
        assertEquals("[钢琴演奏月光, 街头吉他弹唱, 合唱团新年音乐会, 民谣歌手现场]", titles(videos).toString());
        assertEquals("http://video.example/play/106.mp4", videos.get(0).getVideoUrl());
    }

    @Test
    public void anAnswerEndsTheRequestAndTheSameRequestCanBeSentAgain() throws Exception {
        Observable<List<VideoItemBean>> videos = new VideoApi().fetchVideoList("106");
        // Subscribing directly shows that one answer completes the stream. first(videos) then
        // subscribes the same Observable again, which has to send a new request to give a value.
        TestObserver<List<VideoItemBean>> answered = videos.test();
        waitFor(answered::isTerminated);
        answered.assertComplete();
        assertEquals("钢琴演奏月光", first(videos).get(0).title);
    }

    @Test
    public void categoryPageHoldsOnlyThatCategory() throws Exception {
        // Category "3", page 1: the first two rows are the 最新 and 最热 headings, and the last row
        // carries the full list, which must hold only that category's four titles.
        List<ClassificationAdapterData> rows = first(new ClassificationApi().fetchClassification("3", 1, false));
        assertEquals("最新", rows.get(0).getTitle());
        assertEquals("最热", rows.get(1).getTitle());
        List<VideoItemBean> all = rows.get(rows.size() - 1).getTotalVideoList();
        assertEquals("[篮球十大扣篮, 足球精彩进球, 羽毛球决赛回顾, 马拉松冲线瞬间]", titles(all).toString());
        // fetchFollow for the same category gives four items, the same count as the titles above.
        assertEquals(4, first(new ClassificationApi().fetchFollow("3")).size());
    }

    @Test
    public void topicAndChannelsComeWithTheirVideosPageByPage() throws Exception {
        assertEquals("[钢琴演奏月光, 街头吉他弹唱, 合唱团新年音乐会, 民谣歌手现场]",
                titles(first(new SpecialTopicApi().fetchMgserie("t2")).getItems()).toString());
        assertEquals(3, first(new DiscoveryApi().fetchDiscovery(1)).getMgserie().size());

        List<HotChannelBean.ChannelBean> channels = first(new HotChannelListApi().fetchChannelList(1));
        assertEquals("科技频道", channels.get(2).getTitle());
        // Channel c3 reports 8 videos in all. Page 1 holds 6, so page 2 holds the remaining 2 (8 −
        // 6), which are checked by title.
        HotChannelBean.ChannelBean page1 = first(new HotChannelApi().fetchChannelVideos("c3", 1));
        HotChannelBean.ChannelBean page2 = first(new HotChannelApi().fetchChannelVideos("c3", 2));
        assertEquals("8", page1.getNum());
        assertEquals(6, page1.getItems().size());
        assertEquals("[羽毛球决赛回顾, 马拉松冲线瞬间]", titles(page2.getItems()).toString());
    }

    @Test
    public void newsCategoriesAndTheirItems() throws Exception {
        NewsRepository repository = new NewsRepository();
        assertEquals("国际", first(repository.fetchNewsCategories()).getData().get(1).getName());
        List<NewsContentBean.DataBean> news = first(repository.fetchNewsContent("n2", 1)).getData();
        assertEquals(3, news.size());
        for (NewsContentBean.DataBean item : news) {
            // Every news item must link under the news path of the test video host.
            assertTrue(item.getUrl().startsWith("http://video.example/news/"));
        }
    }

    @Test
    public void hotWordsAndKeywordSearchWithPages() throws Exception {
        SearchHotBean hot = call(callback -> HaquApi.searchHot(this, callback));
        assertEquals("猫咪", hot.getData().get(0).getName());

        SearchResultBean cats = call(callback -> HaquApi.search(this, "猫咪", 1, callback));
        assertEquals("[爆笑猫咪合集]", titles(cats.getData()).toString());
        // An empty keyword matches everything. With 6 per page, a third page of 5 fits 17 results
        // (6 + 6 + 5), and pages 1 and 3 must differ, which shows the page number is applied.
        SearchResultBean page1 = call(callback -> HaquApi.search(this, "", 1, callback));
        SearchResultBean page3 = call(callback -> HaquApi.search(this, "", 3, callback));
        assertEquals(6, page1.getData().size());
        assertEquals(5, page3.getData().size());
        assertNotEquals(titles(page1.getData()), titles(page3.getData()));
    }
}
