/*
 * A base presenter that registers itself with its viewer and collects the Disposables of running
 * requests in one CompositeDisposable. When the viewer is destroyed, every collected request is
 * cancelled. The resume and pause hooks are empty for subclasses to override.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.mvparchitecture.c.Viewer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base that binds to its viewer and disposes of every attached subscription when the
 * viewer is destroyed.
 */
public class ZenithRxBasePresenter implements ZenithRxPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void bind(Viewer viewer) {
        // The viewer keeps the presenter. In the other direction, presenters here hold the viewer
        // only through their own fields.
        viewer.bind(this);
    }

    @Override
    public void attachDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void detachDisposable(Disposable disposable) {
        // CompositeDisposable.remove also disposes the removed Disposable, so this cancels the
        // request as well as forgetting it.
        disposables.remove(disposable);
    }

    @Override
    public void onViewerResume() {
    }

    @Override
    public void onViewerPause() {
    }

    @Override
    public void onViewerDestroy() {
        // clear(), unlike dispose(), leaves the container usable, so requests added after a
        // destroy are still tracked.
        disposables.clear();
    }
}
