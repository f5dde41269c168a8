/*
 * Tests the splash screen on a first launch and on a later one. A first launch must move to the
 * main screen within three seconds, finish the splash and store FIRST_IN_APP as false. The second
 * test makes a first launch, polls until an ad picture path is stored and the file exists, then
 * closes all screens and launches again. This time the splash must still be in front after 2.5 s,
 * showing that picture 320 pixels wide with a "3" countdown, and the main screen must follow 3.5 s
 * later.
 */
package com.dalsaria.haqu.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.haqu.DeviceSleepClock;
import com.dalsaria.haqu.TvTouchMode;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", shadows = {DeviceSleepClock.class, TvTouchMode.class})
public class SplashActivityTest extends ApiServerTestBase {
    // One Screens serves both launches in the second test, across its close and reopen.
    private final Screens screens = new Screens();

    @After
    public void closeScreens() {
        screens.close();
    }

    @Test
    public void firstRunGoesFromTheSplashToTheMainScreen() throws Exception {
        Activity splash = screens.open(Screens.launcherIntent());
        assertTrue(splash instanceof SplashActivity);

        Activity front = screens.run(3000);

        assertTrue(front instanceof NewMainActivity);
        assertTrue(splash.isFinishing());
        // Reading with true as the default means the check passes only if false was actually
        // stored.
        assertFalse(AppConfig.getBoolean(AppConfig.SettingKey.FIRST_IN_APP, true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the stored picture is decoded for real
    public void aLaterRunShowsTheAdPictureTheFirstStoredWithItsCountdownFirst() throws Exception {
        screens.open(Screens.launcherIntent());
        assertTrue(screens.run(3000) instanceof NewMainActivity);
        // Polls at most 50 times 100 ms, five seconds in all, for the picture path to be stored.
        for (int i = 0; i < 50 && AppConfig.getString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, "").isEmpty(); i++) {
            screens.run(100);
        }
        assertTrue(new File(AppConfig.getString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, "")).isFile());
        // Closing ends the first launch's screens, so the next open is a fresh launch that finds
        // the stored picture.
        screens.close();

        Activity splash = screens.open(Screens.launcherIntent());

        assertSame(splash, screens.run(2500));
        // The ad ImageView is the first child of the first child of the content view; its bitmap
        // width of 320 shows the stored picture was really decoded.
        ViewGroup root = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        BitmapDrawable ad = (BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable();
        assertEquals(320, ad.getBitmap().getWidth());
        assertTrue(Screens.texts(splash).contains("3"));

        // Another 3.5 s, six seconds after launch, must bring the main screen to the front.
        assertTrue(screens.run(3500) instanceof NewMainActivity);
    }
}
