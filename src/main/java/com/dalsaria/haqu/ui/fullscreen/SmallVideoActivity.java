/*
 * Runs a small-screen video page with a player, a title under it and a one-column list of related
 * videos beside it. A video list can arrive in the intent; otherwise one is fetched by id, with
 * the requested video put first. `initViews` builds the layout and starts playing the item at
 * `currentPosition`. Playback builds a URL from the video URL and a timestamp, taken from the
 * local clock or from the server. Completion, list selection and the full-screen result all move
 * `currentPosition` and rebuild `selectionStates`, so those two fields and `videoList` must stay
 * aligned index for index.
 */
package com.dalsaria.haqu.ui.fullscreen;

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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.db.PlayRecordDao;
import com.dalsaria.haqu.model.CurrentTimeBean;
import com.dalsaria.haqu.model.VideoItemBean;
import com.dalsaria.haqu.model.VideoListBean;
import com.dalsaria.haqu.net.HttpApi;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.fullscreen.adapter.RelatedVideoAdapter;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.AnimUtil;
import com.dalsaria.haqu.util.PlayUrlUtil;
import com.dalsaria.haqu.util.image.BitmapUtil;
import com.dalsaria.haqu.util.image.ViewDrawableUtil;
import com.dalsaria.haqu.util.layout.LayoutUtil;
import com.dalsaria.haqu.util.layout.ScaleUtil;
import com.dalsaria.haqu.widget.SmallScreenVideoView;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.palaemon.leanback.VerticalGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 小屏播放界面
 */

public class SmallVideoActivity extends BaseActivity implements SmallScreenVideoView.OnSmallScreenVideoViewListener {

    private RelativeLayout parentLayout;
    private ImageView backgroundView;
    private SmallScreenVideoView smallVideoView;
    private ImageView focusView;
    private TextView titleTextView;
    private VerticalGridView relatedVideoList;

    //跳转全屏播放时不暂停小屏播放器
    private boolean returningFromFullScreen;

