/*
 * View callbacks from CategoryPresenter: showTags gets the final tag list, and showMessage gets
 * the error text once the fallback load fails.
 */
package com.dalsaria.haqu.ui.home.category;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

public interface CategoryContract {

    interface CategoryView {

        void showTags(List<MenuBean.TagsBean> tags);

        void showMessage(String message);

    }
}
