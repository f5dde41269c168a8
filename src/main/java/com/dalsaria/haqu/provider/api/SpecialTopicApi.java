package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.HttpRequest;
import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class SpecialTopicApi extends BaseApi {

	/**
	 * Fetches the series for a special topic id and returns only its mgserie part.
	 */
	public g_2<SpecialTopicVideoBean.MgserieBean> fetchMgserie(String id) {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/mgserie")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id", id)
				.setParser(new BeanParser(SpecialTopicVideoBean.class))
				.toObservable(SpecialTopicVideoBean.class)
				.a(ApiTransformers.<SpecialTopicVideoBean>defaultTransformer())
				.a(wrapMapper(MgserieExtractor.get()));
	}

	/**
	 * Same endpoint and mapping as VideoApi.fetchServerTime, so the two should stay in step.
	 */
	public g_2<Long> fetchServerTime() {
		return HttpRequest.create("http://api.videohub.example/v3/public/gettime")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(CurrentTimeBean.class))
				.toObservable(CurrentTimeBean.class)
				.a(ApiTransformers.<CurrentTimeBean>defaultTransformer())
				.a(wrapMapper(SpecialTopicTimeExtractor.get()));
	}
}
