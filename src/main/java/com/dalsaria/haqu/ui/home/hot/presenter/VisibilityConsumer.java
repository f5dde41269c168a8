/*
 * Forwards each boolean from HomeFragment's bus subscription to onPlayerVisibilityChanged, holding
 * a strong reference to the fragment it was created for.
 */
package com.dalsaria.haqu.ui.home.hot.presenter;

final class VisibilityConsumer implements io.reactivex.functions.Consumer {
    private final HomeFragment fragment;

    private VisibilityConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static io.reactivex.functions.Consumer create(HomeFragment fragment) {
        return new VisibilityConsumer(fragment);
    }

    @Override
    public void accept(Object booleanValue) {
        fragment.onPlayerVisibilityChanged((Boolean)booleanValue);
    }

}
