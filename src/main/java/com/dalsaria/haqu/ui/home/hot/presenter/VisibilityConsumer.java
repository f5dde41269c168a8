package com.dalsaria.haqu.ui.home.hot.presenter;

/**
 * Forwards each mapped Boolean to the fragment; it keeps a strong reference until unsubscribed.
 */
final class VisibilityConsumer implements a.a.d.d {
    private final HomeFragment fragment;

    private VisibilityConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static a.a.d.d create(HomeFragment fragment) {
        return new VisibilityConsumer(fragment);
    }

    @Override
    public void a(Object booleanValue) {
        fragment.onPlayerVisibilityChanged((Boolean)booleanValue);
    }

}
