/*
 * Half-screen video view built on BaseVideoView that adds a rounded, focus-highlighted frame plus
 * a seek bar, time label and play/pause icon, driven by D-pad keys, swipes and seek bar drags. Key
 * presses and swipe moves at first only shift the seek bar; the player seeks when the key is
 * released, the finger lifts, or the bar is dragged by hand. updateControllerUi pulls position and
 * duration from the player into the bar and label and reports the position to an optional
 * OnTopVideoViewListener, which also hears four player state codes. init must have run before any
 * input arrives, since the handlers use the views it looks up without null checks.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.dalsaria.hqplayer.view.BaseVideoView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithSeekBar;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.util.ZenithABShape;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.sina.weibo.sdk.e.d;

import java.io.IOException;

public class ZenithPlayVideoView extends BaseVideoView implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = ZenithPlayVideoView.class.getSimpleName();
    /**
     * Draw filter set on the canvas in dispatchDraw so the rounded clip and scaled frames get
     * anti-aliasing and bitmap filtering; the first argument clears no flags.
     */
    private PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private XZenithView fragmentBgView;
    private XZenithRelativeLayout controlRoot;
    private XZenithSeekBar progressBar;
    private XZenithView pauseView;//暂停播放按钮
    private XZenithButton controlBtn;
    private XZenithTextView timeTv;
    private OnTopVideoViewListener onTopVideoViewListener;
    /**
     * True while the current move event counts as a swipe; reset on each touch-down and after a
     * swipe is committed.
     */
    private boolean mChangePosition;
    /**
     * Touch-down coordinates; the swipe offset used for the seek target is measured from these for
     * the whole gesture.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set once any move in the gesture shifted the bar, so ACTION_UP commits a seek instead of
     * toggling play/pause.
     */
    private boolean seekBarChange;
    private ShapeDrawable normalBg;//半屏状态的背景
    private ShapeDrawable focusBg;//半屏在聚焦的时候的背景
    /**
     * X of the previous touch event, updated on every move, so the difference to it is the step
     * since the last event and decides the swipe direction.
     */
    private float mDownZ;
    /**
     * Swipe target computed in onTouch, clamped to the range 0 to duration.
     */
    private int seekTimePosition;
    private long lastUpdateUIPosition = 0;
    /**
     * Reused bounds for the clip path, so dispatchDraw allocates only the Path on each frame.
     */
    private RectF rectF;

    public ZenithPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the control views by id after the base init, applies the unfocused frame, and
     * registers this view as focus, touch and seek bar listener; the lazy normalBg check keeps a
     * second init from building another drawable.
     */
    @Override
    public void init() {
        super.init();
        controlRoot = (XZenithRelativeLayout) findViewById(R.id.zenith_view_half_screen_video_control_root);
        pauseView = (XZenithView) findViewById(R.id.zenith_fragment_explain_play_tab_control_view);
        controlBtn = (XZenithButton) findViewById(R.id.zenith_view_half_screen_video_control_btn);
        progressBar = (XZenithSeekBar) findViewById(R.id.zenith_view_half_screen_video_control_progress_bar);
        timeTv = (XZenithTextView) findViewById(R.id.zenith_view_half_screen_video_control_time_tv);
        fragmentBgView = (XZenithView) findViewById(R.id.zenith_view_half_screen_video_bg);
        if (normalBg == null) {
            normalBg = ZenithABShape.generateCornerStrokeDrawable(0x80ffffff, ZenithResUtil.px2GonX(10),
                    ZenithResUtil.dip2px(13.0F));
        }
        ZenithResUtil.setDrawable(fragmentBgView, normalBg);


        setOnFocusChangeListener(this);
        setOnTouchListener(this);
        progressBar.setOnSeekBarChangeListener(this);

    }

    /**
     * Clips all child drawing to a rounded rectangle the size of the view with a 13dp radius, the
     * same radius as both frame drawables, so video and controls do not show past the corners; the
     * clip must be set before super.dispatchDraw draws the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (rectF == null) {
            rectF = new RectF();
        }
        rectF.left = 0;
        rectF.right = getWidth();
        rectF.top = 0;
        rectF.bottom = getHeight();
        Path path = new Path();
        canvas.setDrawFilter(pfd);
        path.addRoundRect(rectF, ZenithResUtil.dip2px(13.0F), ZenithResUtil.dip2px(13.0F), Path.Direction.CCW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.dispatchDraw(canvas);
    }

    @Override
    protected int setFullLayout() {
        return 0;
    }

    /**
     * Ignores its argument and reads position and duration from the player; with no player both
     * read -1.
     */
    @Override
    protected void updateControllerUi(int positon) {
        if (player != null && onTopVideoViewListener != null) {
            // The reported position follows the player, so seeks and new videos show the right time.
            lastUpdateUIPosition = player.getCurrentPosition();
            onTopVideoViewListener.updateControllerUi(lastUpdateUIPosition);
        }
        int max = (int) getDuration();
        int current = (int) getCurrentPosition();

        if (progressBar != null) {
            // setMax is called only when the duration changes, so the bar is not reconfigured on
            // every update.
            if (progressBar.getMax() != max) {
                progressBar.setMax(max);
            }
            progressBar.setProgress(current);
        }
        if (timeTv != null) {
            // The label gets the position divided by 1000 with the remainder dropped, so 83500
            // becomes 83.
            timeTv.setText(ZenithDateUtil.getNumberTime((current) / 1000));
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Returns -1 when no player is attached, as getDuration does.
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
        // The base handles the state first; only these four codes reach the listener, any other
        // code goes to the base alone, and nothing is forwarded while no listener is set.
        super.onPlayerStatusChanged(state);
        switch (state) {
            case 12289: // playing, controls hidden
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoPlaying();
                }
                break;
            case 20482: // seeking, controls shown
                if (onTopVideoViewListener != null) {
                    onTopVideoViewListener.onVideoLoading();
                }
                break;
            case 28672: // completion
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


    /**
     * Taps are handled in onTouch, which consumes every touch event, so play/pause does not go
     * through here.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 播放暂停切换
     */
    private void pauseOrResumeVideo() {
        if (isBasePlayerStatus(12288)) {
            ZenithResUtil.setDrawable(pauseView, ZenithResUtil.getDrawable(R.drawable.icon_play));
            pauseVideo();
            controlRoot.setVisibility(View.VISIBLE);
        } else if (isBasePlayerStatus(16384)) {
            ZenithResUtil.setDrawable(pauseView, ZenithResUtil.getDrawable(R.drawable.icon_pause));
            resumeVideo(getVideoUrl());
        }
    }


    /**
     * Reads isFocused() rather than the callback flag, and swaps the frame between a 0xff8e45ff
     * stroke when focused and a half-transparent white stroke otherwise, both with 13dp corners;
     * each drawable is built once and reused.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (hasFocused()) {
            if (focusBg == null) {
                focusBg = ZenithABShape.generateCornerStrokeDrawable(0xff8e45ff, ZenithResUtil.px2GonX(10),
                        ZenithResUtil.dip2px(13.0F));
            }
            ZenithResUtil.setDrawable(fragmentBgView, focusBg);
        } else {
            if (normalBg == null) {
                normalBg = ZenithABShape.generateCornerStrokeDrawable(0x80ffffff, ZenithResUtil.px2GonX(10),
                        ZenithResUtil.dip2px(13.0F));
            }
            ZenithResUtil.setDrawable(fragmentBgView, normalBg);
        }
    }


    @Override
    public void onScreenTouchUp() {
        super.onScreenTouchUp();
    }

    /**
     * Handles key-down events only: center toggles play/pause, right and left move the bar by 5000
     * without seeking yet, and down is consumed so it is not passed on. Holding right or left
     * repeats the step on each key-down, and the seek is made once on release in onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    pauseOrResumeVideo();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    forward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    backward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Commits the bar position built up by left/right presses with a single seek, then still
     * passes the event to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                seekTo();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Consumes every touch event, even without a player; with a player, a down records the start,
     * moves step the bar, and the lift either commits or toggles.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (player != null) {
            float currentX = event.getX();
            float currentY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = currentX;
                    mDownY = currentY;
                    mChangePosition = false;
                    mDownZ = currentX;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // deltaX is measured from the touch-down point, dz only from the previous
                    // event.
                    float deltaX = currentX - mDownX;
                    float deltaY = currentY - mDownY;
                    float dz = currentX - mDownZ;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    if (!mChangePosition && absDeltaX >= 80 && absDeltaY < 80) {
                        mChangePosition = true;
                    }

                    mChangePosition = Math.abs(dz) > 5;

                    // A move counts as a swipe step when the finger travelled more than 5 px since
                    // the previous event.
                    if (mChangePosition) {
                        long duration = getDuration();
                        // Half the swipe's share of the view span times the duration, plus the
                        // bar's progress scaled to the duration; the span is the height when
                        // rotated 90 degrees. Example: span 1000, deltaX 200, duration 60000,
                        // progress 30000 of max 60000 gives 6000 + 30000 = 36000.
                        seekTimePosition = (int) (deltaX / (getRotation() == 90 ? getHeight() : getWidth()) * duration * 0.5
                                + getDuration() * progressBar.getProgress() / progressBar.getMax());
                        if (seekTimePosition > duration) {
                            seekTimePosition = (int) duration;
                        } else if (seekTimePosition < 0) {
                            seekTimePosition = 0;
                        }
                        showSwipeProgress(dz, seekTimePosition, (int) duration);
                        seekBarChange = true;
                    }
                    // Storing the current X after each move makes dz a per-event step.
                    mDownZ = currentX;
                    break;
                case MotionEvent.ACTION_UP:
                    // A lift with no bar movement in the gesture counts as a tap and toggles
                    // play/pause.
                    if (seekBarChange) {
                        seekTo();
                        seekBarChange = false;
                        mChangePosition = false;
                    } else {
                        pauseOrResumeVideo();
                    }
                    break;
            }
        }
        return true;
    }


    /**
     * Also fires for setProgress calls from forward, backward and updateControllerUi, but those
     * arrive with fromUser false and only refresh the label; a user drag seeks on every change and
     * resumes playback if stopped. A bar with max 0 or less is skipped.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar != null && seekBar.getMax() > 0) {
            timeTv.setText(ZenithDateUtil.getNumberTime((int) (progress) / 1000));
            if (fromUser) {
                seekTo(progress);
                if (!isPlaying()) {
                    resumeVideo(getVideoUrl());
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops every ancestor from intercepting the drag, so a scrolling container cannot take
        // the gesture over midway.
        for (ViewParent parent = progressBar.getParent(); parent != null; parent = parent.getParent()) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, 0 goes to the restart path of seekTo(long), a value equal to the current
        // position seeks 5000 earlier, and anything else seeks to the thumb.
        int progress = seekBar.getProgress();
        if (progress == 0) {
            seekTo(0);
        } else if (progress == getCurrentPosition()) {
            seekTo(progress - 5000);
        } else {
            seekTo(progress);
        }
    }


    /**
     * Commits the bar position built up by keys or swipes. Progress 0 rebuilds the player on the
     * same data source and surface with an async prepare instead of seeking; progress equal to the
     * duration seeks 5000 before the end, e.g. 60000 becomes 55000.
     */
    @Override
    public void seekTo() {
        if (player != null) {
            int progress = progressBar.getProgress();
            if (progress == 0) {
                // restart playback from the beginning
                player.reset();
                try {
                    String DataSource = player.getDataSource();
                    player.setDataSource(DataSource);
                } catch (IOException e) {
                    // A failing setDataSource is only printed; the surface and prepareAsync steps
                    // still run.
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (progress == getDuration()) {
                player.seekTo((long) (progress - 5000));
            } else {
                player.seekTo((long) progress);
            }
        }
    }


    /**
     * Uses only the sign of its first argument: positive steps the bar forward by the touch step,
     * zero or negative steps it back.
     */
    private void showSwipeProgress(float deltaX, int seekTimePosition, int totalTime) {
        if (deltaX > 0) {
            forward(true);
        } else {
            backward(true);
        }
    }

    /**
     * Moves only the bar, by 700 for a swipe step or 5000 for a key press, and shows the controls;
     * setProgress clamps at the bar's max.
     */
    public void forward(boolean touch) {
        onKeyDown();
        if (touch) {
            progressBar.setProgress(progressBar.getProgress() + 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() + 5000);
        }
        controlRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of forward; setProgress clamps at 0, so stepping back from 3000 by 5000 lands on 0,
     * which the later commit treats as a restart.
     */
    public void backward(boolean touch) {
        onKeyDown();
        if (touch) {
            progressBar.setProgress(progressBar.getProgress() - 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() - 5000);
        }
        controlRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Same three cases as seekTo() but for a given time; each call posts its own delayed check, so
     * several quick seeks queue several checks.
     */
    public void seekTo(long time) {
        d.c(TAG, "seekTo" + progressBar.getProgress());

        if (player != null) {
            if (time == 0) {
                player.reset();
                try {
                    String DataSource = player.getDataSource();
                    player.setDataSource(DataSource);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (time == getDuration()) {
                player.seekTo(time - 5000);
            } else {
                player.seekTo(time);
            }
            // hide the controls after a while unless paused
            progressBar.postDelayed(() -> {
                // The status is read when the check runs 2000 ms later on the UI thread, not when
                // it was posted.
                if (!isBasePlayerStatus(12288) && !isBasePlayerStatus(16384)) {
                    controlRoot.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    /**
     * Empty string without a player; pauseOrResumeVideo and onProgressChanged pass this value to
     * resumeVideo.
     */
    public String getVideoUrl() {
        return player == null ? "" : player.getDataSource();
    }


    @Override
    protected int setHalfLayout() {
        return R.layout.zenith_view_half_screen_video;
    }

    /**
     * Of the change-UI hooks, only the half-screen play clear and show variants act, hiding or
     * showing the control row; the rest leave the views unchanged.
     */
    @Override
    protected void changeUiToHalfScreenPlayClear() {
        controlRoot.setVisibility(View.GONE);
    }

    @Override
    protected void changeUiToFullscreenPlayClear() {

    }

    @Override
    protected void changeUiToHalfScreenPlayShow() {
        controlRoot.setVisibility(View.VISIBLE);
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


    private boolean hasFocused() {
        return isFocused();
    }

    /**
     * Host callbacks: four state notifications from onPlayerStatusChanged and the player position
     * on each controller update.
     */
    public interface OnTopVideoViewListener {
        void onVideoPlaying();

        void onVideoLoading();

        void onVideoCompletion();

        void onVideoError();

        void updateControllerUi(long playingTime);
    }

    /**
     * One listener is kept at a time; passing null stops all callbacks, since every call site
     * checks for null.
     */
    public void setOnTopVideoViewListener(OnTopVideoViewListener topVideoViewListener) {
        this.onTopVideoViewListener = topVideoViewListener;
    }
}
