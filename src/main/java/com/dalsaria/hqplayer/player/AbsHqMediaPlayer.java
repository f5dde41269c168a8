/*
 * Wraps one IjkMediaPlayer per instance. Control calls pass straight through to it, and its
 * callbacks come back to this object's listener methods. Errors go through a wrapper that logs in
 * debug mode, forwards to onError and then sets status 32768, and reset sets status 4096. The
 * codec type is fixed from PlayerManager at construction.
 */
package com.dalsaria.hqplayer.player;

import android.util.Log;
import android.view.Surface;

import com.dalsaria.hqplayer.PlayerManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器基类：持有底层播放器并接收它的回调，解码类型取自创建时PlayerManager的设置
 */
public abstract class AbsHqMediaPlayer implements IHqMediaPlayer, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    private static final String TAG = "HqMediaPlayer";

    /**
     * Created with the wrapper and never replaced, so every call on this object reaches the same
     * native player.
     */
    private final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
    /**
     * Read once during construction, so later setPlayerType calls do not change this player's
     * codec type.
     */
    private final int codecType = PlayerManager.getInstance().getPlayerType();

    public AbsHqMediaPlayer() {
        // Registers this object for every callback except errors, which go through the anonymous
        // wrapper below so that the status change follows onError.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        // 出错时进入错误状态32768
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Debug mode is read at each error, not at construction.
                if (PlayerManager.getInstance().isDebugMode()) {
                    Log.d(TAG, "onError what=" + what + " extra=" + extra + " url=" + getDataSource());
                }
                // onError runs before the status changes, so during it getState still returns the
                // earlier status.
                AbsHqMediaPlayer.this.onError(mp, what, extra);
                changePlayerStatus(32768);
                // Returning true reports the error to the underlying player as handled.
                return true;
            }
        });
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mediaPlayer.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return mediaPlayer.getDataSource();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void stop() throws IllegalStateException {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        // The status changes only after the underlying reset has returned.
        changePlayerStatus(4096);
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void seekTo(long msec) {
        mediaPlayer.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getState() {
        // Reports the status kept through changePlayerStatus, not a state queried from the
        // underlying player.
        return getPlayerStatus();
    }

    @Override
    public int getCodecType() {
        // Returns the value captured at construction.
        return codecType;
    }
}