    //传值过来的videoId,list,currentPosition
    private String videoId;
    private List<VideoItemBean> videoList;
    /**
     * Index into videoList of the item being played and shown as selected. It is set from the
     * intent, from a list pick, from playNext's wrap-around and from the full-screen result.
     */
    private int currentPosition = 0;
    /**
     * Counts items in a row whose built play URL came out empty. Any URL that plays resets it, so
     * a run of skips can never go past the list size.
     */
    private int emptyUrlCount = 0;
    /**
     * Created in initViews, so it stays null until the video list is available.
     */
    private RelatedVideoAdapter relatedVideoAdapter;
    /**
     * Holds one flag per videoList entry, true only at currentPosition. It is always rebuilt by
     * clearing and refilling, then handed to the adapter.
     */
    private List<Boolean> selectionStates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        videoId = getIntent().getStringExtra("intent_video_id");
        // If the extra is missing, this is null and loadVideos falls back to fetching by id.
        videoList = (List<VideoItemBean>) getIntent().getSerializableExtra("intent_video_list");
        currentPosition = getIntent().getIntExtra("intent_video_position", 0);
        loadVideos();
    }

    /**
     * 通过判断事先获取的videolist是否数null决定
     * 走哪个方法获取视频数据
     */
    private void loadVideos() {
        // On the fetch path, initViews runs later from the network callback. Until then every view
        // field is null, which is why the lifecycle methods null-check smallVideoView.
        if (videoList == null || videoList.isEmpty()) {
            loadVideoById(videoId);
        } else {
            initViews();
        }
    }

    /**
     * id获取
     */
    private void loadVideoById(String videoId) {
        // Asks for the video list using the "id" key and the id from the intent.
        HttpApi.requestVideoList(this, "id", videoId, new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                handleVideoList((VideoListBean) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
            }

            public void handleVideoList(VideoListBean responseBean) {
                // If the main video or its item list is missing, the page cannot be built, so it
                // shows a toast and closes.
                if (responseBean == null || responseBean.getvideo() == null || responseBean.getItems() == null) {
                    showNetworkError();
                    finish();
                    return;
                }
                videoList = responseBean.getItems();
                // The requested video is inserted at index 0 ahead of the related items. For
                // example, 5 items become 6 entries, and the default position 0 plays the
                // requested video.
                videoList.add(0, responseBean.getvideo());
                initViews();
            }
        });
    }

    /**
     * 网络异常处理
     */
    private void showNetworkError() {
        Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        /**
         * 初始化选中状态描述
         */
        for (int i = 0; i < videoList.size(); i++) {
            // For example, with 4 videos and currentPosition 2 the flags become [false, false,
            // true, false]. Nothing clears the list first, so this relies on initViews running
            // once.
            if (i == currentPosition) {
                selectionStates.add(true);
            } else {
                selectionStates.add(false);
            }
        }


        parentLayout = (RelativeLayout) findViewById(R.id.activity_small_video_parent_rl);
        backgroundView = (ImageView) findViewById(R.id.activity_small_video_bg_iv);
        TextView playingTextView = (TextView) findViewById(R.id.activity_small_video_playing_tv);
        TextView relatedTextView = (TextView) findViewById(R.id.activity_small_video_related_video_tv);
        View lineView = findViewById(R.id.activity_small_video_line_view);
        smallVideoView = (SmallScreenVideoView) findViewById(R.id.activity_small_video_small_screen_video);
        focusView = (ImageView) findViewById(R.id.activity_small_video_focus_view);
        titleTextView = (TextView) findViewById(R.id.activity_small_video_video_title_tv);
        ImageView downConner = (ImageView) findViewById(R.id.activity_small_video_video_down_iv);
        relatedVideoList = (VerticalGridView) findViewById(R.id.activity_small_video_related_video_list_vgv);

        parentLayout.setBackgroundResource(R.color.theme_bg);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(params);

        //加载背景图,取第一个视频的封面图为背景图
        final VideoItemBean videoItemBean = videoList.get(0);
        if (videoItemBean != null) {
            // Loads the bitmap at high priority with disk and memory caching both turned off, and
            // delivers it to a SimpleTarget instead of a view.
            Glide.with(this)
                    .load(videoItemBean.getPic("SSS"))
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .a()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The cover becomes the ImageView's background, and a colour resource
                            // is set as its image. The image draws over the background, so the
                            // colour lies on top of the cover.
                            BitmapDrawable background = BitmapUtil.createDrawable(resource);
                            ViewDrawableUtil.setBackground(backgroundView, background);
                            ViewDrawableUtil.setImageResource(backgroundView, R.color.small_video_bg);
                        }
                    });
        }

        playingTextView.setText("正在播放");
        playingTextView.setTextSize(ScaleUtil.scaleTextSize(32));
        playingTextView.setTextColor(Color.WHITE);

        // Here -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Sizes and margins are design values
        // passed through ScaleUtil.
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(-2, -2);
        params0.setMargins(ScaleUtil.scaleWidth(70), ScaleUtil.scaleHeight(44), 0, 0);
        playingTextView.setLayoutParams(params0);

        relatedTextView.setText("相关视频");
        relatedTextView.setTextSize(ScaleUtil.scaleTextSize(32));
        relatedTextView.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params1.setMargins(0, ScaleUtil.scaleHeight(44), ScaleUtil.scaleWidth(502), 0);
        relatedTextView.setLayoutParams(params1);

        lineView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, ScaleUtil.scaleHeight(2));
        params2.setMargins(0, ScaleUtil.scaleHeight(120), 0, 0);
        lineView.setLayoutParams(params2);

        // Fixes the player box at a scaled 1130 by 690 below the divider line, with the title and
        // corner image stacked under it.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ScaleUtil.scaleWidth(1130), ScaleUtil.scaleHeight(690));
        params3.setMargins(ScaleUtil.scaleWidth(70), ScaleUtil.scaleHeight(40), 0, 0);
        params3.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);
        smallVideoView.setLayoutParams(params3);
        smallVideoView.setFocusable(true);
        smallVideoView.setBackgroundColor(Color.BLACK);
        smallVideoView.setOnSmallScreenVideoViewListener(this);
        // When the player gains or loses focus, the separate focus frame shows or hides its
        // highlight.
        smallVideoView.setOnFocusChangeListener(this::updateFocusHighlight);


        LayoutUtil.addRule(R.id.activity_small_video_line_view, focusView, RelativeLayout.BELOW);
        LayoutUtil.setLayoutParams(focusView, 34, 16, 0, -2, 1204, 760);
        smallVideoView.setOnClickListener(this::onPlayerClicked);

        titleTextView.setTextSize(ScaleUtil.scaleTextSize(30));
        titleTextView.setTextColor(android.graphics.Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ScaleUtil.scaleWidth(1130),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.setMargins(ScaleUtil.scaleWidth(70), ScaleUtil.scaleHeight(40), 0, 0);
        params4.addRule(RelativeLayout.BELOW, R.id.activity_small_video_small_screen_video);
        titleTextView.setLayoutParams(params4);
        // Playback starts here, before the adapter is created further down.
        titleTextView.setText(videoList.get(currentPosition).title);
        playItem(videoList.get(currentPosition));

        downConner.setImageResource(R.mipmap.icon_small_video_camber);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ScaleUtil.scaleWidth(1130),
                ScaleUtil.scaleHeight(64));
        params5.setMargins(ScaleUtil.scaleWidth(70), ScaleUtil.scaleHeight(32), 0, 0);
        params5.addRule(RelativeLayout.BELOW, R.id.activity_small_video_video_title_tv);
        downConner.setLayoutParams(params5);


        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        params6.setMargins(ScaleUtil.scaleWidth(45), ScaleUtil.scaleHeight(30), ScaleUtil.scaleWidth(30), 0);
        // Places the list to the right of the player and below the divider. Its height fills the
        // rest of the parent.
        params6.addRule(RelativeLayout.RIGHT_OF, R.id.activity_small_video_small_screen_video);
        params6.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);

        relatedVideoList.setLayoutParams(params6);
        // itemDecoration is set up in its field declaration, so it already exists when this runs.
        relatedVideoList.addItemDecoration(itemDecoration);
        relatedVideoList.setClipChildren(false);
        relatedVideoList.setNumColumns(1);
        // Keys the grid does not handle go to handleListKey, which shakes the end rows.
        relatedVideoList.setOnUnhandledKeyListener(this::handleListUnhandledKey);

        // Only in touch mode, a plain one-column GridLayoutManager is swapped in and allowed to
        // scroll vertically.
        if (getWindow().getDecorView().isInTouchMode()) {
            relatedVideoList.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        relatedVideoAdapter = new RelatedVideoAdapter(this, videoList, this);
        relatedVideoAdapter.setHasStableIds(true);
        relatedVideoAdapter.setSelectionStates(selectionStates);
        relatedVideoList.setAdapter(relatedVideoAdapter);
        // Moves the grid's selection to the item now playing.
        relatedVideoList.setSelectedPosition(currentPosition);
    }

    /**
     * 播放区域获取焦点高亮框显示
     */
    void updateFocusHighlight(View v, boolean hasFocus) {

        // The frame shows its highlight drawable only while the player has focus. Losing focus
        // clears the drawable.
        if (hasFocus) {
            ViewDrawableUtil.setBackgroundResource((View) focusView, R.mipmap.focus_small_video_player);
        } else {
            ViewDrawableUtil.setBackground(focusView, null);
        }
    }

    /**
     * 列表分割线处理,最后一个加高以把最后一个框完全显示出来
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every row gets a scaled left inset. Only the last adapter position also gets extra
            // bottom space, so its frame is not cut off at the end of the list.
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && position == adapter.getItemCount() - 1) {
                outRect.bottom = ScaleUtil.scaleHeight(30);
            }
            outRect.left = ScaleUtil.scaleWidth(35);
        }
    };

    /**
     * 播放区域点击处理,跳转全屏播放
     */
    void onPlayerClicked(View v) {
        // Nothing opens full screen when there is no list.
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        openFullScreenPlayer(videoList);
    }

    /**
     * Always returns false, so the event is not marked as consumed after the shake check.
     */
    boolean handleListUnhandledKey(KeyEvent event) {
        handleListKey(relatedVideoList, event);
        return false;
    }


    /**
     * Picking the row already playing opens full screen. Any other row becomes current: the flags,
     * title and player are switched to it.
     */
    @Override
    public void onRelatedItemSelected(int itemType, int position, View holderView, View view) {
        VideoItemBean video = videoList.get(position);
        if (currentPosition == position) {
            openFullScreenPlayer(videoList);
        } else {
            //声明选择或者不选择
            selectionStates.clear();
            // Rebuilds the flags so only the picked position is true. currentPosition is updated
            // just after this.
            for (int i = 0; i < videoList.size(); i++) {
                if (i == position) {
                    selectionStates.add(true);
                } else {
                    selectionStates.add(false);
                }
            }
            relatedVideoAdapter.setSelectionStates(selectionStates);
            relatedVideoAdapter.notifyDataSetChanged();
            currentPosition = position;
            titleTextView.setText(video.title);
            // The current stream is stopped before the new one starts.
            smallVideoView.stopVideo();
            playItem(video);
        }
    }


    /**
     * 播放处理
     */
    private void playItem(final VideoItemBean video) {
        // Uses the digit count as a sanity check on the clock. A millisecond timestamp for a
        // correctly set clock has 13 digits, while a clock near the epoch has fewer; for example,
        // 86400000 has 8. In that case the server's time is fetched instead.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            //时间异常,获取网络时间
            Log.e("dev", "当前时间长度" + String.valueOf(System.currentTimeMillis()));
            fetchCurrentTimeAndPlay(video);
        } else {
            // The local clock is turned into seconds (millis / 1000) before it is passed to the
            // URL builder.
            String playUrl = PlayUrlUtil.buildPlayUrl(video.getVideoUrl(), System.currentTimeMillis() / 1000);
            playUrl(video, playUrl);
        }
    }

    /**
     * 播放下一个视频
     */
    private void playNext() {
        // Advances and wraps around. For example, with 5 videos, position 4 becomes 5, which is
        // not below the size, so it goes back to 0.
        currentPosition++;
        if (currentPosition >= videoList.size()) {
            currentPosition = 0;
        }
        //声明选择或者不选择
        selectionStates.clear();
        for (int i = 0; i < videoList.size(); i++) {
            if (i == currentPosition) {
                selectionStates.add(true);
            } else {
                selectionStates.add(false);
            }
        }
        relatedVideoAdapter.setSelectionStates(selectionStates);
        relatedVideoAdapter.notifyDataSetChanged();
        VideoItemBean video = videoList.get(currentPosition);
        // Unlike a list pick, automatic advancing also moves the grid's selection to the new row.
        relatedVideoList.setSelectedPosition(currentPosition);
        smallVideoView.stopVideo();
        titleTextView.setText(video.getTitle(""));
        playItem(video);
    }

    /**
     * 本地时间异常时获取网络时间后播放
     */
    private void fetchCurrentTimeAndPlay(final VideoItemBean item) {
        // The request is asynchronous, so playback starts only in the callback. On a network error
        // nothing plays, and only a toast is shown.
        HttpApi.requestCurrentTime(this, new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                handleCurrentTime((CurrentTimeBean) response);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("dev", "getCurrentTime:--->" + e.getMessage());
                Toast.makeText(SmallVideoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
            }

            public void handleCurrentTime(CurrentTimeBean responseBean) {
                // A null response is rejected with a toast and nothing plays.
                if (responseBean == null || String.valueOf(responseBean.getTime()).length() == 0) {
                    Toast.makeText(SmallVideoActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server time is passed as-is, without the /1000 step used on the local-clock
                // path.
                String playUrl = PlayUrlUtil.buildPlayUrl(item.getVideoUrl(), responseBean.getTime());
                Log.e("dev", "当前网络时间" + responseBean.getTime());
                playUrl(item, playUrl);
            }
        });
    }

    /**
     * 播放执行方法
     */
    private void playUrl(VideoItemBean item, String playUrl) {
        // An empty URL skips straight to the next item; if no URL can be built for any item,
        // playback stops stepping once every item has been tried.
        if (TextUtils.isEmpty(playUrl)) {
            //无法播放处理
            if (++emptyUrlCount < videoList.size()) {
                playNext();
            }
        } else {
            // A URL that plays gives any later run of empty URLs the full skip budget again.
            emptyUrlCount = 0;
            smallVideoView.playVideo(playUrl);
            //保存播放记录
            PlayRecordDao.getInstance().savePlayRecord(item);
        }
    }

    /**
     * 跳转全屏播放
     */
    private void openFullScreenPlayer(List<VideoItemBean> videoList) {
        // Set before launching, so the onPause this launch triggers leaves the small player
        // running.
        returningFromFullScreen = true;
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("extra_video_item_list", (Serializable) videoList);
        intent.putExtra("extra_position", currentPosition);
        intent.putExtra("extra_is_special", true);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    /**
     * 相关视频列表到达首尾时的按键处理
     */
    private void handleListKey(VerticalGridView listView, KeyEvent event) {
        RecyclerView.Adapter adapter = listView.getAdapter();
        // Repeated key events from a held button are ignored, so each press shakes at most once.
        if (adapter == null || event.getRepeatCount() != 0) {
            return;
        }
        // Pressing down on the last row, or up on the first, shakes that row's view; the direction
        // flag differs between the two cases. Any other key falls through without action.
        if (listView.getSelectedPosition() == adapter.getItemCount() - 1 &&
                event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

            View focus = listView.getLeanbackLayoutManager().findViewByPosition(listView.getSelectedPosition());
            AnimUtil.shake(focus, false, true);

        } else if (listView.getSelectedPosition() == 0 &&
                event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {

            View focus = listView.getLeanbackLayoutManager().findViewByPosition(listView.getSelectedPosition());
            AnimUtil.shake(focus, false, false);

        }
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoStopped() {

    }

    @Override
    public void onVideoCompleted() {

        // When a video finishes, the next one in the list plays, wrapping back to the first.
        playNext();

    }

    /**
     * 设置播放器可以继续播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player reports the state code given here. The view may still be
        // null if the list fetch has not finished.
        if (smallVideoView != null && smallVideoView.isInState(16384)) {
            smallVideoView.resumeVideo();
        }
    }

    /**
     * 设置播放器暂停播放
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The flag is used once: the pause caused by opening full screen is skipped, and it is
        // reset so the next pause does pause.
        if (returningFromFullScreen) {
            returningFromFullScreen = false;
            return;
        }
        // Pauses only if the player is in the state code given here.
        if (smallVideoView != null && smallVideoView.isInState(12288)) {
            smallVideoView.pauseVideo();
        }
    }

    /**
     * 按键事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (smallVideoView != null) {
                smallVideoView.stopVideo();
            }
            // getRunningTasks(1) returns the top task. numRunning counts the activities running in
            // it.
            ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);

            /**
             * 当activity数为1时直接启动新Activity
             */
            if (info.numRunning == 1) {
                Intent intent = new Intent(SmallVideoActivity.this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Clearing the field makes later lifecycle callbacks skip the stopped player.
            smallVideoView = null;
            finish();
        }
        // Back is still passed to the superclass after finish has been requested.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 释放解绑定操作
     */
    @Override
    protected void onDestroy() {
        // Detaches the parent's background drawable before teardown.
        if (parentLayout != null) {
            ViewDrawableUtil.setBackground(parentLayout, null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes the position reported back by full screen as the new current item. It then
        // rebuilds the flags, title and selection, and restarts small-screen playback from that
        // item.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            currentPosition = data.getIntExtra("position", 0);
            selectionStates.clear();
            // The flags are cleared before this guard, so with an empty list they stay empty.
            if (videoList == null || videoList.size() == 0) {
                return;
            }
            int size = videoList.size();
            for (int i = 0; i < size; i++) {
                if (i == currentPosition) {
                    selectionStates.add(true);
                } else {
                    selectionStates.add(false);
                }
            }
            relatedVideoAdapter.setSelectionStates(selectionStates);
            relatedVideoAdapter.notifyDataSetChanged();
            titleTextView.setText(videoList.get(currentPosition).title);
            playItem(videoList.get(currentPosition));
            relatedVideoList.setSelectedPosition(currentPosition);
        }
    }
}
