/*
 * Extends the MVP presenter contract with methods for attaching and detaching RxJava Disposables.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import io.reactivex.disposables.Disposable;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithRxPresenter extends Presenter {

    void attachDisposable(Disposable disposable);

    void detachDisposable(Disposable disposable);

}
