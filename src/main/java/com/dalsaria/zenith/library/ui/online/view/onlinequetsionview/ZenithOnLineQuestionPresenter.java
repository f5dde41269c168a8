/*
 * Presenter that fetches a live-session question, submits an answer and saves the currently shown
 * answer, each through the injected interactor as an RxJava stream. For the question and answer
 * requests, the stream is subscribed using RxCompat.subscribeOnDb and mapped into a view model.
 * Results are then observed on the main thread before they reach the view. Every subscription is
 * passed to attachDisposable, so the base presenter holds all three. The view is held weakly, and
 * the interactor field must be set by the members injector before any request method is called.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.exception.ZenithQuestionOrAnswerNotMatchException;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.zenith.library.provider.support.exception.ExceptionUtil;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineDoAnswerVM;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.lang.ref.WeakReference;

public class ZenithOnLineQuestionPresenter extends ZenithBasePresenter implements ZenithOnLineQuestionContract.IOnLineQuestionPresenter {
    /**
     * A weak reference keeps the presenter from holding the view alive; get() returns null once
     * the view has been collected.
     */
    private WeakReference<ZenithOnLineQuestionView> viewer;

    /**
     * Package-private and not set by the constructor, so it stays null until the members injector
     * assigns it; a request made before that throws NullPointerException.
     */
    ZenithOnLineInteractor onLineInteractor;

    /**
     * The viewer passed in must actually be a ZenithOnLineQuestionView; any other Viewer fails
     * this cast with ClassCastException.
     */
    ZenithOnLineQuestionPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineQuestionView) viewer);
    }

    @Override
    public void requestQuestionInfo(int questionId) {
        // The cast inside map assumes the interactor emits a ZenithOnLineQuestionInfoComb. The
        // mapping step comes before observableOnMain, so only delivery to the observer is moved to
        // the main thread.
        onLineInteractor.requestQuestionInfo(questionId)
                .compose(RxCompat.subscribeOnDb())
                .map(questionInfoComb -> new ZenithOnLineQuestionVM((ZenithOnLineQuestionInfoComb) questionInfoComb))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineQuestionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineQuestionVM interactionMsgVM) {
                        // viewer.get() is checked, so a result arriving after the view is
                        // collected is dropped.
                        ZenithOnLineQuestionView view = viewer.get();
                        if (view != null) {
                            view.onRequestQuestionInfo(interactionMsgVM);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base handling runs first, then the toast is chosen by cause. With no
                        // cause, the exception's own message is shown. A network error or a
                        // question/answer mismatch shows the matching string resource. Any other
                        // cause shows no toast, and every case is logged below.
                        super.onErrorCompat(e);
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            viewer.get().showToast(e.getMessage());
                        } else {
                            if (ExceptionUtil.isNetworkError(cause)) {
                                viewer.get().showToast(ZenithResUtil.getString(R.string.network_exception));
                            } else if (cause instanceof ZenithQuestionOrAnswerNotMatchException) {
                                viewer.get().showToast(ZenithResUtil.getString(R.string.not_match_exception));
                            }
                        }
                        // Logged at debug level under the tag "yl". getClass() here is the
                        // anonymous observer's class, not the presenter's.
                        com.dalsaria.xlog.XLog.d("yl", getClass().getName() + "--------------------" + e);
                    }
                });
    }

    @Override
    public void requestQuestionDoAnswer(int answer, String tag) {
        // Uses the same scheduling and mapping chain as requestQuestionInfo. Here the result is
        // cast to ZenithOnLineQuestionDoAnswerComb and wrapped in ZenithOnLineDoAnswerVM.
        onLineInteractor.requestAnswerSubmit(answer, tag)
                .compose(RxCompat.subscribeOnDb())
                .map(questionDoAnswerComb -> new ZenithOnLineDoAnswerVM((ZenithOnLineQuestionDoAnswerComb) questionDoAnswerComb))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineDoAnswerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineDoAnswerVM onLineDoAnswerVM) {
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Every submit error, whatever its cause, shows this one fixed message.
                        viewer.get().showToast("提交失败");
                    }
                });
    }



    @Override
    public void requestShowedQuestionSave(String currentShowedAnswer) {
        // Subscribed as returned, without the RxCompat scheduler steps used above, so it runs on
        // whatever scheduler the interactor's stream uses. The subscription is kept, and the
        // emitted value is ignored.
        onLineInteractor.requestShowedQuestionInfoSave(currentShowedAnswer)
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Void unused) {

                    }
                });
    }

}
