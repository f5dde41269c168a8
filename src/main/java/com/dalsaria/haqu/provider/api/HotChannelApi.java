/*
 * Loads one page of videos for a channel id as an Observable of a single ChannelBean.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

public class HotChannelApi extends BaseApi {

	/**
	 * Like HotChannelListApi and unlike the other APIs here, it composes altDefaultTransformer
	 * rather than defaultTransformer. HotChannelExtractor then reduces the parsed bean to its
	 * channel.
	 */
	public Observable<HotChannelBean.ChannelBean> fetchChannelVideos(String id,int page) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/channel")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id", id)
				.addParam("page",String.valueOf(page))
				.setParser(new BeanParser(HotChannelBean.class))
				.toObservable(HotChannelBean.class)
				.compose(ApiTransformers.<HotChannelBean>altDefaultTransformer())
				.compose(wrapMapper(HotChannelExtractor.get()));
	}
}
