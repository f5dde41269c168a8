/*
 * Builds reusable RxJava transformers that move a stream onto a scheduler chosen by an integer
 * index from ApiConfig. The Observable variants built by makeTransformer use subscribeOn, so the
 * upstream's subscription and work run on that scheduler. Every other variant uses observeOn,
 * which switches only where downstream operators and observers receive items. Each public factory
 * method pairs one of these kinds with a fixed index, and the result is applied to a stream
 * through compose.
 */
package com.dalsaria.haqu.rx.observer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import com.dalsaria.haqu.rx.http.ApiConfig;

/**
 * 根据编号从ApiConfig取调度器并套用到上游的转换器
 */

public final class ApiTransformers {

    private static <T> ObservableTransformer<T, T> makeTransformer(int index) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The scheduler is fetched from ApiConfig each time the transformer is applied,
                // not when it is created.
                return upstream.subscribeOn(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return makeTransformer(34617);
    }

    public static <T> ObservableTransformer<T, T> fallbackTransformer() {
        return makeTransformer(4997);
    }

    private static <T> ObservableTransformer<T, T> makeAltTransformer(int index) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // observeOn leaves the upstream's own thread alone and delivers its items
                // downstream on the indexed scheduler.
                return upstream.observeOn(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    private static <T> SingleTransformer<T, T> makeSingleTransformer(int index) {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.observeOn(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    private static <T> FlowableTransformer<T, T> makeFlowableTransformer(int index) {
        return new FlowableTransformer<T, T>() {
            @Override
            public org.reactivestreams.Publisher<T> apply(Flowable<T> upstream) {
                return upstream.observeOn(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    /**
     * Same index as defaultTransformer, but through observeOn rather than subscribeOn.
     */
    public static <T> ObservableTransformer<T, T> altDefaultTransformer() {
        return makeAltTransformer(34617);
    }

    public static <T> ObservableTransformer<T, T> altFallbackTransformer() {
        return makeAltTransformer(4997);
    }

    public static <T> ObservableTransformer<T, T> altSecondTransformer() {
        return makeAltTransformer(14211);
    }

    /**
     * The Single and Flowable versions exist only in observeOn form, and index 14211 is shared
     * with altSecondTransformer.
     */
    public static <T> SingleTransformer<T, T> singleSecondTransformer() {
        return makeSingleTransformer(14211);
    }

    public static <T> FlowableTransformer<T, T> flowableSecondTransformer() {
        return makeFlowableTransformer(14211);
    }

    public static <T> FlowableTransformer<T, T> flowableFallbackTransformer() {
        return makeFlowableTransformer(4997);
    }


}
