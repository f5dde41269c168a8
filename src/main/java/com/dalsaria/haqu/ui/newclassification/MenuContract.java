/*
 * View side of menu loading: MenuLoader reports either a tag list or an error message through it.
 */
package com.dalsaria.haqu.ui.newclassification;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

public interface MenuContract {

    interface MenuView {

        void showMenus(List<MenuBean.TagsBean> menus);

        void showError(String info);

    }
}
