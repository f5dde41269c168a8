/*
 * Opens the news screen the way the home tab's today-news row does, through NewsActivity.start. It
 * checks that the screen plays the chosen item and, once the video's length has passed, moves on
 * to the next item, whose title replaces the first.
 */
package com.dalsaria.haqu.ui.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.widget.HQVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest extends ScreenTestBase {

    @Test
    public void playsTheChosenNewsItemOfTodayAndThenTheNext() throws Exception {
        Activity home = host();
        // As the home tab's today-news row opens it: the category and the item's title.
        NewsActivity.start(home, "n1", "冬季供暖全面启动");
        // start only issues an intent. The test takes the last intent the home screen started and
        // opens that activity itself.
        NewsActivity news = open(NewsActivity.class, started(home));
        HQVideoView player = (HQVideoView) news.findViewById(R.id.activity_news_video);
        RecyclerView cates = (RecyclerView) news.findViewById(R.id.activity_news_cate_menu_gv);
        RecyclerView items = (RecyclerView) news.findViewById(R.id.activity_news_cate_content_gv);
        TextView title = (TextView) news.findViewById(R.id.activity_news_title_tv);

        waitUntil(() -> player.isState(12288));
        assertEquals(3, cates.getAdapter().getItemCount());
        // The category's four items less the one from the site the screen leaves out.
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("冬季供暖全面启动", title.getText().toString());

        // VIDEO_MS plus 500 ms of screen time lets the first video run to its end. The next title
        // must then show, with the player back in the same state.
        screens.run(VIDEO_MS + 500);
        waitUntil(() -> player.isState(12288) && "高铁春运售票开始".equals(title.getText().toString()));
    }
}
