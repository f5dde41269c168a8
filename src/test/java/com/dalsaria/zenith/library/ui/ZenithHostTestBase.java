/*
 * Shared setup for every UI test here. It runs the library inside the host application under
 * Robolectric on a 960 by 540 landscape mdpi screen. One QuizServer per test class listens on a
 * free local port, and the JVM's HTTP proxy properties send every request there. Each test
 * registers the videos the media player needs. Screens opened through open are recorded and closed
 * in reverse after the test. The helpers move time only through the main looper: waitFor idles it
 * against the wall clock, passTime advances its clock, and launchToDashBoard follows host to
 * splash to dashboard.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.host.ZenithHostApplication;
import com.dalsaria.zenith.library.application.api.ZenithManager;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.quiz.QuizServer;

/**
 * Runs the quiz through its host example against the stand-in game server, which the app reaches
 * through the HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZenithHostApplication.class, qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class ZenithHostTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // Binding port 0 makes the OS pick a free port; the socket closes before QuizServer binds
        // the same port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        QuizServer.start(port);
        // With both proxy properties set, a request to any host name goes to the local server's
        // port instead of being resolved.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopServer() {
        QuizServer.stop();
        // Clearing the properties keeps later test classes from sending requests to a port that is
        // no longer served.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The stand-in's videos, as the media player would find them. */
    @Before
    public void knowTheVideos() {
        for (String url : new String[]{"http://video.zenith.example/guide.mp4", "http://video.zenith.example/intro.mp4"}) {
            // Each URL gets a 15 s duration and no preparation delay, so the splash video can be
            // prepared and played under the shadow media player.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(15000, 0));
        }
    }

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * The screens a test opened are closed after it, so their timers and bus listeners end with
     * it; the request library's global interceptors outlive each test's application too.
     */
    @After
    public void closeScreensAndResetRequestInterceptors() {
        // Newest first: the dashboard closes before the splash, and the splash before the host
        // screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        com.wangjie.dal.request.a_2.a().b();
    }

    /** Opens the activity the intent names, as the system would, and closes it after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and becoming visible, as the
        // system would before a user sees it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Runs the main looper until done says so, for 20 seconds at most. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Uses wall-clock time and never fails by itself; callers assert afterwards. Each round
        // runs the tasks already due on the looper without moving its clock, then sleeps so
        // background threads can post network results.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void passTime(long millis) {
        // Advances the looper clock and runs every delayed task that falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A host screen opens the quiz; the splash it starts is followed to the dashboard. */
    protected static ZenithDashBoardActivity launchToDashBoard() throws InterruptedException {
        Activity host = open(Activity.class, null);
        ZenithManager.launch(host);
        // Robolectric only records started activities, so the splash intent is taken from the host
        // and opened here.
        Intent splashIntent = shadowOf(host).getNextStartedActivity();
        ZenithSplashActivity splash = open(ZenithSplashActivity.class, splashIntent);
        Intent[] next = new Intent[1];
        // Each poll moves the looper clock 1 s, so the splash's timers run while its background
        // work has real time to finish.
        waitFor(() -> {
            passTime(1000);
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        // waitFor returns on timeout too, so this assertion is what reports a splash that never
        // moves on.
        assertNotNull("the splash opens the dashboard", next[0]);
        return open(ZenithDashBoardActivity.class, next[0]);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
