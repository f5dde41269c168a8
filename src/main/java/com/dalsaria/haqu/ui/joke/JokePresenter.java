/*
 * Requests a numbered page of jokes and, separately, runs a ClockTicker on its own thread whose
 * time strings flow through an Observable to the view. The view is held weakly: results and errors
 * are dropped once it is gone, and the first tick after that stops the clock. setTimeRunning(true)
 * starts at most one ticker; setTimeRunning(false) stops and forgets it, so a later start creates
 * a new one.
 */
package com.dalsaria.haqu.ui.joke;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.JokeListBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.util.ClockTicker;

import java.lang.ref.WeakReference;

/**
 * Loads pages of jokes and ticks the clock for a weakly held view; the clock stops once the view
 * is gone.
 */
class JokePresenter {
    private final WeakReference<JokeContract.JokeView> viewRef;
    /**
     * Non-null from a start until setTimeRunning(false); setTimeRunning uses it as the guard
     * against a second ticker.
     */
    private ClockTicker timeTicker;

    public JokePresenter(JokeContract.JokeView view) {
        viewRef = new WeakReference<>(view);
    }

    public void requestJokes(int page) {
        // The page number is sent as a string parameter, exactly as the caller passes it.
        RequestBuilder.create("http://api.example/v3/hqtv/joke")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .addParam("page", String.valueOf(page))
                .setParser(new BeanParser(JokeListBean.class))
                .toObservable(JokeListBean.class)
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<JokeListBean>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(JokeListBean bean) {
                        JokeContract.JokeView view = viewRef.get();
                        if (view != null) {
                            view.showJokes(bean.getData());
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        JokeContract.JokeView view = viewRef.get();
                        if (view != null) {
                            view.showError(apiException.getMessage());
                        }
                        // The view is told first, then the base class handles the error.
                        super.handleApiError(apiException);
                    }
                });
    }

    /**
     * Starts the clock once; later calls while it runs change nothing.
     */
    public void setTimeRunning(boolean running) {
        if (!running) {
            if (timeTicker != null) {
                timeTicker.stop();
                timeTicker = null;
            }
            return;
        }
        // A ticker stopped because the view vanished still counts as running here until
        // setTimeRunning(false) clears the field.
        if (timeTicker != null) {
            return;
        }
        timeTicker = new ClockTicker("HH:mm");
        // The final copy lets the anonymous classes reach this ticker even after timeTicker is
        // cleared or replaced, so a stop always hits the ticker that emitted.
        final ClockTicker ticker = timeTicker;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The emitter is set before the thread starts, so the ticker has somewhere to send
                // its first tick.
                ticker.setListener(emitter);
                // Runs the ticker on a new plain Thread, outside any scheduler.
                new Thread(ticker).start();
            }
        })
                .compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<String>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(String time) {
                        JokeContract.JokeView view = viewRef.get();
                        if (view != null) {
                            view.showTime(time);
                        } else {
                            // Stops the ticker from its own emission path when the view is gone,
                            // while timeTicker keeps pointing at it.
                            ticker.stop();
                        }
                    }
                });
    }
}
