/*
 * Loads setting rows and update info from a SettingRepository, pushes the results to a
 * SettingView, and forwards cache clearing and APK downloads. Each request is composed with
 * ApiTransformers.altSecondTransformer and subscribed with a CallbackObserver. The observer's
 * success and error hooks look up the view through a weak reference and call it only if it is
 * still reachable, so a request that finishes after the view is gone has no effect on it.
 */
package com.dalsaria.haqu.ui.setting;

import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.provider.api.SettingRepository;
import com.dalsaria.haqu.provider.net.http.download.ApkDownloader;
import com.dalsaria.haqu.provider.net.http.model.SettingBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;

import java.lang.ref.WeakReference;
import java.util.List;

class SettingPresenter {

    private final SettingRepository dataSource;
    /**
     * The reference is weak so a pending request does not keep the view alive; every callback has
     * to null-check get().
     */
    private WeakReference<SettingContract.SettingView> viewRef;

    SettingPresenter(SettingContract.SettingView view) {
        viewRef = new WeakReference<>(view);
        // Each presenter creates and owns its own repository.
        dataSource = new SettingRepository();
    }

    public void clearCache(Context context) {
        dataSource.clearCache(context);
    }

    public void checkUpdate() {
        dataSource.fetchUpdateInfo()
                .compose(ApiTransformers.<UpdateBean>altSecondTransformer())
                .subscribe(new CallbackObserver<UpdateBean>() {
                    @Override
                    public void onNextValue(UpdateBean updateBean) {
                        onUpdateResult(updateBean);
                    }

                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    // Nothing happens if the view has been collected; a null updateBean is passed
                    // on unchanged and left to the view.
                    public void onUpdateResult(UpdateBean updateBean) {
                        SettingContract.SettingView view = viewRef.get();
                        if (view != null) {
                            view.showUpdate(updateBean);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        SettingContract.SettingView view = viewRef.get();
                        if (view != null) {
                            // A null exception message is replaced by "未知错误" so the view always
                            // gets a non-null string; the base handler still runs afterwards.
                            view.showError(apiException.getMessage() == null ? "未知错误" : apiException.getMessage());
                        }
                        super.handleApiError(apiException);
                    }
                });
    }

    public void loadSettings() {
        dataSource.loadSettings()
                .compose(ApiTransformers.<List<SettingBean>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<SettingBean>>() {
                    @Override
                    public void onNextValue(List<SettingBean> settingBeans) {
                        onListResult(settingBeans);
                    }

                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    public void onListResult(List<SettingBean> settingBeans) {
                        SettingContract.SettingView view = viewRef.get();
                        if (view != null) {
                            view.showSettings(settingBeans);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                    }
                });
    }

    /**
     * Starts the APK download for the given URL through the downloader.
     */
    public void downloadUpdate(Context context, String appurl) {
        new ApkDownloader().downloadApk(context, appurl);
    }
}
