/*
 * Creates the page fragment for each menu tag by matching the tag's name, and any name not matched
 * opens a list page built from the tag's id. setTags replaces the tag list as a whole, and the
 * list's size sets the page count.
 */
package com.dalsaria.haqu.ui.main.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.home.quicktransfer.QuickTransferFragment;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeFragment;
import com.dalsaria.haqu.ui.hotchannel.list.HotChannelFragment;
import com.dalsaria.haqu.ui.discovery.DiscoveryFragment;
import com.dalsaria.haqu.ui.home.category.CategoryFragment;
import com.dalsaria.haqu.ui.record.PlayRecordFragment;
import com.dalsaria.haqu.ui.setting.SettingFragment;
import com.dalsaria.haqu.ui.home.hot.list.ListFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 功       能：Menu栏切换ViewPager的Adapter
 */
public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount returns 0 until setTags is called.
     */
    private List<MenuBean.TagsBean> tags = new ArrayList<>();

    public MenuPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Matching uses the exact display name, so a tag whose name differs from every case opens
        // a list page.
        switch (tags.get(position).getName()) {
            case "快传":
                //进入快传
                fragment = new QuickTransferFragment();
                break;
            case "首页":
                //进入首页
                fragment = new HomeFragment();
                break;
            // The channel page always gets the fixed argument "63", not the tag's id.
            case "频道":
                //进入频道
                fragment = HotChannelFragment.newInstance("63");
                break;
            case "专题":
                //进入专题
                fragment = new DiscoveryFragment();
                break;
            case "分类":
                //进入分类
                fragment = new CategoryFragment();
                break;
            case "我的":
                //进入我的
                fragment = new PlayRecordFragment();
                break;
            case "设置":
                //进入设置
                fragment = new SettingFragment();
                break;
            // Search gets an empty base Fragment here.
            case "搜索":
                //进入搜索
                fragment = new Fragment();
                break;
            default:
                //进入列表
                String id = "-0";
                // An empty id falls back to "-0", the same value used when the item is null, so
                // ListFragmentFactory always gets a non-empty id.
                MenuBean.TagsBean item = tags.get(position);
                if (item != null) {
                    id = item.getId();
                    if (CharSequenceUtils.isEmpty(id)) {
                        id = "-0";
                    }
                }
                fragment = ListFragmentFactory.newInstance(id);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    /**
     * Replaces the list reference only; no change notification is sent here.
     */
    public void setTags(List<MenuBean.TagsBean> tags) {
        this.tags = tags;
    }
}
