/*
 * Hosts a video player inside a frame layout. It owns a TextureView whose surface it hands to the
 * player, and it inflates optional small and fullscreen control layouts from subclass hooks. Every
 * player status change becomes one pair of empty protected callbacks, chosen by base status,
 * control-bar flag and fullscreen mode. play() replaces the player and prepares it, and
 * onPlayerStateChanged starts playback once preparing gives way to 12289. A main-thread handler
 * hides the control bar five seconds after the last key and ticks progress every second while
 * playing or buffering. Fullscreen moves the view itself into the window content.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.controller.IHqMediaController;
import com.dalsaria.hqplayer.player.HqMediaPlayer;
import com.dalsaria.hqplayer.player.IHqMediaPlayer;

import java.io.IOException;

/**
 * 视频控件基类：创建并控制播放器，把播放器状态分发给小屏/全屏界面回调。
 * 状态为HqMediaPlayer的状态：4096初始，8192准备中，12288播放（12289控制栏隐藏，12290显示），16384暂停，
 * 20480缓冲/拖动（20481隐藏，20482显示），24576停止，28672播放完毕，32768出错
 */
public class BaseVideoView extends FrameLayout implements IHqMediaController, TextureView.SurfaceTextureListener {

    private static final int MSG_HIDE_CONTROLS = 364;
    private static final int MSG_UPDATE_PROGRESS = 365;
    /**
     * Milliseconds the control bar stays shown after the last key, before MSG_HIDE_CONTROLS drops
     * it to the hidden sub-status.
     */
    private static final int HIDE_DELAY = 5000;
    /**
     * 15 s in milliseconds, passed as the argument of every progress tick.
     */
    private static final int SEEK_INCREMENT = 15 * 1000;

    /**
     * Set only by onPlayerAttached and cleared by releasePlayer; it is absent before play() and
     * after release, so every path checks it for null.
     */
    protected IHqMediaPlayer player;
    /**
     * Bound to the main looper, so hiding and progress ticks run on the UI thread whichever thread
     * posts them.
     */
    protected Handler controlHandler;

    private TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture while it exists; null before it is available and
     * after it is destroyed.
     */
    private Surface surface;
    private View smallRoot;
    private View fullscreenRoot;
    private boolean fullscreen;
    /**
     * Previous status seen by onPlayerStateChanged. updateUi reads it to tell the first 12289
     * after preparing (8192) from an ordinary hidden-bar playing status. It is reset to the
     * initial 4096 whenever the player is released.
     */
    private int lastStatus = 4096;
    /**
     * Where the view sat before going fullscreen (parent, index and layout params), restored on
     * leaving; normalParent is null whenever there is nothing to restore.
     */
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;

