package com.dalsaria.haqu.ui.hotsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.event.ApkEvent;
import com.dalsaria.haqu.install.InstallService;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.net.http.download.DownloadService;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.stub.ApiServer;
import com.dalsaria.haqu.widget.HotSoftwareItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HotSoftwareActivityTest extends ApiServerTestBase {
    private ActivityController<HotSoftwareActivity> controller;
    private ServiceController<DownloadService> downloads;
    private int startId;

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (downloads != null) {
            downloads.destroy();
        }
    }

    private HotSoftwareActivity open() throws InterruptedException {
        controller = Robolectric.buildActivity(HotSoftwareActivity.class).setup();
        settle(() -> rows().getChildCount() == 3 && items(0).getChildCount() > 0);
        return controller.get();
    }

    private RecyclerView rows() {
        return (RecyclerView) controller.get().findViewById(R.id.activity_hot_software_hrv);
    }

    private ViewGroup items(int row) {
        return (ViewGroup) rows().getChildAt(row).findViewById(R.id.item_hot_software_ll_items);
    }

    private HotSoftwareItemView item(int row, int pos) {
        return (HotSoftwareItemView) items(row).getChildAt(pos);
    }

    private static String name(HotSoftwareItemView item) {
        return ((TextView) item.findViewById(R.id.item_hot_software_item_tv_name)).getText().toString();
    }

    /** Runs the next service start the app asked for on the running service, as the system would. */
    private Intent runNextService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        if (DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
            if (downloads == null) {
                downloads = Robolectric.buildService(DownloadService.class, intent).create();
            }
            downloads.withIntent(intent).startCommand(0, ++startId);
        } else {
            Robolectric.buildService(InstallService.class, intent).create().startCommand(0, ++startId);
        }
        return intent;
    }

    /** Runs the main looper, frames included, until done says so, for 20 seconds at most. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void choosingAnAppDownloadsItShowsProgressAndOffersTheInstall() throws Exception {
        open();
        assertEquals("电视直播", name(item(0, 0)));
        assertEquals("文件管理", name(item(1, 0)));
        assertEquals("象棋", name(item(2, 0)));

        // Holds the download half way until the screen has shown it.
        CountDownLatch seen = new CountDownLatch(1);
        Disposable hold = RxBus.get().register(ApkEvent.class).subscribe(event -> {
            if (event.getApkInfo().getStatus() == 102 && event.getApkInfo().getProgress() == 49152) {
                seen.await(20, TimeUnit.SECONDS);
            }
        });
        item(0, 0).performClick();
        Intent submit = runNextService();
        assertEquals("com.dalsaria.haqutv.ACTION_SUBMIT", submit.getAction());

        ProgressBar progress = (ProgressBar) item(0, 0).findViewById(R.id.item_hot_software_item_pb);
        settle(() -> progress.getVisibility() == View.VISIBLE && progress.getProgress() == 50);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(50, progress.getProgress());
        seen.countDown();
        hold.dispose();
        settle(() -> progress.getVisibility() == View.GONE);
        assertEquals(1, ApiServer.requests("/apk/1001.apk").size());

        // The finished package goes to the install service, which opens the system installer.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent install = runNextService();
        assertEquals("com.dalsaria.haqutv.action_install_submit", install.getAction());
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertTrue(installer.getData().toString().endsWith("1001.apk"));
        assertEquals(98304, new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk/1001.apk").length());
    }

    @Test
    public void aFailedDownloadShowsState104AndIsDropped() throws Exception {
        open();
        HotSoftwareItemView racing = item(2, 2);
        assertEquals("赛车", name(racing));
        racing.performClick();
        runNextService();

        settle(() -> "下载出现异常,请确保有充足的空间下载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载出现异常,请确保有充足的空间下载", ShadowToast.getTextOfLatestToast());
        Intent remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.dalsaria.haqutv.ACTION_REMOVE", remove.getAction());
    }

    @Test
    public void aFailedLoadOffersRetryWhichLoadsTheList() throws Exception {
        ApiServer.stop();
        controller = Robolectric.buildActivity(HotSoftwareActivity.class).setup();
        settle(() -> controller.get().findViewById(R.id.retry_view) != null);
        View retry = controller.get().findViewById(R.id.retry_view);
        assertNotNull(retry);
        assertEquals(0, rows().getChildCount());

        ApiServer.start(0);
        retry.performClick();
        settle(() -> rows().getChildCount() == 3 && items(0).getChildCount() > 0);
        assertEquals("电视直播", name(item(0, 0)));
        assertEquals(null, controller.get().findViewById(R.id.retry_view));
    }

    @Test
    public void nextPageCyclesARowAndMarksAnInstalledOlderVersion() throws Exception {
        open();
        rows().getChildAt(0).findViewById(R.id.item_hot_software_tv_change).performClick();
        settle(() -> "健身教练".equals(name(item(0, 0))));
        assertEquals("健身教练", name(item(0, 0)));
        // The list names this app with a newer version code than the one installed.
        assertEquals("哈趣TV", name(item(0, 1)));
        TextView tag = (TextView) item(0, 1).findViewById(R.id.item_hot_software_item_tv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("可更新", tag.getText().toString());
        assertEquals(View.GONE, item(0, 2).getVisibility());

        rows().getChildAt(0).findViewById(R.id.item_hot_software_tv_change).performClick();
        settle(() -> "电视直播".equals(name(item(0, 0))));
        assertEquals("电视直播", name(item(0, 0)));
    }
}
