/*
 * Every id yields a NewsFragment for that category; no id maps to any other page type.
 */
package com.dalsaria.haqu.ui.home.hot.list;

import android.support.v4.app.Fragment;

import com.dalsaria.haqu.ui.home.page.fragment.NewsFragment;

/**
 * 服务端标签对应的页面：该标签（分类 id）下的视频列表
 */
public class ListFragmentFactory {

    public static Fragment newInstance(String id) {
        return NewsFragment.createFragment(id);
    }
}