    public BaseVideoView(Context context) {
        super(context);
        setup();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * The TextureView is added first, so the control layouts added after it draw on top of the
     * video. A layout id of 0 means that layout is not created, and the fullscreen one starts
     * hidden.
     */
    private void setup() {
        controlHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_HIDE_CONTROLS) {
                    hideControls();
                } else if (msg.what == MSG_UPDATE_PROGRESS && player != null) {
                    updateProgress(SEEK_INCREMENT);
                    // The tick reposts itself every second. It stops when onStateChanged or
                    // releasePlayer removes the message, or when player is null at delivery.
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                }
            }
        };
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (getSmallLayoutId() != 0) {
            smallRoot = inflater.inflate(getSmallLayoutId(), this, false);
            addView(smallRoot);
        }
        if (getFullscreenLayoutId() != 0) {
            fullscreenRoot = inflater.inflate(getFullscreenLayoutId(), this, false);
            fullscreenRoot.setVisibility(GONE);
            addView(fullscreenRoot);
        }
        // Runs inside the constructor, after both layouts are added, so subclass controls can be
        // found in them; a subclass's own field initializers have not run yet at this point.
        initViews();
    }

    /**
     * 小屏布局，同setHalfLayout
     */
    protected int getSmallLayoutId() {
        return setHalfLayout();
    }

    protected int setHalfLayout() {
        return 0;
    }

    /**
     * 全屏布局，同setFullLayout
     */
    protected int getFullscreenLayoutId() {
        return setFullLayout();
    }

    protected int setFullLayout() {
        return 0;
    }

    /**
     * 布局加载后查找控件，同init
     */
    public void initViews() {
        init();
    }

    public void init() {
    }

    /**
     * 播放地址：释放原播放器，按PlayerManager当前的解码类型新建播放器并异步准备，准备好后自动开始播放
     */
    public void play(String url) {
        // Drops any previous player, its progress ticks and lastStatus, so each play starts from
        // the initial status.
        releasePlayer();
        // attach hands the new player back through onPlayerAttached, the only place player is
        // assigned, so the calls below depend on that callback having run.
        new HqMediaPlayer().attach(this);
        try {
            player.setDataSource(url);
            // Returns at once; preparation ends in a status change that onPlayerStateChanged turns
            // into start().
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failing source or state is reported as the error status 32768, which updateUi
            // sends to the idle callbacks.
            player.changePlayerStatus(32768);
        }
    }

    public void attachPlayerAndPlay(String url) {
        play(url);
    }

    public void stop() {
        if (player != null) {
            try {
                // stop() can throw in a status the player rejects; the error is logged and the
                // release rule below still applies.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (PlayerManager.getInstance().isReleaseOnStop()) {
                releasePlayer();
            }
        }
    }

    public void stopVideo() {
        stop();
    }

    public void pause() {
        // Only playing (12288) or buffering (20480) can pause. isState is false without a player,
        // so this doubles as the null check.
        if (isState(12288) || isState(20480)) {
            player.pause();
        }
    }

    public void pauseVideo() {
        pause();
    }

    public void resume() {
        if (isState(16384)) {
            player.start();
        }
    }

    /**
     * 暂停中则继续播放；没有在准备或播放时重新播放该地址
     */
    public void resume(String url) {
        if (isState(16384)) {
            player.start();
        } else if (!isState(8192) && !isState(12288) && !isState(20480)) {
            play(url);
        }
    }

    public void resumeVideo(String url) {
        resume(url);
    }

    /**
     * 暂停与继续播放切换
     */
    public void onClickSelf() {
        // Buffering and every other status are ignored, so a click only toggles between playing
        // and paused.
        if (isState(12288)) {
            pause();
        } else if (isState(16384)) {
            resume();
        }
    }

    public void release() {
        releasePlayer();
        // Unlike releasePlayer, this also drops a pending hide, so nothing stays queued on the
        // main looper for this view.
        controlHandler.removeCallbacksAndMessages(null);
    }

    private void releasePlayer() {
        controlHandler.removeMessages(MSG_UPDATE_PROGRESS);
        if (player != null) {
            // The field is cleared before detach and release, so anything reaching this view
            // meanwhile sees no player: isState is false and the handler skips its tick.
            IHqMediaPlayer old = player;
            player = null;
            old.detach();
            old.release();
        }
        lastStatus = 4096;
    }

    /**
     * 判断播放器基础状态（高4位）
     */
    public boolean isState(int baseStatus) {
        // False without a player, so callers can use it as a null check as well.
        return player != null && player.isBasePlayerStatus(baseStatus);
    }

    public boolean isBasePlayerStatus(int baseStatus) {
        return isState(baseStatus);
    }

    /**
     * 当前播放器的解码类型，没有播放器时为PlayerManager的设置
     */
    public int getPlayerType() {
        return player != null ? player.getCodecType() : PlayerManager.getInstance().getPlayerType();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 全屏时移到窗口内容区铺满并显示全屏布局，退出时放回原位置
     */
    public void setFullscreen(boolean fullscreen) {
        // A repeated call with the same mode does nothing, so a second enter cannot overwrite the
        // saved position.
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        // If the content frame is missing, or the view already sits in it, only the layouts are
        // switched and nothing is saved for the way back.
        ViewGroup content = (ViewGroup) getRootView().findViewById(android.R.id.content);
        if (fullscreen) {
            if (content != null && getParent() != content && getParent() instanceof ViewGroup) {
                normalParent = (ViewGroup) getParent();
                // Index and params are taken before removeView, since the slot is lost once the
                // view leaves its parent.
                normalIndex = normalParent.indexOfChild(this);
                normalParams = getLayoutParams();
                normalParent.removeView(this);
                content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else if (normalParent != null) {
            ((ViewGroup) getParent()).removeView(this);
            // Restores the exact slot and params; normalParent is then cleared, so a later exit
            // with nothing saved does nothing.
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
        }
        // smallRoot is switched only when a fullscreen layout exists, so without one the small
        // controls stay visible in both modes.
        if (fullscreenRoot != null) {
            fullscreenRoot.setVisibility(fullscreen ? VISIBLE : GONE);
            if (smallRoot != null) {
                smallRoot.setVisibility(fullscreen ? GONE : VISIBLE);
            }
        }
        // Asks for focus again, since a view removed from its parent loses focus.
        requestFocus();
        if (player != null) {
            // Replays the current status so the callbacks for the new mode run without waiting for
            // a status change.
            updateUi(player.getPlayerStatus());
        }
    }

    /**
     * 显示/隐藏控制栏（播放与缓冲状态的低位1隐藏、2显示）
     */
    public void toggleControls() {
        // Example: 12290 (playing, bar shown) becomes 12289, and the pending auto-hide is
        // cancelled. Any other status goes to onKeyDown, which shows the bar.
        if (player != null && (player.getPlayerStatus() == 12290 || player.getPlayerStatus() == 20482)) {
            controlHandler.removeMessages(MSG_HIDE_CONTROLS);
            player.changePlayerStatus(player.getPlayerStatus() - 1);
        } else {
            onKeyDown();
        }
    }

    public void onScreenTouchUp() {
        toggleControls();
    }

    /**
     * 按键操作时显示控制栏并重新计时隐藏
     */
    public void onKeyDown() {
        // Example: 20481 (buffering, bar hidden) becomes 20482. The timer restarts in every
        // status, so the bar hides 5 s after the last key.
        if (player != null && (player.getPlayerStatus() == 12289 || player.getPlayerStatus() == 20481)) {
            player.changePlayerStatus(player.getPlayerStatus() + 1);
        }
        resetHideTimer();
    }

    protected void resetHideTimer() {
        controlHandler.removeMessages(MSG_HIDE_CONTROLS);
        controlHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
    }

    private void hideControls() {
        if (player == null) {
            return;
        }
        int status = player.getPlayerStatus();
        // A hide that arrives when the bar is already hidden, or in another status, only refreshes
        // the current callbacks.
        if (status == 12290 || status == 20482) {
            player.changePlayerStatus(status - 1);
        } else {
            updateUi(status);
        }
    }

    /**
     * 按进度条位置跳转，同seekTo()
     */
    public void seekToProgress() {
        seekTo();
    }

    public void seekTo() {
    }

    /**
     * 播放中每秒调用一次，同updateControllerUi
     */
    protected void updateProgress(int increment) {
        updateControllerUi(increment);
    }

    protected void updateControllerUi(int increment) {
    }

    public Surface getSurface() {
        return surface;
    }

    @Override
    public void onPlayerAttached(IHqMediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }

    @Override
    public void onPlayerDetached() {
        // Progress ticks need a player, so they stop as soon as it is detached.
        controlHandler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    /**
     * 准备中之后的12289为准备完成，随即开始播放
     */
    @Override
    public void onPlayerStateChanged(int playerStatus) {
        // Runs while lastStatus still holds the previous status, which updateUi needs to spot the
        // prepared transition; updating lastStatus first would make it a plain playing status.
        onStateChanged(playerStatus);
        boolean prepared = lastStatus == 8192 && playerStatus == 12289;
        lastStatus = playerStatus;
        if (prepared && player != null) {
            // Playback starts on its own once preparing ends, which is why play() makes no start()
            // call.
            player.start();
        }
    }

    /**
     * 状态变化：更新界面、播放中刷新进度，同onPlayerStatusChanged
     */
    public void onStateChanged(int status) {
        updateUi(status);
        // The 0xf000 mask keeps the base status: 12290 & 0xf000 is 12288 and 20481 & 0xf000 is
        // 20480, so ticks run in either sub-status of playing or buffering.
        if ((status & 0xf000) == 12288 || (status & 0xf000) == 20480) {
            // Checked so that a repeated status change does not start a second tick chain, which
            // would double the update rate.
            if (!controlHandler.hasMessages(MSG_UPDATE_PROGRESS)) {
                controlHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        } else {
            controlHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
        // Subclasses hear the raw status last, after the view's own callbacks and tick handling.
        onPlayerStatusChanged(status);
    }

    public void onPlayerStatusChanged(int status) {
    }

    private void updateUi(int status) {
        // Exactly one state callback and at most one layout callback run per status; preparing,
        // paused and idle have no control-bar sub-status.
        switch (status & 0xf000) {
            case 8192:
                if (fullscreen) {
                    onFullscreenPreparing();
                    changeUiToFullscreenPrepare();
                } else {
                    onSmallPreparing();
                    changeUiToHalfScreenPrepare();
                }
                break;
            case 12288:
                // Only the first 12289 right after 8192 counts as prepared; later 12289 values,
                // such as after the bar hides, count as playing.
                if (lastStatus == 8192 && status == 12289) {
                    if (fullscreen) {
                        onFullscreenPrepared();
                    } else {
                        onSmallPrepared();
                    }
                } else if (fullscreen) {
                    onFullscreenPlaying();
                } else {
                    onSmallPlaying();
                }
                // Only 12290 means the bar is shown; 12288 and 12289 both take the cleared layout.
                if (status == 12290) {
                    if (fullscreen) {
                        changeUiToFullscreenPlayShow();
                    } else {
                        changeUiToHalfScreenPlayShow();
                    }
                } else if (fullscreen) {
                    changeUiToFullscreenPlayClear();
                } else {
                    changeUiToHalfScreenPlayClear();
                }
                break;
            case 16384:
                if (fullscreen) {
                    onFullscreenPaused();
                    changeUiToFullscreenPause();
                } else {
                    onSmallPaused();
                    changeUiToHalfScreenPause();
                }
                break;
            case 20480:
                if (fullscreen) {
                    onFullscreenBufferingStart();
                } else {
                    onSmallBufferingStart();
                }
                if (status == 20482) {
                    if (fullscreen) {
                        changeUiToFullscreenSeekShow();
                    } else {
                        changeUiToHalfScreenSeekShow();
                    }
                } else if (fullscreen) {
                    changeUiToFullscreenSeekClear();
                } else {
                    changeUiToHalfScreenSeekClear();
                }
                break;
            // Initial 4096, stopped 24576, completed 28672 and error 32768 all land here.
            default:
                if (fullscreen) {
                    onFullscreenIdle();
                } else {
                    onSmallIdle();
                }
                break;
        }
    }

    protected void onSmallIdle() {
    }

    protected void onFullscreenIdle() {
    }

    protected void onSmallPreparing() {
    }

    protected void onFullscreenPreparing() {
    }

    protected void onSmallPrepared() {
    }

    protected void onFullscreenPrepared() {
    }

    protected void onSmallPlaying() {
    }

    protected void onFullscreenPlaying() {
    }

    protected void onSmallPaused() {
    }

    protected void onFullscreenPaused() {
    }

    protected void onSmallBufferingStart() {
    }

    protected void onFullscreenBufferingStart() {
    }

    protected void changeUiToHalfScreenPrepare() {
    }

    protected void changeUiToFullscreenPrepare() {
    }

    protected void changeUiToHalfScreenPlayClear() {
    }

    protected void changeUiToFullscreenPlayClear() {
    }

    protected void changeUiToHalfScreenPlayShow() {
    }

    protected void changeUiToFullscreenPlayShow() {
    }

    protected void changeUiToHalfScreenPause() {
    }

    protected void changeUiToFullscreenPause() {
    }

    protected void changeUiToHalfScreenSeekClear() {
    }

    protected void changeUiToFullscreenSeekClear() {
    }

    protected void changeUiToHalfScreenSeekShow() {
    }

    protected void changeUiToFullscreenSeekShow() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // A player that already exists gets the surface now; otherwise the surface only waits in
        // the field, where getSurface returns it.
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // The player lets go of the surface before the surface is released.
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release its SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
