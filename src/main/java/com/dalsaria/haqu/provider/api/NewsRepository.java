/*
 * News data access over two encrypted JSON endpoints. fetchNewsCategories requests the category
 * list, and fetchNewsContent requests one page of items for a category. Each request parses with
 * BeanParser into its bean class and goes through the default transformer. It then goes through a
 * pass-through mapper, so subscribers receive the whole bean.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.observer.ApiTransformers;

public class NewsRepository extends BaseApi {

    public Observable<NewsCateBean> fetchNewsCategories() {
        return RequestBuilder.create("http://api.example/v3/tv/vstitems")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(NewsCateBean.class))
                .toObservable(NewsCateBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(NewsCateMapper.getInstance()));
    }


    /**
     * page is sent as its decimal string, for example 2 becomes "2". cateId is sent as given.
     */
    public Observable<NewsContentBean> fetchNewsContent(String cateId, int page) {
        return RequestBuilder.create("http://api.example/v3/tv/vst")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .addParam("cateId", cateId)
                .addParam("page", String.valueOf(page))
                .setParser(new BeanParser(NewsContentBean.class))
                .toObservable(NewsContentBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(NewsContentMapper.getInstance()));
    }
}
