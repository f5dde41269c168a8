package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.HttpRequest;
import com.dalsaria.haqu.provider.net.http.model.SplashAdBean;
import com.dalsaria.haqu.provider.net.http.model.UpdateBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class UpdateApi extends BaseApi {

	/**
	 * Checks for an update; the parsed bean itself is the result.
	 */
	public g_2<UpdateBean> fetchUpdate() {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/check")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(UpdateBean.class))
				.toObservable(UpdateBean.class)
				.a(ApiTransformers.<UpdateBean>defaultTransformer())
				.a(wrapMapper(UpdateExtractor.get()));
	}

	/**
	 * Fetches the splash ad bean as it is.
	 */
	public g_2<SplashAdBean> fetchSplashAd() {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/bootad")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(SplashAdBean.class))
				.toObservable(SplashAdBean.class)
				.a(ApiTransformers.<SplashAdBean>defaultTransformer())
				.a(wrapMapper(SplashAdExtractor.get()));
	}

	/**
	 * Fire-and-forget: the result is passed to a consumer that does nothing.
	 */
	public void reportStatistic(String picUrl) {
		this.runVoid(ReportCallable.create(picUrl)).a(ApiTransformers.defaultTransformer()).a(ReportDoneConsumer.get());
	}
}
