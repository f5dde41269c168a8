/*
 * Player on top of AbsHqMediaPlayer that tracks an integer state code. The code is updated by its
 * own prepareAsync, start, pause and stop overrides and by the ijk callbacks for prepared,
 * completion and buffering info. Every change goes through changePlayerStatus, which forwards it
 * to the attached controller. The controller is held weakly, so it receives no callbacks once it
 * is garbage collected.
 */
package com.dalsaria.hqplayer.player;

import android.view.Surface;

import com.dalsaria.hqplayer.controller.IHqMediaController;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class HqMediaPlayer extends AbsHqMediaPlayer {

    private WeakReference<IHqMediaController> hqMediaControllerRef;

    // 初始状态
    private int playerStatus = 4096;

    // Whether the player was paused when the current buffering began.
    private boolean pausedBeforeBuffering;

    @Override
    public void changePlayerStatus(int playerStatus) {
        // The status is stored before notifying, so a controller that calls getPlayerStatus inside
        // its callback sees the new value.
        this.playerStatus = playerStatus;

        IHqMediaController hqMediaController = getHqMediaController();
        if (hqMediaController != null) {
            hqMediaController.onPlayerStateChanged(playerStatus);
        }
    }

    @Override
    public int getPlayerStatus() {
        return playerStatus;
    }

    @Override
    public void attach(IHqMediaController hqMediaController) {
        if (hqMediaController == null) {
            return;
        }
        // The old controller is detached first, which clears the surface. If the new controller
        // has no surface yet, the player stays without one.
        detach();
        hqMediaControllerRef = new WeakReference<>(hqMediaController);
        hqMediaController.onPlayerAttached(this);
        Surface surface = hqMediaController.getSurface();
        if (surface != null) {
            setSurface(surface);
        }
    }

    @Override
    public void detach() {
        setSurface(null);
        IHqMediaController hqMediaController = getHqMediaController();
        if (hqMediaController != null) {
            hqMediaController.onPlayerDetached();
        }
    }

    /**
     * 高4位为基础状态
     */
    @Override
    public boolean isBasePlayerStatus(int basePlayerStatus) {
        // Masks off the low 12 bits, so 20482 & 0xf000 = 20480 and 12289 & 0xf000 = 12288. Callers
        // should pass a value whose low 12 bits are zero.
        return (this.playerStatus & 0xf000) == basePlayerStatus;
    }

    public IHqMediaController getHqMediaController() {
        return hqMediaControllerRef == null ? null : hqMediaControllerRef.get();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        changePlayerStatus(28672);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * 播放过程中信息回调，此处处理缓冲开始和缓冲完毕
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {//开始缓冲
            // The pre-buffering state is captured only outside the 20480 group, so repeated
            // buffering-start events keep the first answer.
            if (!isBasePlayerStatus(20480)) {
                pausedBeforeBuffering = isBasePlayerStatus(16384);
            }
            changePlayerStatus(20482);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {//缓冲完毕
            // Returns to 16384 if the player was paused during buffering or before it began.
            // Otherwise it resumes with 12289.
            if (isBasePlayerStatus(16384) || (isBasePlayerStatus(20480) && pausedBeforeBuffering)) {
                changePlayerStatus(16384);
            } else {
                changePlayerStatus(12289);
            }
        }
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // The status changes only after the super call returns, so a throwing call leaves it
        // unchanged. Start, pause and stop below follow the same order.
        super.prepareAsync();
        changePlayerStatus(8192);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        changePlayerStatus(12289);
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        changePlayerStatus(12289);
    }

    @Override
    public void pause() throws IllegalStateException {
        super.pause();
        changePlayerStatus(16384);
    }

    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        changePlayerStatus(24576);
    }
}
