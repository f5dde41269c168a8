/*
 * Loads the main screen's menu tags and drives its clock, reaching the view only through a weak
 * reference so a destroyed screen is not kept alive. loadMenu fetches tags, saves the full fetched
 * list, keeps at most four, appends the fixed entries and shows the result. On an API error it
 * falls back to loadHomeTags, which builds the same shape from the repository's home tags and
 * reports to the view only if that also fails. setTimeUpdating(true) runs a ClockTicker on its own
 * thread and feeds its strings to showTime; setTimeUpdating(false) stops it.
 */
package com.dalsaria.haqu.ui.main;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.dalsaria.haqu.provider.api.MenuRepository;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.observer.CallbackSingleObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.util.ClockTicker;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

class MainPresenter {
    private final WeakReference<MainContract.MainView> viewRef;
    private final MenuRepository menuRepository;
    /**
     * timerThread and timeTicker are created together in startTimer and cleared together when
     * updating is turned off; either being null makes startTimer build a fresh pair.
     */
    private Thread timerThread;
    private ClockTicker timeTicker;

    MainPresenter(MainContract.MainView view) {
        this.viewRef = new WeakReference<>(view);
        menuRepository = new MenuRepository();
    }

    public void loadMenu() {
        // The timeout is set on the client singleton, so it governs every request through it until
        // the success or API-error callback sets it back to 20 seconds.
        OkHttpClientManager.getInstance().setOkHttpTimeOut(1, TimeUnit.SECONDS);
        // cacheTags saves the whole fetched list before take keeps four, so storage can hold more
        // tags than the menu shows; toList then gives the list that addDefaultTags extends in
        // place.
        menuRepository
                .fetchMenuTags()
                .map(this::cacheTags)
                .flatMap(Observable::fromIterable)
                .take(4L)
                .toList()
                .map(this::addDefaultTags)
                .compose(ApiTransformers.singleSecondTransformer())
                .subscribe(new CallbackSingleObserver<List<MenuBean.TagsBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccessValue(List<MenuBean.TagsBean> tags) {
                        onTagsLoaded(tags);
                    }

                    public void onTagsLoaded(List<MenuBean.TagsBean> tags) {
                        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                        MainContract.MainView view = viewRef.get();
                        if (view != null) {
                            // The same list is passed for both arguments, so the view's two tag
                            // lists receive the same elements.
                            view.showMenu(tags, tags);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                        // Falls back to the repository's home tags; only an error on that path
                        // reaches the view's showError.
                        loadHomeTags();
                        super.handleApiError(apiException);
                    }
                });
    }

    /**
     * Persists the list and returns the same object, so the map step leaves the chain's data
     * unchanged.
     */
    List<MenuBean.TagsBean> cacheTags(List<MenuBean.TagsBean> tags) {
        menuRepository.saveMenuTags(tags);
        return tags;
    }

    public void loadHomeTags() {
        // Mirrors loadMenu: at most four home tags converted to TagsBean by id and name, then the
        // fixed entries, so the view gets the same index layout from either source.
        menuRepository.loadHomeTags().flatMap(Observable::fromIterable)
                .take(4L)
                .map((HomeTagBean homeTag) -> new MenuBean.TagsBean(homeTag.tagId, homeTag.tagName))
                .toList()
                .map(this::addDefaultTags)
                .compose(ApiTransformers.singleSecondTransformer())
                .subscribe(new CallbackSingleObserver<List<MenuBean.TagsBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccessValue(List<MenuBean.TagsBean> tags) {
                        onTagsLoaded(tags);
                    }

                    public void onTagsLoaded(List<MenuBean.TagsBean> tags) {
                        MainContract.MainView view = viewRef.get();
                        if (view != null) {
                            view.showMenu(tags, tags);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        MainContract.MainView view = viewRef.get();
                        if (view != null) {
                            view.showError(apiException.getMessage());
                        }
                        super.handleApiError(apiException);
                    }
                });
    }

    public void setTimeUpdating(boolean updating) {
        // Turning off does nothing unless both a ticker and a thread exist; nulling both lets the
        // next resume build a new pair.
        if (!updating) {
            if (timerThread != null && timeTicker != null) {
                timeTicker.stop();
                timeTicker = null;
                timerThread = null;
            }
            return;
        }

        // Each call with true subscribes a new Observable whose emitter is handed to startTimer,
        // so the ticker's values arrive as onNext calls in updateTime.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                startTimer(emitter);
            }
        })
                .compose(stringFlowable -> stringFlowable)
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<String>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(String value) {
                        updateTime(value);
                    }

                    public void updateTime(String time) {
                        MainContract.MainView view = viewRef.get();
                        if (view != null && updating) {
                            view.showTime(time);
                        }
                    }
                });
    }

    private void startTimer(ObservableEmitter<String> emitter) {
        if (timerThread == null || timeTicker == null) {
            timeTicker = new ClockTicker("HH:mm");
            timeTicker.setListener(emitter);
            timerThread = new Thread(timeTicker);
        }
        timerThread.start();
    }

    // Renames the first tag and adds the fixed menu entries.
    final List<MenuBean.TagsBean> addDefaultTags(List<MenuBean.TagsBean> tags) {
        // Worked example: four fetched tags become eleven entries, with the renamed first tag at
        // index 1 after the insert at 0 and the last fixed entry at index 10. An empty list skips
        // the rename and yields seven entries.
        if (!tags.isEmpty()) {
            tags.get(0).setName("首页");
        }
        tags.add(new MenuBean.TagsBean("-31", "频道"));
        tags.add(new MenuBean.TagsBean("-32", "专题"));
        tags.add(new MenuBean.TagsBean("0", "分类"));
        tags.add(new MenuBean.TagsBean("-11", "我的"));
        tags.add(new MenuBean.TagsBean("-22", "设置"));
        tags.add(new MenuBean.TagsBean("-20", "搜索"));
        // Inserted at index 0 after the appends, shifting every other entry up by one, so index 1
        // holds the first loaded tag, the position the main screen selects by default.
        tags.add(0, new MenuBean.TagsBean("-7", "快传"));
        return tags;
    }
}
