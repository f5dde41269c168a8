package com.dalsaria.haqu.rx.observer;

import a.a.c_2;
import a.a.f_2;
import a.a.g_2;
import a.a.j;
import a.a.k;
import a.a.n;
import a.a.p;
import a.a.q;

import com.dalsaria.haqu.rx.http.ApiConfig;

/**
 * 根据编号从ApiConfig取调度器并套用到上游的转换器
 */

public final class ApiTransformers {

    /**
     * Applies the scheduler that ApiConfig returns for index through the upstream's b(...) call;
     * each call of this method builds a new transformer.
     */
    private static <T> k<T, T> makeTransformer(int index) {
        return new k<T, T>() {
            @Override
            public j<T> a(g_2<T> upstream) {
                return upstream.b(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    /**
     * Uses scheduler index 34617 through b(...).
     */
    public static <T> k<T, T> defaultTransformer() {
        return makeTransformer(34617);
    }

    /**
     * Uses scheduler index 4997 through b(...).
     */
    public static <T> k<T, T> fallbackTransformer() {
        return makeTransformer(4997);
    }

    /**
     * Same lookup as makeTransformer but applied through the upstream's a(...) call instead of
     * b(...).
     */
    private static <T> k<T, T> makeAltTransformer(int index) {
        return new k<T, T>() {
            @Override
            public j<T> a(g_2<T> upstream) {
                return upstream.a(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    /**
     * Single-value counterpart, applying the looked-up scheduler through a(...).
     */
    private static <T> q<T, T> makeSingleTransformer(int index) {
        return new q<T, T>() {
            @Override
            public p<T> a(n<T> upstream) {
                return upstream.a(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    /**
     * Flowable counterpart, returning an org.a.b publisher.
     */
    private static <T> f_2<T, T> makeFlowableTransformer(int index) {
        return new f_2<T, T>() {
            @Override
            public org.a.b<T> a(c_2<T> upstream) {
                return upstream.a(ApiConfig.getInstance().getScheduler(index));
            }
        };
    }

    public static <T> k<T, T> altDefaultTransformer() {
        return makeAltTransformer(34617);
    }

    public static <T> k<T, T> altFallbackTransformer() {
        return makeAltTransformer(4997);
    }

    /**
     * Index 14211 is shared with the single and flowable variants below.
     */
    public static <T> k<T, T> altSecondTransformer() {
        return makeAltTransformer(14211);
    }

    public static <T> q<T, T> singleSecondTransformer() {
        return makeSingleTransformer(14211);
    }

    public static <T> f_2<T, T> flowableSecondTransformer() {
        return makeFlowableTransformer(14211);
    }

    public static <T> f_2<T, T> flowableFallbackTransformer() {
        return makeFlowableTransformer(4997);
    }


}
