/*
 * Checks the hot software screen, which lists apps in three rows loaded from the ApiServer and
 * downloads the package of a chosen app. The helpers open the screen by intent, wait until three
 * rows exist and the first one has items, and reach an item by row and by position inside that
 * row's item container. The tests follow a download through to the system installer, a failing
 * download that can be chosen again, a failed list load with its retry view, and a row's change
 * button that cycles through the row's apps and tags an installed app that has a newer listed
 * version.
 */
package com.dalsaria.haqu.ui.hotsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.event.ApkEvent;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.ui.ScreenTestBase;
import com.dalsaria.haqu.widget.HotSoftwareItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/** The screen is opened by its intent; the services it starts run as the system runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HotSoftwareActivityTest extends ScreenTestBase {
    /**
     * Set by open(). The view helpers below read it, so they work only after a screen is opened.
     */
    private HotSoftwareActivity activity;

    private HotSoftwareActivity open() throws Exception {
        activity = open(HotSoftwareActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotSoftwareActivity.class));
        // Three laid-out rows, with children in the first row's container, mean the list is loaded
        // and bound.
        waitUntil(() -> rows().getChildCount() == 3 && items(0).getChildCount() > 0);
        return activity;
    }

    private RecyclerView rows() {
        return (RecyclerView) activity.findViewById(R.id.activity_hot_software_hrv);
    }

    private ViewGroup items(int row) {
        // getChildAt counts laid-out rows, which matches the row's position only while all three
        // rows are on screen, as open() waits for.
        return (ViewGroup) rows().getChildAt(row).findViewById(R.id.item_hot_software_ll_items);
    }

    private HotSoftwareItemView item(int row, int pos) {
        return (HotSoftwareItemView) items(row).getChildAt(pos);
    }

    private static String name(HotSoftwareItemView item) {
        return ((TextView) item.findViewById(R.id.item_hot_software_item_tv_name)).getText().toString();
    }

    @Test
    public void choosingAnAppDownloadsItShowsProgressAndOffersTheInstall() throws Exception {
        open();
        assertEquals("电视直播", name(item(0, 0)));
        assertEquals("文件管理", name(item(1, 0)));
        assertEquals("象棋", name(item(2, 0)));

        // Holds the download half way until the screen has shown it.
        CountDownLatch seen = new CountDownLatch(1);
        // For every ApkEvent, when the event reports status 102 at 49152 bytes, this subscriber
        // blocks the thread that delivers it for up to 20 s, until the latch is counted down. That
        // freezes the download at that point.
        Disposable hold = RxBus.get().register(ApkEvent.class).subscribe(event -> {
            if (event.getApkInfo().getStatus() == 102 && event.getApkInfo().getProgress() == 49152) {
                seen.await(20, TimeUnit.SECONDS);
            }
        });
        item(0, 0).performClick();

        ProgressBar progress = (ProgressBar) item(0, 0).findViewById(R.id.item_hot_software_item_pb);
        // 49152 of the 98304 bytes checked below is half, so the bar must read 50 while the
        // download is held.
        waitUntil(() -> progress.getVisibility() == View.VISIBLE && progress.getProgress() == 50);
        // Releases the held download and stops listening, so later events pass straight through.
        seen.countDown();
        hold.dispose();
        // The bar hides once the download ends. Exactly one request means the package was fetched
        // only once.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(1, ApiServer.requests("/apk/1001.apk").size());

        // The finished package goes to the install service, which opens the system installer.
        waitUntil(() -> !screens.outside.isEmpty());
        // screens.outside collects the intents that leave the app. The first one must be a VIEW
        // intent on the downloaded package.
        Intent installer = screens.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertTrue(installer.getData().toString().endsWith("1001.apk"));
        // All 98304 bytes were written under the apk folder of the cache directory.
        assertEquals(98304, new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/1001.apk").length());
    }

    @Test
    public void aFailedDownloadShowsState104AndCanBeChosenAgain() throws Exception {
        open();
        // The third app of the third row, whose download fails.
        HotSoftwareItemView racing = item(2, 2);
        assertEquals("赛车", name(racing));
        racing.performClick();
        // The failure arrives asynchronously, so the test waits for the toast text instead of
        // asserting it at once.
        waitUntil(() -> "下载出现异常,请确保有充足的空间下载".equals(ShadowToast.getTextOfLatestToast()));

        // A second click after the failure sends a second request for the same package, so a
        // failed item can be tried again.
        racing.performClick();
        waitUntil(() -> ApiServer.requests("/apk/3003-removed.apk").size() == 2);
    }

    @Test
    public void aFailedLoadOffersRetryWhichLoadsTheList() throws Exception {
        // With the server stopped, the list load fails and the screen adds a retry view instead of
        // rows.
        ApiServer.stop();
        activity = open(HotSoftwareActivity.class, new Intent(RuntimeEnvironment.getApplication(), HotSoftwareActivity.class));
        waitUntil(() -> activity.findViewById(R.id.retry_view) != null);
        View retry = activity.findViewById(R.id.retry_view);
        assertEquals(0, rows().getChildCount());

        // Restarting the server before the click lets the retried load succeed. The three rows
        // then return and the retry view is removed from the layout.
        ApiServer.start(0);
        retry.performClick();
        waitUntil(() -> rows().getChildCount() == 3 && items(0).getChildCount() > 0);
        assertEquals("电视直播", name(item(0, 0)));
        assertEquals(null, activity.findViewById(R.id.retry_view));
    }

    @Test
    public void nextPageCyclesARowAndMarksAnInstalledOlderVersion() throws Exception {
        open();
        // The change button swaps row 0 to its next set of apps. The swap is not immediate, so the
        // test waits for it.
        rows().getChildAt(0).findViewById(R.id.item_hot_software_tv_change).performClick();
        waitUntil(() -> "健身教练".equals(name(item(0, 0))));
        // The list names this app with a newer version code than the one installed.
        assertEquals("哈趣TV", name(item(0, 1)));
        TextView tag = (TextView) item(0, 1).findViewById(R.id.item_hot_software_item_tv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("可更新", tag.getText().toString());
        // The third slot is hidden, so this set fills only two slots.
        assertEquals(View.GONE, item(0, 2).getVisibility());

        // A second press brings back the first set, so the paging cycles instead of stopping at
        // the end.
        rows().getChildAt(0).findViewById(R.id.item_hot_software_tv_change).performClick();
        waitUntil(() -> "电视直播".equals(name(item(0, 0))));
    }
}
