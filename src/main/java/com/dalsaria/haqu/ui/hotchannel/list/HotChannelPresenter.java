/*
 * Fetches one page of hot channels through HotChannelListApi and reports the outcome to a
 * ChannelView held through a WeakReference, so results that arrive after the view is collected are
 * dropped. A non-empty page goes to showChannels. A null or empty page goes to showEmpty for pages
 * after the first and to showError for page 1. API errors go to showError with their message.
 */
package com.dalsaria.haqu.ui.hotchannel.list;

import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.provider.api.HotChannelListApi;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotChannelPresenter {
    private final HotChannelListApi repository;
    private WeakReference<HotChannelContract.ChannelView> viewRef;

    public HotChannelPresenter(HotChannelContract.ChannelView view) {
        // Weak, so a pending request does not keep the view reachable.
        this.viewRef = new WeakReference<>(view);
        this.repository = new HotChannelListApi();
    }

    /**
     * page is captured for the empty-result branch, which needs to know whether this was the first
     * page.
     */
    public void loadChannels(final int page){
        repository.fetchChannelList(page)
                .compose(ApiTransformers.<List<HotChannelBean.ChannelBean>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<HotChannelBean.ChannelBean>>() {
                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNextValue(List<HotChannelBean.ChannelBean> channels) {
                        handleChannels(channels);
                    }

                    public void handleChannels(List<HotChannelBean.ChannelBean> channels){
                        HotChannelContract.ChannelView view = viewRef.get();
                        if(view != null){
                            if(channels != null && channels.size() > 0){
                                view.showChannels(channels);
                            }else if(channels == null || channels.size() == 0){
                                // An empty page 1 means there is nothing to show at all, so it is
                                // reported as an error and the fragment marks loadFailed. A later
                                // empty page only marks the end of data.
                                if (page>1){
                                    view.showEmpty();
                                } else {
                                    view.showError("数据为空");
                                }
                            }
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        // The base observer's handling runs first, then the view gets the message.
                        super.handleApiError(e);
                        HotChannelContract.ChannelView view = viewRef.get();
                        if(view != null){
                            view.showError(e.getMessage());
                        }
                    }
                });
    }

}
