/*
 * Runs the start screen. On a first launch it asks the presenter for the guide video and plays it;
 * otherwise it waits SPLASH_DURATION and moves on. Every path ends in startDashBoard, which opens
 * the dashboard once and finishes: a timer, video completion, a video error, or a failed request.
 * The toDashBoard runnable is posted on videoLayout and removed again on leaving or destroy, so a
 * late timer cannot fire afterwards.
 */
package com.dalsaria.zenith.library.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

/**
 * The quiz's start screen: on the first launch it plays the guide video, then it opens the
 * dashboard.
 */
public class ZenithSplashActivity extends ZenithBaseActivity implements ZenithSplashContract.IZenithSplashViewer,
        ZenithVideoView.OnTopVideoViewListener {

    /**
     * Milliseconds, so 1.5 s. It is also the guide timeout when the video gives no positive
     * duration.
     */
    private static final long SPLASH_DURATION = 1500;

    ZenithSplashPresenter presenter;

    private View videoLayout;
    private ZenithVideoView videoView;
    /**
     * Held as one instance so that removeCallbacks can cancel the exact runnable that was posted.
     */
    private final Runnable toDashBoard = this::startDashBoard;
    /**
     * Set on the first startDashBoard call, so any second trigger does nothing, such as completion
     * arriving after the timeout.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_splash);
        // Injection must come before presenter.bind, since presenter is null until the component
        // fills it.
        getViewerComponent().inject(this);
        presenter.bind(this);

        videoLayout = findViewById(R.id.activity_splash_video_layout);
        videoView = findViewById(R.id.zenith_view_splash_video_view);
        videoView.setOnTopVideoViewListener(this);

        if (presenter.queryIfAppFirstLaunch()) {
            presenter.requestSplashGuideVideoInfo();
        } else {
            videoLayout.postDelayed(toDashBoard, SPLASH_DURATION);
        }
    }

    @Override
    public void onRequestSplashGuideVideoInfo(ZenithGuideVideoEntity guideVideo) {
        if (TextUtils.isEmpty(guideVideo.getVideoUrl())) {
            startDashBoard();
            return;
        }
        // The guide ends after its duration (ms) even if the player never reports completion.
        Long duration = guideVideo.getDuration();
        // For example, a duration of 30000 posts the fallback at 30 s, while null or 0 falls back
        // to 1500 ms.
        videoLayout.postDelayed(toDashBoard, duration == null || duration <= 0 ? SPLASH_DURATION : duration);
        videoLayout.setVisibility(View.VISIBLE);
        videoView.play(guideVideo.getVideoUrl());
    }

    @Override
    public void onRequestSplashGuideVideoInfoFailed() {
        startDashBoard();
    }

    private void startDashBoard() {
        if (started || isFinishing()) {
            return;
        }
        started = true;
        videoLayout.removeCallbacks(toDashBoard);
        startActivity(new Intent(this, ZenithDashBoardActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        videoLayout.removeCallbacks(toDashBoard);
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoCompletion() {
        startDashBoard();
    }

    @Override
    public void onVideoError() {
        startDashBoard();
    }

    @Override
    public void updateControllerUi(long playingTime) {
    }
}
