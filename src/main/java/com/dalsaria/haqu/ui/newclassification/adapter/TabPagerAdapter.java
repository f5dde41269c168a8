/*
 * Supplies one NewsFragment for each menu tag, built from the tag's id; it uses
 * FragmentStatePagerAdapter, so pages that go off screen may be destroyed and rebuilt through
 * getItem.
 */
package com.dalsaria.haqu.ui.newclassification.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalsaria.haqu.ui.home.page.fragment.NewsFragment;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<MenuBean.TagsBean> tags = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        String id;
        // A null tag or an empty id both fall back to "-0", so a fragment is still created for
        // that page.
        MenuBean.TagsBean bean = tags.get(position);
        if (bean != null) {
            id = bean.getId();
            if (CharSequenceUtils.isEmpty(id)) {
                id = "-0";
            }
        } else {
            id = "-0";
        }
        return NewsFragment.createFragment(id);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    public void setTags(List<MenuBean.TagsBean> tags) {
        // Replaces the list reference only; a null list would make getCount throw.
        this.tags = tags;
    }
}
