/*
 * Adapts a DalsariaAdManager splash container to the older AdListener callbacks. The constructor
 * creates the container for the given Activity and registers one display listener that turns each
 * container event into an AdListener call. Each callback reads mListener when it fires, so a
 * listener set later through setmListener still receives events. With no listener set, events are
 * dropped. open forwards to the container, and onClear does nothing.
 */
package com.db.android.api.type;

import android.app.Activity;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.db.android.api.DeprecationNotice;
import com.db.android.api.listener.AdListener;

@Deprecated
public class SplashAd {

    private AdListener mListener;
    private IAdContainer adContainer;

    @Deprecated
    public SplashAd(Activity context) {
        DeprecationNotice.warn();
        adContainer = DalsariaAdManager.getInstance().createSplashAdContainer(context);
        adContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
            // The ad starting to show is reported as a successful open.
            @Override
            public final void onDisplaying() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdOpened(true);
                }
            }

            @Override
            public final void onFinished() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdCloseed();
                }
            }

            // A trigger on the ad is reported to the listener as a click.
            @Override
            public final void onTriggered() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdClick();
                }
            }

            // Skip, finish, termination and close all map to onAdCloseed, so a listener cannot
            // tell these endings apart.
            @Override
            public final void onSkipped() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdCloseed();
                }
            }

            // A failure is reported as an unsuccessful open, and the throwable is not passed on.
            @Override
            public final void onFailed(Throwable throwable) {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdOpened(false);
                }
            }

            @Override
            public final void onTerminated() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdCloseed();
                }
            }

            @Override
            public final void onClosed() {
                if (SplashAd.this.mListener != null) {
                    SplashAd.this.mListener.onAdCloseed();
                }
            }
        });
    }

    @Deprecated
    public void open(boolean isOpenALlowAside) {

        adContainer.open(isOpenALlowAside);

    }

    @Deprecated
    public void open() {

        adContainer.open();
    }

    @Deprecated
    public void onClear() {
    }

    @Deprecated
    public void setmListener(AdListener mListener) {
        this.mListener = mListener;
    }


}
