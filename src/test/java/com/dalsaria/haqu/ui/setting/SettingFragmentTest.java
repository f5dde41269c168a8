/*
 * Robolectric tests that drive the settings page only with D-pad presses through Screens. Each
 * test starts at the launcher with a 2048-byte file in the cache directory and walks to the
 * settings list. The tests then check the decoder switch, the cache size and its clearing, the
 * update download, and the about dialog's update button. Screens.texts and focusedTexts read the
 * labels shown in main's views. The download checks read the request id the app saved in shared
 * preferences.
 */
package com.dalsaria.haqu.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.KeyEvent;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.setting.dialog.AboutDialog;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.hqplayer.PlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The settings tab (设置), reached from the start by D-pad keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class SettingFragmentTest extends ApiServerTestBase {
    private Screens screens;
    private Activity main;
    private File cached;

    @Before
    public void openSettingsFromTheStart() throws Exception {
        // 2048 bytes show as 2.00KB (2048 / 1024) in the cache row, and the clearing test expects
        // this file to be deleted.
        cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        screens = new Screens();
        screens.open(Screens.launcherIntent());
        main = screens.run(3000);
        // These presses leave the first settings row, the decoder mode, focused. Each test counts
        // its DOWN presses from there: one for clearing the cache, two for the version check,
        // three for the about item.
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        screens.press(KeyEvent.KEYCODE_DPAD_UP);
        screens.press(KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 4; i++) {
            screens.press(KeyEvent.KEYCODE_DPAD_UP);
        }
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void theDecoderSwitchIsStoredWhenThePageIsLeft() throws Exception {
        assertEquals("[解码模式, 软解]", Screens.focusedTexts(main).toString());
        // CENTER only flips the shown value to 硬解. The stored setting stays 软解 until the page is
        // left by LEFT and UP, after which both the setting and PlayerManager's player type
        // change.
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        List<String> texts = Screens.texts(main);
        // The value is the text that follows its label in screen order; a missing label would make
        // indexOf answer -1 and read the first text instead.
        assertEquals("硬解", texts.get(texts.indexOf("解码模式") + 1));
        // 软解 is also the default passed here, so this passes whether the key holds 软解 or is
        // absent.
        assertEquals("软解", AppConfig.getString(AppConfig.SettingKey.PLAYER_MODEL, "软解"));

        screens.press(KeyEvent.KEYCODE_DPAD_LEFT);
        screens.press(KeyEvent.KEYCODE_DPAD_UP);

        assertEquals("硬解", AppConfig.getString(AppConfig.SettingKey.PLAYER_MODEL, "软解"));
        assertEquals(178, PlayerManager.getInstance().getPlayerType());
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesTheCache() throws Exception {
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[清除缓存, 2.00KB]", Screens.focusedTexts(main).toString());

        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Half a second lets the clearing finish; afterwards the row shows 0MB and the file is
        // gone.
        screens.run(500);

        List<String> texts = Screens.texts(main);
        assertEquals("0MB", texts.get(texts.indexOf("清除缓存") + 1));
        assertFalse(cached.exists());
    }

    @Test
    public void theUpdateCheckDownloadsTheNewVersionTheServerOffers() throws Exception {
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("[检查新版本]", Screens.focusedTexts(main).toString());

        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        screens.run(1000);

        assertEquals("正在后台下载最新版本...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app keeps the id of its DownloadManager request under download_id in the
        // download_complete preferences; -1 comes back when nothing was saved.
        long id = main.getSharedPreferences("download_complete", Context.MODE_PRIVATE).getLong("download_id", -1);
        assertEquals("http://api.example/download/haqu-tv.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
    }

    @Test
    public void aboutOpensTheAboutDialogWhoseButtonChecksForUpdates() throws Exception {
        for (int i = 0; i < 3; i++) {
            screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        assertEquals("[关于我们]", Screens.focusedTexts(main).toString());

        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // its update button checks for a new version too
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow()).contains("检查更新"));
        // With no move, CENTER acts on the dialog's focused control, and the download asserted
        // below shows that control checks for updates.
        screens.press(KeyEvent.KEYCODE_DPAD_CENTER);
        screens.run(1000);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = main.getSharedPreferences("download_complete", Context.MODE_PRIVATE).getLong("download_id", -1);
        assertEquals("http://api.example/download/haqu-tv.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
    }
}
