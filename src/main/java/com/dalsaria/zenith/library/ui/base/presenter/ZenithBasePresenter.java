/*
 * Base presenter adding a synchronous login check and event reporting. In non-debug builds
 * postEvent sends each event both to the server, through the user component's analytics
 * interactor, and to AnalyticsAgent. In debug builds it only logs the event id. The server
 * request's subscription is registered through attachDisposable, inherited from
 * ZenithRxBasePresenter.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import io.reactivex.disposables.Disposable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsAgent;

public class ZenithBasePresenter extends ZenithRxBasePresenter {
    private static final String TAG = ZenithBasePresenter.class.getSimpleName();


    public boolean isLoginSync() {
        // Returns the login flag held right now, with no asynchronous call.
        return ZenithProviderApplication.getInstance().isLogin();
    }

    public void postEvent(final String eventId) {
        // When isDebug is true, nothing leaves the app; the event id is only written to the error
        // log.
        if (!ZenithApplication.instance.isDebug()) {
            postZenithServerAnalytics(eventId);
            AnalyticsAgent.getInstance().event(eventId).post();
        } else {
            XLog.e(TAG, "postEvent eventId: " + eventId);
        }
    }

    /**
     * 服务端统计
     *
     * @param eventId
     */
    private void postZenithServerAnalytics(final String eventId) {
        // Reads userComponent when the event is posted. The Boolean result arrives on the main
        // thread through observableOnMain, and is only logged, whether true or false.
        ZenithApplication.instance.userComponent
                .providerZenithAnalyticsInteractor()
                .requestAnalytics(eventId)
                .compose(RxCompat.<Boolean>observableOnMain())
                .subscribe(new RxCompatObserver<Boolean>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Boolean posted) {
                        XLog.d(TAG, "postZenithServerAnalytics eventId: " + eventId + " " + posted);
                    }
                });
    }


}
