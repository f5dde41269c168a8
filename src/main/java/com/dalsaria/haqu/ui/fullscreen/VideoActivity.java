/*
 * Full-screen player screen that runs in one of three modes chosen from intent extras: a news
 * list, a single video bean, or a video list with a start index. In the two list modes, a shared
 * position indexes the current entry. Each completion advances that position with wrap-around and
 * plays the next entry, and the back key hands the position back to the caller as the activity
 * result. News and list entries are signed with a seconds timestamp, taken from the local clock or
 * fetched from the server, while a single bean plays its video field directly. Remote keys drive
 * seeking and pause, and on home-player screens the menu key opens a VideoListDialog that calls
 * back into this activity.
 */
package com.dalsaria.haqu.ui.fullscreen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.provider.net.http.model.CurrentTimeBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.fullscreen.dialog.VideoListDialog;
import com.dalsaria.haqu.util.CdnUrlSigner;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoActivity extends RetryDialogActivity implements VideoListDialog.PlayCallback, HQVideoView.PlayerListener {

    private HQVideoView videoView;
    private ActivityHandler handler;
    /**
     * When set, a back-key exit from the non-news modes leaves the video view unreleased.
     */
    private boolean isSpecial;
    /**
     * The menu key opens the playlist dialog only when this is set.
     */
    private boolean isHomePlayer;
    /**
     * Starts as an empty list rather than null, so onCompleted can test its size in the
     * single-video and news modes; the list path replaces it with the intent's list.
     */
    private List<VideoItemBean> videoItems = new ArrayList<>();
    private VideoListDialog videoListDialog;
    /**
     * Index of the current entry: into newsList when isNewsActivity is set, otherwise into
     * videoItems. It is what getCurrentPosition reports and what the back key returns.
     */
    private int position;
    private String currentTitle;
    private RelativeLayout contentLayout;
    /**
     * Stays false until the player first reports onPlayed; seek and pause keys are ignored until
     * then.
     */
    private boolean playbackStarted = false;
    /**
     * Signed URL of the current news item, returned to the news caller on back.
     */
    private String currentUrl;
    private boolean isNewsActivity;
    private List<NewsContentBean.DataBean> newsList;
    /**
     * Counts consecutive list entries whose signed URL came back empty; it resets to zero on any
     * playable URL or after a full pass.
     */
    private int emptyUrlSkips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置背光常量
        getWindow().setFlags(128, 128);
        setContentView(R.layout.activity_video);
        handler = new ActivityHandler(this);
        videoView = (HQVideoView) findViewById(R.id.activity_video_fullscreen_video_view);
        videoView.setOnVideoViewListener(this);
        videoView.setFullscreen(true);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);

        //判断是否是新闻界面传递过来的，因为新闻界面的播放需要单独进行判断。
        isNewsActivity = getIntent().getBooleanExtra("is_news_activity", false);
        // News mode: the caller passes its list and start index, and playback begins at once
        // through playNewsItem.
        if (isNewsActivity) {
            newsList = (List<NewsContentBean.DataBean>) getIntent().getSerializableExtra("news_activity_list");
            position = getIntent().getIntExtra("news_activity_position", 0);
            playNewsItem();
        } else {
            Intent intent = getIntent();
            boolean isVideoList = intent.getBooleanExtra("extra_is_list", true);
            isSpecial = intent.getBooleanExtra("extra_is_special", false);
            isHomePlayer = intent.getBooleanExtra("extra_is_home_player", false);
            // Single-video mode: the bean's video field is played without URL signing, and a
            // missing bean or empty video leaves the screen open without playing.
            if (!isVideoList) {
                VideoItemBean target = (VideoItemBean) intent.getSerializableExtra("extra_video_bean");
                if (target == null) {
                    return;
                }
                currentTitle = target.title;
                if (CharSequenceUtils.isEmpty(target.video)) {
                    ToastUtils.showToast(this, "网络异常");
                    return;
                }

                videoView.setTitles(target.title, "");
                Log.e("hll", target.id + "");
                videoView.play(target.video);
            } else {
                videoItems = (List<VideoItemBean>) intent.getSerializableExtra("extra_video_item_list");
                position = getIntent().getIntExtra("extra_position", 0);
                // A missing list or an index outside [0, size) closes the screen before anything
                // is played.
                if (videoItems == null || position < 0 || position >= videoItems.size()) {
                    finish();
                    return;
                }

                VideoItemBean current = videoItems.get(position);
                String nextTitle = "";
                // The last entry shows the first entry's title as next, matching the wrap-around
                // in playNextItem; with 5 items at position 4, the next title is item 0's.
                if ((position + 1) >= videoItems.size()) {
                    nextTitle = videoItems.get(0).title;
                } else {
                    nextTitle = videoItems.get(position + 1).title;
                }
                videoView.setTitles(current.title, nextTitle);
                playVideo(current);
            }
        }
    }

    @Override
    public void onPaused() {

    }

    //播放新闻界面传递下来的集合内的item
    private void playNewsItem() {

        // An empty list or a position past the end plays nothing. The URL is signed with the local
        // clock in seconds, and the next-title index wraps, so with 3 items at position 2 the
        // second title is item 0's.
        if (newsList != null && newsList.size() > 0 && position < newsList.size()) {
            currentUrl = CdnUrlSigner.sign(newsList.get(position).getUrl(), System.currentTimeMillis() / 1000);
            videoView.play(currentUrl);
            int nextPosition;
            //下一个index
            if ((position + 1) >= newsList.size()) {
                nextPosition = 0;
            } else {
                nextPosition = position + 1;
            }
            videoView.setTitles(newsList.get(position).getTitle(), newsList.get(nextPosition).getTitle());
        }


    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Switches on the event's own key code rather than the keyCode argument.
        switch (event.getKeyCode()) {
            // Left and right key-downs call rewind and fastForward; onKeyUp calls seekToProgress
            // when the same keys are released.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (playbackStarted && videoView != null) {
                    videoView.rewind();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (playbackStarted && videoView != null) {
                    videoView.fastForward();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Enter pauses (sending an analytics event) in one player state and resumes in
                // another; it does nothing in any other state or before playback has started.
                if (playbackStarted) {
                    if (videoView != null && videoView.isState(12288)) {
                        videoView.pause();
                        MobclickAgent.onEvent(this, "bofang_zanting");
                    } else if (videoView != null && videoView.isState(16384)) {
                        videoView.resume();
                    }
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The dialog is built once, lazily, over videoItems and then reused. Pending
                // WHAT_ITEM_SELECTED messages are removed so that a queued dismissal from
                // ActivityHandler cannot close the dialog just shown.
                if (isHomePlayer) {
                    if (videoListDialog == null) {
                        videoListDialog = new VideoListDialog(this, videoItems);
                        videoListDialog.setCallback(this);
                    }
                    handler.removeMessages(ActivityHandler.WHAT_ITEM_SELECTED);
                    videoListDialog.show();
                    MobclickAgent.onEvent(this, "bofang_caidan");
                }
                break;
            // Back finishes the screen and consumes the key. News callers get result code 123 with
            // the position and current signed URL. Other callers get RESULT_OK with the position,
            // and the player is released and cleared here unless isSpecial is set.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                if (isNewsActivity) {
                    intent.putExtra("black_news_activity_position", position);
                    intent.putExtra("black_news_activity_url", currentUrl);
                    setResult(123, intent);
                } else {
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    if (!isSpecial && videoView != null) {
                        videoView.release();
                        videoView = null;
                    }
                }
                MobclickAgent.onEvent(this, "bofang_back");
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (playbackStarted && videoView != null) {
                    videoView.seekToProgress();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoView is null after a non-special back exit, hence the check; the state tested is
        // the one the enter key resumes from.
        if (videoView != null) {
            if (videoView.isState(16384)) {
                videoView.resume();
            }
        }
    }

    @Override
    protected void onStop() {
        // Mirrors the enter key's pause condition, so playback does not continue while the screen
        // is stopped.
        if (videoView != null && videoView.isState(12288)) {
            videoView.pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removing every queued message keeps ActivityHandler from touching the dialog after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.release();
        }
        videoListDialog = null;
        playbackStarted = false;
        super.onDestroy();
    }

    @Override
    public void onPlayed() {
        if (!playbackStarted) {
            playbackStarted = true;
        }
    }

    @Override
    public void onCompleted() {

        // An empty videoItems with no news list means single-video mode, so the screen finishes
        // after a toast. Otherwise the position advances with wrap-around; for example, 3 news
        // items at position 2 go back to 0.
        if (videoItems.size() == 0 && newsList == null) {
            ToastUtils.showToast(HaquApplication.getInstance(), "播放完成");
            finish();
        } else {
            if (isNewsActivity) {
                position = (position + 1) >= newsList.size() ? 0 : (position + 1);
                playNewsItem();
            } else {
                playNextItem();
            }
        }
    }

    /**
     * Left empty; finishing and setting the result are done in onKeyDown's back case.
     */
    @Override
    public void onBackPressed() {
        //Nothing.
    }

    /**
     * Advances the position and wraps to 0 past the end, so a 3-item list at position 2 plays item
     * 0 next; the analytics event fires whether or not playCurrentItem plays anything.
     */
    private void playNextItem() {
        position++;
        if (position < videoItems.size()) {
            playCurrentItem();
        } else {
            position = 0;
            playCurrentItem();
        }
        MobclickAgent.onEvent(this, "bofang_next");
    }

    private void playCurrentItem() {
        VideoItemBean current = videoItems.get(position);
        String nextTitle = "";
        // Unlike onCreate, the last entry gets an empty next title instead of the first entry's.
        if ((position + 1) < videoItems.size()) {
            nextTitle = videoItems.get(position + 1).title;
        }
        if (videoView != null && current != null) {
            videoView.setTitles(current.title, nextTitle);
            // The previous playback is released before playVideo starts the new URL, and the
            // dialog's selection follows the new position if the dialog has been built.
            videoView.release();
            playVideo(current);
            if (videoListDialog != null) {
                videoListDialog.setSelectedVideo(position);
            }
        }
    }

    private void playVideo(VideoItemBean videoItemBean) {
        // A millisecond clock reading whose decimal form is not 13 digits long sends signing
        // through fetchTimeThenPlay, which uses the server's time; otherwise the local
        // milliseconds divided by 1000, remainder dropped, are used.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            Log.e("hll", "当前时间长度" + String.valueOf(System.currentTimeMillis()));
            fetchTimeThenPlay(videoItemBean);
        } else {
            long currentTime = System.currentTimeMillis() / 1000;
            String url = CdnUrlSigner.sign(videoItemBean.getVideoUrl(), currentTime);
            playUrl(videoItemBean, url);
        }
    }

    /**
     * An empty signed URL skips to the next item. If every URL is empty, skipping stops after
     * one pass over the list.
     */
    private void playUrl(VideoItemBean videoItemBean, String url) {
        // Trace with 3 entries whose URLs all come back empty: the counter goes to 1 and then 2,
        // skipping ahead each time, then reaches 3, resets to 0 and stops, leaving nothing
        // playing.
        if (TextUtils.isEmpty(url)) {
            emptyUrlSkips++;
            if (emptyUrlSkips < videoItems.size()) {
                playNextItem();
            } else {
                emptyUrlSkips = 0;
            }
        } else {
            // A playable URL saves a play record and sends the tracking and analytics events for
            // this item.
            emptyUrlSkips = 0;
            videoView.play(url);
            PlayRecordManager.getInstance().saveRecord(videoItemBean);
            register(new AnalyzeBean(HaquApi.TrackAction.bofang.name(), HaquApi.TrackAction.play.name(), "0", "0", videoItemBean.id, HaquApi.TrackAction.videolist.name()));
            MobclickAgent.onEvent(this, "bofang");
        }
    }

    /**
     * 取播放地址
     */
    private void fetchTimeThenPlay(VideoItemBean videoItem) {
        // Asynchronous: the URL is signed and played from the callback once the server replies,
        // using the server time in place of local seconds; a request error only shows a toast.
        HaquApi.getCurrentTime(this, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleCurrentTime((CurrentTimeBean) o);
            }

            @Override
            public void onResponse(String response) {

            }

            public void handleCurrentTime(CurrentTimeBean timeBean) {
                if (timeBean != null && String.valueOf(timeBean.getTime()).length() != 0) {
                    String url = CdnUrlSigner.sign(videoItem.getVideoUrl(), timeBean.getTime());
                    playUrl(videoItem, url);
                } else {
                    ToastUtils.showToast(VideoActivity.this, "网络异常");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast(VideoActivity.this, "您的网络异常");
            }
        });
    }

    @Override
    public void onTouchUp() {

    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive; any
     * message it handles dismisses the list dialog when both the activity and the dialog still
     * exist.
     */
    private static final class ActivityHandler extends Handler {
        static final int WHAT_ITEM_SELECTED = 49;
        private WeakReference<VideoActivity> activityRef;

        ActivityHandler(VideoActivity activity) {
            activityRef = new WeakReference<VideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoActivity activity = activityRef.get();
            if (activity != null && activity.videoListDialog != null) {
                activity.videoListDialog.dismiss();
            }
        }
    }

    @Override
    public void onPlay(int position, View clickView, String url, String nextTitle, VideoItemBean videoItemBean) {

    }

    /**
     * Read by VideoListDialog.onShow to select the entry that is now playing.
     */
    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public void onMenuSelected() {

    }
}
