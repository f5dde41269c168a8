/*
 * Loads one page of the channel list as an Observable of ChannelBean lists.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.HotChannelListBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

import java.util.List;

public class HotChannelListApi extends BaseApi {

	/**
	 * The page goes out as a decimal string. The body is parsed as a HotChannelListBean, passed
	 * through altDefaultTransformer rather than defaultTransformer, and reduced to its channel
	 * list by HotChannelListExtractor.
	 */
	public Observable<List<HotChannelBean.ChannelBean>> fetchChannelList(int page) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/channellist")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("page", String.valueOf(page))
				.setParser(new BeanParser(HotChannelListBean.class))
				.toObservable(HotChannelListBean.class)
				.compose(ApiTransformers.<HotChannelListBean>altDefaultTransformer())
				.compose(wrapMapper(HotChannelListExtractor.get()));
	}
}
