/*
 * loadChannels requests one page from HotChannelApi and treats each emitted value as a
 * ChannelBean. processChannel sends that bean through a one-item Flowable, where ChannelMapper
 * calls groupChannelItems and ChannelConsumer passes the rows to onChannelsLoaded.
 * onChannelsLoaded picks the view callback. The page number travels with every step, because it
 * decides the row layout and how an empty result is read.
 */
package com.dalsaria.haqu.ui.hotchannel.detail;

import io.reactivex.Flowable;

import android.util.Log;

import com.dalsaria.haqu.provider.api.HotChannelApi;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.util.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class HotChannelPresenter {

    /**
     * Weak, so the presenter does not keep the screen reachable; each callback first checks that
     * the view is still there.
     */
    private final WeakReference<ChannelContract.ChannelView> viewRef;
    private HotChannelApi repository;

    HotChannelPresenter(ChannelContract.ChannelView view) {
        this.viewRef = new WeakReference<>(view);
        repository = new HotChannelApi();
    }

    public void loadChannels(String channelId, int page) {
        repository.fetchChannelVideos(channelId, page)
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver() {
                    @Override
                    public void onNextValue(Object value) {
                        handleChannel((HotChannelBean.ChannelBean) value);
                    }

                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    public void handleChannel(HotChannelBean.ChannelBean channelBean) {
                        processChannel(channelBean, page);
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        ChannelContract.ChannelView v = viewRef.get();
                        if (v != null) {
                            v.showError(e.getMessage());
                        }
                    }
                })
        ;
    }

    /**
     * The one-item Flowable runs grouping under the schedulers from RxSchedulers, with the page
     * given to both the mapper and the consumer.
     */
    private void processChannel(HotChannelBean.ChannelBean channelBean, final int page) {
        Flowable.just(channelBean)
                .map(ChannelMapper.create(this, page))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(ChannelConsumer.create(this, page));
    }

    List groupChannelItems(int page, HotChannelBean.ChannelBean t) {
        List<HotChannelBean.ChannelBean> channelBeen = null;
        if (t != null) {
            channelBeen = buildVideoRows(t, page);
        }
        return channelBeen;
    }

    /**
     * On page 1 a non-null bean always yields at least one row (the bean itself), so showError is
     * reached only when no bean arrived. On later pages an empty or null list means the end.
     */
    void onChannelsLoaded(int page, List channels) {
        ChannelContract.ChannelView v = viewRef.get();
        if (v != null && channels != null && channels.size() != 0) {
            v.showData(channels);
        } else if (v != null && page > 1) {
            v.showNoMore();
        } else if (v != null) {
            v.showError("数据为空");
        }
    }

    /**
     * On page 1 the result is the bean itself followed by its items in rows of four; later pages
     * return only the rows. Each item whose id matches a play record's recordId is first marked
     * watched. Example: 10 items on page 1 give the bean plus rows of 4, 4 and 2.
     */
    private List<HotChannelBean.ChannelBean> buildVideoRows(HotChannelBean.ChannelBean channelBean, int page) {
        List<PlayRecordBean> playRecordBeanList = PlayRecordManager.getInstance().getRecords();
        List<HotChannelBean.ChannelBean> videoRows = new ArrayList<>();

        if (channelBean != null) {
            if(page == 1) {
                videoRows.add(0, channelBean);
            }
            if (channelBean.getItems() != null && channelBean.getItems().size() > 0) {
                List<VideoItemBean> row = null;
                HotChannelBean.ChannelBean videoRow = null;
                Log.d("cq", "channelBean.getItem size:" + channelBean.getItems().size());
                for (int j = 0; j < channelBean.getItems().size(); j++) {
                    for (int i = 0; i < playRecordBeanList.size(); i++) {
                        if (channelBean.getItems().get(j).id.equals(playRecordBeanList.get(i).recordId)) {
                            channelBean.getItems().get(j).setWatched(true);
                            break;
                        }
                    }

                    // A row is added to the result when it reaches four items or when the last
                    // item is placed, so a short final row is kept. The next item then starts a
                    // new row.
                    if (row == null || row.size() == 4) {
                        row = new ArrayList<>();
                    }

                    row.add(channelBean.getItems().get(j));
                    if (row.size() == 4) {
                        videoRow = new HotChannelBean.ChannelBean();
                        videoRow.setItems(row);
                        videoRows.add(videoRow);
                    } else if (j == channelBean.getItems().size() - 1) {
                        videoRow = new HotChannelBean.ChannelBean();
                        videoRow.setItems(row);
                        videoRows.add(videoRow);
                    }
                }
            }
        }
        return videoRows;
    }
}
