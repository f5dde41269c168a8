/*
 * Plays a list of short videos in a small player beside a vertical list of related items, and lets
 * the user open the player in fullscreen. The list comes from one of three places: intent extras,
 * a random-recommendation request, or paged list requests to one of two presenters. The presenter
 * callbacks fill videoList, rebuild selectedFlags and hand both to the adapter. Playback then goes
 * playBean → startPlayback, and currentPosition is the shared index that the list highlight, the
 * title and the "next" title all follow. Paging is serialised by loadingMore and stopped for good
 * by noMoreData, and channelPage both picks the next page and tells a first load apart from an
 * append.
 */
package com.dalsaria.haqu.ui.smallvideoplayer;

import a.a.c_2;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.g.b.g;
import com.bumptech.glide.i_2;
import com.bumptech.glide.k;
import com.bumptech.glide.load.b.b_2;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.base.rx.scheduler.SchedulerProvider;
import com.dalsaria.haqu.provider.db.dao.PlayRecordDao;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.fullscreen.menu.FullscreenMenuDialog;
import com.dalsaria.haqu.ui.hotchannel.detail.HotChannelDetailContract;
import com.dalsaria.haqu.ui.hotchannel.detail.HotChannelDetailPresenter;
import com.dalsaria.haqu.ui.smallvideoplayer.adapter.SmallVideoAdapter;
import com.dalsaria.haqu.utils.EdgeAnimUtils;
import com.dalsaria.haqu.utils.NavigationUtils;
import com.dalsaria.haqu.utils.NetworkUtils;
import com.dalsaria.haqu.utils.ResUtils;
import com.dalsaria.haqu.utils.StringUtils;
import com.dalsaria.haqu.utils.ToastUtils;
import com.dalsaria.haqu.utils.VideoUrlUtils;
import com.dalsaria.haqu.utils.image.BitmapUtils;
import com.dalsaria.haqu.utils.image.ImageLoader;
import com.dalsaria.haqu.utils.image.ImageResourceUtil;
import com.dalsaria.haqu.utils.layout.DimenUtils;
import com.dalsaria.haqu.utils.layout.LayoutUtils;
import com.dalsaria.haqu.utils.stat.StatisticsHelper;
import com.dalsaria.haqu.widget.HQFocusView;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.haqu.widget.PlayerRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.view.DBView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SmallVideoActivity extends BaseActivity implements DialogInterface.OnKeyListener, View.OnFocusChangeListener, FullscreenMenuDialog.OnMenuListener, HotChannelDetailContract.IHotChannelDetailView, SmallVideoContract.ISmallVideoView, HQVideoView.OnVideoViewListener {

    private static final String TAG = SmallVideoActivity.class.getSimpleName();

    /**
     * Source for the adapter, the title and playback. It is replaced on page 1 and random loads,
     * and appended to on later pages. Most methods index into it without a null check, so they
     * rely on a load having filled it first.
     */
    private List<VideoItemBean> videoList;

    private PlayerRelativeLayout parentLayout;
    private ImageView bgImageView;
    private TextView titleTextView;
    private HQVideoView videoView;
    private ImageView downloadImageView;
    private SmallVideoAdapter videoAdapter;
    private HQFocusView focusView;
    private HQVerticalRecyclerView relatedRecyclerView;
    private String videoId;
    private String channelId;
    /**
     * Page number sent with list requests; it defaults to 1 from the intent. It is incremented
     * before each load-more request, and the load callbacks test it against 1 to choose between
     * replacing and appending.
     */
    private int channelPage;
    private SmallVideoPresenter smallVideoPresenter;
    private HotChannelDetailPresenter hotChannelPresenter;

    /**
     * Index into videoList of the video now playing. playNextVideo wraps it back to 0, and
     * selection callbacks set it directly.
     */
    private int currentPosition = 0;
    /**
     * Counts consecutive items skipped for an empty URL. It is reset to 0 by any non-empty URL, so
     * skipping stops once every item has been tried.
     */
    private int emptyUrlSkips = 0;
    /**
     * Last URL passed to the player, reused by onResume, replayCurrent and the fullscreen exit
     * paths.
     */
    private String playingUrl;
    /**
     * Playback time saved in onResume. restoreProgress seeks back to it only while resumePending
     * is true, which makes the seek a one-shot.
     */
    private long resumePosition;
    private boolean resumePending = false;
    private boolean isRandomLook; //是否是随机推荐小视频
    private Dialog loadingDialog;
    private boolean noMoreData = false;
    private boolean fullscreenRequested; //全屏是否由点击小窗口进入
    private FullscreenMenuDialog fullscreenMenu; //大屏幕菜单
    private boolean isFullscreen = false;
    /**
     * Guards against firing a second page request before the first one's success, error or end
     * callback clears it.
     */
    private boolean loadingMore = false;
    /**
     * One flag per videoList entry, true only at currentPosition. The adapter receives this list
     * to mark the playing item.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Read from the decor view once views are built; it decides whether back and menu keys are
     * handled in fullscreen here.
     */
    private boolean touchMode;
    /**
     * True when a non-empty channel id was passed. Load-more then goes to the channel presenter
     * instead of the small-video presenter.
     */
    private boolean hasChannel;

    /**
     * Gives each list row a scaled left inset of 35, and gives the last row a scaled bottom inset
     * of 30 so it is not flush with the screen edge.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && childAdapterPosition == adapter.getItemCount() - 1) {
                outRect.bottom = DimenUtils.scaleHeight(30);
            }
            //左间距
            outRect.left = DimenUtils.scaleWidth(35);
        }
    };

    /**
     * Intent extras are read only when not in random mode. Presenters and views must exist before
     * loadByMode, because its callbacks touch both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        isRandomLook = getIntent().getBooleanExtra("intent_is_random_look", false);
        if (!isRandomLook) {
            channelId = getIntent().getStringExtra("intent_channel_id");
            hasChannel = !StringUtils.isEmpty(channelId);
            channelPage = getIntent().getIntExtra("intent_channel_page", 1);
            videoId = getIntent().getStringExtra("intent_video_id");
            videoList = (List<VideoItemBean>) getIntent().getSerializableExtra("intent_video_list");
            currentPosition = getIntent().getIntExtra("intent_video_position", 0);
        }
        smallVideoPresenter = new SmallVideoPresenter(this);
        hotChannelPresenter = new HotChannelDetailPresenter(this);
        attachView(this);

        initViews();
        loadByMode(isRandomLook);
    }

    /**
     * If a non-empty list came with the intent, it is bound at once with no request. Random mode
     * asks for a recommendation list, and any other case requests page channelPage.
     */
    private void loadByMode(boolean isRandomLook) {
        if (isRandomLook) {
            smallVideoPresenter.requestRandomLookList();
        } else if (videoList != null && !videoList.isEmpty()) {
            loadCoverImage();
            bindCurrentVideo();
        } else {
            requestVideoList();
        }
    }


    /**
     * 初始化布局
     */
    private void initViews() {
        boolean isInTouchMode;
        parentLayout = (PlayerRelativeLayout) findViewById(R.id.activity_small_video_parent_rl);
        bgImageView = (ImageView) findViewById(R.id.activity_small_video_bg_iv);
        TextView playingTextView = (TextView) findViewById(R.id.activity_small_video_playing_tv);
        TextView relatedTextView = (TextView) findViewById(R.id.activity_small_video_related_video_tv);
        DBView lineView = (DBView) findViewById(R.id.activity_small_video_line_view);
        videoView = (HQVideoView) findViewById(R.id.activity_small_video_small_screen_video);
        focusView = (HQFocusView) findViewById(R.id.activity_small_video_focus_view);
        titleTextView = (TextView) findViewById(R.id.activity_small_video_video_title_tv);
        downloadImageView = (ImageView) findViewById(R.id.activity_small_video_video_down_iv);
        relatedRecyclerView = (HQVerticalRecyclerView) findViewById(R.id.activity_small_video_related_video_list_vgv);


        parentLayout.setBackgroundResource(R.color.theme_bg);
        RelativeLayout.LayoutParams parentLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bgImageView.setLayoutParams(parentLp);

        playingTextView.setText(ResUtils.getString(R.string.small_video_activity_playing));
        playingTextView.setTextSize(DimenUtils.scaleTextSize(32));
        playingTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams playingTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        playingTextViewLP.setMargins(DimenUtils.scaleWidth(70), DimenUtils.scaleHeight(44), 0, 0);
        playingTextView.setLayoutParams(playingTextViewLP);

        relatedTextView.setText(ResUtils.getString(R.string.small_video_activity_related_video));
        relatedTextView.setTextSize(DimenUtils.scaleTextSize(32));
        relatedTextView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams relatedTextViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relatedTextViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relatedTextViewLP.setMargins(0, DimenUtils.scaleHeight(44), DimenUtils.scaleWidth(502), 0);
        relatedTextView.setLayoutParams(relatedTextViewLP);

        lineView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams lineViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimenUtils.scaleHeight(2));
        lineViewLP.setMargins(0, DimenUtils.scaleHeight(120), 0, 0);
        lineView.setLayoutParams(lineViewLP);

        RelativeLayout.LayoutParams videoViewLp = new RelativeLayout.LayoutParams(DimenUtils.scaleWidth(1130), DimenUtils.scaleHeight(690));
        videoViewLp.setMargins(DimenUtils.scaleWidth(70), DimenUtils.scaleHeight(40), 0, 0);
        videoViewLp.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);
        videoView.setLayoutParams(videoViewLp);
        videoView.setFocusable(true);
        videoView.setOpenKeyMenu(true);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setOnVideoViewListener(this);
        videoView.setOnFocusChangeListener(this);
        videoView.setOnClickListener(this);

        titleTextView.setTextSize(DimenUtils.scaleTextSize(30));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleTextViewLp = new RelativeLayout.LayoutParams(DimenUtils.scaleWidth(1130), RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewLp.setMargins(DimenUtils.scaleWidth(70), DimenUtils.scaleHeight(40), 0, 0);
        titleTextViewLp.addRule(RelativeLayout.BELOW, R.id.activity_small_video_small_screen_video);
        titleTextView.setLayoutParams(titleTextViewLp);

        RelativeLayout.LayoutParams downloadViewLp = new RelativeLayout.LayoutParams(DimenUtils.scaleWidth(1130), DimenUtils.scaleHeight(64));
        downloadViewLp.setMargins(DimenUtils.scaleWidth(70), DimenUtils.scaleHeight(32), 0, 0);
        downloadViewLp.addRule(RelativeLayout.BELOW, R.id.activity_small_video_video_title_tv);
        downloadImageView.setLayoutParams(downloadViewLp);
        // Skipped once the activity is finishing, so the image load does not start against a
        // closing activity.
        if (!isFinishing()) {
            ImageLoader.loadResource(getApplication(), downloadImageView, R.mipmap.icon_small_video_camber, 0);
        }

        RelativeLayout.LayoutParams relatedRecyclerViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relatedRecyclerViewLP.setMargins(DimenUtils.scaleWidth(45), DimenUtils.scaleHeight(30), DimenUtils.scaleWidth(30), 0);
        relatedRecyclerViewLP.addRule(RelativeLayout.RIGHT_OF, R.id.activity_small_video_small_screen_video);
        relatedRecyclerViewLP.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);
        relatedRecyclerView.setLayoutParams(relatedRecyclerViewLP);
        relatedRecyclerView.addItemDecoration(itemDecoration);
        relatedRecyclerView.setClipChildren(false);
        relatedRecyclerView.setNumColumns(1);
        relatedRecyclerView.setOnUnhandledKeyListener(this::handleUnhandledKey);
        // In touch mode the list gets a one-column GridLayoutManager that always reports vertical
        // scrolling as possible, so finger scrolling works.
        isInTouchMode = getWindow().getDecorView().isInTouchMode();
        if (isInTouchMode) {
            relatedRecyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }

        // Touch-mode paging: when a scroll leaves the list unable to scroll further down, the next
        // page is requested. Non-touch mode pages through onScrollNearEnd instead.
        relatedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isInTouchMode && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (recyclerView instanceof DBVerticalRecyclerView) {
                        loadMoreVideos();
                    }
                }
            }
        });

        // Starts empty; bindCurrentVideo or the load callbacks later supply the data and the
        // selection flags.
        videoAdapter = new SmallVideoAdapter(this, new ArrayList<VideoItemBean>(), this);
        videoAdapter.setHasStableIds(true);
        relatedRecyclerView.setAdapter(videoAdapter);
        relatedRecyclerView.setSelectedPosition(currentPosition);

        touchMode = getWindow().getDecorView().isInTouchMode();

        showLoadingView(parentLayout);
    }

    /**
     * Plays the edge bounce for keys the list did not use, then returns false so the event still
     * propagates.
     */
    boolean handleUnhandledKey(KeyEvent event) {
        handleEdgeKey(relatedRecyclerView, event);
        return false;
    }

    /**
     * For the player type compared here, the current time is saved and playback restarted from
     * playingUrl. restoreProgress then seeks back once the player reports it can. Other player
     * types simply resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && videoView.getPlayerType() == 178) {
            resumePosition = videoView.getCurrentPlayingTime();
            resumePending = true;
            if (videoView.getVisibility() == View.GONE) {
                videoView.setVisibility(View.VISIBLE);
            }

            videoView.stopPlayback();
            videoView.startPlay(playingUrl);
        } else if (videoView != null) {
            videoView.resumePlay(playingUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pausePlay();
        }
    }

    /**
     * Clears the image views' drawables and releases the player before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (parentLayout != null) {
            i_2.a(parentLayout);
            ImageResourceUtil.setDrawable(parentLayout, null);
        }
        if (downloadImageView != null) {
            i_2.a(downloadImageView);
            downloadImageView.setImageResource(0);
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * In touch mode, Back during fullscreen only leaves fullscreen and may resume playback.
     * Otherwise Back stops and releases the player, opens the main screen if this is the task's
     * only activity, and finishes. Menu in touch-mode fullscreen opens the fullscreen menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                if (touchMode) {
                    isFullscreen = false;
                    videoView.setFullscreen(false);
                    videoView.exitFullscreen();
                    if (videoView != null && videoView.hasState(16384)) {
                        videoView.resumePlay(playingUrl);
                    }
                    return true;
                }
            }
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release();
            }
            exitIfLastTask();
            // Nulled after release, so the null checks elsewhere skip any later player calls.
            videoView = null;
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_MENU && touchMode && isFullscreen) {
            //弹出大屏幕菜单
            showFullscreenMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clicking the row already playing enters fullscreen with fullscreenRequested false, so
     * restoreFocus later returns focus to the list. Clicking any other row moves the highlight,
     * updates the title and starts that video.
     */
    @Override
    public void onItemClick(int what, int parent, View child, View focused) {
        VideoItemBean videoItemBean = videoList.get(parent);
        if (currentPosition == parent) {
            if (videoView != null) {
                fullscreenRequested = false;
                videoView.setFullscreen(true);
                videoView.enterFullscreen();
                isFullscreen = true;
                videoView.requestFocus();
            }
        } else {
            selectedFlags.clear();
            for (int i = 0; i < videoList.size(); i++) {
                if (i == parent) {
                    selectedFlags.add(true);
                } else {
                    selectedFlags.add(false);
                }
            }
            videoAdapter.setSelectedFlags(selectedFlags);
            videoAdapter.notifyDataSetChanged();
            currentPosition = parent;
            titleTextView.setText(videoItemBean.title);
            if (videoView != null) {
                videoView.stopPlayback();
                playBean(videoItemBean);
            }
        }
    }

    /**
     * Seeks 2000 ms before the saved time, so a resume from 60000 ms lands at 58000 ms and replays
     * a short overlap.
     */
    @Override
    public void restoreProgress() {
        if (videoView != null && resumePending) {
            resumePending = false;
            videoView.setProgress(resumePosition - 2000L);
        }
    }

    @Override
    public void onPlayerIdle() {

    }

    /**
     * Without network a toast is shown and nothing plays; otherwise the player's retry request
     * moves on to the next video.
     */
    @Override
    public void onRetryPlay() {
        if (!NetworkUtils.getInstance().isNetworkAvailable(this)) {
            ToastUtils.show(this, ResUtils.getString(R.string.net_error));
        } else {
            playNextVideo();
        }
    }

    /**
     * Focus goes back to whichever view opened fullscreen: the player when it was clicked, the
     * list when a row click opened it.
     */
    @Override
    public void restoreFocus() {
        if (fullscreenRequested) {
            videoView.requestFocus();
        } else {
            relatedRecyclerView.requestFocus();
        }
        if (videoView != null && videoView.hasState(16384)) {
            videoView.resumePlay(playingUrl);
        }
    }

    /**
     * The menu dialog is built once with the videoList reference that exists at that moment, and
     * is reused on later calls.
     */
    @Override
    public void showFullscreenMenu() {
        if (fullscreenMenu == null) {
            fullscreenMenu = new FullscreenMenuDialog(this, videoList);
            fullscreenMenu.setOnMenuListener(this);
        }
        fullscreenMenu.show();
        StatisticsHelper.getInstance().onEvent("bofang_caidan");
    }

    /**
     * Starts the given item at an explicit start time rather than the clock-based time that
     * playBean computes.
     */
    @Override
    public void playAtTime(long time, VideoItemBean videoItemBean) {
        String urlWithStartTime = VideoUrlUtils.appendTime(videoItemBean.getVideoUrl(), time);
        startPlayback(videoItemBean, urlWithStartTime);
    }

    /**
     * On page 1 the loaded list replaces videoList and playback starts. On later pages it is
     * appended, the flags are rebuilt to the new size, and the paging guard is released.
     */
    @Override
    public void onVideoListLoaded(@NonNull List<VideoItemBean> videoLists) {
        if (channelPage == 1) {
            videoList = videoLists;
            loadCoverImage();
            bindCurrentVideo();
        } else {
            videoList.addAll(videoLists);
            resetSelectedFlags();
            videoAdapter.setSelectedFlags(selectedFlags);
            videoAdapter.setData(videoList);
            loadingMore = false;
        }
        dismissLoading();
    }

    /**
     * A page-1 failure either shows a timeout toast or hides the loading view and closes the
     * dialog after 500 ms. A later-page failure shows a network toast and frees loadingMore so the
     * user can scroll again to retry.
     */
    @Override
    public void onLoadError(boolean isNetTimeOut, String failMsg) {
        if (channelPage == 1) {
            if (isNetTimeOut) {
                ToastUtils.show(this, ResUtils.getString(R.string.net_time_error_tip));
            } else {
                hideLoadingViewDelayed(500, TimeUnit.MILLISECONDS, parentLayout);
                c_2.a(500L, TimeUnit.MILLISECONDS).a(SchedulerProvider.ui()).a(this::onDelayFinished);
            }
        } else {
            dismissLoading();
            ToastUtils.show(this, ResUtils.getString(R.string.net_error));
            loadingMore = false;
        }

    }

    void onDelayFinished(Long aLong) {
        dismissLoading();
    }

    /**
     * Marks the list exhausted so neither paging path requests again.
     */
    @Override
    public void onListEnd() {
        loadingMore = false;
        noMoreData = true;
        dismissLoading();
    }

    /**
     * Random-mode success: the list replaces videoList and playback starts at currentPosition,
     * which is 0 unless something else has set it.
     */
    @Override
    public void onRandomLookLoaded(List<VideoItemBean> videoLists) {
        if (parentLayout != null) {
            hideLoadingView(parentLayout);
        }
        videoList = videoLists;
        loadCoverImage();
        bindCurrentVideo();
    }

    @Override
    public void onRandomLookError(String msg) {
        Log.e(TAG, "onRequestRandomLookListToError" + msg);
        if (parentLayout != null) {
            hideLoadingView(parentLayout);
        }
        showErrorTip();
        loadingMore = false;
    }

    //重新加载播放列表
    @Override
    public void reloadList() {
        showLoading();
        requestVideoList();
    }

    //第一次加载播放列表
    private void requestVideoList() {
        smallVideoPresenter.requestVideoList(videoId, channelPage);
    }


    /**
     * Uses the first item's "SSS" picture as the page background and sets a translucent colour
     * over it. Any exception from the image request is swallowed, so a bad picture only leaves the
     * background unchanged.
     */
    private void loadCoverImage() {
        if (videoList != null && videoList.size() > 0) {
            VideoItemBean videoInfo = videoList.get(0);
            if (videoInfo != null && !isFinishing()) {
                try {
                    i_2.b(getApplicationContext())
                            .a(videoInfo.getPic("SSS"))
                            .j()
                            .a(k.HIGH)
                            .a(b_2.NONE)
                            .a(true)
                            .a().a(new g<Bitmap>() {
                        @Override
                        public void a(Bitmap bitmap, com.bumptech.glide.g.a.c<? super Bitmap> glideAnimation) {
                            BitmapDrawable bd = BitmapUtils.toDrawable(bitmap);
                            ImageResourceUtil.setDrawable(bgImageView, bd);
                            //设置半透明背景
                            ImageResourceUtil.setColorResource(bgImageView, R.color.small_video_bg);
                        }
                    });
                } catch (Exception ignored) {
                }
                focusView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires a non-empty videoList and an in-range currentPosition. It shows the item's title
     * and flags, gives the adapter the whole list, and starts playback.
     */
    private void bindCurrentVideo() {
        if (parentLayout != null) {
            hideLoadingView(parentLayout);
        }
        downloadImageView.setVisibility(View.VISIBLE);
        titleTextView.setText(this.videoList.get(currentPosition).title);

        resetSelectedFlags();
        videoAdapter.setSelectedFlags(selectedFlags);
        videoAdapter.setData(videoList);

        playBean(videoList.get(currentPosition));
    }

    //获取带有时间的url
    private void playBean(VideoItemBean videoItemBean) {
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            Log.d("xyz", "当前时间长度" + String.valueOf(System.currentTimeMillis()));
            //这里调用接口拿时间
            smallVideoPresenter.requestServerTime(videoItemBean);
        } else {
            String urlWithStartTime = VideoUrlUtils.appendTime(videoItemBean.getVideoUrl(),
                    (System.currentTimeMillis()) / 1000L);
            startPlayback(videoItemBean, urlWithStartTime);
        }
    }

    /**
     * 播放下一首
     */
    private void playNextVideo() {
        currentPosition++;
        if (currentPosition >= videoList.size()) {
            currentPosition = 0;
        }
        resetSelectedFlags();
        videoAdapter.setSelectedFlags(selectedFlags);
        videoAdapter.notifyDataSetChanged();

        VideoItemBean currentItem = videoList.get(currentPosition);
        relatedRecyclerView.setSelectedPosition(currentPosition);
        titleTextView.setText(currentItem.getTitle(""));
        if (videoView != null) {
            videoView.stopPlayback();
            playBean(currentItem);
        }
        StatisticsHelper.getInstance().onEvent("bofang_next");
    }

    //开始播放
    private void startPlayback(VideoItemBean bean, String url) {
        if (!NetworkUtils.getInstance().isNetworkAvailable(this)) {
            ToastUtils.show(this, ResUtils.getString(R.string.net_error));
        } else {
            // An empty URL skips straight to the next item, until every item has been skipped.
            if (TextUtils.isEmpty(url)) {
                // With 3 items whose URLs are all empty, the counter reaches 1 and 2 and moves on
                // each time; the third empty URL makes it 3, which is not below 3, so the chain
                // stops instead of looping forever.
                if (++emptyUrlSkips < videoList.size()) {
                    playNextVideo();
                }
                return;
            }
            emptyUrlSkips = 0;
            if (videoView != null) {
                if (videoView.getVisibility() == View.GONE) {
                    videoView.setVisibility(View.VISIBLE);
                }
                videoView.startPlay(url);
                videoView.setTitles(bean.getTitle(ResUtils.getString(R.string.pause)),
                        this.videoList.get(currentPosition + 1 < videoList.size() ? currentPosition + 1 : 0).getTitle(ResUtils.getString(R.string.next_video)));
                playingUrl = url;

                //保存播放记录
                PlayRecordDao.getInstance().save(bean);
                logPlayEvent("bofangliang", "click", "click", "0", "0", bean.id, "click");
            }
        }
    }

    /**
     * Only the first press counts, because repeats are ignored: Down on the last row or Up on the
     * first row bounces that row's view to show the list edge.
     */
    private void handleEdgeKey(VerticalGridView recyclerView, KeyEvent evt) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && evt.getRepeatCount() == 0) {
            if (recyclerView.getSelectedPosition() == adapter.getItemCount() - 1
                    && evt.getAction() == KeyEvent.ACTION_DOWN
                    && evt.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View childView = recyclerView.getLayoutManager()
                        .findViewByPosition(recyclerView.getSelectedPosition());
                EdgeAnimUtils.startEdgeAnim(childView, false, true);
            } else if (recyclerView.getSelectedPosition() == 0 && evt.getAction() == KeyEvent.ACTION_DOWN && evt.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View childView = recyclerView.getLayoutManager()
                        .findViewByPosition(recyclerView.getSelectedPosition());
                EdgeAnimUtils.startEdgeAnim(childView, false, false);
            }
        }
    }

    /**
     * Adapter-side selection: plays the chosen item first, then moves the list highlight to it.
     */
    @Override
    public void onItemClicked(int videoIndex, View view, String videoTitle, String videoId, VideoItemBean videoItemBean) {
        currentPosition = videoIndex;
        videoView.stopPlayback();
        playBean(videoItemBean);

        resetSelectedFlags();
        relatedRecyclerView.setSelectedPosition(videoIndex);
        videoAdapter.setSelectedFlags(selectedFlags);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Restarts the current URL from its start parameters rather than resuming.
     */
    @Override
    public void replayCurrent() {
        videoView.stopPlayback();
        videoView.startPlay(playingUrl);
    }

    /**
     * Shows the focus frame image around the player while it holds focus, and clears it when focus
     * leaves.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activity_small_video_small_screen_video:
                if (hasFocus) {
                    focusView.setFocusPic(R.mipmap.focus_special_or_small_video_player);
                } else {
                    focusView.setFocusPic(null);
                }
                break;
        }
    }

    /**
     * Clicking the small player enters fullscreen with fullscreenRequested true, so restoreFocus
     * puts focus back on the player. It does nothing while there are no videos.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_small_video_small_screen_video:
                if (videoList == null || videoList.size() == 0) {
                    return;
                }
                fullscreenRequested = true;
                videoView.setFullscreen(true);
                videoView.enterFullscreen();
                isFullscreen = true;
                videoView.requestFocus();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    //小视频播放事件统计
    private void logPlayEvent(String from, String obj, String evt, String nature, String num, String resId, String extra) {
        StatisticsHelper.getInstance().onEvent(from);
        StatisticsHelper.getInstance().newEvent().setObj(obj).setEvent(evt).setNature(nature).setNum(num).setResId(resId).setExtra(extra).submit();
    }

    @Override
    public void onItemSelected(int what, int parent, View child, View focused, boolean isScrolling) {
        super.onItemSelected(parent, parent, child, focused, isScrolling);
    }

    /**
     * Requests the next page once the selected row is within the last three. For example, with 20
     * items, selecting position 17 or later triggers it, provided no request is pending and the
     * end has not been reached.
     */
    @Override
    public void onScrollNearEnd(int position) {
        if (!isRandomLook &&
                !loadingMore
                && position >= videoList.size() - 3 && !noMoreData) {
            loadingMore = true;
            showLoading();
            channelPage++;
            if (hasChannel) {
                hotChannelPresenter.requestChannelVideos(channelId, channelPage);
            } else {
                smallVideoPresenter.requestVideoList(videoId, channelPage);
            }
        }
    }

    /**
     * Same request as onScrollNearEnd but without the position test; it is used by the touch-mode
     * scroll listener when the list reaches its bottom.
     */
    private void loadMoreVideos() {
        if (!isRandomLook &&
                !loadingMore
                && !noMoreData) {
            loadingMore = true;
            showLoading();
            channelPage++;
            if (hasChannel) {
                hotChannelPresenter.requestChannelVideos(channelId, channelPage);
            } else {
                smallVideoPresenter.requestVideoList(videoId, channelPage);
            }
        }
    }

    /**
     * Channel pages are always appended: the flags grow to match, the adapter gets the longer list
     * and paging is released.
     */
    @Override
    public void onHotChannelLoaded(@NonNull HotChannelBean.ChannelBean channelBean) {
        videoList.addAll(channelBean.getItems());
        resetSelectedFlags();
        dismissLoading();
        videoAdapter.setSelectedFlags(selectedFlags);
        videoAdapter.setData(videoList);
        loadingMore = false;
    }

    @Override
    public void onHotChannelError(String msg) {
        dismissLoading();
        showErrorTip();
        Log.e(TAG, msg);
        loadingMore = false;
    }

    @Override
    public void onHotChannelEnd() {
        loadingMore = false;
        noMoreData = true;
        dismissLoading();
    }

    /**
     * Back pressed in a dialog that uses this listener closes the whole activity, opening the main
     * screen first if nothing else is in the task.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitIfLastTask();
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the top running task and, when it holds only this activity, starts the main activity
     * so leaving does not drop the user out of the app.
     */
    private void exitIfLastTask() {
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = ((ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (1 == runningTaskInfos.get(0).numRunning) {
            //只剩当前Activity了
            NavigationUtils.startMainActivity(this);
        }
    }

    /**
     * Rebuilds the flags to match videoList's current size. For example, 3 items with
     * currentPosition 1 give false, true, false.
     */
    public void resetSelectedFlags() {
        if (selectedFlags != null && selectedFlags.size() > 0) {
            selectedFlags.clear();
        }
        for (int i = 0; i < videoList.size(); i++) {
            if (i == currentPosition) {
                selectedFlags.add(true);
            } else {
                selectedFlags.add(false);
            }
        }
    }

    /**
     * Dismisses only a showing dialog while the activity is alive, so it is safe to call after any
     * callback.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the transparent dialog with a centred 100×100 progress bar on first use and shows
     * it; later calls re-show the same dialog if it is hidden.
     */
    private void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (loadingDialog == null && !isFinishing()) {
                if (loadingDialog == null) {
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    NProgressBar npb = new NProgressBar(this);
                    relativeLayout.addView(npb);
                    LayoutUtils.setLayoutParams(npb, 0, 0, 0, 0, 100, 100, new int[]{RelativeLayout.CENTER_IN_PARENT});
                    loadingDialog = new Dialog(this, R.style.Dialog_transparent);
                    loadingDialog.setOnDismissListener(this);
                    loadingDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingDialog.show();
                }
            } else if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

}
