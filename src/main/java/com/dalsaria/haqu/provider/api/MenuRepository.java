package com.dalsaria.haqu.provider.api;

import a.a.g_2;

import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.db.model.HomeTagBean;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;
import com.dalsaria.haqu.rx.observer.ApiTransformers;

import java.util.List;

public class MenuRepository extends BaseApi {

    /**
     * Fetches the category list. Only the cate field of MenuBean is passed on.
     */
    public g_2<List<MenuBean.TagsBean>> fetchMenuTags() {
        return RequestBuilder.create("http://api.example/v3/tv/catelist")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .setParser(new BeanParser(MenuBean.class))
                .toObservable(MenuBean.class)
                .a(ApiTransformers.defaultTransformer())
                .a(wrapMapper(MenuCateMapper.getInstance()));
    }

    /**
     * Runs the save as a fire-and-forget task. The result goes to a consumer that does nothing, so
     * failures are ignored.
     */
    public void saveMenuTags(List<MenuBean.TagsBean> tags) {
        runVoid(SaveTagsCallable.create(tags))
                .a(ApiTransformers.fallbackTransformer())
                .a(SaveTagsConsumer.getInstance());
    }

    /**
     * Reads the saved tags from local storage, not from the network.
     */
    public g_2<List<HomeTagBean>> loadHomeTags() {
        return runAsync(LoadTagsCallable.getInstance()).a(ApiTransformers.fallbackTransformer());
    }
}
