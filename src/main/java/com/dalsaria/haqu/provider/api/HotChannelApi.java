package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.HttpRequest;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

/**
 * Requests one hot channel page and returns just its channel bean.
 */
public class HotChannelApi extends BaseApi {

	/**
	 * The page number is sent as its decimal string, for example 2 becomes "2".
	 */
	public g_2<HotChannelBean.ChannelBean> fetchChannelVideos(String id,int page) {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/channel")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id", id)
				.addParam("page",String.valueOf(page))
				.setParser(new BeanParser(HotChannelBean.class))
				.toObservable(HotChannelBean.class)
				.a(ApiTransformers.<HotChannelBean>altDefaultTransformer())
				.a(wrapMapper(HotChannelExtractor.get()));
	}
}
