/*
 * Hosts one video player in a tab and lets the enclosing screen set the URL, start it or stop it.
 * setVideoUrl remembers the URL and plays it at once if the view exists and is idle; startVideo
 * plays the remembered URL later, while stopVideo, onPause and onDestroy halt playback. Player
 * callbacks replay the same URL when it completes. On error they first change the shared player
 * settings, then retry. Once onDestroy clears videoView, the control methods stop reaching any
 * player.
 */
package com.dalsaria.zenith.library.ui.explain.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView;

public class PlayTabFragment extends Fragment implements ZenithPlayVideoView.OnTopVideoViewListener {
    private static final String TAG = PlayTabFragment.class.getSimpleName();

    private ZenithPlayVideoView videoView;
    /**
     * Last URL given to setVideoUrl, used by startVideo; replays after completion or error use the
     * view's own current URL instead.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zenith_fragment_explain_play_tab, null);
        videoView = v.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        videoView.setOnTopVideoViewListener(this);
        videoView.setNextFocusUpId(R.id.view_zenith_explain_tab_btn_play);
        // A click on the player is forwarded to the view's own click handling.
        videoView.setOnClickListener(v1 -> videoView.onClickSelf());
        return v;
    }


    public void setVideoUrl(String url) {
        this.url = url;
        // If the view is not created yet, or is already playing, the URL is only stored for a
        // later startVideo.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.attachPlayerAndPlay(url);
        }
    }

    public void startVideo() {
        // Acts only when nothing is playing and a non-empty URL is known; stopVideo is called
        // first so the new attach always follows a stop.
        if (!(videoView != null && videoView.isPlaying())) {
            if (!TextUtil.isEmpty(url)) {
                if (videoView != null) {
                    videoView.stopVideo();
                    videoView.attachPlayerAndPlay(url);
                }
            }
        }
    }

    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopVideo();
        }
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoCompletion() {
        // Replaying the same URL on completion makes the video loop; the parent check skips the
        // replay once the view is detached from the layout.
        if (videoView != null && videoView.getParent() != null) {
            videoView.attachPlayerAndPlay(videoView.getVideoUrl());
        }
    }

    @Override
    public void updateControllerUi(long l) {

    }

    @Override
    public void onVideoError() {
        try {
            // switch to a fallback player / engine before retrying
            if (com.dalsaria.hqplayer.PlayerManager.getInstance().getPlayerType() == 178) {
                com.dalsaria.hqplayer.PlayerManager.getInstance().setPlayerType(981);
                com.dalsaria.hqplayer.PlayerManager.getInstance().setRenderType(400);
            } else if (com.dalsaria.hqplayer.PlayerManager.getInstance().getPlayerType() == 981) {
                com.dalsaria.hqplayer.PlayerManager.getInstance().setRenderType(358);
            }
            // The retry uses the URL the view currently holds, and only while the view is
            // attached.
            if (videoView != null && videoView.getParent() != null) {
                videoView.attachPlayerAndPlay(videoView.getVideoUrl());
            }
        } catch (Exception e) {
            // Any exception from the player manager or the retry is logged and swallowed, so the
            // error callback never throws.
            com.dalsaria.xlog.XLog.e(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.stopVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopVideo();
            // Cleared so later calls to setVideoUrl, startVideo or stopVideo skip the destroyed
            // view.
            videoView = null;
        }
    }
}
