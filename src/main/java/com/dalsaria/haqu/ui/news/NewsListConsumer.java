package com.dalsaria.haqu.ui.news;

import java.util.List;

/**
 * Forwards each emitted list to the presenter's filterContents; holds a strong reference to the
 * presenter.
 */
final class NewsListConsumer implements a.a.d.d {
    private final NewsPresenter presenter;

    private NewsListConsumer(NewsPresenter newsPresenter) {
        this.presenter = newsPresenter;
    }

    public static a.a.d.d create(NewsPresenter newsPresenter) {
        return new NewsListConsumer(newsPresenter);
    }

    @Override // a.a.d.d
    public void a(Object obj) {
        // Expects a List; any other value fails the cast.
        this.presenter.filterContents((List) obj);
    }
}
