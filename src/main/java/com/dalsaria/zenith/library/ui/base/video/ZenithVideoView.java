/*
 * Bare BaseVideoView subclass with no controls of its own that only forwards player information to
 * an optional OnTopVideoViewListener. onPlayerStatusChanged passes four state codes on after the
 * base has seen them, logging three of them, and updateControllerUi reports the player's position
 * on each update. The accessors read the player directly and return -1 or an empty string when
 * none is attached, except seekTo.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.dalsaria.hqplayer.view.BaseVideoView;

/**
 * 底层视频播放界面
 */

public class ZenithVideoView extends BaseVideoView {
    private static final String TAG = ZenithVideoView.class.getSimpleName();

    /**
     * Null until set; every callback site checks it, so the view works without a listener.
     */
    private OnTopVideoViewListener onTopVideoViewListener;
    private long lastUpdateUIPosition = 0;


    public ZenithVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setFullLayout() {
        return 0;
    }

    /**
     * All change-UI hooks in this class are empty, so the view never changes its own appearance
     * per state.
     */
    @Override
    protected void changeUiToHalfScreenPlayClear() {

    }

    @Override
    protected void changeUiToFullscreenPlayClear() {

    }

    @Override
    protected void changeUiToHalfScreenPlayShow() {

    }

    @Override
    protected void changeUiToFullscreenPlayShow() {
    }

    @Override
    protected void changeUiToHalfScreenPrepare() {

    }

    @Override
    protected void changeUiToFullscreenPrepare() {

    }

    @Override
    protected void changeUiToHalfScreenSeekClear() {

    }

    @Override
    protected void changeUiToFullscreenSeekClear() {

    }

    @Override
    protected void changeUiToHalfScreenSeekShow() {

    }

    @Override
    protected void changeUiToFullscreenSeekShow() {

    }

    @Override
    protected void changeUiToHalfScreenPause() {

    }

    @Override
    protected void changeUiToFullscreenPause() {

    }

    /**
     * Ignores its argument and reports the player's position instead; nothing happens unless both
     * a player and a listener are present.
     */
    @Override
    protected void updateControllerUi(int positon) {
        if (player != null && onTopVideoViewListener != null) {
            // The reported position follows the player, so seeks and new videos show the right time.
            lastUpdateUIPosition = player.getCurrentPosition();
            onTopVideoViewListener.updateControllerUi(lastUpdateUIPosition);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * -1 marks a missing player, here and in getDuration.
     */
    public long getCurrentPosition() {
        return player == null ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }


    @Override
    public void onPlayerStatusChanged(int state) {
        // Any code outside these four reaches only the base; the error code is forwarded without a
        // log line.
        super.onPlayerStatusChanged(state);
        switch (state) {
            case 12289: // playing, controls hidden
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_PLAYING_CLEAR" + state);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoPlaying();
                }
                break;
            case 20482: // seeking, controls shown
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_SEEK_SHOW" + state);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoLoading();
                }
                break;
            case 28672: // completion
                Log.i(TAG, "onPlayerStatusChanged: PLAYER_STATE_COMPLETION" + state);
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoCompletion();
                }
                break;
            case 32768: // error
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoError();
                }
                break;
        }

    }

    public void setOnTopVideoViewListener(OnTopVideoViewListener topVideoViewListener) {
        this.onTopVideoViewListener = topVideoViewListener;
    }

    /**
     * Unlike the other accessors, this does not check player for null.
     */
    public void seekTo(long time) {
        player.seekTo(time);
    }

    /**
     * Empty string when no player is attached.
     */
    public String getVideoUrl() {
        return player == null ? "" : player.getDataSource();
    }


    /**
     * Host callbacks: four state notifications plus the position on each controller update;
     * setOnTopVideoViewListener replaces the single listener.
     */
    public interface OnTopVideoViewListener {
        void onVideoPlaying();

        void onVideoLoading();

        void onVideoCompletion();

        void onVideoError();

        void updateControllerUi(long playingTime);
    }
}
