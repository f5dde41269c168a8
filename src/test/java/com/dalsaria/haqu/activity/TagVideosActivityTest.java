/*
 * Opens TagVideosActivity with a tag id and name against ApiServer and checks what it shows and
 * starts. The first test waits for the tag's four videos and checks their titles and the id sent
 * to the category request. It then clicks the second card and reads the SmallVideoActivity intent.
 * The second test checks that missing extras finish the activity and that an empty tag shows only
 * a toast.
 */
package com.dalsaria.haqu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.ui.smallvidedetail.SmallVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class TagVideosActivityTest extends ApiServerTestBase {
    /**
     * The activity of the current test, torn down after it; each open replaces it.
     */
    private ActivityController<TagVideosActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private TagVideosActivity open(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        controller = Robolectric.buildActivity(TagVideosActivity.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper, frames included, until done says so, for 20 seconds at most. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper by 20 ms of virtual time after 10 ms of real time, giving
        // server responses time to arrive. After 20 s without done it returns quietly, and the
        // asserts that follow report the failure.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private RecyclerView grid() {
        ViewGroup root = (ViewGroup) controller.get().findViewById(android.R.id.content);
        // Expects the content root's first child to hold the RecyclerView as its own first child;
        // in each card, child 1 is the title TextView.
        return (RecyclerView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = grid();
        // getChildCount counts only the cards laid out on screen, so a count of 4 means four cards
        // are shown.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup card = (ViewGroup) grid.getChildAt(i);
            titles.add(((TextView) card.getChildAt(1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheTagsVideosAndPlaysTheChosenOne() throws Exception {
        open("2", "音乐");
        settle(() -> grid().getChildCount() == 4);
        assertEquals(java.util.Arrays.asList("钢琴演奏月光", "街头吉他弹唱", "合唱团新年音乐会", "民谣歌手现场"), shownTitles());
        // The first request to the category path must carry the tag id from the intent.
        assertEquals("2", ApiServer.requests("/v3/hqtv/cate").get(0).params.get("id"));

        View second = grid().getChildAt(1);
        String title = ((TextView) ((ViewGroup) second).getChildAt(1)).getText().toString();
        second.performClick();
        Intent play = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SmallVideoActivity.class.getName(), play.getComponent().getClassName());
        List<VideoItemBean> list = (List<VideoItemBean>) play.getSerializableExtra("intent_video_list");
        // Clicking the second card passes position 1 and the whole list, so list index 1 must be
        // the clicked video, whose id is also passed on its own.
        assertEquals(1, play.getIntExtra("intent_video_position", -1));
        assertEquals(title, list.get(1).title);
        assertEquals(list.get(1).id, play.getStringExtra("intent_video_id"));
    }

    @Test
    public void closesWithoutATagAndSaysWhenATagHasNoVideos() throws Exception {
        // Without id and name the activity finishes during setup.
        assertTrue(open(null, null).isFinishing());
        // Destroyed here because the next open replaces controller, and the teardown would only
        // reach the second activity.
        controller.pause().stop().destroy();

        open("99", "无");
        // Tag 99 has no videos on the server, and the toast is the sign that its request has
        // finished.
        settle(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid().getChildCount());
    }
}
