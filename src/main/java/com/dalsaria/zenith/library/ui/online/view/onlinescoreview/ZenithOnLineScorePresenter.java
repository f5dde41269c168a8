/*
 * Loads the winner list and saves a winner-shown status through an injected interactor, and hands
 * results to a weakly held winner view. The members injector fills the interactor field after
 * construction, so neither request method may run before injection. Each subscription is passed to
 * attachDisposable from the base presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import java.lang.ref.WeakReference;

public class ZenithOnLineScorePresenter extends ZenithBasePresenter implements ZenithOnLineScoreContract.IOnLineScorePresenter {

    /**
     * Package-private so the members injector can assign it; it is null until injection.
     */
    ZenithOnLineInteractor interactor;
    private WeakReference<ZenithOnLineWinnerView> viewer;

    public ZenithOnLineScorePresenter(Viewer viewer) {
        // The cast throws ClassCastException if the given viewer is not a ZenithOnLineWinnerView.
        this.viewer = new WeakReference<>((ZenithOnLineWinnerView) viewer);
    }

    //获胜名单
    @Override
    public void requestWinner() {
        // Work is subscribed on the database scheduler, each emission is wrapped in a view model,
        // and delivery switches to the main thread before the view is touched.
        interactor.requestWinner().compose(RxCompat.subscribeOnDb())
                .map(o -> new ZenithOnLineWinnerVM((ZenithOnLineWinnerComb) o))
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<ZenithOnLineWinnerVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(ZenithOnLineWinnerVM value) {
                        // viewer.get() returns null once the view has been collected, and the
                        // result is then dropped.
                        ZenithOnLineWinnerView view = viewer.get();
                        if (view != null) {
                            view.onRequestWinners(value);
                        }
                    }
                });
    }

    @Override
    public void requestWinnerShowedSave(String winnerShowedStatus) {
        // No scheduler switch is applied here, and the emitted value is ignored.
        interactor.requestShowedWinnerSave(winnerShowedStatus)
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Void aVoid) {

                    }
                });
    }
}
