/*
 * Shows one topic of videos. It reads a topic id from the launching intent, requests the topic
 * from the server and, if the topic has items, shows a background picture, a one-column list of
 * the items and a small player. The player starts on the first item. selectedIndex and
 * selectedFlags are shared by every path that changes the current item: each path rebuilds the
 * flags with a single true entry at selectedIndex, hands them to the adapter, updates the title
 * and plays that item. Finished videos advance through the list and wrap around. Clicking the
 * player or the already selected item opens VideoActivity, and the position it returns becomes the
 * current item here.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.api.HttpManager;
import com.dalsaria.haqu.db.PlayRecordDao;
import com.dalsaria.haqu.model.CurrentTimeBean;
import com.dalsaria.haqu.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.model.VideoItemBean;
import com.dalsaria.haqu.stat.StatEvent;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.fullscreen.VideoActivity;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.special.adapter.SpecialTopicAdapter;
import com.dalsaria.haqu.util.EdgeAnimUtils;
import com.dalsaria.haqu.util.PlayUrlUtils;
import com.dalsaria.haqu.util.StringUtils;
import com.dalsaria.haqu.util.drawable.BackgroundHelper;
import com.dalsaria.haqu.util.screen.LayoutHelper;
import com.dalsaria.haqu.util.screen.ScreenScale;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.SmallScreenVideoView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecialTopicActivity extends BaseActivity implements SmallScreenVideoView.SmallScreenPlayListener {

    /**
     * Index into videoItems of the item in the player and marked in the list; playNextVideo wraps
     * it back to 0 after the last item.
     */
    private int selectedIndex = 0;
    private SmallScreenVideoView videoView;
    private HQVerticalRecyclerView videoList;
    /**
     * One flag per item, true only at selectedIndex; each change clears and refills it rather than
     * editing one entry, then passes it to the adapter.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();

    private TextView titleView;
    private String topicVideoId;
    private SpecialTopicAdapter topicAdapter;
    private RelativeLayout rootLayout;
    private Context activityContext;
    /**
     * Set just before VideoActivity is started, so the onPause caused by that launch leaves the
     * small player alone; onPause resets it.
     */
    private boolean launchingVideo;
    private List<VideoItemBean> videoItems;
    /**
     * Count of empty play URLs met in a row; any non-empty URL resets it to 0.
     */
    private int emptyUrlSkips;

    /**
     * Only the last adapter position gets an offset, a bottom gap of 60 scaled units; with 5 items
     * only position 4 is given it, and all others keep zero offsets.
     */
    private RecyclerView.ItemDecoration itemSpacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = ScreenScale.scaleHeight(60);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_topic);
        activityContext = this;
        initBaseView();

        loadFromIntent();
    }

    /**
     * A missing or empty id ends the screen with a toast and no request is sent.
     */
    private void loadFromIntent() {
        topicVideoId = getIntent().getStringExtra("extra_video_id");
        if (!StringUtils.isEmpty(topicVideoId)) {
            loadTopic(topicVideoId);
        } else {
            showNoDataAndExit();
            finish();
        }
    }

    /**
     * The loading view is hidden on both outcomes, in bindTopic on success and here on error; the
     * parsed result arrives through onSuccess, while the raw string in onResponse is ignored.
     */
    private void loadTopic(String topicVideoId) {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_special_parent);
        showLoading(rootLayout);
        HttpManager.requestSpecialTopic(SpecialTopicActivity.this, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleTopic((SpecialTopicVideoBean) response);
            }

            public void handleTopic(SpecialTopicVideoBean topicVideoBean) {
                bindTopic(topicVideoBean);
            }

            @Override
            public void onError(Call call, Exception e) {
                hideLoading(rootLayout);
                showNoDataAndExit();
            }

            @Override
            public void onResponse(String response) {

            }
        }, topicVideoId);
    }

    private void showNoDataAndExit() {
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * A null bean, a null series or a null or empty item list all take the no-data path, so later
     * steps can read videoItems.get(selectedIndex) without a size check.
     */
    private void bindTopic(SpecialTopicVideoBean videoBean) {
        hideLoading(rootLayout);
        if (videoBean == null || videoBean.getMgserie() == null || videoBean.getMgserie().getItems() == null || videoBean.getMgserie().getItems().size() == 0) {
            showNoDataAndExit();
            return;
        }
        videoItems = videoBean.getMgserie().getItems();
        applyBackground(videoBean.getMgserie().getBgpic());
    }

    /**
     * Besides the background, this marks the first item as selected and then builds the list and
     * the player; the flags must exist before setupVideoList hands them to the adapter. The theme
     * colour shows first, then the picture is loaded for a 1920x1080 scaled target with disk and
     * memory caching turned off, and the default picture is used as placeholder and on error. The
     * load is skipped while finishing.
     */
    private void applyBackground(String imageUrl) {
        for (int i = 0; i < videoItems.size(); i++) {
            if (i == 0) {
                selectedFlags.add(true);
            } else {
                selectedFlags.add(false);
            }
        }
        rootLayout.setBackgroundResource(R.color.theme_bg);
        if (!isFinishing()) {
            Glide.with(this).load(imageUrl).asBitmap().a().placeholder(R.mipmap.bg_special_default).error(R.mipmap.bg_special_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).priority(Priority.HIGH).into(new SimpleTarget<Bitmap>(ScreenScale.scaleWidth(1920), ScreenScale.scaleHeight(1080)) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                    BackgroundHelper.setBackground(rootLayout, bitmapDrawable);
                }
            });
        }
        setupVideoList();
        setupVideoPlayer();
    }

    /**
     * The list is 490 scaled units wide, aligned right, 40 down. In touch mode a one-column
     * GridLayoutManager that always allows vertical scrolling is used. The adapter receives this
     * activity as its listener, so item clicks come back to onItemClick.
     */
    private void setupVideoList() {
        videoList = (HQVerticalRecyclerView) findViewById(R.id.vgv_special_video);
        RelativeLayout.LayoutParams videoListLayoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleWidth(490), RelativeLayout.LayoutParams.MATCH_PARENT);
        videoListLayoutParams.setMargins(0, ScreenScale.scaleHeight(40), 0, 0);
        videoListLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoList.setLayoutParams(videoListLayoutParams);
        videoList.addItemDecoration(itemSpacingDecoration);
        videoList.setClipChildren(false);
        videoList.setNumColumns(1);
        videoList.setOnUnhandledKeyListener(this::handleUnhandledKey);
        if (getWindow().getDecorView().isInTouchMode()) {
            videoList.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        topicAdapter = new SpecialTopicAdapter(this, videoItems, this);
        topicAdapter.setSelectedStates(selectedFlags);
        videoList.setAdapter(topicAdapter);
        videoList.setSelectedPosition(selectedIndex);
    }

    /**
     * After any edge animation it returns false, so the key still counts as unhandled.
     */
    boolean handleUnhandledKey(KeyEvent event) {
        handleListKeyEdge(videoList, event);
        return false;
    }

    /**
     * Acts only on the first press of a key (repeat count 0) on ACTION_DOWN: DPAD_DOWN on the last
     * item or DPAD_UP on the first item plays the edge animation on the selected item's view, and
     * the two calls differ only in their last argument. Other keys, held keys and a list without
     * an adapter do nothing.
     */
    private void handleListKeyEdge(BaseGridView gridLayout, KeyEvent event) {
        RecyclerView.Adapter adapter = gridLayout.getAdapter();
        if (adapter != null) {
            if (event.getRepeatCount() == 0) {
                if (gridLayout.getSelectedPosition() == adapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    EdgeAnimUtils.playEdgeAnim(gridLayout.getLayoutManager().findViewByPosition(gridLayout.getSelectedPosition()), false, true);
                }
                if (gridLayout.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    EdgeAnimUtils.playEdgeAnim(gridLayout.getLayoutManager().findViewByPosition(gridLayout.getSelectedPosition()), false, false);
                }
            }
        }
    }

    /**
     * The player column is 1100 scaled units wide with a left margin of 112. The focus frame, the
     * player and a one-line title that ends in an ellipsis are placed with LayoutHelper, and then
     * the item at selectedIndex, 0 on first load, starts playing.
     */
    private void setupVideoPlayer() {
        RelativeLayout layoutContainer = (RelativeLayout) findViewById(R.id.rl_special_video);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenScale.scaleWidth(1100), RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(ScreenScale.scaleWidth(112), 0, 0, 0);
        layoutContainer.setLayoutParams(layoutParams);

        View videoFocusView = findViewById(R.id.activity_special_video_focus);
        LayoutHelper.setLayout(videoFocusView, 75, 269, 0, 0, 1174, 744);

        videoView = (SmallScreenVideoView) findViewById(R.id.activity_special_video_view);
        videoView.setFocusable(true);
        videoView.setBackgroundColor(Color.BLACK);

        LayoutHelper.setLayout(videoView, 0, 296, 0, 0, 1100, 670);
        videoView.setOnSmallScreenVideoViewListener(this);

        // Show the focus frame around the player only while it has focus
        videoView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                BackgroundHelper.setBackground(videoFocusView, R.mipmap.focus_special_player);
            } else {
                BackgroundHelper.setBackground(videoFocusView, null);
            }
        });
        videoView.setOnClickListener(this::openFullScreen);
        titleView = new TextView(this);
        titleView.setMaxLines(1);
        titleView.setId(R.id.item_video_name);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(0xffcccccc);
        titleView.setTextSize(ScreenScale.scaleTextSize(30));
        layoutContainer.addView(titleView);
        LayoutHelper.setLayout(titleView, 0, 996, 0, 0, 1100, -1);
        // Safe to index here because bindTopic only gets this far with at least one item.
        titleView.setText(videoItems.get(selectedIndex).title);
        playVideo(videoItems.get(selectedIndex));

    }

    /**
     * Opens full screen with the whole list at the current index and logs an analytics event; an
     * empty or missing list does nothing.
     */
    void openFullScreen(View view) {
        if (videoItems != null && videoItems.size() != 0) {
            startVideoActivity(videoItems);
            MobclickAgent.onEvent(activityContext, "zhuanti_quanping");
        }
    }

    @Override
    public void onItemClick(int groupPosition, int position, View itemContainerView, View itemView) {
        VideoItemBean videoItemBean = videoItems.get(position);
        if (selectedIndex == position) {
            //正常的跳转
            startVideoActivity(videoItems);
        } else {
            selectedFlags.clear();
            for (int i = 0; i < videoItems.size(); i++) {
                if (i == position) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
            topicAdapter.setSelectedStates(selectedFlags);
            topicAdapter.notifyDataSetChanged();
            selectedIndex = position;
            titleView.setText(videoItemBean.title);

            if (videoView != null) {
                videoView.stopPlayback();
            }
            playVideo(videoItemBean);
            MobclickAgent.onEvent(activityContext, "zhuanti_shipin");
            // selectedIndex was updated above, so the label uses the new item's 1-based position:
            // clicking position 2 reports "special3".
            reportStatistics(new StatEvent(HttpManager.StatAction.click.name(), "special","0",topicVideoId,videoItemBean.id,"special"+(selectedIndex + 1)));
        }
    }

    /**
     * The full list and selectedIndex go to VideoActivity; request code 1 is the one
     * onActivityResult matches.
     */
    private void startVideoActivity(List<VideoItemBean> list) {
        launchingVideo = true;
        Intent vi = new Intent(this, VideoActivity.class);
        vi.putExtra("extra_video_item_list", (Serializable) list);
        vi.putExtra("extra_position", selectedIndex);
        vi.putExtra("extra_is_special", true);
        startActivityForResult(vi, 1);
    }

    @Override
    public void onItemFocusChange(int groupPosition, int position, View itemContainerView, View itemView, boolean hasFocus) {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayPaused() {

    }

    @Override
    public void onPlayCompleted() {
        playNextVideo();
    }

    /**
     * Advances cyclically: with 3 items, index 2 becomes 3, which is not below the size, so it
     * wraps to 0. It then rebuilds the flags, moves the list selection, stops the old video and
     * plays the new one.
     */
    private void playNextVideo() {
        selectedIndex++;
        if (selectedIndex >= videoItems.size()) {
            selectedIndex = 0;
        }
        selectedFlags.clear();
        for (int i = 0; i < videoItems.size(); i++) {
            if (i == selectedIndex) {
                selectedFlags.add(true);
            } else {
                selectedFlags.add(false);
            }
        }
        topicAdapter.setSelectedStates(selectedFlags);
        topicAdapter.notifyDataSetChanged();
        VideoItemBean videoItemBean = videoItems.get(selectedIndex);
        videoList.setSelectedPosition(selectedIndex);
        videoView.stopPlayback();
        titleView.setText(videoItemBean.getTitle(""));
        playVideo(videoItemBean);
    }

    private void playVideo(VideoItemBean videoItemBean) {
        // A local clock without a 13-digit millisecond value is not trusted; use the server time instead
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            Log.e("hll", "当前时间长度" + String.valueOf(System.currentTimeMillis()));
            fetchServerTimeThenPlay(videoItemBean);
        } else {
            // Local milliseconds are divided by 1000 to give whole seconds, while the server time
            // below is passed on unchanged.
            String playUrl = PlayUrlUtils.buildPlayUrl(videoItemBean.getVideoUrl(), System.currentTimeMillis() / 1000);
            playUrl(videoItemBean, playUrl);
        }
    }

    /**
     * On a server error or an unusable time a toast is shown and nothing plays; there is no retry
     * and no move to the next item.
     */
    private void fetchServerTimeThenPlay(final VideoItemBean video) {
        HttpManager.requestCurrentTime(this, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCurrentTime((CurrentTimeBean) response);
            }

            public void handleCurrentTime(CurrentTimeBean currentTimeBean) {
                if (currentTimeBean != null && String.valueOf(currentTimeBean.getTime()).length() != 0) {
                    String playUrl = PlayUrlUtils.buildPlayUrl(video.getVideoUrl(), currentTimeBean.getTime());
                    Log.e("hll", "当前网络时间" + currentTimeBean.getTime());
                    playUrl(video, playUrl);
                } else {
                    Toast.makeText(SpecialTopicActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("hll", "getCurrentTime:--->" + e.getMessage());
                Toast.makeText(SpecialTopicActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    private void playUrl(VideoItemBean videoItemBean, String playUrl) {
        // An empty URL skips to the next item; after as many skips in a row as there are items,
        // it stops advancing through the list.
        if (TextUtils.isEmpty(playUrl)) {
            // Bounds the chain playUrl, playNextVideo, playVideo, playUrl. With 3 items, a first
            // empty URL makes the count 1 and advances, a second makes it 2 and advances, and a
            // third makes it 3, which is not below 3, so it stops.
            if (++emptyUrlSkips < videoItems.size()) {
                playNextVideo();
            }
        } else {
            emptyUrlSkips = 0;
            // The play record is saved only when playback was actually started on an existing
            // player.
            if (videoView != null) {
                videoView.play(playUrl);
                PlayRecordDao.getInstance().savePlayRecord(videoItemBean);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume happens only when the player reports the given state; otherwise the player is
        // left as it is.
        if (videoView != null && videoView.isInState(16384)) {
            videoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause caused by starting VideoActivity only resets the flag; any other pause pauses
        // the player when it is in the given state.
        if (launchingVideo) {
            launchingVideo = false;
        } else if (videoView != null && videoView.isInState(12288)) {
            videoView.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback and sets videoView to null, so the later onPause and onResume skip
        // the player. If this is the only activity running in its task, the main screen is started
        // in a new task before finishing. The key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView != null) {
                videoView.stopPlayback();
            }
            videoView = null;
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
            int numActivities = rti.get(0).numRunning;
            if (numActivities == 1) {
                Intent intent = new Intent(SpecialTopicActivity.this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending background load on rootLayout and drops the drawn picture before the
        // views go.
        if (rootLayout != null) {
            Glide.clear(rootLayout);
            BackgroundHelper.setBackground(rootLayout, null);
        }
        rootLayout = null;
        selectedFlags = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VideoActivity returns the position it ended on under "position", default 0. The flags
        // are cleared before the empty check, and for a non-empty list they are rebuilt and that
        // item is played in the small player.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedIndex = data.getIntExtra("position", 0);
            selectedFlags.clear();
            if (videoItems == null || videoItems.size() == 0) {
                return;
            }
            int size = videoItems.size();
            for (int i = 0; i < size; i++) {
                if (i == selectedIndex) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
            topicAdapter.setSelectedStates(selectedFlags);
            topicAdapter.notifyDataSetChanged();
            titleView.setText(videoItems.get(selectedIndex).getTitle(""));
            playVideo(videoItems.get(selectedIndex));
            videoList.setSelectedPosition(selectedIndex);
        }
    }
}
