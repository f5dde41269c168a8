/*
 * Extends BaseVideoView with a small inline layout and a fullscreen layout. The fullscreen
 * overlays (play icon, title, seek bar, position bubble, duration, spinner and a next-title
 * banner) are shown or hidden by the base class's per-state callbacks. In fullscreen, D-pad left
 * and right move only the seek bar, 15 s per press; the real seek happens on key-up, or when a
 * touch drag ends, through the same position rules. updateProgress keeps the seek bar, duration
 * and banner in step with the player, and onProgressChanged moves the time bubble along the bar.
 * State changes, touches, back and menu keys are passed on to an optional PlayerListener.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.layout.ViewScaler;
import com.dalsaria.hqplayer.view.BaseVideoView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HQVideoView extends BaseVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playStatusIcon;
    private TextView playStatusText;
    private SeekBar seekBar;
    private TextView durationText;
    private NProgressBar loadingBar;
    /**
     * Created lazily by whichever of updateProgress or onProgressChanged runs first, and shared by
     * both. It formats milliseconds in UTC, so the value reads as elapsed time with no zone
     * offset.
     */
    private SimpleDateFormat timeFormat;
    private Date date;
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private NProgressBar topicLoadingBar;
    /**
     * Shown beside the play icon when fullscreen playback pauses.
     */
    private String title;
    private PlayerListener listener;
    private TextView nextPlayText;
    /**
     * Null or empty makes the end-of-video banner blank, with a transparent background.
     */
    private String nextPlayTitle;
    private int catePosition;
    private int currentPlayPosition;

    /**
     * Off by default, so the menu key falls through to the superclass unless a caller enables it.
     */
    private boolean openKeyMenu = false;

    public HQVideoView(Context context) {
        super(context);
    }

    public HQVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HQVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getSmallLayoutId() {
        return R.layout.view_special_topic_video;
    }

    @Override
    protected int getFullscreenLayoutId() {
        return R.layout.view_fullscreen_video;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The fullscreen root takes touches itself (see onTouch), so a tap anywhere on it toggles
        // the controls.
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.view_fullscreen_video_root_rl);
        rootView.setOnTouchListener(this);
        playStatusIcon = (ImageView) findViewById(R.id.view_fullscreen_video_play_status_iv);
        ViewScaler.applyMargins(playStatusIcon, 188, 188, 0, 400);
        playStatusIcon.setOnClickListener(this);
        playStatusIcon.setVisibility(View.GONE);
        playStatusText = (TextView) findViewById(R.id.view_fullscreen_video_play_status_tv);
        ViewScaler.applyMargins(playStatusText, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 30);
        ViewScaler.scaleTextSize(playStatusText, 28);
        playStatusText.setVisibility(View.GONE);

        seekBar = (SeekBar) findViewById(R.id.view_fullscreen_video_seek_bar);
        // The 1680-unit width here is the track length onProgressChanged uses to place the
        // position bubble; change the two together.
        ViewScaler.applyLayout(seekBar, 1680, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, ViewScaler.scaleHeight(20), 0, ViewScaler.scaleHeight(20));
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setVisibility(View.GONE);

        durationText = (TextView) findViewById(R.id.view_fullscreen_video_duration_tv);
        ViewScaler.applyMargins(durationText, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 50, 0);
        ViewScaler.scaleTextSize(durationText, 30);
        durationText.setVisibility(View.GONE);

        currentPosLayout = (RelativeLayout) findViewById(R.id.view_fullscreen_video_current_pos_rl);
        ViewScaler.applyLayout(currentPosLayout, 120, 68, 7, 0, 0, 84);
        currentPosLayout.setVisibility(View.GONE);
        currentPosText = (TextView) findViewById(R.id.view_fullscreen_video_current_pos_tv);
        currentPosText.setPadding(ViewScaler.scaleWidth(5), 0, ViewScaler.scaleWidth(5), 0);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(50));
        currentPosText.setLayoutParams(lp);
        currentPosText.setTextColor(Color.WHITE);
        ViewScaler.scaleTextSize(currentPosText, 28);

        // Both spinners are built in code and centred in their parent. The fullscreen one starts
        // hidden; the inline one keeps the visibility it was created with until the first
        // small-state callback.
        loadingBar = new NProgressBar(getContext());
        rootView.addView(loadingBar);
        RelativeLayoutHelper.setLayoutRules(loadingBar, 0, 0, 0, 0, 100, 100,
                new int[]{RelativeLayout.CENTER_IN_PARENT});
        loadingBar.setVisibility(View.GONE);

        nextPlayText = (TextView) findViewById(R.id.view_fullscreen_video_next_play_tv);
        ViewScaler.applySize(nextPlayText, RelativeLayout.LayoutParams.MATCH_PARENT, 70);
        nextPlayText.setPadding(0, 0, ViewScaler.scaleWidth(10), 0);
        ViewScaler.scaleTextSize(nextPlayText, 32);

        RelativeLayout topicRoot = (RelativeLayout) findViewById(R.id.view_special_topic_root_rl);
        topicLoadingBar = new NProgressBar(getContext());
        topicRoot.addView(topicLoadingBar);
        RelativeLayoutHelper.setLayoutRules(topicLoadingBar, 0, 0, 0, 0, 100, 100,
                new int[]{RelativeLayout.CENTER_IN_PARENT});
    }

    /**
     * The small layout only toggles its spinner: shown while preparing or buffering, hidden when
     * idle, prepared or playing, and untouched on pause.
     */
    @Override
    protected void onSmallIdle() {
        topicLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Every fullscreen callback sets all six overlay views, so the result never depends on which
     * state came before.
     */
    @Override
    protected void onFullscreenIdle() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSmallPlaying() {
        topicLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onFullscreenPlaying() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onSmallPreparing() {
        topicLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFullscreenPreparing() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSmallPrepared() {
        topicLoadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onFullscreenPrepared() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        // Prepared still shows the spinner; only the idle and playing callbacks hide it.
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSmallBufferingStart() {
        topicLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFullscreenBufferingStart() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        // Buffering shows the seek bar, position and duration along with the spinner; fastForward
        // and rewind reuse this in state 20482.
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSmallPaused() {

    }

    @Override
    protected void onFullscreenPaused() {
        // The only callback that shows the title; a key seek also shows the icon, but with a
        // forward or backward image.
        playStatusIcon.setImageResource(R.mipmap.ic_play);
        playStatusIcon.setVisibility(View.VISIBLE);
        playStatusText.setText(title);
        playStatusText.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void updateProgress(int increment) {
        // Max and progress are both the player's milliseconds cast to int, so the bar,
        // onProgressChanged and seekToProgress all work in the same unit. The increment sets the
        // bar's own key step.
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
        seekBar.setKeyProgressIncrement(increment);
        if (null == timeFormat) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (null == date) {
            date = new Date();
        }
        long duration = player.getDuration();
        date.setTime(duration);
        durationText.setText(timeFormat.format(date));
        // Durations of an hour or more get the hour count in front, since mm wraps at 60. For
        // example, 3,725,000 ms gives 1:02:05, while 125,000 ms gives 02:05.
        durationText.setText(duration >= 60 * 60 * 1000 ? duration / (60 * 60 * 1000) + ":" + timeFormat.format(date) : timeFormat.format(date));
        // The banner is only touched when its visibility changes. With duration 600,000 and
        // position 596,000, 4,000 ms remain, under 5 s, so it appears once and is not rebuilt on
        // later ticks.
        if (player.getDuration() - player.getCurrentPosition() < 5 * 1000) {
            if (nextPlayText.getVisibility() != View.VISIBLE) {
                nextPlayText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(nextPlayTitle)) {
                    nextPlayText.setText("");
                    nextPlayText.setBackgroundColor(0);
                } else {
                    nextPlayText.setText(getResources().getString(R.string.next_play, nextPlayTitle));
                    nextPlayText.setBackgroundColor(Color.parseColor("#aa000000"));
                }
            }
        } else {
            if (nextPlayText.getVisibility() != View.GONE) {
                nextPlayText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStateChanged(int status) {
        // The base class handles the state first; the codes are then mapped to listener calls,
        // with 12289 and 12290 both reported as played and any other code ignored.
        super.onStateChanged(status);
        switch (status) {
            case 12289:
            case 12290:
                if (listener != null) {
                    listener.onPlayed();
                }
                break;
            case 16384:
                if (listener != null) {
                    listener.onPaused();
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.onCompleted();
                }
                break;
        }
    }

    /**
     * Only moves the seek bar forward 15,000 ms. SeekBar clamps to its max, so repeated presses
     * accumulate until the key is released and onKeyUp calls seekToProgress. In state 20482 the
     * buffering overlay is shown instead of the forward icon and label.
     */
    public void fastForward() {
        resetHideTimer();
        if (null != player && player.getState() == 20482) {
            onFullscreenBufferingStart();
        } else {
            playStatusIcon.setImageResource(R.mipmap.ic_forward);
            playStatusIcon.setVisibility(View.VISIBLE);
            playStatusText.setText("快进");
            playStatusText.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
        }
        seekBar.setProgress(seekBar.getProgress() + 15 * 1000);
    }

    /**
     * Mirror of fastForward: 15,000 ms back, clamped at 0. Reaching 0 makes the later commit
     * restart the stream instead of seeking.
     */
    public void rewind() {
        resetHideTimer();
        if (null != player && player.getState() == 20482) {
            onFullscreenBufferingStart();
        } else {
            playStatusIcon.setImageResource(R.mipmap.ic_backward);
            playStatusIcon.setVisibility(View.VISIBLE);
            playStatusText.setText("快退");
            playStatusText.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.VISIBLE);
            currentPosLayout.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
        seekBar.setProgress(seekBar.getProgress() - 15 * 1000);
    }

    /**
     * Commits the bar position. At 0 it resets the player, sets the same data source and current
     * surface again, and prepares it asynchronously. At exactly getDuration() it seeks 5 s before
     * the end: with 600,000 it resumes at 595,000. Any other value is a direct seek.
     */
    @Override
    public void seekToProgress() {
        if (null != player) {
            int playPosition = seekBar.getProgress();
            if (playPosition == 0 && null != player) {
                player.reset();
                try {
                    // An IOException is only printed; setSurface and prepareAsync still run
                    // afterwards.
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (playPosition == getDuration() && null != player) {
                playPosition -= 5000;
                player.seekTo(playPosition);
            } else if (null != player) { // 跳转到指定播放位置
                player.seekTo(playPosition);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for key, touch and updateProgress changes alike, so the bubble follows the thumb in
        // every case.
        long max = seekBar.getMax();
        long offset;
        if (max <= 0) {
            offset = 0;
        } else {
            // Scales progress to the 1680-unit track: progress 30,000 of max 120,000 gives 420,
            // placing the bubble at 427 after the 7-unit base margin. 1680L keeps the product in
            // long, since a two-hour 7,200,000 ms times 1680 exceeds int range. A max of 0 or less
            // pins the bubble at the start and avoids dividing by zero.
            offset = 1680L * progress / max;
        }
        ViewScaler.applyLayout(currentPosLayout, 120, 68, (int) (7 + offset), 0, 0, 84);

        if (null == date) {
            date = new Date();
        }
        if (null == timeFormat) {
            timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        date.setTime(progress);
        // Same hour prefix rule as the duration text: 3,725,000 ms shows as 1:02:05.
        currentPosText.setText(progress >= 60 * 60 * 1000 ? progress / (60 * 60 * 1000) + ":" + timeFormat.format(date) : timeFormat.format(date));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor is told not to intercept, so a drag on the bar is not taken over by a
        // scrolling parent. Any pending message 364 on the base's controlHandler is removed while
        // the thumb is held.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
        if (null != controlHandler) {
            controlHandler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same position rules as seekToProgress: 0 restarts the stream, and the exact duration
        // seeks 5 s before the end.
        int playPosition = seekBar.getProgress();
        if (playPosition == 0 && null != player) {
            player.reset();
            try {
                player.setDataSource(player.getDataSource());
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setSurface(getSurface());
            player.prepareAsync();
        } else if (playPosition == getDuration() && null != player) {
            playPosition -= 5000;
            player.seekTo(playPosition);
        } else if (null != player) {
            player.seekTo(playPosition);
        }
    }

    /**
     * 设置视频名称
     */
    public void setTitles(String title, String nextTitle) {
        // Only stored: title appears on the next fullscreen pause, and nextTitle the next time the
        // end banner is shown.
        this.title = title;
        this.nextPlayTitle = nextTitle;
    }

    /**
     * 设置当前播放位置
     */
    public void setProgress(long msec) {
        // Seeks the player directly, bypassing the bar's 0 and end rules; does nothing while no
        // player exists.
        if (null != player) {
            player.seekTo(msec);
        }
    }

    /**
     * 获取当前播放位置
     */
    public long getCurrentPlayingTime() {
        // Returns 1, not 0, when no player exists.
        return null != player ? player.getCurrentPosition() : 1;
    }

    public void setCatePosition(int catePosition) {
        this.catePosition = catePosition;
    }

    public int getCatePosition() {
        return catePosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public int getPlayerCodecType() {
        // Falls back to 739 when no player exists.
        return null != player ? player.getCodecType() : 739;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (null != listener) {
                    listener.onTouchUp();
                }
                toggleControls();
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what lets this listener receive the
        // ACTION_UP that toggles the controls.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are handled here only in fullscreen; in the small layout everything goes to the
        // superclass.
        if (isFullscreen()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back leaves fullscreen before the listener is told, and is consumed even
                    // when no listener is set.
                    setFullscreen(false);
                    if (listener != null) {
                        listener.onBackPressed();
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // Menu is consumed only when openKeyMenu is set and a listener exists;
                    // otherwise it breaks out to the superclass.
                    if (openKeyMenu && listener != null) {
                        listener.onMenuKey();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    fastForward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    rewind();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // 16384 is the code onStateChanged reports as paused. Centre or enter resumes
                    // from it and pauses in every other state, including when there is no player.
                    if (null != player && player.getState() == 16384) {
                        resume();
                    } else {
                        pause();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Releasing left or right commits the position built up by fastForward or rewind;
                // the key-up still reaches the superclass.
                if (isFullscreen() && null != player) {
                    seekToProgress();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fullscreen_video_play_status_iv:
                // Tapping the play icon pauses in state 12288, resumes in 16384 and does nothing
                // in any other state.
                if (isState(12288)) {
                    pause();
                } else if (isState(16384)) {
                    resume();
                }
                break;
        }
    }

    public void setOnVideoViewListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {
        void onPlayed();

        void onPaused();

        void onCompleted();

        void onTouchUp();

        void onBackPressed();

        void onMenuKey();
    }

    public void setOpenKeyMenu(boolean openKeyMenu) {
        this.openKeyMenu = openKeyMenu;
    }
}
