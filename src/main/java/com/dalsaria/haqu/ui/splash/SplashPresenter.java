/*
 * Fires the two startup requests of the splash screen, an update check and a splash-ad check,
 * through UpdateApi and the shared response transformer. Each request first sets the
 * OkHttpClientManager singleton's timeout to 650 ms and puts it back to 20 s when its result or
 * API error arrives. Because that timeout lives on a singleton, it applies to any other request
 * made in between. The update value goes to the view through the contract listener. The ad answer
 * either reports the picture or deletes the stored ad file and clears its path in AppConfig.
 */
package com.dalsaria.haqu.ui.splash;

import android.util.Log;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.provider.api.UpdateApi;
import com.dalsaria.haqu.provider.net.http.model.SplashAdBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.ui.remotepush.utils.FileUtils;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

class SplashPresenter {

  private final UpdateApi repository;
  /**
   * Weak so a pending response does not keep a finished activity alive; a cleared reference just
   * drops the update value.
   */
  private final WeakReference<SplashContract.UpdateListener> viewRef;

  SplashPresenter(SplashContract.UpdateListener view) {
    viewRef = new WeakReference<>(view);
    repository = new UpdateApi();
  }

  public void requestUpdate() {
    OkHttpClientManager.getInstance().setOkHttpTimeOut(650, TimeUnit.MILLISECONDS);
    repository.fetchUpdate()
            .compose(ApiTransformers.<UpdateBean>altSecondTransformer())
            .subscribe(new CallbackObserver<UpdateBean>() {
              @Override
              public void doOnSubscribe(Disposable disposable) {
              }

              @Override
              public void onNextValue(UpdateBean updateBean) {
                // Restored before the view is touched, so the 20 s timeout is back even when the
                // view is gone.
                OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                SplashContract.UpdateListener view = viewRef.get();
                if (null != view) {
                  view.onVersionUpdate(updateBean.getUpdate());
                }
              }

              @Override
              public void handleApiError(ApiException e) {
                OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                super.handleApiError(e);
              }
            });
  }

  public void requestSplashAd() {
    OkHttpClientManager.getInstance().setOkHttpTimeOut(650, TimeUnit.MILLISECONDS);
    repository.fetchSplashAd()
            .compose(ApiTransformers.<SplashAdBean>altSecondTransformer())
            .subscribe(new CallbackObserver<SplashAdBean>() {
              @Override
              public void doOnSubscribe(Disposable disposable) {
              }

              @Override
              public void onNextValue(SplashAdBean splashAdBean) {
                OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                // A non-empty pic is passed to reportStatistic; the stored path in AppConfig is
                // left unchanged here.
                if (!CharSequenceUtils.isEmpty(splashAdBean.getPic())) {
                  repository.reportStatistic(splashAdBean.getPic());
                } else {
                  // With no ad, the stored file is deleted and the path set empty. This makes
                  // SplashActivity skip the ad at its 3 tick: on this launch if this answer
                  // arrives first, otherwise on the next.
                  FileUtils.deleteFile(AppConfig.getString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, ""));
                  AppConfig.putString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, "");
                }
              }

              @Override
              public void handleApiError(ApiException e) {
                // Restored on API errors as well as on success.
                OkHttpClientManager.getInstance().setOkHttpTimeOut(20, TimeUnit.SECONDS);
                Log.e("SplashActivity", "requestAdPic:" + e.getMessage());
                super.handleApiError(e);
              }
            });
  }

}
