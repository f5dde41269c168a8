/*
 * Menu-tag data access. fetchMenuTags downloads the tag list from the catelist endpoint and
 * reduces the response with MenuCateMapper. saveMenuTags writes a list through SaveTagsCallable,
 * and loadHomeTags reads stored tags back through LoadTagsCallable, so the save and load paths
 * meet in HomeTagManager.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.observer.ApiTransformers;

import java.util.List;

public class MenuRepository extends BaseApi {

    public Observable<List<MenuBean.TagsBean>> fetchMenuTags() {
        return RequestBuilder.create("http://api.example/v3/tv/catelist")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(MenuBean.class))
                .toObservable(MenuBean.class)
                .compose(ApiTransformers.defaultTransformer())
                .compose(wrapMapper(MenuCateMapper.getInstance()));
    }

    /**
     * Fire-and-forget: the write is subscribed with SaveTagsConsumer, which ignores the result.
     * Callers cannot wait on this method for the save to end.
     */
    public void saveMenuTags(List<MenuBean.TagsBean> tags) {
        runVoid(SaveTagsCallable.create(tags))
                .compose(ApiTransformers.fallbackTransformer())
                .subscribe(SaveTagsConsumer.getInstance());
    }

    public Observable<List<HomeTagBean>> loadHomeTags() {
        return runAsync(LoadTagsCallable.getInstance()).compose(ApiTransformers.fallbackTransformer());
    }
}
