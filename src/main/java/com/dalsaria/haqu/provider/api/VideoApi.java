/*
 * Fetches the server time, and the video list for an id, as Observables built from encrypted JSON
 * requests.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.provider.net.http.model.VideoListBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

import java.util.List;

public class VideoApi extends BaseApi {

	/**
	 * TimeExtractor casts the parsed CurrentTimeBean's time to long, so the Observable emits Long
	 * values.
	 */
	public Observable<Long> fetchServerTime() {
		return RequestBuilder.create("http://api.videohub.example/v3/public/gettime")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.setParser(new BeanParser(CurrentTimeBean.class))
				.toObservable(CurrentTimeBean.class)
				.compose(ApiTransformers.<CurrentTimeBean>defaultTransformer())
				.compose(wrapMapper(TimeExtractor.get()));
	}

	/**
	 * VideoListExtractor returns the bean's items with its single video inserted first, so the
	 * emitted list is one longer than items.
	 */
	public Observable<List<VideoItemBean>> fetchVideoList(String id) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/video")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id",id)
				.setParser(new BeanParser(VideoListBean.class))
				.toObservable(VideoListBean.class)
				.compose(ApiTransformers.<VideoListBean>defaultTransformer())
				.compose(wrapMapper(VideoListExtractor.get()));
	}
}
