package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.HttpRequest;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.HotChannelListBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

import java.util.List;

public class HotChannelListApi extends BaseApi {

	/**
	 * Requests a page of hot channels and returns only the channel list.
	 */
	public g_2<List<HotChannelBean.ChannelBean>> fetchChannelList(int page) {
		return HttpRequest.create("http://api.videohub.example/v3/hqtv/channellist")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("page", String.valueOf(page))
				.setParser(new BeanParser(HotChannelListBean.class))
				.toObservable(HotChannelListBean.class)
				.a(ApiTransformers.<HotChannelListBean>altDefaultTransformer())
				.a(wrapMapper(HotChannelListExtractor.get()));
	}
}
