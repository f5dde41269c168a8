/*
 * Loads the hot page as a list of adapter rows, either from the network or from a local cache.
 * fetchHotList requests the index endpoint, and its HotCateMapper hands the parsed bean to
 * cacheAndBuildHot, which saves the bean with HotCacheStore before building rows. getHotListCached
 * runs HotCacheCallable off the caller; that task reads the saved bean back through readCachedHot.
 * Both paths end in buildHotItems, so fresh and cached data produce rows the same way.
 * fetchFollowVideos is a separate request whose FollowListMapper returns the follow list.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import android.support.annotation.NonNull;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.provider.net.http.model.RandomLookBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.util.config.HotCacheStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotRepository extends BaseApi {

    /**
     * isFirstLoad is captured in the mapper and reaches buildHotItems, where it decides section
     * titles and the random-look slot.
     */
    public Observable<List<HotAdapterData>> fetchHotList(boolean isFirstLoad) {
        return RequestBuilder.create("http://api.example/v3/tv/index")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(HotCateBean.class))
                .toObservable(HotCateBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(HotCateMapper.create(this, isFirstLoad)));
    }

    // 热点 首页数据 缓存
    List cacheAndBuildHot(boolean isFirstLoad, HotCateBean hotCateBean) {
        List<HotAdapterData> adapterDatas = null;
        // A null bean skips both saving and building, so the result is null rather than an empty
        // list.
        if (hotCateBean != null) {
            // Saving happens before building. The slot value 1 here must match the one
            // readCachedHot loads, or the cache path finds nothing.
            HotCacheStore.save(HaquApplication.getInstance(), hotCateBean, 1);
            adapterDatas = buildHotItems(hotCateBean, isFirstLoad);
        }
        return adapterDatas;

    }

    /**
     * Reads only the saved bean and makes no network call. A cache miss gives a null list from
     * readCachedHot.
     */
    public Observable<List<HotAdapterData>> getHotListCached(boolean isFirstLoad) {
        return runAsync(HotCacheCallable.create(this, isFirstLoad)).compose(ApiTransformers.fallbackTransformer());
    }

    List readCachedHot(boolean isFirstLoad) {
        // Reads the same slot cacheAndBuildHot writes, so it returns the last bean fetched through
        // fetchHotList.
        HotCateBean hotCateBean = HotCacheStore.load(HaquApplication.getInstance(), 1);
        if (hotCateBean != null) {
            return buildHotItems(hotCateBean, isFirstLoad);
        }
        return null;
    }

    /**
     * cateId is sent as the cate parameter. An empty or missing follow list maps to null.
     */
    public Observable<List<VideoItemBean>> fetchFollowVideos(String cateId) {
        return RequestBuilder.create("http://api.example/v3/tv/follow")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(RandomLookBean.class))
                .addParam("cate", cateId)
                .toObservable(RandomLookBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(FollowListMapper.getInstance()));
    }

    /**
     * Builds rows section by section in a fixed order: carousel, hot series, today's picks, hot
     * channels, ranking, hot videos. Each section is added only when its list is non-empty.
     * isFirstLoad is a local copy that is reassigned inside the method. It marks which row of a
     * section gets the title and, for hot videos, adds a random-look slot.
     */
    @NonNull
    private List<HotAdapterData> buildHotItems(HotCateBean hotCateBean, boolean isFirstLoad) {
        // 构造数据
        // 多条数据
        List<HotAdapterData> hotAdapterDataList = new ArrayList<>();
        // 轮播数据
        if (hotCateBean.getPlay() != null && hotCateBean.getPlay().size() > 0
                && hotCateBean.getRoll() != null && hotCateBean.getRoll().size() > 0) {
            // 1 轮播数据
            HotAdapterData hotAdapterData = new HotAdapterData();
            // The carousel row needs both the play and roll lists to be non-empty. If either is
            // missing, no carousel row is added.
            hotAdapterData.setType(4);
            hotAdapterData.setPlayList(hotCateBean.getPlay());
            hotAdapterData.setRollList(hotCateBean.getRoll());
            hotAdapterDataList.add(hotAdapterData);
        }

        // 热门专题数据
        if (hotCateBean.getHotserie() != null && hotCateBean.getHotserie().size() > 0) {
            // 2 热门专题
            HotAdapterData hotAdapterData = new HotAdapterData();
            hotAdapterData.setTitle("热门专题");
            hotAdapterData.setType(6);
            List<HotCateBean.HotSeriesBean> hotSeries = hotCateBean.getHotserie();
            // Removes null entries from the bean's own list in place, so the bean passed in is
            // changed as well.
            Iterator<HotCateBean.HotSeriesBean> iterator = hotSeries.iterator();
            while (iterator.hasNext()) {
                HotCateBean.HotSeriesBean next = iterator.next();
                if (next == null) {
                    iterator.remove();
                }
            }
            hotAdapterData.setHotSeriesList(hotSeries);
            // Today's news is attached as given, without the non-empty check the series list gets.
            hotAdapterData.setTodayNewsList(hotCateBean.getTodaynews());
            hotAdapterDataList.add(hotAdapterData);
        }
        // rec 今日推荐数据
        if (hotCateBean.getRec() != null && hotCateBean.getRec().size() > 0) {
            // 3 今日推荐
            List<VideoItemBean> recTemp = hotCateBean.getRec();
            List<VideoItemBean> todayRecList = null;
            // Uses at most the first 8 rec items, in rows of up to 4. Example: 6 items give one
            // row at i=3 with items 0-3 and a second row at i=5 with items 4-5. 12 items give two
            // full rows of 4.
            for (int i = 0; i < 8 && i < recTemp.size(); i++) {
                if (todayRecList == null || todayRecList.size() == 4) {
                    todayRecList = new ArrayList<>();
                }
                todayRecList.add(recTemp.get(i));
                if (todayRecList.size() == 4 || i == recTemp.size() - 1) {
                    HotAdapterData temp = new HotAdapterData();
                    temp.setType(5);
                    // Only the first row can carry the title: i<=3 limits this to the first chunk,
                    // and the flag is cleared here. If the flag arrives false, no rec row is
                    // titled.
                    if (i <= 3 && isFirstLoad) {
                        temp.setTitle("今日推荐");
                        temp.setTodaySeriesKeyDown(true);//第一个模块的keyIsDown
                        temp.setTodaySeriesKeyUp(false);
                        isFirstLoad = false;
                    }

                    temp.setRecList(todayRecList);
                    hotAdapterDataList.add(temp);
                }
            }
            // Resets the flag so the ranking and hot-video sections title their first row whatever
            // the caller passed. When rec is empty this reset is skipped and the incoming value
            // carries on.
            isFirstLoad = true;
        }
        // 热门频道
        if (hotCateBean.getChannel() != null && hotCateBean.getChannel().size() > 0) {
            HotAdapterData hotAdapterData4 = new HotAdapterData();
            hotAdapterData4.setType(7);
            hotAdapterData4.setTitle("热门频道");
            hotAdapterData4.setHotChannelList(hotCateBean.getChannel());
            hotAdapterDataList.add(hotAdapterData4);
        }
        // 排行榜
        if (hotCateBean.getHot() != null && hotCateBean.getHot().size() > 0) {
            List<VideoItemBean> hotTemp = hotCateBean.getHot();
            List<VideoItemBean> rankList = null;
            // Same rule as rec: at most 8 items, emitted in rows of 4, with a final partial row
            // when the list ends early.
            for (int i = 0; i < 8 && i < hotTemp.size(); i++) {
                if (rankList == null || rankList.size() == 4) {
                    rankList = new ArrayList<>();
                }
                VideoItemBean videoItemBean = hotTemp.get(i);
                // Marks the first three ranked items (i 0-2) on the bean's own objects, so they
                // stay marked in hotCateBean as well.
                if (i <= 2) {
                    videoItemBean.setTop1(true);
                }
                rankList.add(videoItemBean);
                if (rankList.size() == 4 || i == hotTemp.size() - 1) {
                    HotAdapterData temp = new HotAdapterData();
                    temp.setType(5);
                    if (i <= 3 && isFirstLoad) {
                        temp.setTitle("排行榜");
                        temp.setTodaySeriesKeyUp(false);//第一个模块的keyIsup
                        isFirstLoad = false;
                    }

                    // Unlike the rec rows, every ranking row sets keyDown true, not only the
                    // titled first row.
                    temp.setTodaySeriesKeyDown(true);
                    temp.setRecList(rankList);
                    hotAdapterDataList.add(temp);
                }
            }
            isFirstLoad = true;
        }
        // 热门视频
        if (hotCateBean.getItems() != null && hotCateBean.getItems().size() > 0) {
            List<VideoItemBean> items = hotCateBean.getItems();
            List<VideoItemBean> hotList = null;
            // No cap here: every item is used, in rows of 4.
            for (int i = 0; i < items.size(); i++) {
                if (hotList == null || hotList.size() == 4) {
                    hotList = new ArrayList<>();
                }
                hotList.add(items.get(i));
                // On the first row, once 3 real items are in, a blank item flagged as random look
                // is inserted at index 0, filling the row to 4. Example with 7 items and the flag
                // true: row one holds the slot plus items 0-2 and is emitted at i=2; row two holds
                // items 3-6 and is emitted at i=6. With only 2 items the list ends before reaching
                // 3, so no slot is added.
                if (hotList.size() == 3 && isFirstLoad) {
                    VideoItemBean randomVideo = new VideoItemBean();
                    randomVideo.setRandomLook(true);
                    hotList.add(0, randomVideo);
                }
                if (hotList.size() == 4 || i == items.size() - 1) {
                    HotAdapterData temp = new HotAdapterData();
                    // Only the titled first row gets type 8. Later rows keep whatever type a new
                    // HotAdapterData has.
                    if (i <= 3 && isFirstLoad) {
                        temp.setTitle("热门视频");
                        temp.setType(8);
                        isFirstLoad = false;
                    }
                    temp.setHotVideoList(hotList);
                    hotAdapterDataList.add(temp);
                }
                // On the last item a row has always just been emitted, so the last entry is that
                // row; only it receives the full items list.
                if (i == items.size() - 1) {
                    hotAdapterDataList.get(hotAdapterDataList.size() - 1)
                            .setAllHotVideoList(hotCateBean.getItems());
                }
            }
        }
        return hotAdapterDataList;
    }
}
