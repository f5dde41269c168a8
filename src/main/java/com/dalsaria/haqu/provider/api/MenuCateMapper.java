/*
 * Stateless mapper used by MenuRepository.fetchMenuTags. call casts the parsed response to
 * MenuBean and passes on only its cate list, dropping the rest of the response.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.xfunc.func.XFunc1;

final class MenuCateMapper implements XFunc1 {

    private static final MenuCateMapper INSTANCE = new MenuCateMapper();

    private MenuCateMapper() {
    }

    public static XFunc1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object menuBean) {
        return ((MenuBean) menuBean).getCate();
    }
}
