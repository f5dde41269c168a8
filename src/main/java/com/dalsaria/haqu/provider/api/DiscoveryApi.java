package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.HttpRequest;
import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class DiscoveryApi extends BaseApi {

	/**
	 * The parser is set before the page parameter here; the other APIs add their parameters first.
	 */
	public g_2<DiscoveryBean> fetchDiscovery(int page) {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/mgserielist")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(DiscoveryBean.class))
				.addParam("page", String.valueOf(page))
				.toObservable(DiscoveryBean.class)
				.a(ApiTransformers.<DiscoveryBean>defaultTransformer())
				.a(wrapMapper(DiscoveryExtractor.get()));
	}
}
