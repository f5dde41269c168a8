/*
 * Compact video view on BaseVideoView that adds a centred loading spinner, built in code, and
 * shows or hides it from the base state callbacks. Each callback calls super first, so the base
 * handling still runs. onStateChanged forwards state codes to an optional SmallScreenPlayListener.
 * setProgress seeks the player directly, and two integer fields are stored only for callers to
 * read back.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.utils.screen.ScreenLayoutUtil;
import com.dalsaria.hqplayer.view.BaseVideoView;

/**
 * 小屏幕VideoView
 */

public class SmallScreenVideoView extends BaseVideoView {
    private NProgressBar loadingBar;

    private SmallScreenPlayListener listener;
    private int catePosition;
    private int currentPlayPosition;

    public SmallScreenVideoView(Context context) {
        super(context);
    }

    public SmallScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_special_topic_video;
    }

    @Override
    public void initView() {
        super.initView();

        //根布局
        RelativeLayout rootRl = (RelativeLayout) findViewById(R.id.view_special_topic_root_rl);

        //加载进度条
        loadingBar = new NProgressBar(getContext());
        rootRl.addView(loadingBar);
        ScreenLayoutUtil.applyRelativeLayoutParams(loadingBar, 0, 0, 0, 0, 100, 100, new int[]{RelativeLayout.CENTER_IN_PARENT});
    }

    @Override
    public void onStateChanged(int what) {
        super.onStateChanged(what);

        switch (what) {
            case 12289://开始播放响应
            case 12290:
                // The start codes hide the spinner here, alongside the hiding done in
                // onStatePrepared.
                loadingBar.setVisibility(GONE);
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

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        loadingBar.setVisibility(GONE);
    }

    @Override
    protected void onStateComplete() {
        super.onStateComplete();
        loadingBar.setVisibility(GONE);
    }

    @Override
    protected void onStatePreparing() {
        super.onStatePreparing();
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    protected void onStateBuffering() {
        super.onStateBuffering();
        loadingBar.setVisibility(VISIBLE);
    }

    @Override
    protected void onStatePrepared() {
        super.onStatePrepared();
        // Unlike the full-screen view, which keeps its spinner up in the prepared state, this view
        // hides it as soon as the player is prepared.
        loadingBar.setVisibility(GONE);
    }

    public void setOnSmallScreenVideoViewListener(SmallScreenPlayListener listener) {
        this.listener = listener;
    }

    public long getCurrentPlayingTime(){
        return player != null ? player.getCurrentPosition() : 1;
    }

    /**
     * Seeks the player straight to the given position; the call does nothing while player is null.
     */
    public void setProgress(long progress){
        if (player != null) {
            player.seekTo(progress);
        }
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

    public interface SmallScreenPlayListener {
        void onPlayCompleted();//播放完成

        void onPlayStarted();//开始播放

        void onPlayPaused();//暂停播放
    }
}
