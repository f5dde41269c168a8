/*
 * Runs a news screen with a category menu on the left, a list of video items in the middle and a
 * video player, fed by NewsPresenter through the NewsView callbacks. onCreate shows a loading
 * overlay and requests categories. onCatesLoaded fills the menu and, in touch mode, requests
 * contents for the launch id. The tab callbacks request contents for other categories.
 * onContentsLoaded fills the list and, on the first load only, starts playback at the item whose
 * title matches the launch title. playAt marks one item as playing, starts the player and copies
 * contentList into playList. onCompleted advances with wrap-around, while the key, focus and back
 * handlers move focus between menu, list and player and toggle fullscreen.
 */
package com.dalsaria.haqu.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.date.RandomUtil;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.news.adapter.NewsContentAdapter;
import com.dalsaria.haqu.ui.news.adapter.NewsMenuAdapter;
import com.dalsaria.haqu.ui.news.listener.NewsListener;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.LoadingOverlay;
import com.dalsaria.haqu.widget.NProgressBar;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends RetryDialogActivity implements View.OnClickListener, NewsListener, NewsContract.NewsView, HQVideoView.PlayerListener {

    private LoadingOverlay loadingHelper;
    private RelativeLayout rootLayout;
    private TextView titleText;
    private HQVideoView videoView;
    private HQVerticalRecyclerView cateMenuView;
    private HQVerticalRecyclerView cateContentView;
    private TextView tip1Text, tip2Text;
    private NProgressBar loadingBar;
    private NewsMenuAdapter cateAdapter;
    private NewsContentAdapter contentAdapter;
    private List<NewsCateBean.CateBean> cateList = new ArrayList<>();
    private List<NewsContentBean.DataBean> contentList = new ArrayList<>();
    /**
     * Copy of contentList, refreshed on the first load and at the end of every playAt. While the
     * empty-list tips are visible, playAt reads URLs and titles from here, so the previously
     * loaded category keeps playing.
     */
    private List<NewsContentBean.DataBean> playList = new ArrayList<>();
    /**
     * Every loadContents call passes this value, and this class never changes it.
     */
    private int page = 1;
    private String videoUrl;//视频url，非标题
    /**
     * Read once in initViews. It gates Back handling in onKeyDown, the automatic contents request
     * in onCatesLoaded and all of onTabChanged.
     */
    private boolean isTouchMode;
    private String newsId;
    private String newsTitle;
    private int cateIndex = 0;//当前选中的分类位置
    /**
     * Set to -1 after a non-empty load and then to the index of the title match, if any. Readers
     * map -1 to 0, so with no match the list selects and plays its first item.
     */
    private int contentIndex = 0;//当前选中的内容位置
    /**
     * Position last passed to playAt. The next playAt clears this item's play flag before marking
     * the new one.
     */
    private int playIndex = 0;//当前播放的索引
    /**
     * onTabSelected ignores a selection equal to this, so selecting the same category again does
     * not reload it.
     */
    private int lastCateSelected = -1;//上次选中
    private boolean firstLoad = true;//首次加载完成标注
    /**
     * While this is true and playList is empty, playAt does nothing; a later non-empty content load clears it and
     * restarts at item 0.
     */
    private boolean loadFailed = false;//加载内容失败标注

    private NewsPresenter presenter;
    /**
     * Adds a scaled 35-unit gap above adapter position 0 only, giving the category menu a top
     * margin that scrolls with the list.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && position == 0) {
                outRect.top = ScreenUtil.scaleMin(35);
            }
        }
    };
    private boolean fullscreen = false;
    /**
     * onResume saves the player time here for player type 178, and onPlayed consumes it once to
     * seek back to 2000 before it.
     */
    private long savedPlayTime;
    private boolean resumeSeek = false;

    /**
     * onCreate reads the id and title back under these same extra keys. The id picks the starting
     * category and the first touch-mode contents request, and the title picks the first item to
     * play.
     */
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("today_news_id", id);
        intent.putExtra("today_news_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        presenter = new NewsPresenter(this);

        newsId = getIntent().getStringExtra("today_news_id");
        newsTitle = getIntent().getStringExtra("today_news_title");

        //初始化控件
        initViews();

        //加载数据
        showLoading();//先加载分类
        // Contents are requested only after categories arrive, from onCatesLoaded or the tab
        // callbacks.
        presenter.loadCates();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_news_view);
        cateMenuView = (HQVerticalRecyclerView) findViewById(R.id.activity_news_cate_menu_gv);
        cateContentView = (HQVerticalRecyclerView) findViewById(R.id.activity_news_cate_content_gv);
        TextView timeText = (TextView) findViewById(R.id.activity_news_time_tv);
        videoView = (HQVideoView) findViewById(R.id.activity_news_video);
        titleText = (TextView) findViewById(R.id.activity_news_title_tv);
        tip1Text = (TextView) findViewById(R.id.activity_news_content_tip1_tv);
        tip2Text = (TextView) findViewById(R.id.activity_news_content_tip2_tv);
        loadingBar = (NProgressBar) findViewById(R.id.activity_news_content_loading);
        View leftBg = findViewById(R.id.activity_news_cate_menu_bg);
        View rightBg = findViewById(R.id.activity_news_cate_content_bg);
        View focusView = findViewById(R.id.activity_news_video_focus);

        //背景
        rootLayout.setBackgroundResource(R.mipmap.bg_news);
        RelativeLayoutHelper.setLayoutRules(leftBg,
                0, 0, 0, 0,
                220, RelativeLayout.LayoutParams.MATCH_PARENT);
        leftBg.setBackgroundResource(R.mipmap.bg_news_cate_menu);

        //分类菜单
        RelativeLayoutHelper.setLayoutRules(cateMenuView,
                0, 30, 0, 0,
                220, RelativeLayout.LayoutParams.MATCH_PARENT);
        cateMenuView.setClipChildren(false);
        cateMenuView.addItemDecoration(itemDecoration);
        // Keys the list leaves unhandled go to dispatchListKey, which updates category focus flags
        // and focusability.
        cateMenuView.setOnUnhandledKeyListener(event -> onCateMenuKey(event));

        //分类菜单排信息列表
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(500), RelativeLayout.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.RIGHT_OF, R.id.activity_news_cate_menu_gv);
        rightParams.setMargins(0, ScreenUtil.scaleHeight(35), 0, 0);
        cateContentView.setLayoutParams(rightParams);
        cateContentView.setUseOriginKeyDownTime(true);
        cateContentView.setClipChildren(false);
        cateContentView.setOnUnhandledKeyListener(event -> onCateContentKey(event));

        //信息列表背景
        RelativeLayoutHelper.setLayoutRules(rightBg,
                220, 0, 0, 0,
                500, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightBg.setBackgroundResource(R.mipmap.bg_news_cate_content);

        //loading
        loadingBar.setVisibility(View.GONE);
        RelativeLayoutHelper.setLayoutRules(loadingBar, 420, 0, 0, 0, 100, 100, RelativeLayout.CENTER_IN_PARENT);

        //文字提示
        RelativeLayout.LayoutParams tip1TextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tip1TextParams.setMargins(ScreenUtil.scaleWidth(384), ScreenUtil.scaleHeight(502), 0, 0);
        tip1Text.setLayoutParams(tip1TextParams);
        tip1Text.setTextColor(0xff999999);
        tip1Text.setTextSize(ScreenUtil.scaleFont(30));
        tip1Text.setText("资讯整理中");

        RelativeLayout.LayoutParams tip2TextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tip2TextParams.addRule(RelativeLayout.BELOW, R.id.activity_news_content_tip1_tv);
        tip2TextParams.setMargins(ScreenUtil.scaleWidth(324), ScreenUtil.scaleHeight(18), 0, 0);
        tip2Text.setLayoutParams(tip2TextParams);
        tip2Text.setTextColor(0xff999999);
        tip2Text.setTextSize(ScreenUtil.scaleFont(30));
        tip2Text.setText("请先看看其他分类吧");
        tip2Text.setVisibility(View.GONE);
        tip1Text.setVisibility(View.GONE);

        //时间
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        timeParams.setMargins(0, ScreenUtil.scaleWidth(70), ScreenUtil.scaleWidth(82), 0);
        timeText.setLayoutParams(timeParams);
        timeText.setTextSize(ScreenUtil.scaleFont(30));
        timeText.setTextColor(0xff999999);
        timeText.setText(RandomUtil.getDate() + "   " + RandomUtil.getWeek());

        //视频
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1030), ScreenUtil.scaleHeight(580));
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoParams.setMargins(0, ScreenUtil.scaleHeight(288), ScreenUtil.scaleWidth(82), 0);
        videoView.setOnVideoViewListener(this);
        videoView.setLayoutParams(videoParams);
        videoView.setBackgroundColor(0xff000000);

        //焦点
        RelativeLayoutHelper.setLayoutRules(focusView, 0, 260, 45, 0,
                1100 + 4, 650 + 4, RelativeLayout.ALIGN_PARENT_RIGHT);

        videoView.setOnClickListener(this);
        // The frame view is drawn while the player has focus and cleared again when focus leaves
        // it outside fullscreen.
        videoView.setOnFocusChangeListener((view, b) -> onVideoFocusChange(focusView, view, b));

        //标题
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1030), RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, R.id.activity_news_video);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleParams.setMargins(0, ScreenUtil.scaleHeight(30), ScreenUtil.scaleWidth(82), 0);
        titleText.setLayoutParams(titleParams);
        titleText.setTextColor(0xffffffff);
        titleText.setTextSize(ScreenUtil.scaleFont(36));
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        //分类适配器
        cateAdapter = new NewsMenuAdapter(this, new ArrayList<>(), this);
        cateMenuView.setAdapter(cateAdapter);

        //分类内容适配器
        contentAdapter = new NewsContentAdapter(this, new ArrayList<>(), this);
        cateContentView.setAdapter(contentAdapter);

        //是否是触屏模式
        isTouchMode = AppConfig.get(AppConfig.SettingKey.ISIN_TOUCH_MODE, false);
    }

    /**
     * Returns false after dispatching, so the key is not reported as consumed.
     */
    boolean onCateMenuKey(KeyEvent event) {
        dispatchListKey(cateMenuView, event);
        return false;
    }

    boolean onCateContentKey(KeyEvent event) {
        dispatchListKey(cateContentView, event);
        return false;
    }

    void onVideoFocusChange(View focusView, View view, boolean b) {
        handleFocus(focusView, b);
    }

    /**
     * Gaining focus draws the player frame. Losing it outside fullscreen makes the player
     * unfocusable and hands focus back to the content list, so only DPAD_RIGHT in dispatchListKey
     * can reach it again. When the list sits on its first or last item, the adapter is rebound and
     * the empty tips are hidden. In fullscreen, losing focus changes nothing.
     */
    private void handleFocus(View focusView, boolean b) {
        if (b) {
            focusView.setBackgroundResource(R.mipmap.focus_news_player);
        } else {
            if (!fullscreen) {
                videoView.setFocusable(false);
                cateContentView.requestFocus();

                if (cateContentView.getSelectedPosition() == 0 ||
                        (contentAdapter != null && cateContentView.getSelectedPosition() == contentAdapter.getItems().size() - 1)) {
                    contentAdapter.notifyDataSetChanged();
                    tip2Text.setVisibility(View.GONE);
                    tip1Text.setVisibility(View.GONE);
                }

                focusView.setBackgroundColor(0x00000000);
            }
        }
    }

    public void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingOverlay(this);
        }
        loadingHelper.show(rootLayout);
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide(rootLayout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only touch mode gets special Back handling. In fullscreen it leaves fullscreen, restarts
        // videoUrl when isState(16384) holds and consumes the key. Out of fullscreen, the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTouchMode) {
            if (fullscreen) {
                fullscreen = false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
            videoView.setFullscreen(false);
            if (videoView != null && videoView.isState(16384)) {
                videoView.play(videoUrl);
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 渲染分类
     */
    @Override
    public void onCatesLoaded(@NonNull List<NewsCateBean.CateBean> items) {
        // An empty category list keeps the previous cateList and menu. The menu selects the
        // category whose id equals newsId, or 0 when none matches.
        if (items.size() != 0) {
            cateList = items;
            if (isTouchMode) {
                cateList.get(0).setFocus(true);
            }
            int index = findCateIndexById();
            cateAdapter.replaceItems(cateList);
            cateAdapter.notifyDataSetChanged();
            cateMenuView.setSelectedPosition(index);
        }
        hideLoading();

        // The first touch-mode request uses newsId itself, not the id of the category selected
        // above.
        if (isTouchMode && cateList != null && cateList.size() != 0 && cateList.get(0) != null) {
            loadingBar.setVisibility(View.VISIBLE);
            presenter.loadContents(newsId, page);
        }
    }

    /**
     * 渲染列表内容
     */
    @Override
    public void onContentsLoaded(@NonNull List<NewsContentBean.DataBean> items) {
        if (items.size() != 0) {
            contentList.clear();
            contentList.addAll(items);
            // contentIndex stays -1 unless syncPlayTitle finds the title now playing in the new
            // list.
            contentIndex = -1;

            //同步当前播放的标题
            syncPlayTitle();

            //加载成功则重新播放
            if (loadFailed) {
                // Clearing the flag before playAt lets the restart through the guard in playAt
                // that blocks playback while loadFailed holds and playList is empty.
                loadFailed = false;
                playAt(0, false);
            }

            tip2Text.setVisibility(View.GONE);
            tip1Text.setVisibility(View.GONE);
            cateContentView.setSelectedPosition(contentIndex == -1 ? 0 : contentIndex);
        } else {
            // contentList keeps the previous category's items while the adapter below gets the
            // empty list. playAt and onCompleted therefore keep stepping through the old items,
            // starting from the player's current position.
            loadFailed = true;
            tip1Text.setVisibility(View.VISIBLE);
            tip2Text.setVisibility(View.VISIBLE);
            contentIndex = videoView.getCurrentPlayPosition();
        }
        loadingBar.setVisibility(View.GONE);
        contentAdapter.replaceItems(items);
        contentAdapter.notifyDataSetChanged();

        //适配首次加载
        if (firstLoad) {
            firstLoad = false;
            playList.clear();
            playList.addAll(contentList);
            markPlayingByTitle(newsTitle);
            playAt(contentIndex == -1 ? 0 : contentIndex, false);
        }
    }

    /**
     * The title is matched only when the player's category is the one selected in the menu, so the
     * playing item is re-marked only in its own list.
     */
    private void syncPlayTitle() {
        if (videoView.getCatePosition() == cateMenuView.getSelectedPosition()) {
            markPlayingByTitle(titleText.getText().toString());
        }
    }

    /**
     * Marks only the first exact title match and leaves contentIndex unchanged when nothing
     * matches. It expects a non-null title, because equals is called on it, and it does not clear
     * flags on other items.
     */
    private void markPlayingByTitle(String title) {
        int size = contentList.size();
        for (int i = 0; i < size; i++) {
            NewsContentBean.DataBean bean = contentList.get(i);
            if (title.equals(bean.getTitle())) {
                bean.setPlay(true);
                contentIndex = i;
                break;
            }
        }
    }

    /**
     * Falls back to 0 when no category id equals newsId.
     */
    private int findCateIndexById() {
        for (int i = 0; i < cateList.size(); i++) {
            if (cateList.get(i).getId().equals(newsId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Handles both category and content failures. It empties the list, shows the tips and sets
     * loadFailed, so the next non-empty content load restarts playback at item 0.
     */
    @Override
    public void onError(String errorMsg) {
        Log.e("hll", "NewsActivity---->" + errorMsg);
        loadingBar.setVisibility(View.GONE);
        contentAdapter.replaceItems(new ArrayList<>());
        contentAdapter.notifyDataSetChanged();
        tip1Text.setVisibility(View.VISIBLE);
        tip2Text.setVisibility(View.VISIBLE);
        loadFailed = true;
        hideLoading();
    }

    @Override
    public void onTabSelected(int tabPosition) {
        // The duplicate check uses the menu's selected position, while the category id comes from
        // tabPosition.
        if (lastCateSelected == cateMenuView.getSelectedPosition() || cateList == null || cateList.size() == 0) {
            return;
        }
        lastCateSelected = cateMenuView.getSelectedPosition();
        loadingBar.setVisibility(View.VISIBLE);
        presenter.loadContents(cateList.get(tabPosition).getId(), page);
    }

    /**
     * Plays the contentList item at the given position. It is ignored while contentList is empty.
     */
    @Override
    public void onTabRemoved(int tabPosition) {
        if (contentList.size() == 0) {
            return;
        }
        playAt(tabPosition, false);
    }

    /**
     * Touch mode only. For example, with cateIndex 0 and tabPosition 2, item 0 loses its focus
     * flag, item 2 gains it, cateIndex becomes 2, and category 2's contents are requested.
     */
    @Override
    public void onTabChanged(int tabPosition) {
        if (!isTouchMode || cateList == null || cateList.size() == 0
                || tabPosition >= cateList.size() || cateList.get(tabPosition) == null) {
            return;
        }

        cateList.get(cateIndex).setFocus(false);//取消选中
        cateList.get(tabPosition).setFocus(true);//选中
        cateIndex = tabPosition;//记录当前选中项
        cateAdapter.replaceItems(cateList);
        cateAdapter.notifyDataSetChanged();

        loadingBar.setVisibility(View.VISIBLE);
        presenter.loadContents(cateList.get(tabPosition).getId(), page);
    }

    /**
     * The network check comes first, so with no network nothing changes, not even play flags.
     */
    private void playAt(int playPosition, boolean isOnCompleted) {
        if (!NetworkStatus.getInstance().isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请修复您的网络");
            return;
        }

        if (loadFailed && playList.isEmpty()) {
            return;
        }

        // Clears the previous item's play flag only while playIndex is still inside the current
        // list.
        if (playIndex < contentList.size()) {
            contentList.get(playIndex == -1 ? 0 : playIndex).setPlay(false);
        }

        if (contentList == null || contentList.size() == 0) {
            return;
        }

        String url;
        String title;
        String nextTitle;
        // Visible tips mean the newest load was empty. The menu is moved back to the player's
        // category, and the URL and titles come from playList. For example, with a playList of 3
        // and playPosition 2, the URL comes from item 2 and the next title from item 0.
        if (tip1Text.getVisibility() == View.VISIBLE) {
            cateMenuView.setSelectedPosition(videoView.getCatePosition());
            // The URL and title index wraps to 0 past the end.
            url = playList.get(playPosition >= playList.size() ? 0 : playPosition).getUrl();
            title = playList.get(playPosition >= playList.size() ? 0 : playPosition).getTitle("暂停");
            nextTitle = playList.get(playPosition + 1 >= playList.size() ? 0 : playPosition + 1).getTitle("下一个视频");
        } else {
            url = contentList.get(playPosition >= contentList.size() ? 0 : playPosition).getUrl();
            title = contentList.get(playPosition >= contentList.size() ? 0 : playPosition).getTitle("暂停");
            nextTitle = contentList.get(playPosition + 1 >= contentList.size() ? 0 : playPosition + 1).getTitle("下一个视频");
        }

        //改变item的播放状态
        playIndex = playPosition;
        // This read is not wrapped, so playPosition must lie within contentList; onCompleted wraps
        // before calling.
        NewsContentBean.DataBean dataBean = contentList.get(playPosition);
        dataBean.setPlay(true);
        contentAdapter.replaceItems(contentList);
        contentAdapter.notifyDataSetChanged();

        tip2Text.setVisibility(View.GONE);
        tip1Text.setVisibility(View.GONE);
        contentIndex = playPosition;//记录当前播放的位置

        //播放
        if (!isOnCompleted) {
            videoView.stop();
            videoView.play(url);
            videoView.setCurrentPlayPosition(playPosition);
            videoView.setTitles(title, nextTitle);
            videoUrl = url;
        }
        // Records which category the playing list came from. syncPlayTitle and the tips branch
        // above rely on it.
        videoView.setCatePosition(cateMenuView.getSelectedPosition());
        titleText.setText(contentList.get(playPosition < contentList.size() ? playPosition : 0).getTitle());

        //滚动到当前播放的位置
        cateContentView.smoothScrollToPosition(playPosition);
        // Refreshed after every play, so playList holds the last list that was played from.
        playList.clear();
        playList.addAll(contentList);
    }

    private void dispatchListKey(HQVerticalRecyclerView v, KeyEvent event) {
        switch (v.getId()) {
            case R.id.activity_news_cate_menu_gv:
                // DPAD_RIGHT on the menu moves the focus flag from the previously recorded
                // cateIndex to the current selection.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (cateList.size() == 0 || cateIndex >= cateList.size()) {
                        break;
                    }

                    cateList.get(cateIndex == -1 ? 0 : cateIndex).setFocus(false);//取消上次选中
                    cateIndex = v.getSelectedPosition();//记录当前选中项
                    Log.e("test", "handingKeyEvent-->" + cateIndex);

                    int curIndex = cateMenuView.getSelectedPosition();
                    cateList.get(curIndex == -1 ? 0 : curIndex).setFocus(true);
                    cateAdapter.replaceItems(cateList);
                    cateAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.activity_news_cate_content_gv:
                // DPAD_RIGHT lets the player take focus and makes the menu items unfocusable.
                // DPAD_LEFT makes them focusable again and clears the focus flag of the selected
                // category.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    videoView.setFocusable(true);
                    setCateItemsFocusable(false);
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    setCateItemsFocusable(true);

                    if (cateList.size() == 0) {
                        break;
                    }
                    int index = cateMenuView.getSelectedPosition();
                    cateList.get(index == -1 ? 0 : index).setFocus(false);//取消上次选中
                    cateAdapter.replaceItems(cateList);
                    cateAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks adapter positions 0 to childCount-1 through the layout manager. Positions that are not
     * laid out give null and are skipped, because instanceof is false for null.
     */
    private void setCateItemsFocusable(boolean focusable) {
        int count = cateMenuView.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = cateMenuView.getLayoutManager().findViewByPosition(i);
            if (item instanceof RelativeLayout) {
                item.setFocusable(focusable);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_news_video:
                // The flag is set first so handleFocus leaves focus alone while fullscreen.
                fullscreen = true;
                videoView.setFullscreen(true);
                videoView.requestFocus();
                break;
            default:
                break;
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
    protected void onResume() {
        super.onResume();
        // For player type 178, the current time is saved, the player restarts on videoUrl, and
        // onPlayed seeks back afterwards. Any other type just plays videoUrl again.
        if (videoView != null && videoView.getPlayerType() == 178) {
            savedPlayTime = videoView.getCurrentPlayingTime();
            resumeSeek = true;
            videoView.stop();
            videoView.play(videoUrl);
        } else if (videoView != null) {
            videoView.play(videoUrl);
        }
    }

    @Override
    protected void onDestroy() {
        contentList = null;
        playList = null;
        cateList = null;
        super.onDestroy();
    }

    @Override
    public void onPlayed() {
        // Consumes resumeSeek once, so only the first onPlayed after onResume seeks. For example,
        // a saved time of 62000 seeks to 60000.
        if (videoView != null && resumeSeek) {
            resumeSeek = false;
            videoView.setProgress(savedPlayTime - 2000);
        }
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onCompleted() {
        if (!NetworkStatus.getInstance().isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请修复您的网络");
            return;
        }

        // Wraps to 0 past the end. With 5 items, index 4 becomes 5, which becomes 0.
        contentIndex++;
        contentIndex = contentIndex >= contentList.size() ? 0 : contentIndex;
        playAt(contentIndex, false);
    }

    @Override
    public void onTouchUp() {
        videoView.setFullscreen(true);
    }

    @Override
    public void onMenuKey() {
    }

    @Override
    public void onBackPressed() {
        // Also the activity's Back: out of fullscreen it closes the page.
        if (!fullscreen) {
            super.onBackPressed();
            return;
        }
        fullscreen = false;
        videoView.setFullscreen(false);
        videoView.requestFocus();
        // The player is restarted only when isState(16384) holds.
        if (videoView != null && videoView.isState(16384)) {
            videoView.play(videoUrl);
        }
    }
}
