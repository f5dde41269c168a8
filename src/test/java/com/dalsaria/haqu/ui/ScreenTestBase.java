package com.dalsaria.haqu.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The screens' tests: the replacement API server runs, every play URL opens as a 5 s video, and a
 * screen is opened from the intent the program starts it with.
 */
public abstract class ScreenTestBase extends ApiServerTestBase {
    protected static final long VIDEO_MS = 5000;
    protected final Screens screens = new Screens();

    /**
     * The animation clock of the test thread keeps the last time an earlier test reported (a main
     * screen's clock thread runs the test clock far ahead); left so, scrolls here would never end.
     */
    @Before
    public void freshAnimationClock() throws Exception {
        Field state = AnimationUtils.class.getDeclaredField("sAnimationState");
        state.setAccessible(true);
        ((ThreadLocal<?>) state.get(null)).remove();
    }

    @Before
    public void everyUrlPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) VIDEO_MS, 50));
        // A screen resuming before it has a URL asks for none, which a player cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource((String) null), new IOException("no url"));
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    /** Lets the program run until the condition holds (network answers come on other threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            screens.run(100);
        }
        assertTrue(condition.call());
    }

    /** An activity of the program's to start screens from, as the screens that open them do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        assertTrue(screen.getName().equals(intent.getComponent().getClassName()));
        return (T) screens.open(intent);
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The first list or grid in the view tree, in layout order. */
    protected static RecyclerView findGrid(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView grid = findGrid(((ViewGroup) root).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }
}
