/*
 * Fetches category data and followed-video lists from encrypted JSON endpoints as RxJava
 * Observables. For categories, the parsed ClassificationBean goes through wrapMapper and
 * ClassificationMapper back into toClassificationList. That method builds adapter rows: an
 * optional newest row, an optional hottest row, then the items in rows of up to four.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.net.http.RequestBuilder;
import com.dalsaria.haqu.provider.net.http.model.ClassificationAdapterData;
import com.dalsaria.haqu.provider.net.http.model.ClassificationBean;
import com.dalsaria.haqu.provider.net.http.model.RandomLookBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.provider.net.parser.BeanParser;

import java.util.ArrayList;
import java.util.List;

public class ClassificationApi extends BaseApi {

	/**
	 * The page is sent as a decimal string; randomLook affects only the mapping step, not the
	 * request.
	 */
	public Observable<List<ClassificationAdapterData>> fetchClassification(String id, int page, boolean randomLook) {
		return RequestBuilder.create("http://api.videohub.example/v3/hqtv/cate")
				.asJson()
				.setEncrypted()
				.setTag(this)
				.addParam("id", id)
				.addParam("page", String.valueOf(page))
				.setParser(new BeanParser(ClassificationBean.class))
				.toObservable(ClassificationBean.class)
				.compose(ApiTransformers.<ClassificationBean>defaultTransformer())
				.compose(wrapMapper(ClassificationMapper.create(this, randomLook)));
	}

	/**
	 * Called by ClassificationMapper; a null bean yields null, not an empty list.
	 */
	List toClassificationList(boolean randomLook, ClassificationBean data) {
        return data == null ? null : buildClassificationData(data, randomLook);
    }

	/**
	 * Emits the follow list that RandomLookExtractor takes from the parsed RandomLookBean.
	 */
	public Observable<List<VideoItemBean>> fetchFollow(final String id) {

        return RequestBuilder.create("http://api.videohub.example/v3/hqtv/follow")
                .asJson()
                .setEncrypted()
                .setTag(this)
                .addParam("id", id)
                .setParser(new BeanParser(RandomLookBean.class))
                .toObservable(RandomLookBean.class)
                .compose(ApiTransformers.<RandomLookBean>defaultTransformer())
                .compose(wrapMapper(RandomLookExtractor.get()));
    }

    /**
     * randomLook is a local copy that is cleared once the first item row is emitted. If news, hot
     * and items are all empty, the result is an empty list.
     */
    private List<ClassificationAdapterData> buildClassificationData(ClassificationBean classification, boolean randomLook) {
        List<ClassificationAdapterData> classificationList = null;
        if (classification != null) {
            classificationList = new ArrayList<>();
            if (classification.getNews() != null && classification.getNews().size() > 0) {
				ClassificationAdapterData data = new ClassificationAdapterData();
				data.setTitle("最新");
				data.setType(4);
				data.setNewsList(classification.getNews());
				classificationList.add(data);
            }
            if (classification.getHot() != null && classification.getHot().size() != 0) {
				ClassificationAdapterData data = new ClassificationAdapterData();
				data.setTitle("最热");
				data.setType(5);
				data.setHotList(classification.getHot());
				classificationList.add(data);
            }
            if (classification.getItems() != null && classification.getItems().size() > 0) {
                List<VideoItemBean> totalVideoList = classification.getItems();
                List<VideoItemBean> videoList = null;
                // 对全部视频进行4个一组划分
                int size = totalVideoList.size();
                for (int i = 0; i < size; i++) {
                    // A full row of four starts a fresh list, so rows already added keep their own
                    // list.
                    if (videoList == null || videoList.size() == 4) {
                        videoList = new ArrayList<>();
                    }
                    videoList.add(totalVideoList.get(i));
                    // Example with randomLook set and items a,b,c,d,e: after c the row holds
                    // a,b,c. The placeholder is then put in front, giving placeholder,a,b,c, which
                    // is full and is emitted at i=2. After that, d and e form a second row of two.
                    // With only two items the row never reaches three, so no placeholder is added.
                    if (videoList.size() == 3 && randomLook) { // 开启随便看看时,在首组最前插入一个占位项
						VideoItemBean bean = new VideoItemBean();
						bean.setRandomLook(true);
                        videoList.add(0, bean);
                    }
                    if (videoList.size() == 4 || i == size - 1) {
						ClassificationAdapterData data = new ClassificationAdapterData();
						// With randomLook set, the first emit always happens at an i of at most 2,
						// so this titles only the first item row. Without randomLook, no item row
						// gets a title or type.
						if (i <= 3 && randomLook) {
							data.setTitle("全部");
							data.setType(3);
							randomLook = false;
						}
						data.setAllVideoList(videoList);
						classificationList.add(data);
                    }

                    // The last row in the list is the one just emitted at i == size - 1, and only
                    // that row also gets the full item list.
                    if (i == size - 1)
                        classificationList.get(classificationList.size() - 1).setTotalVideoList(classification.getItems());
                }
            }
        }
        return classificationList;
    }
}
