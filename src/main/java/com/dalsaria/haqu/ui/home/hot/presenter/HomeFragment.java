/*
 * Drives the hot home screen: it builds a recycler view once, asks HotPresenter for the screen
 * data, feeds the rows into HotAdapter and routes row clicks to other screens with analytics
 * events. It also owns the inline player that a list row hands over in onPlayerAttached, loops
 * over playList with URLs freshly signed by CdnUrlSigner, and starts or stops the two row
 * controllers by scroll offset. The navigatingAway flag ties the click handlers to the lifecycle:
 * a click sets it, onPause records the playback time and stops the player, onResume replays the
 * current item and sets resumeSeekPending, and onPlayerResume then seeks back near the saved time.
 * In touch mode it also listens on RxBus through VideoListMapper and VisibilityConsumer,
 * subscribing while visible and unregistering when hidden or destroyed.
 */
package com.dalsaria.haqu.ui.home.hot.presenter;

import io.reactivex.Flowable;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.model.BooleanWrapper;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.fullscreen.dialog.VideoListDialog;
import com.dalsaria.haqu.ui.home.hot.adapter.HotAdapter;
import com.dalsaria.haqu.ui.home.hot.adapter.HotPlayerAdapter;
import com.dalsaria.haqu.ui.home.hot.adapter.HotSpecialAdapter;
import com.dalsaria.haqu.ui.hotchannel.detail.HotChannelActivity;
import com.dalsaria.haqu.ui.main.MainContract;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.news.NewsActivity;
import com.dalsaria.haqu.util.CdnUrlSigner;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends com.dalsaria.haqu.ui.fragment.HomeFragment implements
        DialogInterface.OnDismissListener, View.OnClickListener, VideoListDialog.PlayCallback, HomeContract.HomeView,
        HomeContract.HomeDataListener,HotPlayerAdapter.HotPlayerListener, NewMainActivity.BackKeyListener{
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Banner row view remembered in onBannerFocused so that onPlayerComplete can hand focus back
     * to it.
     */
    private View bannerView;
    /**
     * Bus stream taken in subscribeEvents; non-null means subscribed, and unsubscribeEvents nulls
     * it so a later visibility change can subscribe again.
     */
    private Flowable<BooleanWrapper> dataSubscription;
    private RelativeLayout rootLayout;
    /**
     * Player handed over by the list row in onPlayerAttached and cleared in onDestroy; calls made
     * before the row binds find it null.
     */
    private HQVideoView videoView;
    /**
     * Full-screen progress overlay, built lazily by showLoading2 and added to rootLayout once.
     */
    private RelativeLayout loadingLayout;

    /**
     * Read once from the decor view in initAdapter; the bus subscription runs only when it is
     * true, and the banner fullscreen path only when it is false.
     */
    private boolean inTouchMode;
    /**
     * True while the overlay or the random-video request is active; onRecommendClick checks it so
     * a second request is not started.
     */
    private boolean loadingShown;
    /**
     * Armed when the player is restarted after returning from another screen; the next
     * onPlayerResume consumes it and seeks back near playbackPosition.
     */
    private boolean resumeSeekPending;
    private boolean pendingRequest;
    /**
     * Set while the banner has put the player into fullscreen; onPause then only clears it,
     * without pausing or stopping playback.
     */
    private boolean fullscreenRequested;
    /**
     * Latest value from setUserVisibleHint; it gates autoplay, resume and the seek-back.
     */
    private boolean visibleToUser;
    private boolean hasLoadError;
    /**
     * Set by click handlers that open another screen, and by onPause when the player type is 178;
     * it selects the save-and-restore path in onPause, savePlaybackPosition and onResume.
     */
    private boolean navigatingAway;

    private int page = 1;
    /**
     * Player time captured by savePlaybackPosition in the unit getCurrentPlayingTime reports;
     * onPlayerResume seeks to this value minus 2000.
     */
    private long playbackPosition;
    /**
     * Index into playList of the item now playing; onPlayerStart advances it, onPlay sets it from
     * the list dialog, and it wraps to 0 past the end.
     */
    private int currentIndex = 0;

    /**
     * Inline video loop, replaced by the first row of each successful load in onHotDataLoaded.
     */
    private List<VideoItemBean> playList = new ArrayList<>();
    /**
     * Hot videos gathered from the last row of each load; onRecommendClick indexes it with a
     * derived offset.
     */
    private List<VideoItemBean> hotVideoList = new ArrayList<>();
    private List<HotCateBean.RollBean> bannerList = new ArrayList<>();
    private List<HotAdapterData> homeDataList = new ArrayList<>();  //存放整个首页的数据

    private VideoListDialog fullscreenDialog;
    /**
     * Host activity cast in onAttach; its refresh runs after every hot-data load, whether the load
     * succeeded or failed.
     */
    private MainContract.Refresher mainCallback;

    private HotAdapter hotAdapter;
    private HQVerticalRecyclerView recyclerView;
    private HotPlayerAdapter topController;
    private HotSpecialAdapter bottomController;
    private HotPresenter presenter;    //关联热门fragment中的网络请求

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, adapter, presenter and first load are built only on the first call; later
        // calls return the same rootLayout with its list and player.
        if(rootLayout == null){
            rootLayout = new RelativeLayout(getContext());
            rootLayout.setLayoutParams(RelativeLayoutHelper.createParams(0,0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            recyclerView = new HQVerticalRecyclerView(getContext());
            recyclerView.setId(R.id.fragment_home_vgv);

            // Hands both views to the base class before initAdapter sets the adapter on this
            // recycler.
            super.setupRecycler(rootLayout, recyclerView);
            initAdapter();
            //网络请求
            presenter = new HotPresenter(this);
            subscribeEvents();
            loadHotData(true);
        }
        return rootLayout;
    }

    /**
     * Subscribes only in touch mode and only once: each BooleanWrapper posted on RxBus is mapped
     * to its boolean by VideoListMapper, passed through the shared transformer, and delivered to
     * onPlayerVisibilityChanged by VisibilityConsumer.
     */
    private void subscribeEvents() {
        if(!inTouchMode || dataSubscription != null){
            return;
        }
        dataSubscription = RxBus.getInstance().getObservable(BooleanWrapper.class);
        dataSubscription.map(VideoListMapper.getInstance()).compose(ApiTransformers.flowableSecondTransformer()).subscribe(VisibilityConsumer.create(this));
    }
    /**
     * Acts only on false in touch mode: it leaves fullscreen, closes the key menu and restarts the
     * row controllers, then resumes the current playList item with a URL signed for the current
     * time in seconds if the player is in state 16384. A true value is ignored.
     */
    void onPlayerVisibilityChanged(Boolean booleanValue) {
        if(!booleanValue && inTouchMode){
            videoView.setFullscreen(false);
            this.fullscreenRequested = false;
            videoView.setOpenKeyMenu(false);
            adjustPlayerControllers();
            if(videoView != null && videoView.isState(16384)){
                videoView.resume(CdnUrlSigner.sign(playList.get(currentIndex).video, System.currentTimeMillis()/1000));
            }
        }
    }

    /**
     * Needs the fragment attached, since it reads touch mode from the activity window and
     * registers this fragment as NewMainActivity's back-key listener; the adapter starts empty,
     * and rows arrive through appendItems in onHotDataLoaded.
     */
    private void initAdapter() {
        this.inTouchMode = getActivity().getWindow().getDecorView().isInTouchMode();
        FragmentActivity activity = getActivity();
        if(activity instanceof NewMainActivity){
            ((NewMainActivity)activity).register(this);
        }

        hotAdapter = new HotAdapter(getContext(), new ArrayList<>(),this,this);

        recyclerView.setAdapter(hotAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainContract.Refresher, or this cast throws
        // ClassCastException.
        mainCallback = (MainContract.Refresher) getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // hotAdapter is set only in onCreateView, so a hint that arrives before the view exists
        // skips the visible branch.
        boolean hasAdapter = hotAdapter != null;
        if(isVisibleToUser && hasAdapter){
            this.subscribeEvents();
            resumeVideo();
            adjustPlayerControllers();
        }else {
            pauseVideo();
            unsubscribeEvents();
            pauseControllers();
            if(hasAdapter && recyclerView != null){
                recyclerView.setSelectedPosition(0);
                setScrollOffset(0);
            }
        }
        // Only the visible fragment stays registered for back keys; hiding passes null to clear
        // the registration.
        NewMainActivity activity = (NewMainActivity) getActivity();
        if(activity != null){
            if(isVisibleToUser){
                activity.register(this);
            }else {
                activity.register((NewMainActivity.BackKeyListener) null);
            }
        }
    }

    /**
     * Passes the stream through XFuncUtils to RxBusConsumer, which unregisters it from RxBus, then
     * clears the field so subscribeEvents can run again.
     */
    private void unsubscribeEvents() {
        if(!inTouchMode || dataSubscription == null){
            return;
        }
        XFuncUtils.invoke(dataSubscription, RxBusConsumer.getInstance());
        dataSubscription = null;
    }

    /**************************************************************************
     *  界面加载失败后点击事件
     *************************************************************************/
    public void loadHotData(boolean isShowLoading){
        // The overlay is shown before the request; onHotDataLoaded and onHotDataError both hide it
        // again.
        showLoading2();
        presenter.loadChannels(isShowLoading);
    }
    @Override
    public void releaseLoading() {
        super.releaseLoading();
    }

    /**
     * The view is left untouched when the activity is gone or finishing, but loadingShown is
     * always cleared.
     */
    public void hideLoading(){
        FragmentActivity activity = getActivity();
        if(loadingLayout != null && activity!= null && !activity.isFinishing()){
            loadingLayout.setVisibility(View.GONE);
        }
        this.loadingShown = false;
    }

    /**
     * On first use this builds a full-size layout holding a 100-by-100 scaled progress bar,
     * centered by rule 13 (CENTER_IN_PARENT), and adds it hidden to rootLayout. loadingShown is
     * set only when the overlay actually switches to visible.
     */
    public void showLoading2(){
        if(loadingLayout == null){
            loadingLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(params);
            NProgressBar progressBar = new NProgressBar(getContext());
            params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(100), ScreenUtil.scaleHeight(100));
            params.addRule(13);
            progressBar.setLayoutParams(params);
            loadingLayout.setVisibility(View.GONE);
            loadingLayout.addView(progressBar);
            rootLayout.addView(loadingLayout);
        }
        if(loadingLayout.getVisibility() != View.VISIBLE){
            loadingLayout.setVisibility(View.VISIBLE);
            loadingShown = true;
        }
    }

    @Override
    public void onItemFocus(int currentPosition) {

    }

    /**
     * Retry click: dismisses the base-class loading state and reloads; reloadData clears
     * loadingShown first.
     */
    @Override
    public void onClick(View v) {
        super.dismissLoading();
        reloadData();
    }
    private void reloadData() {
        this.loadingShown = false;
        loadHotData(true);
    }
    @Override
    public void onReachBottom() {
        Log.e("hll","手机版加载更多数据");
    }

    /**
     * Shows a toast, then reloads only when the adapter has no rows, so a back key on a filled
     * screen never fetches again.
     */
    @Override
    public void onBackKey() {
        ToastUtils.showToast(getContext(), "按了首页中的菜单键");
        super.dismissLoading();
        List<HotAdapterData> items2 = hotAdapter.getItems();
        if((items2 != null && items2.size() != 0)){
            return;
        }
        reloadData();
    }

    /**
     * Forwards to the base-class row selection with this recycler; onItemClicked below does the
     * same with selectNextRow.
     */
    @Override
    public void onPositionChanged(int currentItemPosition, int parentPosition) {
        super.selectPreviousRow(this.recyclerView, currentItemPosition, parentPosition);
    }
    @Override
    public void onItemClicked(int currentItemPosition, int parentPosition) {
        super.selectNextRow(this.recyclerView, currentItemPosition, parentPosition);
    }

    /**
     * Takes one of four paths, in order. A banner fullscreen only clears its flag and leaves the
     * player alone. A pending navigation records the time and stops. Player type 178 is treated as
     * a navigation too. Otherwise the video is just paused. The controllers pause in every case.
     */
    @Override
    public void onPause() {
        if(this.fullscreenRequested){
            fullscreenRequested = false;
        }else if (this.navigatingAway){
            savePlaybackPosition();
        }else if(videoView != null && videoView.getPlayerType() == 178){
            this.navigatingAway = true;
            savePlaybackPosition();
        }else{
            pauseVideo();
        }
        pauseControllers();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Acts only when visible. After a navigation it restarts the current item from a freshly
        // signed URL, if the player exists and the offset is within 0..200, and arms
        // resumeSeekPending; navigatingAway is cleared even when the restart is skipped.
        if(visibleToUser){
            if(navigatingAway){
                navigatingAway = false;
                int offset = getScrollOffset();
                boolean allowToResume = videoView != null && offset <= 200 && offset >= 0;
                if(allowToResume){
                    VideoItemBean currentVideoBean = playList.get(this.currentIndex);
                    if(currentVideoBean != null){
                        String targetVideoUrl = currentVideoBean.video;
                        String resultUrl = CdnUrlSigner.sign(targetVideoUrl, (System.currentTimeMillis() / 1000));
                        Log.e("hll","设值2：" + targetVideoUrl);
                        videoView.stop();
                        videoView.play(resultUrl);
                        resumeSeekPending = true;
                    }
                }
            }else{
                resumeVideo();
            }
        }
        adjustPlayerControllers();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Saves the position while the player still exists, which also stops it, then drops the
        // player, the bus subscription and the controllers.
        if(videoView != null){
            savePlaybackPosition();
            videoView = null;
        }
        unsubscribeEvents();
        pauseControllers();
        super.onDestroy();
    }

    /**
     * Starts the top controller below offset 460 and the bottom one below 808, but never stops
     * either; at offset 500 only the bottom one is started.
     */
    private void adjustPlayerControllers() {
        int offset = getScrollOffset();
        if(offset < 460 && topController != null){
            topController.startRoll();
        }
        if(offset < 808 && bottomController != null){
            bottomController.startRotation();
        }
    }

    private void pauseControllers() {
        if(topController != null){
            topController.pauseRoll();
        }
        if(bottomController != null){
            bottomController.stopRotation();
        }
    }

    /**
     * Uses the same thresholds as adjustPlayerControllers, but also halts each controller once the
     * offset reaches its threshold: at 460 the top one pauses, and at 808 the bottom one stops.
     */
    @Override
    public void onScrollChanged() {
        int scrollOffset = getScrollOffset();
        // Either controller may still be unset before its row is bound, so each is checked.
        if(topController != null){
            if(scrollOffset >= 460){
                topController.pauseRoll();
            }else{
                topController.startRoll();
            }
        }
        if(bottomController != null){
            if(scrollOffset >= 808){
                bottomController.stopRotation();
            }else {
                bottomController.startRotation();
            }
        }
    }

    /**********************************************************************************
     * 视频播放控制
     *********************************************************************************/

    @Override
    public void pauseVideo() {
        // Pauses only in state 12288; any other state is left as is.
        if(videoView != null && videoView.isState(12288)){
            videoView.pause();
        }
    }

    @Override
    public void resumeVideo() {
        // In state 16384 with the offset within 0..200, the current item resumes with a freshly
        // signed URL; in every other case playCurrentVideo decides, and it skips a player in state
        // 12288.
        if(videoView != null){
            if(videoView.isState(16384) && getScrollOffset() <= 200 && getScrollOffset() >= 0){
                videoView.resume(CdnUrlSigner.sign(playList.get(currentIndex).video, (System.currentTimeMillis()/1000)));
            }else{
                playCurrentVideo();
            }
        }
    }

    /**
     * Restarts the current item from scratch; an index past the end wraps to 0, so index 4 with a
     * 3-item list plays item 0. Nothing happens with an empty list or an offset outside 0..200.
     */
    private void playCurrentVideo() {
        if(videoView != null && !videoView.isState(12288)){
            if(playList.size() > 0 && getScrollOffset() <= 200 && getScrollOffset() >= 0){
                currentIndex = currentIndex > playList.size()-1 ? 0 : currentIndex;
                VideoItemBean targetVideoBean = playList.get(currentIndex);
                if(targetVideoBean != null){
                    String resultUrl = CdnUrlSigner.sign(targetVideoBean.video, (System.currentTimeMillis()/1000));
                    videoView.stop();
                    videoView.play(resultUrl);
                }
            }
        }
    }

    /**
     * Always stops the player, but keeps the time and arms the seek-back only when navigatingAway
     * is set, so a destroy without navigation never seeks later.
     */
    private void savePlaybackPosition(){
        if(videoView != null){
            if(navigatingAway){          //navigatingAway点击后为true
                this.playbackPosition = videoView.getCurrentPlayingTime();
                this.resumeSeekPending = true;
            }
            videoView.stop();
        }
    }

    /**
     * Advances to the next playList item and plays it, wrapping from the last index to 0; nothing
     * happens while the network is unavailable. The second title comes from the item after the new
     * one, with the same wrap, so in a 3-item list, moving to index 2 shows item 0 as next.
     */
    @Override
    public void onPlayerStart() {
        if(NetworkStatus.getInstance().isNetworkAvailable(getContext())){
            if(currentIndex >= playList.size()-1){
                currentIndex = 0;
            }else{
                currentIndex++;
            }
            Log.e("hll","下一个position"+currentIndex );
            VideoItemBean videoItemBean = playList.get(this.currentIndex);
            if(videoView != null && videoItemBean != null){
                String resultUrl = CdnUrlSigner.sign(videoItemBean.video, (System.currentTimeMillis()/1000));
                videoView.stop();
                videoView.play(resultUrl);
                videoView.setTitles(playList.get(currentIndex).getTitle("暂停"), playList.get(currentIndex + 1 >= playList.size() ? 0
                        : currentIndex + 1).getTitle("下一个视频"));
            }
        }
    }

    /**
     * Consumes resumeSeekPending once; a saved position of 65000 seeks to 63000, just before where
     * playback stopped.
     */
    @Override
    public void onPlayerResume() {
        if(visibleToUser && videoView != null && resumeSeekPending){
            resumeSeekPending = false;
            videoView.setProgress(playbackPosition-2000);
        }
    }

    /**
     * Puts the player into fullscreen and clears fullscreenRequested, so onPause does not take the
     * banner path.
     */
    @Override
    public void onPlayerSeek() {
        this.fullscreenRequested = false;
        videoView.setFullscreen(true);
    }

    @Override
    public void onPlayerAttached(HQVideoView video, HotPlayerAdapter adapter) {
        // Keeps the row's player and controller, and autostarts from index 0 only when visible and
        // the player is in neither state 12288 nor 16384, so a rebind in either state keeps the
        // current playback.
        videoView = video;
        topController = adapter;
        if(visibleToUser && !video.isState(12288) && !video.isState(16384)){
            currentIndex = 0;
            VideoItemBean videoItemBean = playList.get(currentIndex);
            if(videoItemBean != null){
                String resultUrl = CdnUrlSigner.sign(videoItemBean.video, (System.currentTimeMillis()/1000));
                videoView.play(resultUrl);
                // The titles are the current item and the next one; with a single-item list, index
                // 1 wraps to 0, so the same item is shown as next.
                videoView.setTitles(videoItemBean.getTitle("暂停"),
                        playList.get(currentIndex+1 >= playList.size() ? 0 : currentIndex+1).getTitle("下一个视频"));
            }
        }
    }

    @Override
    public void onAdSelected(HotSpecialAdapter adapter) {
        // Keeps the bottom controller and, if visible, starts it right away according to the
        // scroll offset.
        bottomController = adapter;
        if (visibleToUser) {
            adjustPlayerControllers();
        }
    }

    /**
     * 退出全屏，焦点回到横幅
     */
    @Override
    public void onPlayerComplete() {
        this.fullscreenRequested = false;
        videoView.setFocusable(false);
        videoView.setOpenKeyMenu(false);
        bannerView.requestFocus();
        // After focus returns to the banner, the controllers restart and a player in state 16384
        // resumes the current item with a new signature.
        adjustPlayerControllers();
        if(videoView != null && videoView.isState(16384)){
            videoView.resume(CdnUrlSigner.sign(playList.get(currentIndex).video, (System.currentTimeMillis()/1000 )));
        }
    }
    @Override
    public void onPlayerRelease() {
        // The list dialog is built once with the playList of that moment and reused later; this
        // fragment is its PlayCallback for onPlay, getCurrentPosition and onMenuSelected.
        if (fullscreenDialog == null) {
            fullscreenDialog = new VideoListDialog(getContext(), playList);
            fullscreenDialog.setCallback(this);
        }
        fullscreenDialog.show();
        MobclickAgent.onEvent(getContext(),"bofang_caidan");
    }

    @Override
    public void onReset() {
        RxBus.getInstance().post(new BooleanHolder(true));
        super.onReset();
    }
    /***********************************************************************************************************
     * 网络请求中与HomeFragment交互
     **********************************************************************************************************/
    @Override
    public void onHotDataLoaded(List<HotAdapterData> datas) {
        // homeDataList and the adapter receive the same rows in the same order, which click
        // positions rely on; the first row supplies playList and bannerList, and the last row
        // supplies the hot videos.
        if(datas != null && hotAdapter != null){
            homeDataList.addAll(datas);
            playList = datas.get(0).getPlayList();
            bannerList = datas.get(0).getRollList();
            HotAdapterData hotAdapterData = datas.get(datas.size() - 1);
            hotVideoList.addAll(hotAdapterData.getAllHotVideoList());
            hotAdapter.appendItems(datas);
            hotAdapter.notifyDataSetChanged();
            this.hasLoadError = false;
        }
        // Runs even when datas is null: the overlay hides, the passed list is cleared after being
        // appended, and the host refreshes.
        this.hideLoading();
        if(datas != null){
            datas.clear();
        }
        mainCallback.refresh();
    }
    @Override
    public void onVideoListLoaded(List<VideoItemBean> videos) {
        // Result of the random-watch request from onRecommendClick: it opens the first item with
        // the whole list and marks navigatingAway so the player is saved on pause. loadingShown
        // and the progress are cleared either way, so another request can start.
        if(videos != null && videos.size() != 0){
            this.navigatingAway = true;
            pendingRequest = false;
            IntentLauncher.startSmallVideoActivity(getContext(), videos.get(0).id, videos, 0);
        }
        loadingShown = false;
        resetProgress();
    }
    @Override
    public void onHotDataError(String msg) {
        // Marks the load as failed and hides the overlay; the host still refreshes, as it does on
        // success.
        ToastUtils.showToast(getContext(), msg);
        mainCallback.refresh();
        this.hasLoadError = true;
        this.hideLoading();
        releaseLoading();
    }
    @Override
    public void onVideoListError(String msg) {
        // Clears the random-watch progress and shows a fixed network message instead of msg.
        resetProgress();
        this.pendingRequest = false;
        ToastUtils.showToast(getContext(),"请确保您的网络状况良好");
    }

    /**
     * Copies the banner fields one by one; playNum is turned into its String form.
     */
    private VideoItemBean toVideoItem(HotCateBean.RollBean rollBean){
        VideoItemBean videoItemBean = new VideoItemBean();
        videoItemBean.id = rollBean.getId();
        videoItemBean.pic = rollBean.getPic();
        videoItemBean.tag = rollBean.getTag();
        videoItemBean.cate = rollBean.getCate();
        videoItemBean.video = rollBean.getVideo();
        videoItemBean.ctype = rollBean.getCtype();
        videoItemBean.title = rollBean.getTitle();
        videoItemBean.playNum = String.valueOf(rollBean.getPlayNum());
        videoItemBean.duration = rollBean.getDuration();
        videoItemBean.updateTime = rollBean.getUpdateTime();
        return videoItemBean;
    }
    /**
     * Series entries carry fewer fields, so the rest are set to empty strings rather than left
     * null.
     */
    private VideoItemBean seriesToVideoItem(HotCateBean.HotSeriesBean hotSeriesBean){
        VideoItemBean videoItemBean = new VideoItemBean();
        videoItemBean.id = hotSeriesBean.getId();
        videoItemBean.pic = hotSeriesBean.getPic();
        videoItemBean.ctype = hotSeriesBean.getCtype();
        videoItemBean.title = hotSeriesBean.getTitle();
        videoItemBean.updateTime = hotSeriesBean.getUpdateTime();
        videoItemBean.tag = "";
        videoItemBean.cate = "";
        videoItemBean.video = "";
        videoItemBean.playNum = "";
        videoItemBean.duration = "";
        return videoItemBean;
    }

    /******************************
     *recyclerView里的item的点击事件
     ******************************/
    @Override
    public void onBannerFocused(View view) {
        // Only when not in touch mode: the player goes fullscreen with focus and key menu, the
        // banner view is kept for onPlayerComplete, fullscreenRequested makes onPause leave
        // playback alone, and the controllers pause.
        if(!inTouchMode){
            videoView.setFullscreen(true);
            bannerView = view;
            videoView.setFocusable(true);
            videoView.requestFocus();
            this.fullscreenRequested = true;
            videoView.setOpenKeyMenu(true);
            pauseControllers();
            MobclickAgent.onEvent(getContext(), "shouye_bannar1");
        }
    }
    /**
     * 跳轉到對應子頁面
     * @param position
     */
    @Override
    public void onBannerClick(int position) {
        HotCateBean.RollBean rollBean = bannerList.get(position);
        VideoItemBean item = toVideoItem(rollBean);
        navigatingAway = true;  //点击后为true，用于判断点击状态位
        String ctype = rollBean.getCtype();
        // ctype "video" opens the small video screen, and any other value opens the special
        // screen; the event name is 1-based, so position 0 logs shouye_banner1_xiao.
        if ("video".equals(ctype)){
            IntentLauncher.startSmallVideoActivity(getContext(),item.id,null,0);
        }else {
            IntentLauncher.startSpecialActivity(getContext(),item.id);
        }
        MobclickAgent.onEvent(getContext(),"shouye_banner" + (position+1) + "_xiao");
        Log.d(TAG, "onBannerClick: "+position);
    }
    @Override
    public void onHotItemClick(int position,int currentPosition, int hotIndex) {
        Log.e("hll",""+homeDataList.size());
        // Position 0 opens today's news item hotIndex of the row. Any other value picks series
        // entry currentPosition - 1, so 3 selects entry 2 and logs suffix 4. Series of type
        // mgserie open the special screen, and the others open the small video screen.
        if (currentPosition == 0){
            this.navigatingAway = true;
            HotCateBean.TodayNews todayNews = homeDataList.get(position).getTodaynews().get(hotIndex);
            String id = todayNews.getNewsId();
            String title = todayNews.getTitle();
            NewsActivity.start(getContext(),id,title);
            MobclickAgent.onEvent(getContext(),"shouye_jinriredian");
        }else {
            HotAdapterData hotAdapterData = homeDataList.get(position);
            if (hotAdapterData != null && hotAdapterData.getHotSeriesList() != null && hotAdapterData.getHotSeriesList().size() != 0 ) {
                if (hotAdapterData.getHotSeriesList().get(currentPosition - 1) != null) {
                    String ctype = hotAdapterData.getHotSeriesList().get(currentPosition - 1).getCtype();
                    if ("mgserie".equals(ctype)) {
                        this.navigatingAway = true;
                        String id = hotAdapterData.getHotSeriesList().get(currentPosition - 1).getId();
                        IntentLauncher.startSpecialActivity(getContext(), id);
                    }else {
                        VideoItemBean item = seriesToVideoItem(hotAdapterData.getHotSeriesList().get(currentPosition - 1));
                        this.navigatingAway = true;  //点击后为true，用于判断点击状态位
                        IntentLauncher.startSmallVideoActivity(getContext(), item.id, null, 0);
                    }
                }
            }
            MobclickAgent.onEvent(getContext(),"shouye_remenzhuanti" + (currentPosition+1));
        }
    }

    @Override
    public void onHotTopicMore() {
        Log.d("cq","热门专题查看更多");
        // Switches the main activity to menu item 6 and logs an event; under any other activity
        // nothing happens, and onHotChannelMore does the same with item 5.
        FragmentActivity activity = getActivity();
        if(activity instanceof NewMainActivity){
            ((NewMainActivity)activity).selectMenuItem(6);
            MobclickAgent.onEvent(getContext(), "shouye_remenzhuanti_more");
        }
    }
    @Override
    public void onHotChannelMore() {
        FragmentActivity activity = getActivity();
        if(activity instanceof NewMainActivity){
            ((NewMainActivity)activity).selectMenuItem(5);
            MobclickAgent.onEvent(getContext(), "shouye_remenpindao_more");
        }
    }
    @Override
    public void onRecommendClick(int currentPosition, int hotIndex) {
        HotAdapterData hotAdapterData = homeDataList.get(currentPosition);
        // Rows of type 5 open recommendation hotIndex, and for the two titled lists they log an
        // event and register a click record tagged _rec or _list; other rows map the click into
        // hotVideoList.
        if (hotAdapterData.getType()==5){
            List<VideoItemBean> videoItemBeanList = hotAdapterData.getRecList();
            if (videoItemBeanList == null || videoItemBeanList.size() == 0) {
                return;
            }
            VideoItemBean item = videoItemBeanList.get(hotIndex);
            this.navigatingAway = true;  //点击后为true，用于判断点击状态位
            IntentLauncher.startSmallVideoActivity(getContext(),item.id,null,0);
            if ("今日推荐".equals(hotAdapterData.getTitle())){
                MobclickAgent.onEvent(getContext(),"shouye_jinrijingxuan" + (hotIndex + 1));//判断是哪个视频推荐，做记录
                AnalyzeBean analyzeBean = new AnalyzeBean(HaquApi.TrackAction.click.name(),
                        "home", "0", "0", item.id, "0" + "_rec");
                RetryDialogActivity.register(analyzeBean);
            }else if ("排行榜".equals(hotAdapterData.getTitle())){
                MobclickAgent.onEvent(getContext(),"shouye_jinribangdan" + (hotIndex + 1));//判断是哪个视频推荐，做记录
                AnalyzeBean analyzeBean = new AnalyzeBean(HaquApi.TrackAction.click.name(),
                        "home", "0", "0", item.id, "0" + "_list");
                RetryDialogActivity.register(analyzeBean);
            }
        }else{
            // 0 is the random-watch entry; other values index hotVideoList starting at 1
            int allHotIndex = (currentPosition - 6) * 4 - (4 - hotIndex);
            if(allHotIndex == 0){
                // loadingShown blocks a second request while one is pending; onVideoListLoaded
                // clears it.
                if (!loadingShown) {
                    showProgress();
                    this.loadingShown = true;
                    pendingRequest = true;
                    presenter.loadVideos();
                    MobclickAgent.onEvent(getContext(),"suibiankank");
                }
            }else {
                this.navigatingAway = true;
                IntentLauncher.startSmallVideoActivity(getContext(), hotVideoList.get(allHotIndex-1).id, null, 0);
                MobclickAgent.onEvent(getContext(),"shouye_remenshipin");
                AnalyzeBean analyzeBean = new AnalyzeBean(HaquApi.TrackAction.click.name(),
                        "home", "0", "0", hotVideoList.get(allHotIndex-1).id, "0" + "_hot");
                RetryDialogActivity.register(analyzeBean);
            }
        }
    }
    @Override
    public void onChannelClick(int currentPosition, int hotIndex) {
        // Opens channel hotIndex of the row, sending "0" when its id is null; rows without
        // channels are ignored and leave navigatingAway unchanged.
        HotAdapterData homeDataBean = homeDataList.get(currentPosition);
        List<HotCateBean.ChannelBean> hotChannelList = homeDataBean.getHotChannelList();
        if (hotChannelList == null || hotChannelList.size() == 0) {
            return;
        }
        this.navigatingAway = true;  //点击后为true，用于判断点击状态位
        HotCateBean.ChannelBean channelBean = hotChannelList.get(hotIndex);
        String id = channelBean.getId();
        if (id != null){
            HotChannelActivity.start(getContext(), id);
        }else {
            HotChannelActivity.start(getContext(), "0");
        }
        MobclickAgent.onEvent(getContext(),"shouye_remenpindao" + (hotIndex + 1));
    }

    /*****************************************************************************************
     * 视频列表对话框回调
     ****************************************************************************************/
    @Override
    public void onPlay(int position, View child, String url, String nextTitle, VideoItemBean video) {
        // Stores the pick as currentIndex, so later restarts and onPlayerStart continue from it,
        // then plays the url exactly as the dialog passed it.
        this.currentIndex = position;
        if(videoView != null){
            videoView.setTitles(video.title, nextTitle);
            videoView.stop();
            videoView.play(url);
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentIndex;
    }

    @Override
    public void onMenuSelected() {
        // Restarts the current item from a URL signed for the current time in seconds.
        videoView.stop();
        videoView.play(CdnUrlSigner.sign(playList.get(currentIndex).video, System.currentTimeMillis() / 1000));
    }
}
