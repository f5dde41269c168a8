package com.dalsaria.haqu.ui.newclassification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.ui.home.page.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewClassificationActivityTest extends ScreenTestBase {


    @Test
    public void categoryOpensOnItsOwnPageOfVideos() throws Exception {
        List<MenuBean.TagsBean> tags = new ArrayList<>(Arrays.asList(new MenuBean.TagsBean("1", "搞笑"),
                new MenuBean.TagsBean("2", "音乐"), new MenuBean.TagsBean("3", "体育")));
        // The extras the category tab starts the screen with.
        Intent intent = new Intent(host(), NewClassificationActivity.class);
        intent.putExtra("cate_list", (Serializable) tags);
        intent.putExtra("cate_position", 1);
        NewClassificationActivity screen = open(NewClassificationActivity.class, intent);

        ViewPager pages = (ViewPager) screen.findViewById(R.id.activity_new_classification_vp);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        NewsFragment page = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment && "2".equals(fragment.getArguments().getString("cate_id"))) {
                page = (NewsFragment) fragment;
            }
        }
        RecyclerView videos = findGrid(page.getView());
        waitUntil(() -> videos.getAdapter().getItemCount() == 4);

        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("106", started(screen).getStringExtra("intent_video_id"));
    }
}
