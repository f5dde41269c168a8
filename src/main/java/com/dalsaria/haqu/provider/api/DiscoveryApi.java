/*
 * Loads one page of the series list endpoint as an Observable of DiscoveryBean.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class DiscoveryApi extends BaseApi {

	/**
	 * The page goes out as a decimal string. The JSON body is parsed into a DiscoveryBean, passed
	 * through the default transformer, then through DiscoveryExtractor, which returns it
	 * unchanged.
	 */
	public Observable<DiscoveryBean> fetchDiscovery(int page) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/mgserielist")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(DiscoveryBean.class))
				.addParam("page", String.valueOf(page))
				.toObservable(DiscoveryBean.class)
				.compose(ApiTransformers.<DiscoveryBean>defaultTransformer())
				.compose(wrapMapper(DiscoveryExtractor.get()));
	}
}
