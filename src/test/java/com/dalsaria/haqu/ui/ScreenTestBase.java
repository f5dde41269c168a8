/*
 * Base for screen tests that drive real activities through Screens, on top of the API server setup
 * from ApiServerTestBase. Before each test it resets state that would otherwise leak between tests
 * in one process: the animation clock, the play records and the media player's sources. After each
 * test it closes every screen that was opened. Helpers open screens from the intents the app
 * itself builds, walk the main menu by key presses to a tab, and wait for lists to lay out. Each
 * wait runs the screens 100 ms per step and fails the test after 20 seconds.
 */
package com.dalsaria.haqu.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.Screens;
import com.dalsaria.haqu.provider.ApiServerTestBase;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.main.menu.MenuAdapter;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The screens' tests: the replacement API server runs, every play URL opens as a 5 s video, and a
 * screen is opened from the intent the program starts it with.
 */
public abstract class ScreenTestBase extends ApiServerTestBase {
    /**
     * Length in milliseconds that every played URL reports.
     */
    protected static final long VIDEO_MS = 5000;
    /**
     * One Screens per test instance, shared by all helpers and closed in closeScreens.
     */
    protected final Screens screens = new Screens();

    /**
     * The animation clock of the test thread keeps the last time an earlier test reported (a main
     * screen's clock thread runs the test clock far ahead); left so, scrolls here would never end.
     */
    @Before
    public void freshAnimationClock() throws Exception {
        // sAnimationState is a private static ThreadLocal in AnimationUtils; removing this
        // thread's value drops the stale time kept there.
        Field state = AnimationUtils.class.getDeclaredField("sAnimationState");
        state.setAccessible(true);
        ((ThreadLocal<?>) state.get(null)).remove();
    }

    /** A fresh install: no play records (the records table outlives a test). */
    @Before
    public void noPlayRecords() {
        PlayRecordManager.getInstance().clearRecords();
    }

    @Before
    public void everyUrlPlays() {
        Screens.everyUrlPlays(VIDEO_MS);
        // A screen resuming before it has a URL asks for none, which a player cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource((String) null), new IOException("no url"));
    }

    @After
    public void closeScreens() {
        screens.close();
    }

    /** Lets the program run until the condition holds (network answers come on other threads). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Unlike waitFor, this moves the program forward through screens.run(100) rather than
        // idling the main looper. The final assertion re-checks the condition, so a timeout fails
        // here and not in a later lookup.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            screens.run(100);
        }
        assertTrue(condition.call());
    }

    /** An activity of the program's to start screens from, as the screens that open them do. */
    protected static Activity host() {
        // setup() takes the activity through create, start and resume, so it is ready to start
        // other activities.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // Guards that the intent really targets the expected class, so a test cannot pass by
        // opening a screen the app never starts; the cast below depends on this.
        assertTrue(screen.getName().equals(intent.getComponent().getClassName()));
        return (T) screens.open(intent);
    }

    /**
     * Opens the main screen and moves down its menu to the tab with that name, as the user does;
     * returns the tab's page.
     */
    protected <T extends Fragment> T openTab(String name, Class<T> page) throws Exception {
        NewMainActivity main = (NewMainActivity) screens.open(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        // Gives the main screen 2 s to load its menu tags before the menu is read.
        screens.run(2000);
        HQVerticalRecyclerView menu = (HQVerticalRecyclerView) main.findViewById(R.id.activity_main_menu_hgv);
        List<MenuBean.TagsBean> tags = ((MenuAdapter) menu.getAdapter()).getItems();
        // Only DOWN is pressed, so the named tab must lie below the starting selection. The
        // selected name is read again after every press.
        while (!name.equals(tags.get(menu.getSelectedPosition()).getName())) {
            screens.press(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        waitUntil(() -> shownPage(main, page) != null);
        return shownPage(main, page);
    }

    private static <T extends Fragment> T shownPage(FragmentActivity main, Class<T> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Several pages of one class can be alive at once, so only the one that is visible and
            // has built its view is taken.
            if (page.isInstance(fragment) && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return page.cast(fragment);
            }
        }
        return null;
    }

    protected static Intent started(Activity from) {
        // Takes the next intent that activity asked to start. Each call returns a different one,
        // or null once none are left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The item view at that position once the list has laid it out. */
    protected View itemAt(RecyclerView list, int position) throws Exception {
        // A view holder exists only after layout has bound that position, so a scroll request
        // alone is not enough.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first list or grid in the view tree, in layout order. */
    protected static RecyclerView findGrid(View root) {
        // Searches depth-first with children in index order, so the root wins if it is a list;
        // otherwise the first list on the earliest branch is taken.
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
