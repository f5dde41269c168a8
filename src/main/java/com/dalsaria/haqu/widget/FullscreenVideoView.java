/*
 * Full-screen video view on BaseVideoView that sets up its own controls in initView: a status icon
 * and title, a seek bar, a current-position bubble, a duration label, a loading spinner and an
 * up-next banner. The state callbacks from the base class then show or hide these controls.
 * onProgressUpdate keeps the seek bar in step with the player, and onProgressChanged moves the
 * bubble along the bar and formats its time. onStopTrackingTouch and performSeek turn the bar's
 * progress into a seek or a full reload, while seekForward and seekBackward only move the bar.
 * initView must run before any callback, because every control field is assigned there.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.utils.screen.ScreenAdaptUtil;
import com.dalsaria.haqu.utils.screen.ScreenLayoutUtil;
import com.dalsaria.hqplayer.view.BaseVideoView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 全屏VideoView
 */

public class FullscreenVideoView extends BaseVideoView implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private RelativeLayout currentPosLayout;
    private TextView currentPosText;
    private ImageView playStatusIcon;
    private SeekBar seekBar;
    private TextView playStatusText;
    private NProgressBar loadingBar;
    private TextView durationText;
    private TextView nextPlayText;

    /**
     * Optional receiver for start, pause and completion codes; every call is null-checked, so
     * leaving it unset is allowed.
     */
    private FullscreenPlayListener listener;
    /**
     * The formatter and Date are created lazily by whichever of onProgressUpdate or
     * onProgressChanged runs first, then shared and reused by both.
     */
    private SimpleDateFormat sf;
    private Date currentDate;
    private String title;
    private String nextPlayName;

    public FullscreenVideoView(Context context) {
        super(context);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_fullscreen_video;
    }

    @Override
    public void initView() {
        super.initView();

        //根布局
        RelativeLayout rootRl = (RelativeLayout) findViewById(R.id.view_fullscreen_video_root_rl);
        // The root consumes touches through onTouch, so a tap anywhere on the video toggles the
        // control view.
        rootRl.setOnTouchListener(this);

        //播放器状态按钮
        playStatusIcon = (ImageView) findViewById(R.id.view_fullscreen_video_play_status_iv);
        ScreenAdaptUtil.setSizeAndMargin(playStatusIcon, 188, 188, 0, 400);
        playStatusIcon.setOnClickListener(this);
        playStatusIcon.setVisibility(View.GONE);

        //播放器状态文字提示
        playStatusText = (TextView) findViewById(R.id.view_fullscreen_video_play_status_tv);
        ScreenAdaptUtil.setSizeAndMargin(playStatusText, -2, -2, 0, 30);
        ScreenAdaptUtil.setTextSize(playStatusText, 28);
        playStatusText.setVisibility(View.GONE);

        //seekbar
        seekBar = (SeekBar) findViewById(R.id.view_fullscreen_video_seek_bar);
        // The seek bar is 1680 units wide; onProgressChanged uses the same 1680 to place the
        // position bubble, so the two values must change together.
        ScreenAdaptUtil.setSizeAndAllMargins(seekBar, 1680, 56, 67, 68, 0, 48);
        seekBar.setPadding(0, ScreenAdaptUtil.scaleY(20), 0, ScreenAdaptUtil.scaleY(20));
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setVisibility(View.GONE);

        //时长文字
        durationText = (TextView) findViewById(R.id.view_fullscreen_video_duration_tv);
        ScreenAdaptUtil.setSizeAndMargin(durationText, -2, -2, 50, 0);
        ScreenAdaptUtil.setTextSize(durationText, 30);
        durationText.setVisibility(View.GONE);

        //当前位置layout
        currentPosLayout = (RelativeLayout) findViewById(R.id.view_fullscreen_video_current_pos_rl);
        // The bubble's left margin of 7 is the base offset that onProgressChanged adds to its
        // computed x.
        ScreenAdaptUtil.setSizeAndAllMargins(currentPosLayout, 120, 68, 7, 0, 0, 84);
        currentPosLayout.setVisibility(View.GONE);
        //当前位置文字
        currentPosText = (TextView) findViewById(R.id.view_fullscreen_video_current_pos_tv);
        currentPosText.setPadding(ScreenAdaptUtil.scaleX(5), 0, ScreenAdaptUtil.scaleX(5), 0);
        ScreenAdaptUtil.setTextSize(currentPosText, 28);

        //加载进度条
        loadingBar = new NProgressBar(getContext());
        rootRl.addView(loadingBar);
        ScreenLayoutUtil.applyRelativeLayoutParams(loadingBar, 0, 0, 0, 0, 100, 100, new int[]{RelativeLayout.CENTER_IN_PARENT});
        loadingBar.setVisibility(View.GONE);

        //下一个播放
        nextPlayText = (TextView) findViewById(R.id.view_fullscreen_video_next_play_tv);
        ScreenAdaptUtil.setSize(nextPlayText, -1, 70);
        nextPlayText.setPadding(0, 0, ScreenAdaptUtil.scaleX(10), 0);
        ScreenAdaptUtil.setTextSize(nextPlayText, 32);
    }

    @Override
    protected void onStateNormal() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStateComplete() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStatePreparing() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStatePrepared() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        currentPosLayout.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * Besides the base callback, seekForward and seekBackward also call this when the player
     * reports state 20482, so seeking then shows the buffering layout.
     */
    @Override
    protected void onStateBuffering() {
        playStatusIcon.setVisibility(View.GONE);
        playStatusText.setVisibility(View.GONE);
        seekBar.setVisibility(View.VISIBLE);
        currentPosLayout.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStatePaused() {
        // Pausing shows the play icon with the title given to setPlayInfo; a null title leaves the
        // text empty.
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
    protected void onProgressUpdate(int keyIncrement) {
        // The bar's max and progress are the player's duration and position in milliseconds, cast
        // to int; keyIncrement sets how far one key step moves the bar.
        seekBar.setMax((int) player.getDuration());
        seekBar.setProgress((int) player.getCurrentPosition());
        seekBar.setKeyProgressIncrement(keyIncrement);

        if (sf == null) {
            sf = new SimpleDateFormat("mm:ss", Locale.getDefault());
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (currentDate == null) {
            currentDate = new Date();
        }
        long time = player.getDuration();
        currentDate.setTime(time);
        durationText.setText(sf.format(currentDate));
        // Below one hour only mm:ss is shown; from one hour up the hours are prefixed, e.g.
        // 3,725,000 ms gives 1:02:05. The UTC zone keeps the local offset out of the minutes.
        durationText.setText(time >= 60 * 60 * 1000 ? time / 1000 / 60 / 60 + ":" + sf.format(currentDate) : sf.format(currentDate));

        //剩余不足5秒时显示下一个播放
        if (player.getDuration() - player.getCurrentPosition() < 5000) {
            // Text and background are set only when the banner first becomes visible, so a
            // nextPlayName change made while it is showing appears only the next time.
            if (nextPlayText.getVisibility() != View.VISIBLE) {
                nextPlayText.setVisibility(View.VISIBLE);

                // With no next name, the banner still becomes visible but has blank text and a
                // transparent background.
                if (TextUtils.isEmpty(nextPlayName)) {
                    nextPlayText.setText("");
                    nextPlayText.setBackgroundColor(0x00000000);
                } else {
                    nextPlayText.setText(getResources().getString(R.string.next_play, nextPlayName));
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
    public void onStateChanged(int what) {
        super.onStateChanged(what);

        // Only these state codes reach the listener; the base class has already handled every code
        // through super.
        switch (what) {
            case 12289://开始播放响应
            case 12290:
                if (listener != null) {
                    listener.onPlayStarted();
                }
                break;
            case 16384://暂停播放响应
                if (listener != null) {
                    listener.onPlayPaused();
                }
                break;
            case 28672://正常播放完毕响应
                if (listener != null) {
                    listener.onPlayCompleted();
                }
                break;
        }
    }

    public void seekForward() {
        showControlView();

        // The player's state is checked before showing the fast-forward hint; the bar still moves
        // forward by 15 seconds in both branches.
        if (player != null && player.getState() == 20482) {
            onStateBuffering();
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
        // Only the bar moves here, and SeekBar clamps the value to its range. The player is not
        // seeked until performSeek or onStopTrackingTouch reads the progress.
        seekBar.setProgress(seekBar.getProgress() + 15000);
    }

    public void seekBackward() {
        showControlView();

        if (player != null && player.getState() == 20482) {
            onStateBuffering();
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
        // SeekBar clamps at 0. A backward step that reaches 0 makes performSeek reload the stream
        // instead of seeking.
        seekBar.setProgress(seekBar.getProgress() - 15000);
    }

    @Override
    public void performSeek() {
        if (player != null) {
            int progress = seekBar.getProgress();
            //进度为0时重新加载播放
            if (progress == 0 && player != null) {
                player.reset();
                try {
                    String path = player.getDataSource();
                    player.setDataSource(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (progress == getDuration() && player != null) {
                player.seekTo(progress - 5000);
            } else if (player != null) {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is mapped onto the bar's 1680-unit width, e.g. max 100,000 and progress
        // 50,000 give x = 840 and a left margin of 847. A max of 0 or less pins the bubble at the
        // start and avoids a division by zero.
        long max = seekBar.getMax();
        long x;
        if (max <= 0) {
            x = 0;
        } else {
            x = (1680L * progress) / max;
        }
        ScreenAdaptUtil.setSizeAndAllMargins(currentPosLayout, 120, 68, (int) (x + 7), 0, 0, 84);

        if (currentDate == null) {
            currentDate = new Date();
        }
        if (sf == null) {
            sf = new SimpleDateFormat("mm:ss", Locale.getDefault());
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        currentDate.setTime(progress);
        // The same mm:ss, or h:mm:ss from one hour up, as the duration label, applied to the
        // dragged or updated progress.
        currentPosText.setText(progress >= 60 * 60 * 1000 ? progress / 1000 / 60 / 60 + ":" + sf.format(currentDate) : sf.format(currentDate));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every ancestor up to the root is told not to intercept, so a drag on the bar is not
        // taken over by a scrolling parent.
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
            viewParent = viewParent.getParent();
        }

        if (controlHandler != null) {
            // Queued controlHandler messages with code 364 are dropped while the thumb is held.
            controlHandler.removeMessages(364);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Same three cases as performSeek: 0 reloads, full duration seeks 5 s before the end, and
        // anything else seeks directly.
        int progress = seekBar.getProgress();
        //进度为0时重新加载播放
        if (progress == 0 && player != null) {
            player.reset();
            try {
                String path = player.getDataSource();
                player.setDataSource(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.setSurface(getSurface());
            player.prepareAsync();
        } else if (progress == getDuration() && player != null) {
            player.seekTo(progress - 5000);
        } else if (player != null) {
            player.seekTo(progress);
        }
    }

    /**
     * The title is read on each pause. The next name is read only when the up-next banner switches
     * to visible.
     */
    public void setPlayInfo(String title, String nextPlayName) {
        this.title = title;
        this.nextPlayName = nextPlayName;
    }

    public void setOnFullscreenVideoViewListener(FullscreenPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is consumed because this returns true, but only ACTION_UP toggles the
        // control view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleControlView();
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_fullscreen_video_play_status_iv:
                // The icon pauses in state 12288 and resumes in state 16384; in any other state a
                // tap does nothing.
                if (isState(12288)) {
                    pausePlay();
                } else if (isState(16384)) {
                    resumePlay();
                }
                break;
        }
    }

    public interface FullscreenPlayListener {
        void onPlayStarted();//开始播放

        void onPlayPaused();//暂停播放

        void onPlayCompleted();//播放完成
    }
}
