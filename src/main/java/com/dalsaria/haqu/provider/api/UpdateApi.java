/*
 * Checks for an update, loads the splash ad, and starts a background task that caches a splash
 * picture without handing back any result.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.SplashAdBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class UpdateApi extends BaseApi {

	/**
	 * Both fetch methods parse the body into their bean and map it unchanged through an extractor,
	 * so each Observable emits the parsed bean itself.
	 */
	public Observable<UpdateBean> fetchUpdate() {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/check")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(UpdateBean.class))
				.toObservable(UpdateBean.class)
				.compose(ApiTransformers.<UpdateBean>defaultTransformer())
				.compose(wrapMapper(UpdateExtractor.get()));
	}

	public Observable<SplashAdBean> fetchSplashAd() {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/bootad")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(SplashAdBean.class))
				.toObservable(SplashAdBean.class)
				.compose(ApiTransformers.<SplashAdBean>defaultTransformer())
				.compose(wrapMapper(SplashAdExtractor.get()));
	}

	/**
	 * Subscribes at once, which starts the work as soon as this method is called. runVoid discards
	 * the ReportCallable result and emits only completion, so nothing reaches ReportDoneConsumer.
	 */
	public void reportStatistic(String picUrl) {
		this.runVoid(ReportCallable.create(picUrl)).compose(ApiTransformers.defaultTransformer()).subscribe(ReportDoneConsumer.get());
	}
}
