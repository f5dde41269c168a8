/*
 * Adds the pieces the quiz screens need on top of the host setup. Any media source plays, child
 * finds views the screens add at run time, and enter logs in as a visitor and opens the live
 * screen at a chosen offset from the game's start. runUntil keeps the looper clock in step with
 * real time, or a multiple of it, since the views count down on the looper while QuizServer's game
 * runs on the wall clock.
 */
package com.dalsaria.zenith.library.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import standin.quiz.QuizServer;

/**
 * The quiz screens' tests: the views' timers run on the looper clock, the game's on real time.
 */
public abstract class ZenithQuizTestBase extends ZenithHostTestBase {

    /** The live video and the sounds play whatever their source. */
    @Before
    public void playAnyMedia() {
        // Answers every data source with a 90 s clip and no preparation delay, so no URL has to be
        // registered beforehand.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(90000, 0));
    }

    /** The newest child of the type. */
    protected static View child(ViewGroup content, Class<?> type) {
        // The last child added is the newest, so the search runs from the end; null means no child
        // of that type.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Moves the game's start (its entry opens ten minutes before), logs in as a visitor, moves it again, enters from the notice view. */
    protected static ZenithOnLineActivity enter(long gameStartsIn) throws InterruptedException {
        // The dashboard is opened before the game is moved.
        ZenithDashBoardActivity dashBoard = launchToDashBoard();
        QuizServer.startGameIn(gameStartsIn);
        dashBoard.findViewById(R.id.view_zenith_dashboard_info_avatar_iv).performClick();
        latestDialog().findViewById(R.id.zenith_dialog_login_vistor_rl).performClick();
        waitFor(() -> text(dashBoard, R.id.view_zenith_dashboard_info_nickname_tv).startsWith("Visitor"));
        // Setting the start again after the login keeps the time spent logging in from counting
        // toward the offset.
        QuizServer.startGameIn(gameStartsIn);
        View enter = dashBoard.findViewById(R.id.view_zenith_dashboard_notice_enter_btn);
        // The click is repeated each round until it starts an activity, because the button may not
        // open the live screen yet. peek leaves the intent in place for getNextStartedActivity to
        // take.
        runUntil(() -> {
            enter.performClick();
            return shadowOf(dashBoard).peekNextStartedActivity() != null;
        }, 1);
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(ZenithOnLineActivity.class.getName(), intent.getComponent().getClassName());
        return open(ZenithOnLineActivity.class, intent);
    }

    /** Runs the looper clock speed times as fast as real time until done, 30 s at most. */
    protected static void runUntil(BooleanSupplier done, int speed) throws InterruptedException {
        // Each round moves the looper clock by the wall time elapsed times speed. At speed 5, a 20
        // ms sleep passes about 100 ms of looper time. It stops after 30 s of wall time without
        // failing, so callers assert afterwards.
        long last = System.currentTimeMillis();
        long end = last + 30000;
        while (!done.getAsBoolean() && last < end) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            passTime((now - last) * speed);
            last = now;
        }
    }
}
