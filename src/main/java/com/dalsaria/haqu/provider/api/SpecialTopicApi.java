/*
 * Fetches a topic series by id, and the server clock, each as an Observable built from an
 * encrypted JSON request.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class SpecialTopicApi extends BaseApi {

	/**
	 * The id is sent as a parameter, and MgserieExtractor reduces the parsed SpecialTopicVideoBean
	 * to its MgserieBean.
	 */
	public Observable<SpecialTopicVideoBean.MgserieBean> fetchMgserie(String id) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/mgserie")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id", id)
				.setParser(new BeanParser(SpecialTopicVideoBean.class))
				.toObservable(SpecialTopicVideoBean.class)
				.compose(ApiTransformers.<SpecialTopicVideoBean>defaultTransformer())
				.compose(wrapMapper(MgserieExtractor.get()));
	}

	/**
	 * Uses the same gettime endpoint and parsing as VideoApi.fetchServerTime.
	 * SpecialTopicTimeExtractor casts the time to long so the Observable emits Long values.
	 */
	public Observable<Long> fetchServerTime() {
		return RequestBuilder.create("http://api.videohub.example/v3/public/gettime")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(CurrentTimeBean.class))
				.toObservable(CurrentTimeBean.class)
				.compose(ApiTransformers.<CurrentTimeBean>defaultTransformer())
				.compose(wrapMapper(SpecialTopicTimeExtractor.get()));
	}
}
