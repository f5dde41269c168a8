/*
 * Base class for interactors. It gives them the shared dependency components and two stream
 * helpers. checkResponseDefault turns a response whose business check fails into the error that
 * the response builds itself, so downstream operators see only successful responses.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.base;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.interactor.ZenithProviderUserInteractorComponent;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Interactor基类：数据层组件与通用的结果处理
 */
public class ZenithBaseInteractor {

    protected ZenithProviderApplicationComponent getProviderApplicationComponent() {
        return ZenithProviderApplication.getInstance().providerApplicationComponent;
    }

    protected ZenithProviderUserInteractorComponent getProviderUserInteractorComponent() {
        // Goes through the accessor rather than the field, so the user component is built if it is
        // missing.
        return ZenithProviderApplication.getInstance().providerUserInteractorComponent();
    }

    /**
     * 默认的响应检查：code不为0（或没有code）时以服务端的code与msg出错
     */
    protected <T extends ZenithBaseHttpResponse> ObservableTransformer<T, T> checkResponseDefault() {
        // flatMap passes a successful response on unchanged and replaces a failed one with an
        // error, which ends the stream.
        return upstream -> upstream.flatMap(response -> response.isBizSucceed(false)
                ? Observable.just(response)
                : Observable.<T>error(response.toCompatException()));
    }

    protected <T> Observable<T> toObservable(Callable<T> callable) {
        // The callable runs again on every subscription, on the subscribing thread, and anything
        // it throws arrives as onError.
        return Observable.fromCallable(callable);
    }
}
