package com.dalsaria.zenith.library.ui.base.presenter;

import b.a.b.b_2;

import com.dalsaria.mvparchitecture.b.a_2;

/**
 * Presenters that own Rx subscriptions and dispose of them as a group.
 */
public interface ZenithRxPresenter extends a_2 {

    void attachDisposable(b_2 disposable);

    void detachDisposable(b_2 disposable);

}
