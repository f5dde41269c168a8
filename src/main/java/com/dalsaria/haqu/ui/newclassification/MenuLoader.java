/*
 * Loads the category tags for a MenuView. It tries the remote repository first with a temporary
 * one-second HTTP timeout, and on an API error falls back to the locally stored home tags. Each
 * path maps the raw data through its own filter, applies altSecondTransformer and reports to the
 * weakly held view. The timeout is shared OkHttpClientManager state, so both the remote success
 * path and the remote error path reset it to twenty seconds.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.disposables.Disposable;

import com.dalsaria.haqu.provider.api.MenuRepository;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

class MenuLoader {

    private final MenuRepository repository;
    /**
     * Held weakly so a pending request does not keep the view alive. Every callback checks for
     * null and drops the result once the view is gone.
     */
    private WeakReference<MenuContract.MenuView> viewRef;

    MenuLoader(MenuContract.MenuView view) {
        this.viewRef = new WeakReference<>(view);
        repository = new MenuRepository();
    }


    public void loadMenus() {
        // Short timeout for the remote menu; on error the local tags are loaded instead
        OkHttpClientManager.getInstance().setOkHttpTimeOut(1, TimeUnit.SECONDS);
        // Remote tags pass through HotFilter before delivery, and on success handleMenus restores
        // the timeout.
        repository.fetchMenuTags()
                .map(HotFilter.getInstance())
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<List<MenuBean.TagsBean>>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(List<MenuBean.TagsBean> value) {
                        handleMenus(value);
                    }

                    @Override
                    public void handleApiError(ApiException exception) {
                        // Restored before the fallback so that later requests do not keep the
                        // one-second limit.
                        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                        loadLocalMenus();
                        super.handleApiError(exception);
                    }

                });
    }

    /**
     * Fallback path: local HomeTagBean rows are converted by TagConverter and then filtered by
     * HomeFilter. An error here is final and goes to the view's showError.
     */
    public void loadLocalMenus() {
        repository.loadHomeTags()
                .map(TagConverter.getInstance())
                .map(HomeFilter.getInstance())
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<List<MenuBean.TagsBean>>() {
                    @Override
                    public void onNextValue(List<MenuBean.TagsBean> tagsBeans) {
                        handleLocalMenus(tagsBeans);
                    }

                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void handleApiError(ApiException exception) {
                        MenuContract.MenuView view = viewRef.get();
                        if (view != null) {
                            view.showError(exception.getMessage());
                        }
                        super.handleApiError(exception);
                    }
                });
    }

    void handleMenus(List<MenuBean.TagsBean> menus) {
        OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
        MenuContract.MenuView view = viewRef.get();
        if (view != null) {
            view.showMenus(menus);
        }
    }

    void handleLocalMenus(List<MenuBean.TagsBean> menus) {
        MenuContract.MenuView view = viewRef.get();
        if (view != null) {
            view.showMenus(menus);
        }
    }

}
