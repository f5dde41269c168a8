/*
 * Defines the callbacks NewsPresenter uses to hand results to the screen: a category list or
 * content list on success, or an error message.
 */
package com.dalsaria.haqu.ui.news;

import android.support.annotation.NonNull;

import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;

import java.util.List;

public interface NewsContract {

    interface NewsView {

        void onError(String msg);

        void onCatesLoaded(@NonNull List<NewsCateBean.CateBean> items);

        void onContentsLoaded(@NonNull List<NewsContentBean.DataBean> items);
    }
}
