/*
 * Passes each List it receives on to filterContents of the NewsPresenter it was built with; create
 * returns a new consumer, bound to the given presenter, on every call.
 */
package com.dalsaria.haqu.ui.news;

import java.util.List;

final class NewsListConsumer implements io.reactivex.functions.Consumer {
    private final NewsPresenter presenter;

    private NewsListConsumer(NewsPresenter newsPresenter) {
        this.presenter = newsPresenter;
    }

    public static io.reactivex.functions.Consumer create(NewsPresenter newsPresenter) {
        return new NewsListConsumer(newsPresenter);
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        this.presenter.filterContents((List) obj);
    }
}
