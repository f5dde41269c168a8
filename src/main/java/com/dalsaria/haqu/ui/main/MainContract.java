/*
 * Declares how the main screen's presenter hands it the clock text, the menu tag lists and error
 * messages, plus a refresh hook.
 */
package com.dalsaria.haqu.ui.main;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.List;

public interface MainContract {
    interface Refresher {
        void refresh();
    }

    interface MainView {
        void showTime(String time);

        void showMenu(List<MenuBean.TagsBean> mainTagBeans, List<MenuBean.TagsBean> homeTags);

        void showError(String message);
    }
}
