/*
 * Fetches the answer details for one question and hands them to the answer view.
 * requestShowQuestionAnswer builds an Rx chain from the injected interactor and wraps each result
 * in a ZenithOnLineShowAnswerVM. It then either passes the result to the view's
 * onRequestAnswerInfo or turns a failure into a toast. The members injector must fill the
 * interactor field before any request is made.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.exception.ExceptionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.lang.ref.WeakReference;

public class ZenithOnLineShowAnswerPresenter extends ZenithBasePresenter implements ZenithOnLineShowAnswerContract.IOnLineShowAnswerPresenter {
    /**
     * Held weakly so the presenter does not keep the view alive. The constructor casts the given
     * Viewer, so anything other than a ZenithOnLineShowAnswerView fails with ClassCastException.
     */
    private WeakReference<ZenithOnLineShowAnswerView> viewer;
    /**
     * Package-private so the members injector in this package can assign it after construction.
     */
    ZenithOnLineInteractor onLineInteractor;

    ZenithOnLineShowAnswerPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineShowAnswerView) viewer);
    }

    @Override
    public void requestShowQuestionAnswer(int qid) {
        // Subscription runs on the scheduler chosen by RxCompat.subscribeOnDb. The map casts each
        // emitted item to ZenithOnLineQuestionLookAnswerComb. Delivery switches to the scheduler
        // chosen by observableOnMain before any view call.
        onLineInteractor.requestAnswerLookInfo(qid)
                .compose(RxCompat.subscribeOnDb())
                .map(zenithOnLineQuestionLookAnswerComb -> new ZenithOnLineShowAnswerVM((ZenithOnLineQuestionLookAnswerComb) zenithOnLineQuestionLookAnswerComb))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineShowAnswerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        // Registering the disposable with the base presenter lets it dispose this
                        // request along with its other subscriptions.
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineShowAnswerVM item) {
                        viewer.get().onRequestAnswerInfo(item);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException ex) {
                        super.onErrorCompat(ex);
                        // A missing cause shows the exception's own message. A network cause or a
                        // question/answer mismatch shows a fixed string. Any other cause shows
                        // nothing and is only logged.
                        Throwable e = ex.getCause();
                        if (e == null) {
                            viewer.get().showToast(ex.getMessage());
                        } else if (ExceptionUtil.isNetworkError(e)) {
                            viewer.get().showToast(ZenithResUtil.getString(R.string.network_exception));
                        } else if (e instanceof ZenithQuestionOrAnswerNotMatchException) {
                            viewer.get().showToast(ZenithResUtil.getString(R.string.not_match_exception));
                        }
                        // Every error, whether or not it was toasted, is logged at debug level
                        // under the tag yl.
                        com.dalsaria.xlog.XLog.d("yl", getClass().getName() + "--------------------" + ex);
                    }
                });
    }
}
