/*
 * Declares the three callbacks JokePresenter uses: the jokes of a requested page, an error
 * message, and the clock's formatted time.
 */
package com.dalsaria.haqu.ui.joke;

import com.dalsaria.haqu.provider.net.http.model.JokeBean;

import java.util.List;

/**
 * What the joke screen receives from its presenter: a page of jokes, an error, the clock's time.
 */
public interface JokeContract {

    interface JokeView {
        void showJokes(List<JokeBean> jokes);

        void showError(String msg);

        void showTime(String time);
    }
}
