/*
 * A TV-style page that plays one video in a small player beside a one-column list of related
 * videos. The list comes from intent extras, or from the presenter by video id when those are
 * missing or empty. Either way, showVideoList marks the current entry, loads a background and
 * starts playback. playVideo signs the URL with the device clock or waits for server time through
 * showVideoUrl, and playUrl hands the result to the player. currentPosition, selectedFlags and
 * currentUrl are shared by list focus, end-of-video autoplay, the menu dialog's onPlay and resume.
 * Fullscreen is entered by clicking the player or refocusing the playing item.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.db.dao.PlayRecordManager;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.fullscreen.dialog.VideoListDialog;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.smallvidedetail.adapter.SmallVideoAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.CdnUrlSigner;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.BitmapUtil;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.PlayerRelativeLayout;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoActivity extends RetryDialogActivity implements
        View.OnFocusChangeListener,VideoListDialog.PlayCallback,
        SmallVideoContract.SmallVideoView, HQVideoView.PlayerListener {
    private static final String TAG = SmallVideoActivity.class.getSimpleName();
    /**
     * 视频相关
     */
    private String videoId;
    /**
     * Holds this activity weakly; results come back through showVideoUrl, showVideoList and
     * showLoadError.
     */
    private SmallVideoPresenter presenter;
    /**
     * Null until the intent extra or the presenter supplies it; its indexes match adapter
     * positions and selectedFlags.
     */
    private List<VideoItemBean> videoList;
    private SmallVideoAdapter adapter;

    /**
     * Index into videoList of the video now playing, seeded from the intent's position extra
     * (default 0).
     */
    private int currentPosition = 0;
    /**
     * Counts consecutive empty signed URLs and returns to 0 on the first non-empty one. With three
     * videos, the first two empties make it 1 and 2 and each skips ahead; the third makes it 3,
     * which is not below 3, so no further skip happens.
     */
    private int emptyUrlCount = 0;
    /**
     * 布局相关
     */
    private PlayerRelativeLayout parentLayout;
    private ImageView bgImageView;
    private HQVerticalRecyclerView relatedVideoList;
    private HQVideoView smallVideoPlayer;
    private TextView titleTextView;
    private ImageView downloadIcon;

    /**
     * One flag per videoList entry, true only at the current position, handed to the adapter as
     * its selection states.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();

    /**
     * 列表项间距
     */
    private RecyclerView.ItemDecoration itemDecoration =  new RecyclerView.ItemDecoration(){
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets a scaled left inset of 35; only the last adapter position also gets
            // a scaled bottom inset of 30.
            final int adapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // 最后一项底部留白
            if(adapter != null && (adapterPosition == (adapter.getItemCount() - 1))) {
                outRect.bottom = ScreenUtil.scaleHeight(30);
            }
            outRect.left = ScreenUtil.scaleWidth(35);
        }
    };
    /**
     * 播放时间相关
     */
    private boolean seekPending = false; // 延迟操作
    /**
     * Player position captured just before the restart; onPlayed seeks to 2000 less, so 65000
     * becomes 63000.
     */
    private long lastPlayTime;
    /**
     * Last URL given to the player, by playUrl or onPlay; replayed on resume, on menu selection
     * and when Back leaves fullscreen.
     */
    private String currentUrl;

    /**
     * True once fullscreen is entered by click or by refocusing the current item; in touch mode it
     * makes Back leave fullscreen instead of closing the page.
     */
    private boolean fullscreenPlaying = false;
    /**
     * Picks where focus returns in onBackPressed: to the player when fullscreen came from a click,
     * to the list otherwise.
     */
    private boolean fullscreenFromClick;
    /**
     * Built on the first menu key and reused for every later one.
     */
    private VideoListDialog fullscreenDialog;
    /**
     * Read once at the end of initViews; only onKeyDown consults it.
     */
    private boolean touchMode;
    /**
     * 生命周期方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_small_video);
        Intent intent = getIntent();
        videoId = intent.getStringExtra("intent_video_id");
        videoList = (List<VideoItemBean>) intent.getSerializableExtra("intent_video_list");
        currentPosition = intent.getIntExtra("intent_video_position",0);
        // The presenter must exist before initData, because loadVideoById calls it straight away.
        presenter = new SmallVideoPresenter(this);
        initHelper(this);

        // Views are set up first, because showVideoList writes to the adapter, the title and the
        // player.
        initViews();
        initData();
    }

    private void initData(){
        // A non-empty list from the intent is shown at once; otherwise it is fetched by videoId
        // and arrives in showVideoList(List) or showLoadError.
        if(videoList != null&& !videoList.isEmpty()){
            showVideoList();
        }else{
            loadVideoById();
        }


    }

    /**
     * Sizes every view in code with ScreenUtil-scaled values and chains them with RelativeLayout
     * rules: the player sits below the divider, the title below the player, the download icon
     * below the title, and the list to the right of the player.
     */
    private void initViews() {
        parentLayout = (PlayerRelativeLayout) findViewById(R.id.activity_small_video_parent_rl);
        bgImageView = (ImageView) findViewById(R.id.activity_small_video_bg_iv);
        TextView playingTextView = (TextView) findViewById(R.id.activity_small_video_playing_tv);
        TextView relatedVideoTextView = (TextView) findViewById(R.id.activity_small_video_related_video_tv);
        View lineView = findViewById(R.id.activity_small_video_line_view);

        smallVideoPlayer = (HQVideoView) findViewById(R.id.activity_small_video_small_screen_video);
        focusView = (ImageView) findViewById(R.id.activity_small_video_focus_view);
        titleTextView = (TextView) findViewById(R.id.activity_small_video_video_title_tv);
        downloadIcon = (ImageView) findViewById(R.id.activity_small_video_video_down_iv);
        relatedVideoList = (HQVerticalRecyclerView) findViewById(R.id.activity_small_video_related_video_list_vgv);

        // 页面总布局
        parentLayout.setBackgroundResource(R.color.theme_bg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgImageView.setLayoutParams(params);

        // 正在播放提示
        playingTextView.setText("正在播放");
        playingTextView.setTextSize(ScreenUtil.scaleFont(32));
        playingTextView.setTextColor(Color.WHITE);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtil.scaleWidth(70), ScreenUtil.scaleHeight(44), 0, 0);
        playingTextView.setLayoutParams(params);

        // 相关视频提示
        relatedVideoTextView.setText("相关视频");
        relatedVideoTextView.setTextSize(ScreenUtil.scaleFont(32));
        relatedVideoTextView.setTextColor(Color.WHITE);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, ScreenUtil.scaleHeight(44), ScreenUtil.scaleWidth(502), 0);
        relatedVideoTextView.setLayoutParams(params);

        // 分割线
        lineView.setBackgroundColor(Color.WHITE);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(2));
        params.setMargins(0, ScreenUtil.scaleHeight(120), 0, 0);
        lineView.setLayoutParams(params);

        // 小屏视频播放器
        params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1130), ScreenUtil.scaleHeight(690));
        params.setMargins(ScreenUtil.scaleWidth(70), ScreenUtil.scaleHeight(40), 0, 0);
        params.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);
        smallVideoPlayer.setLayoutParams(params);
        smallVideoPlayer.setFocusable(true);
        smallVideoPlayer.setOpenKeyMenu(true);
        smallVideoPlayer.setBackgroundColor(Color.BLACK);
        // Player events (play, completion, menu key, touch) come back to this activity; a focus
        // change draws the frame and a click enters fullscreen.
        smallVideoPlayer.setOnVideoViewListener(this);
        smallVideoPlayer.setOnFocusChangeListener(this);
        smallVideoPlayer.setOnClickListener(this);
        // 视频焦点图片
        RelativeLayoutHelper.addRules(R.id.activity_small_video_line_view, focusView, RelativeLayout.BELOW);
        RelativeLayoutHelper.setLayoutRules(focusView, 34, 16, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1204, 760);

        // 视频标题
        titleTextView.setTextSize(ScreenUtil.scaleFont(30));
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1130), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtil.scaleWidth(70), ScreenUtil.scaleHeight(40), 0, 0);
        params.addRule(RelativeLayout.BELOW, R.id.activity_small_video_small_screen_video);
        titleTextView.setLayoutParams(params);
        // 下载提示图片
        params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1130), ScreenUtil.scaleHeight(64));
        params.setMargins(ScreenUtil.scaleWidth(70), ScreenUtil.scaleHeight(32), 0, 0);
        params.addRule(RelativeLayout.BELOW, R.id.activity_small_video_video_title_tv);
        downloadIcon.setLayoutParams(params);
        downloadIcon.setImageResource(R.mipmap.icon_small_video_camber);
        // Hidden until showVideoList has content to show.
        downloadIcon.setVisibility(View.GONE);

        // 相关列表
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(ScreenUtil.scaleWidth(45) , ScreenUtil.scaleHeight(30), ScreenUtil.scaleWidth(30), 0);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.activity_small_video_small_screen_video);
        params.addRule(RelativeLayout.BELOW, R.id.activity_small_video_line_view);
        relatedVideoList.setLayoutParams(params);
        relatedVideoList.addItemDecoration(itemDecoration);
        relatedVideoList.setClipChildren(false);
        relatedVideoList.setNumColumns(1);
        // Keys the list leaves unhandled go to handleKeyEvent through SmallVideoKeyListener.
        relatedVideoList.setOnUnhandledKeyListener(SmallVideoKeyListener.create(this));
        // In touch mode the list gets a one-column grid layout manager whose vertical scrolling is
        // always enabled.
        if (getWindow().getDecorView().isInTouchMode()) {
            // 触摸模式下使用可纵向滚动的单列布局
            relatedVideoList.setLayoutManager(new GridLayoutManager(this, 1){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }

        // Starts with no items; showVideoList fills it through replaceItems.
        adapter = new SmallVideoAdapter(this, new ArrayList<VideoItemBean>(), this);
        adapter.setHasStableIds(true);
        relatedVideoList.setAdapter(adapter);
        // The selection is set to the intent position before any items exist.
        relatedVideoList.setSelectedPosition(currentPosition);

        touchMode = getWindow().getDecorView().isInTouchMode();
        attachHelper(parentLayout);
    }

    /**
     * Lets handleRelatedKey animate a press at either end of the list, then returns false in every
     * case.
     */
    boolean handleKeyEvent(KeyEvent event) {
        handleRelatedKey(relatedVideoList, event);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For player type 178 the position is saved and the stream restarted from currentUrl, and
        // onPlayed later seeks back near it. Other player types resume in place.
        if(smallVideoPlayer!= null&&smallVideoPlayer.getPlayerType()== 178){
            lastPlayTime = smallVideoPlayer.getCurrentPlayingTime();
            seekPending = true;
            smallVideoPlayer.stop();
            smallVideoPlayer.play(currentUrl);
        }else if(smallVideoPlayer != null) {
            smallVideoPlayer.resume(currentUrl);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (smallVideoPlayer != null){
            smallVideoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (parentLayout != null) {
            // Cancels any Glide load tied to the layout and drops its background before the
            // activity is torn down.
            Glide.clear(parentLayout);
            BackgroundUtil.setBackground(parentLayout, null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // In touch mode, Back while fullscreen only leaves fullscreen, resumes playback if the
            // player is in state 16384, and consumes the key so the page stays open.
            if(fullscreenPlaying && touchMode){
                fullscreenPlaying = false;
                smallVideoPlayer.setFullscreen(false);
                if(smallVideoPlayer != null && smallVideoPlayer.isState(16384)){
                    smallVideoPlayer.resume(currentUrl);
                }
                return true;
            }

            // Any other Back stops playback and closes the page.
            if (smallVideoPlayer != null) smallVideoPlayer.stop();
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
            int numActivities = runningTaskInfo.numRunning;
            // If this is the only activity running in the top task, the main screen is started in
            // a new task, so leaving here lands on it.
            if (numActivities == 1) {
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Nulling the player makes the null checks in later lifecycle and key callbacks skip
            // it.
            smallVideoPlayer = null;
            finish();
        }
        // Keys other than Back, and a Back that closes the page, both still reach the superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择播放
     */
    @Override
    public void onItemFocused(int parent, int position, View itemView, View subPosition) {
        VideoItemBean bean = videoList.get(position);
        if(currentPosition == position){
            fullscreenFromClick = false;
            // 全屏
            smallVideoPlayer.setFullscreen(true);
            fullscreenPlaying = true;
            smallVideoPlayer.requestFocus();
        }else{
            // 单击试看
            selectedFlags.clear();
            // Flags are rebuilt from scratch so their count always matches videoList.
            for(int i = 0; i < videoList.size(); i++){
                if(i == position){
                    selectedFlags.add(true);
                }else{
                    selectedFlags.add(false);
                }
            }
            adapter.setSelectionStates(selectedFlags);
            adapter.notifyDataSetChanged();
            currentPosition = position;

            titleTextView.setText(bean.title);
            if (smallVideoPlayer != null) {
                smallVideoPlayer.stop();
                playVideo(bean);
            }
        }
    }

    @Override
    public void onPlayed() {
        // Runs only after the restart done in onResume, and only once per restart, because the
        // flag is cleared first.
        if (smallVideoPlayer != null && seekPending) {
            seekPending = false;
            smallVideoPlayer.setProgress(lastPlayTime - 2000);
        }
    }

    @Override
    public void onPaused() {

    }

    /**
     * 网络可用时播放下一个视频
     */
    @Override
    public void onCompleted() {
        if (!NetworkStatus.getInstance().isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请修复您的网络");
        }else{
            // playNext wraps past the last video to the first, so playback loops through the list
            // while the network is up.
            playNext();
        }
    }

    @Override
    public void onTouchUp() {
        // Unlike onClick, this leaves fullscreenPlaying and fullscreenFromClick unchanged.
        smallVideoPlayer.setFullscreen(true);
    }

    @Override
    public void onBackPressed() {
        // Also the activity's Back, which arrives after onKeyDown has finished the page.
        if (isFinishing()) return;
        // Focus returns to whatever opened fullscreen.
        if(fullscreenFromClick){
            smallVideoPlayer.requestFocus();
        }else{
            relatedVideoList.requestFocus();
        }
        if(smallVideoPlayer != null && smallVideoPlayer.isState(16384)){
            smallVideoPlayer.resume(currentUrl);
        }

    }

    @Override
    public void onMenuKey() {
        // The dialog is built with the videoList current at the first menu key.
        if(fullscreenDialog == null){
            fullscreenDialog = new VideoListDialog(this, videoList);
            fullscreenDialog.setCallback(this);
        }
        fullscreenDialog.show();
        // An analytics event is logged each time the dialog is shown.
        MobclickAgent.onEvent(this, "bofang_caidan");
    }

    /**
     * presenter返回的数据
     */
    @Override
    public void showVideoUrl(long time, VideoItemBean bean) {
        // 用返回的时间生成播放地址
        String url = CdnUrlSigner.sign(bean.getVideoUrl(), time);
        // From here the path is the same as playVideo's local-clock branch: playUrl checks the
        // network and skips empty URLs.
        playUrl(bean,url);
    }

    @Override
    public void showVideoList(@NonNull List<VideoItemBean> videoItemBeanList) {
        // Replaces any earlier list with the presenter's result before the shared display path
        // runs.
        videoList = videoItemBeanList;
        showVideoList();
    }

    /**
     * Requires a non-empty videoList and a currentPosition inside it; both the get(0) and the
     * get(currentPosition) below depend on this.
     */
    private void showVideoList(){
        for(int i = 0; i < videoList.size(); i++){
            if(i == currentPosition){
                selectedFlags.add(true);
            }else{
                selectedFlags.add(false);
            }
        }

        // The background always comes from the first video, whichever entry is current.
        VideoItemBean bean = videoList.get(0);
        // Skips starting a load for a page that is already closing; the load is tied to the
        // application context, not the activity.
        if (bean != null && !isFinishing()) {
            // 用第一个视频的图片作背景
            Glide.with(getApplicationContext())
                    .load(bean.getPic("SSS"))
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable drawable = BitmapUtil.toDrawable(resource);
                    BackgroundUtil.setBackground(bgImageView, drawable);
                    BackgroundUtil.setBackground(bgImageView, R.color.small_video_bg);
                }
            });
        }

        // The helper attached to parentLayout in initViews is detached once content is ready, just
        // as showLoadError does before showing the retry view.
        if (parentLayout != null) detachHelper(parentLayout);

        // The flags are given to the adapter before the items replace its empty list.
        adapter.setSelectionStates(selectedFlags);
        adapter.replaceItems(videoList);
        titleTextView.setText(videoList.get(currentPosition).title);
        playVideo(videoList.get(currentPosition));
        downloadIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError(boolean error, String msg) {
        // A true error comes from the server-time request and asks the user to fix the device
        // date. A false one comes from the list request and shows the retry view.
        if (error) {
            ToastUtils.showToast(this, "获取网络时间失败,请手动将您的设备时间调整为正确的日期");
        }else if (parentLayout != null) {
            detachHelper(parentLayout);
            showRetryView();
        }
    }

    /**
     * Retry
     */

    @Override
    public void onRetryClicked() {
        // Fetches again by id; the result again arrives in showVideoList or showLoadError.
        loadVideoById();
    }

    /**
     * 获取列表
     */
    private void loadVideoById() {
        presenter.loadVideoList(videoId);
    }

    /**
     * 播放视频
     */
    private void playVideo(VideoItemBean bean) {
        // A millisecond clock with exactly 13 digits is used directly and divided down to seconds,
        // so 1234567890123 signs with 1234567890. Any other length asks the presenter for server
        // time, and the URL is then built in showVideoUrl.
        if (String.valueOf(System.currentTimeMillis()).length()!=13) {
            Log.e("hll", "当前时间长度"+String.valueOf(System.currentTimeMillis()));
            presenter.resolveVideoUrl(bean);
        } else {
            //直接开始播放
            String url = CdnUrlSigner.sign(bean.getVideoUrl(), System.currentTimeMillis() / 1000);
            playUrl(bean, url);
        }
    }


    /**
     * Advances with wrap-around: with five videos, position 4 becomes 5 and then 0. It then moves
     * the flags, the list selection and the title before playing.
     */
    private void playNext(){
        currentPosition++;
        if(currentPosition >= videoList.size()){
            currentPosition = 0;
        }
        selectedFlags.clear();
        for(int i = 0; i < videoList.size(); i++){
            if(i == currentPosition){
                selectedFlags.add(true);
            }else{
                selectedFlags.add(false);
            }
        }
        adapter.setSelectionStates(selectedFlags);
        adapter.notifyDataSetChanged();
        final VideoItemBean bean = videoList.get(currentPosition);

        relatedVideoList.setSelectedPosition(currentPosition);
        titleTextView.setText(bean.getTitle(""));
        if(smallVideoPlayer != null) {
            smallVideoPlayer.stop();
            playVideo(bean);
        }
    }

    /**
     * When offline, it only shows a toast: nothing plays and emptyUrlCount keeps its value.
     */
    private void playUrl(VideoItemBean bean, String url) {
        if (!NetworkStatus.getInstance().isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请修复您的网络");
        } else{
            // An empty signed URL skips straight to the next video; if every entry gives an empty
            // URL, skipping stops once every video has been tried.
            if(TextUtils.isEmpty(url)){
                if (++emptyUrlCount < videoList.size()) {
                    playNext();
                }
            }else {
                emptyUrlCount = 0;
                if (smallVideoPlayer != null) {
                    smallVideoPlayer.setVisibility(View.VISIBLE);
                    smallVideoPlayer.play(url);
                    smallVideoPlayer.setTitles(bean.getTitle("暂停"),
                            videoList.get(currentPosition + 1 < videoList.size() ? currentPosition + 1 : 0).getTitle("下一个视频"));
                    currentUrl = url;
                    // A play record is saved only after a non-empty URL has actually been handed
                    // to the player.
                    PlayRecordManager.getInstance().saveRecord(bean);
                }
            }
        }
    }

    /**
     * Acts only on the first press of a key (repeat count 0). Down on the last item, or Up on the
     * first, slides the selected item's view in place, since selection cannot move further.
     */
    private void handleRelatedKey(VerticalGridView recyclerView, KeyEvent event) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && event.getRepeatCount() == 0) {
            if (recyclerView.getSelectedPosition() == adapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                AnimationUtils.slideView(recyclerView.getLayoutManager().findViewByPosition(recyclerView.getSelectedPosition()), false, true);
            } else if (recyclerView.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                AnimationUtils.slideView(recyclerView.getLayoutManager().findViewByPosition(recyclerView.getSelectedPosition()), false, false);
            }
        }
    }

    @Override
    public void onPlay(int position, View view, String url, String title, VideoItemBean bean) {
        currentPosition = position;
        currentUrl = url;
        if(smallVideoPlayer != null) {
            smallVideoPlayer.setTitles(bean.title, title);
            smallVideoPlayer.stop();
            smallVideoPlayer.play(url);
        }
        selectedFlags.clear();
        for(int i = 0; i < videoList.size(); i++){
            if(i == position){
                selectedFlags.add(true);
            }else{
                selectedFlags.add(false);
            }
        }
        // The list selection and flags follow the dialog's choice so both views agree on the
        // current video.
        relatedVideoList.setSelectedPosition(position);
        adapter.setSelectionStates(selectedFlags);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onMenuSelected() {
        // Restarts the current URL from the beginning.
        smallVideoPlayer.stop();
        smallVideoPlayer.play(currentUrl);
    }

    /**
     * Frame image around the small player, shown only while the player has focus.
     */
    private ImageView focusView;
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the player's focus changes are handled; other views are ignored.
        switch (view.getId()){
            case R.id.activity_small_video_small_screen_video:
                if(hasFocus){
                    BackgroundUtil.setBackground((View) focusView,R.mipmap.focus_small_video_player);
                }else{
                    BackgroundUtil.setBackground(focusView, null);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_small_video_small_screen_video:
                // Fullscreen is allowed only once a list has loaded; the click flag makes Back
                // return focus to the player.
                if(videoList != null&&videoList.size()!= 0){
                    fullscreenFromClick = true;
                    // 全屏
                    smallVideoPlayer.setFullscreen(true);
                    fullscreenPlaying = true;
                    smallVideoPlayer.requestFocus();
                }

                break;
        }
    }
}
