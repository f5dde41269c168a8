/*
 * Tests BaseVideoView and HqMediaPlayer against Robolectric's ShadowMediaPlayer.
 * RecordingVideoView logs each status number passed to onStateChanged and a word for each
 * small-screen hook, so a whole run can be compared as one string. Each test gives the shadow a
 * 3000 ms clip, with or without scheduled info codes, or an exception for the URL. It then plays
 * through the view and advances the main looper by hand so that preparation, info events and
 * completion run.
 */
package com.dalsaria.hqplayer.view;

import com.dalsaria.hqplayer.player.HqMediaPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dalsaria.hqplayer.PlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseVideoViewTest {

    private static final String URL = "http://media.example/video.mp4";

    /** A video view that records what the player tells it, as HQVideoView's hooks would see it. */
    static class RecordingVideoView extends BaseVideoView {
        /**
         * Entries are in arrival order, each status number before any hook word it leads to.
         */
        final List<String> heard = new ArrayList<>();

        RecordingVideoView(Context context) {
            super(context);
        }

        @Override
        public void onStateChanged(int status) {
            heard.add(String.valueOf(status));
            // The base handling runs after the number is logged; the hook words that follow each
            // number in the expected string show it is what calls the hooks.
            super.onStateChanged(status);
        }

        @Override
        protected void onSmallIdle() {
            heard.add("idle");
        }

        @Override
        protected void onSmallPreparing() {
            heard.add("preparing");
        }

        @Override
        protected void onSmallPrepared() {
            heard.add("prepared");
        }

        @Override
        protected void onSmallPlaying() {
            heard.add("playing");
        }

        @Override
        protected void onSmallPaused() {
            heard.add("paused");
        }

        @Override
        protected void onSmallBufferingStart() {
            heard.add("buffering");
        }
    }

    private void idle(long millis) {
        // Advances the shadow main looper by simulated time, which is how the shadow player's
        // scheduled events run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playingUrlMovesThroughStatesAndViewHearsEachChange() {
        // A clip of 3000 ms that takes 100 ms to prepare.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 100);
        // Info 701 fires 500 ms into playback and 702 at 800 ms; they produce the 20482, buffering
        // entry and the 12289, playing that follows it.
        info.scheduleInfoAtOffset(500, 701, 0);
        info.scheduleInfoAtOffset(800, 702, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), info);
        RecordingVideoView view = new RecordingVideoView(RuntimeEnvironment.getApplication());

        view.play(URL);
        // By 200 ms the 100 ms preparation is over, so the view has reached state 12288.
        idle(200);
        assertTrue(view.isState(12288));
        view.pause();
        view.resume();
        // 4000 ms runs past the end of the 3000 ms clip, which adds 28672 and idle at the end.
        idle(4000);

        // The pause and resume add 16384, paused and then 12289, playing; 12289 appears before
        // each of prepared and playing.
        assertEquals("[8192, preparing, 12289, prepared, 12289, playing, 16384, paused, 12289, playing, "
                        + "20482, buffering, 12289, playing, 28672, idle]",
                view.heard.toString());
    }

    @Test
    public void playerUsesTypeChosenInPlayerManagerWhenCreated() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(3000, 100));
        RecordingVideoView view = new RecordingVideoView(RuntimeEnvironment.getApplication());

        // The type is taken when play creates the player, so the change to 178 right after leaves
        // this player at 981 until a stop and a new play.
        PlayerManager.getInstance().setPlayerType(981);
        view.play(URL);
        PlayerManager.getInstance().setPlayerType(178);
        assertEquals(981, view.getPlayerType());

        view.stop();
        view.play(URL);
        assertEquals(178, view.getPlayerType());
    }

    @Test
    public void sourceThatCannotBeOpenedEndsInErrorStatus() {
        // Opening the URL throws, so the run goes straight to 32768 and idle, with no preparing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("unreachable"));
        RecordingVideoView view = new RecordingVideoView(RuntimeEnvironment.getApplication());

        view.play(URL);
        idle(200);

        assertEquals("[32768, idle]", view.heard.toString());
    }

    @Test
    public void aPausedPlayerIsStillPausedAfterBuffering() {
        // The player is used without a view: paused by status 16384, then given info codes 701 and
        // 702 with a null player, its status must still be 16384.
        HqMediaPlayer player = new HqMediaPlayer();
        player.changePlayerStatus(16384);
        player.onInfo(null, 701, 0);
        player.onInfo(null, 702, 0);
        assertEquals(16384, player.getPlayerStatus());
    }
}
