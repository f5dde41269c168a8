/*
 * Plays a series of videos on one screen: a player with a title under it, and a vertical list
 * aligned to the right. onCreate reads the series id, builds the views and asks SpecialPresenter
 * for the items; onItemsLoaded then fills the list and starts item 0. Starting an item goes
 * through playVideo, which signs the item's URL with the device clock. If the clock looks wrong,
 * the signing happens in onVideoIdLoaded with the stamp it receives. The signed URL then goes to
 * startPlayback. currentIndex, selectionStates and videoUrl are shared by list clicks, the
 * full-screen list dialog, completion and resume, and the paths that change the current item
 * rebuild the flags so only currentIndex is true.
 */
package com.dalsaria.haqu.ui.special;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.fullscreen.dialog.VideoListDialog;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.special.adapter.SpecialVideoAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.CdnUrlSigner;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.PlayerRelativeLayout;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SpecialActivity extends RetryDialogActivity implements
        View.OnFocusChangeListener, VideoListDialog.PlayCallback, SpecialContract.ViewCallback,
        HQVideoView.PlayerListener {
    private HQVideoView videoView;
    private View focusView;
    private PlayerRelativeLayout playerContainer;
    private HQVerticalRecyclerView videoListView;
    private TextView titleView;
    private String videoId;
    private List<VideoItemBean> videoItems = new ArrayList<>();
    private List<Boolean> selectionStates = new ArrayList<>();
    private String videoUrl;
    private SpecialVideoAdapter videoAdapter;
    /**
     * Position saved by onResume on the replay path; seekPending makes the next onPlayed seek back
     * to it once.
     */
    private long playbackPosition;
    private boolean seekPending = false;
    /**
     * Captured in initVideoList from the decor view. Back leaves full screen in place, without
     * finishing, only when this is true.
     */
    private boolean touchMode;
    private boolean fullscreenActive; // 全屏模式
    /**
     * True when full screen was entered by clicking the player, false when it was entered by
     * clicking the item already playing. onBackPressed uses it to pick which view regains focus.
     */
    private boolean fullscreenRequested;
    private VideoListDialog fullscreenDialog;
    private int currentIndex = 0;
    /**
     * Counts consecutive items whose signed URL came back empty; it resets whenever playback
     * starts.
     */
    private int skippedCount = 0;
    private SpecialPresenter presenter;
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the last item gets a bottom offset of 60 scaled units, leaving extra space
            // after the final row.
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && pos == adapter.getItemCount() - 1) {
                outRect.bottom = ScreenUtil.scaleHeight(60);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        presenter = new SpecialPresenter(this);
        videoId = getIntent().getStringExtra("extra_video_id");
        // With no id, nothing is built or loaded, so the player and list stay null while the
        // finishing activity still gets its lifecycle callbacks.
        if(CharSequenceUtils.isEmpty(videoId)) {
            showNoData();
            return;
        }
        // initViews has to run before attachHelper, which receives playerContainer. Both run
        // before loadItems, whose callbacks use the adapter, the title view and the player.
        initHelper(this);
        initViews();
        attachHelper(playerContainer);
        presenter.loadItems(videoId);
    }

    /**
     * 无数据，显示toast，并关闭页面
     */
    private void showNoData() {
        ToastUtils.showToast(this, "暂无数据");
        finish();
    }

    private void initViews() {
        playerContainer = (PlayerRelativeLayout) findViewById(R.id.rl_special_parent);
        playerContainer.setBackgroundResource(R.color.theme_bg);
        initVideoView();
        initVideoList();
    }

    private void initVideoList() {
        videoListView = (HQVerticalRecyclerView) findViewById(R.id.vgv_special_video);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(490),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, ScreenUtil.scaleHeight(40), 0, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoListView.setLayoutParams(lp);
        videoListView.addItemDecoration(itemDecoration);
        videoListView.setClipChildren(false);
        videoListView.setNumColumns(1);
        // Keys the list does not consume go to handleUnhandledKey.
        videoListView.setOnUnhandledKeyListener(SpecialKeyListener.create(this));
        if (getWindow().getDecorView().isInTouchMode()) {// 触摸模式
            // In touch mode the list gets a one-column GridLayoutManager that always reports
            // vertical scrolling as possible.
            videoListView.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        videoAdapter = new SpecialVideoAdapter(this, videoItems, this);
        videoListView.setAdapter(videoAdapter);
        // Selects position 0 before any data arrives; onItemsLoaded later fills this same adapter.
        videoListView.setSelectedPosition(currentIndex);
        videoListView.requestFocus();
        touchMode = getWindow().getDecorView().isInTouchMode();
    }

    /**
     * Runs the edge animation and returns false, so the key still counts as unhandled.
     */
    boolean handleUnhandledKey(KeyEvent event) {
        handleListKey(videoListView, event);
        return false;
    }

    private void handleListKey(VerticalGridView gridView, KeyEvent event) {
        RecyclerView.Adapter adapter = gridView.getAdapter();
        // Only the first event of a press counts; repeats from a held key are ignored.
        if (adapter != null && event.getRepeatCount() == 0) {

            View anchorView;

            int selectedPosition = gridView.getSelectedPosition();
            // Pressing down on the last item, or up on the first, passes that item's view to
            // AnimationUtils.slideView, with true for the bottom edge and false for the top. Other
            // keys and positions do nothing.
            if (gridView.getSelectedPosition() == adapter.getItemCount() - 1
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                anchorView = gridView.getLayoutManager().findViewByPosition(
                        selectedPosition);
                AnimationUtils.slideView(anchorView, false, true);
            } else if (gridView.getSelectedPosition() == 0
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                anchorView = gridView.getLayoutManager().findViewByPosition(
                        selectedPosition);
                AnimationUtils.slideView(anchorView, false, false);
            }

        }
    }

    private void initVideoView() {
        focusView = findViewById(R.id.activity_special_video_focus);
        RelativeLayoutHelper.setLayoutRules(focusView, 75, 269, 0, 0, 1174,
                744);
        videoView = (HQVideoView) findViewById(R.id.activity_special_video_view);
        videoView.setFocusable(true);
        videoView.setOpenKeyMenu(true);
        videoView.setBackgroundColor(Color.BLACK);
        RelativeLayoutHelper.setLayoutRules(videoView, 112, 296, 0, 0, 1100,
                670);
        videoView.setOnVideoViewListener(this);
        videoView.setOnFocusChangeListener(this);
        videoView.setOnClickListener(this);

        // 视频标题
        titleView = new TextView(this);
        titleView.setMaxLines(1);
        titleView.setId(R.id.item_video_name);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(0xFFCCCCCC);
        titleView.setTextSize(ScreenUtil.scaleFont(30));
        playerContainer.addView(titleView);

        // Anchors the title BELOW the player view.
        RelativeLayoutHelper.setLayoutWithAnchor(
                R.id.activity_special_video_view, titleView, 112, 30, 0, 0,
                1100, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.BELOW);
    }

    @Override
    public void onItemFocused(int category, int position, View view,
                              View itemView) {

        VideoItemBean item = videoItems.get(position);

        // Picking the item already playing switches the player to full screen instead of
        // restarting it. fullscreenRequested false makes Back return focus to the list.
        if (currentIndex == position) {
            fullscreenRequested = false;
            videoView.setFullscreen(true);
            fullscreenActive = true;
            videoView.requestFocus();
        } else {

            // Rebuilds the flags so only the chosen position is true, then redraws the whole list
            // to move the marker.
            selectionStates.clear();
            for (int i = 0 ; i < videoItems.size() ; i++){
                if (i == position){
                    selectionStates.add(true);
                }else {
                    selectionStates.add(false);
                }
            }
            videoAdapter.setSelectedFlags(selectionStates);
            videoAdapter.notifyDataSetChanged();

            currentIndex = position;
            titleView.setText(item.title);
            if (videoView != null) {
                videoView.stop();
            }
            playVideo(item);
            MobclickAgent.onEvent(this, "zhuanti_shipin");
            // Reports the click with the series id, the item id and a 1-based slot name; position
            // 2 gives "special3".
            register(new AnalyzeBean(HaquApi.TrackAction.click.name(), "special", "0", videoId, item.id, "special" + (currentIndex + 1)));
        }
    }


    @Override
    public void onItemFocusedWithAnimation(int category, int position,
                                           View view, View itemView, boolean animation) {

    }

    @Override
    public void onPlayed() {

        // Runs only after the replay started in onResume. The flag is cleared first, so later
        // onPlayed calls do not seek again. The seek lands 2000 below the saved value, so 60000
        // becomes 58000.
        if (videoView != null && seekPending) {
            seekPending = false;
            videoView.setProgress(playbackPosition - 2000);
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onCompleted() {
        // When an item ends, the next one starts, wrapping to the first. Offline, only a toast is
        // shown and playback stops there.
        if (NetworkStatus.getInstance().isNetworkAvailable(this)) {
            playNext();
        } else {
            ToastUtils.showToast(this, "请修复您的网络");
        }
    }

    @Override
    public void onTouchUp() {
        videoView.setFullscreen(true);
    }

    @Override
    public void onBackPressed() {
        // Also the activity's Back, which arrives after onKeyDown has finished the page.
        if (isFinishing()) return;
        if (!fullscreenRequested) {
            videoListView.requestFocus();
        } else {
            videoView.requestFocus();
        }
        if (null != videoView && videoView.isState(16384)) {
            videoView.resume(videoUrl);
        }
    }

    @Override
    public void onMenuKey() {
        // The dialog is built on the first Menu press, with this activity as its play callback,
        // and reused after that.
        if (fullscreenDialog == null) {
            fullscreenDialog = new VideoListDialog(this, videoItems);
            fullscreenDialog.setCallback(this);
        }
        fullscreenDialog.show();
        MobclickAgent.onEvent(this, "bofang_caidan");
    }

    private void playNext() {
        // Advances with wraparound: with 3 items, index 2 moves to 3 and then back to 0.
        currentIndex++;
        if (currentIndex >= videoItems.size()) {
            currentIndex = 0;
        }
        selectionStates.clear();
        for (int i = 0 ; i < videoItems.size() ; i++){
            if (i == currentIndex){
                selectionStates.add(true);
            }else {
                selectionStates.add(false);
            }
        }
        videoAdapter.setSelectedFlags(selectionStates);
        videoAdapter.notifyDataSetChanged();
        VideoItemBean item = videoItems.get(currentIndex);
        // Moves the list selection to the new item, so it follows automatic advances.
        videoListView.setSelectedPosition(currentIndex);
        videoView.stop();
        titleView.setText(item.getTitle(""));
        playVideo(item);
    }

    private void playVideo(VideoItemBean item) {

        // A 13-digit millisecond clock is treated as usable, and the URL is signed at once with
        // the clock in whole seconds (the division by 1000 drops milliseconds). Any other length
        // hands the item to the presenter instead.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            Log.e("hll", "当前时间长度" + String.valueOf(System.currentTimeMillis()));
            presenter.loadVideoId(item);
        } else {
            startPlayback(item, CdnUrlSigner.sign(item.getVideoUrl(), System.currentTimeMillis() / 1000));
        }
    }

    private void startPlayback(VideoItemBean item, String cdnUrl) {
        // Offline, nothing plays and currentIndex is kept.
        if (!NetworkStatus.getInstance().isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请修复您的网络");
        } else {
            if (!TextUtils.isEmpty(cdnUrl)) {
                if (videoView != null) {
                    videoView.play(cdnUrl);
                    // The second title is the next item's, wrapping to item 0 after the last; with
                    // 4 items at index 3, it shows item 0's title.
                    videoView.setTitles(item.getTitle("暂停"), videoItems.get(currentIndex + 1 >= videoItems.size() ? 0 : currentIndex + 1).getTitle("下一个视频"));
                    videoUrl = cdnUrl;
                    // A started playback ends any run of skipped items and is written to the play
                    // record.
                    skippedCount = 0;

                    PlayRecordManager.getInstance().saveRecord(item);
                }
            } else {
                // An empty signed URL skips straight to the next item, until every item has been
                // skipped in turn.
                if (++skippedCount < videoItems.size()) {
                    // With 3 items that all sign empty, the third skip leaves skippedCount at 3,
                    // which is not below 3, so it resets and nothing plays.
                    playNext();
                } else {
                    skippedCount = 0;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // For player type 178 the stream is restarted rather than resumed. The position is
            // saved, the player stops and plays videoUrl again, and onPlayed seeks back once
            // playback reports it has started.
            if (videoView.getPlayerType() == 178) {
                playbackPosition = videoView.getCurrentPlayingTime();
                seekPending = true;
                videoView.stop();
                videoView.play(videoUrl);
                return;
            }
        }
        if (videoView != null) {
            videoView.resume(videoUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // In touch-mode full screen, Back only leaves full screen and consumes the key.
            if (fullscreenActive && touchMode) {
                fullscreenActive = false;
                videoView.setFullscreen(false);
                if (null != videoView && videoView.isState(16384)) {
                    videoView.resume(videoUrl);
                }
                return true;
            } else {
                if (null != videoView) {
                    videoView.stop();
                }
                videoView = null;
                // Otherwise the player is stopped and dropped. If this is the only activity
                // running in its task, the main screen is started in a new task before finishing,
                // so a main screen remains after this one closes.
                ActivityManager am = (ActivityManager) getSystemService(
                        Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                if (list.get(0).numRunning == 1) {
                    Intent intent = new Intent(this, NewMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels Glide requests tied to the container and removes the loaded background before
        // the reference is dropped.
        if (playerContainer != null) {
            Glide.clear(playerContainer);
            BackgroundUtil.setBackground(playerContainer, null);
        }
        playerContainer = null;
        selectionStates = null;
        super.onDestroy();
    }

    @Override
    public void onPlay(int position, View view, String videoUrl, String title, VideoItemBean item) {
        // Called from the full-screen list dialog. It plays the given URL directly, without
        // playVideo's signing, then syncs the list selection and flags to the chosen position.
        currentIndex = position;

        if (videoView != null) {
            videoView.setTitles(item.title, title);
            videoView.stop();
            videoView.play(videoUrl);
        }
        this.videoUrl = videoUrl;
        selectionStates.clear();
        for (int i = 0 ; i < videoItems.size() ; i++){
            if (i == position){
                selectionStates.add(true);
            }else {
                selectionStates.add(false);
            }
        }
        videoListView.setSelectedPosition(position);
        videoAdapter.setSelectedFlags(selectionStates);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCurrentPosition() {
        return currentIndex;
    }

    @Override
    public void onMenuSelected() {
        // Restarts the current stream from videoUrl.
        videoView.stop();
        videoView.play(videoUrl);
    }

    @Override
    public void onItemsLoaded(List<VideoItemBean> items) {
        // Flags are appended, not cleared, with item 0 marked selected; replaceItems hands the new
        // list to the adapter built in initVideoList.
        this.videoItems = items;
        for (int i = 0 ; i < this.videoItems.size() ; i++){
            if (i == 0){
                this.selectionStates.add(true);
            }else {
                this.selectionStates.add(false);
            }
        }
        if (playerContainer != null) {
            // Detaches the helper that onCreate attached to playerContainer.
            detachHelper(playerContainer);
        }
        videoAdapter.setSelectedFlags(selectionStates);
        videoAdapter.replaceItems(items);
        titleView.setText(items.get(currentIndex).title);
        playVideo(items.get(currentIndex));
    }

    @Override
    public void onVideoIdLoaded(long stamp, VideoItemBean item) {
        // The stamp received here takes the place of the device clock when signing.
        startPlayback(item, CdnUrlSigner.sign(item.getVideoUrl(), stamp));
    }

    @Override
    public void onBackgroundLoaded(String bgUrl) {
        // Skipped once the activity is finishing. The bitmap is decoded at the scaled 1920 by 1080
        // size, centre-cropped and kept out of both caches, then set as the container's
        // background. The default image shows while loading and on error.
        if (!isFinishing()) {// 如果已经退出则不执行
            Glide.with(this).load(bgUrl).asBitmap().centerCrop()
                    .placeholder(R.mipmap.bg_special_default).error(R.mipmap.bg_special_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).priority(Priority.HIGH)
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(
                            ScreenUtil.scaleWidth(1920),
                            ScreenUtil.scaleHeight(1080)) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                      com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(
                                    resource);
                            BackgroundUtil.setBackground(playerContainer, drawable);
                        }
                    });
        }
    }

    @Override
    public void onItemsError(String message) {
        ToastUtils.showToast(this, "网络异常");
        if (playerContainer != null) {
            detachHelper(playerContainer);
        }
        finish();
    }

    @Override
    public void onVideoError(String message) {
        ToastUtils.showToast(this, "获取网络时间失败,请手动将您的设备时间调整为正确的日期");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the player's focus is tracked: gaining it shows the focus image on focusView, and
        // losing it clears that image.
        switch (v.getId()) {
            case R.id.activity_special_video_view:
                if (hasFocus) {
                    BackgroundUtil.setBackground(focusView,
                            R.mipmap.focus_special_player);
                } else {
                    BackgroundUtil.setBackground(focusView, null);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_special_video_view:
                // Clicks on the player before any items have loaded are ignored.
                if(videoItems == null || videoItems.size() == 0){
                    return;
                }
                // Setting fullscreenRequested to true makes Back later return focus to the player.
                fullscreenRequested = true;
                videoView.setFullscreen(true);
                fullscreenActive = true;
                videoView.requestFocus();
                //全屏播放页
                MobclickAgent.onEvent(this, "zhuanti_quanping");
                break;

            default:
                break;
        }
    }
}
