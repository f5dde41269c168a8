/*
 * Builds the home screen, whose grid is created and first page requested only after the splash
 * ad's onFinish callback fires. Each page from ApiClient.requestHome becomes sections: one type 4
 * featured section, one type 3 tag section (both built once and reused), and one type 2 section
 * per special topic that has items. These are appended to, or replace, HomeAdapter's data, and
 * selecting the second-to-last row requests the next page. Tag order and replacement follow
 * records kept by TagCacheManager. Adapter click and focus callbacks send report events and
 * analytics events, and can navigate.
 */
package com.dalsaria.haqu.activity;

import reactive.flow.Pipeline;
import reactive.flow.function.Mapper;
import reactive.flow.function.ResultHandler;

import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.haqu.AppConfig;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.adapter.HomeAdapter;
import com.dalsaria.haqu.api.ApiClient;
import com.dalsaria.haqu.bean.HomeData;
import com.dalsaria.haqu.bean.HomeSection;
import com.dalsaria.haqu.bean.ReportEvent;
import com.dalsaria.haqu.bean.SpecialTopic;
import com.dalsaria.haqu.bean.TagItem;
import com.dalsaria.haqu.bean.VideoItem;
import com.dalsaria.haqu.cache.TagCacheManager;
import com.dalsaria.haqu.cache.TagRecord;
import com.dalsaria.haqu.listener.AdDisplayListener;
import com.dalsaria.haqu.listener.HomeItemListener;
import com.dalsaria.haqu.receiver.NetworkReceiver;
import com.dalsaria.haqu.util.AnimUtil;
import com.dalsaria.haqu.util.ChannelUtil;
import com.dalsaria.haqu.util.DimenUtil;
import com.dalsaria.haqu.util.LayoutUtil;
import com.dalsaria.haqu.util.NavigationUtil;
import com.dalsaria.haqu.util.ThreadUtil;
import com.dalsaria.update.Update;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.syviria.leanbacksource.OnChildLaidOutListener;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements HomeItemListener {

    /**
     * 首页内容开始的Position
     */
    private int contentStartPosition = 1;
    /**
     * 显示比例
     */
    private float showRatio = 0.15f;
    /**
     * Edge Message
     */
    public static final String[] edgeMessages = new String[]{"您已经碰到头咯", "您已经碰到底线咯"};

    /**
     * Null until the splash ad finishes and initGridView runs, which is why handlers check it
     * before use.
     */
    private HomeAdapter adapter;

    /**
     * Built from the first response that carries tags and then reused on every later page;
     * handlePageData's map step checks it for null.
     */
    private HomeSection tagSection;

    /**
     * Built from the first response that carries featured items and then reused on every later
     * page.
     */
    private HomeSection recommendSection;

    /**
     * rootContainer
     */
    RelativeLayout rootLayout;

    /**
     * VerticalGridView
     */
    VerticalGridView gridView;

    /**
     * 消息Icon
     */
    private ImageView messageIcon;

    /**
     * 记录上次选中的的焦点视图
     */
    private TextView lastFocusedText;

    private boolean enabled = true;
    /**
     * grid itemDecoration
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        // Adds extra bottom space only under the last adapter item, so the final row is not flush
        // against the screen edge; all other items keep zero offsets.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && position == adapter.getItemCount() - 1) {
                outRect.bottom = DimenUtil.scale(60);
            }
        }
    };
    /**
     * 下一页
     */
    private int nextPage = 1;
    /**
     * 总页数
     */
    private int totalPages = 1;

    /**
     * 网络状态广播接收器
     */
    private NetworkReceiver networkReceiver;

    /**
     * 是否销毁
     */
    private boolean destroyed;
    /**
     * 上次点击返回时间
     */
    private long lastBackTime;

    /**
     * select pending
     */
    private boolean selectPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计算适配值
        DimenUtil.init(this);
        //设置根视图
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.theme_bg));
        setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //显示闪屏广告
        showSplashAd();
        //检测更新
        checkUpdate();
        //统计数据
        MobclickAgent.onEvent(this, "shouye");
        //注册网络连接状态
        registerNetworkReceiver();
    }

    /**
     * 注册网络连接状态
     */
    private void registerNetworkReceiver() {
        // The receiver is kept in a field so onDestroy can unregister it.
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority 1000 asks for this receiver to be ordered early among receivers for the same
        // actions.
        intentFilter.setPriority(1000);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 检测更新
     */
    private void checkUpdate() {
        Update update = new Update(this, "YOUR_UPDATE_APP_KEY");
        update.setChannel(ChannelUtil.getChannel(this));
        update.showLog(AppConfig.DEBUG);
        update.startUpdate(false);
    }


    /**
     * 显示闪屏广告
     */
    private void showSplashAd() {
        // Grid creation and the first load are deferred to onFinish, so gridView, adapter and
        // messageIcon stay null while the ad is up.
        IAdContainer adContainer = DalsariaAdManager.getInstance().createSplashAdContainer(this);
        adContainer.setOnAdDisplayListener(new AdDisplayListener() {
            @Override
            public void onFinish() {
                //初始化GridView
                initGridView();
                //加载第一页数据
                loadFirstPage();
            }
        });
        //打开广告
        adContainer.open();
    }

    /**
     * 加载首页第一页数据
     */
    private void loadFirstPage() {
        // nextPage is still 1 at this point, so this requests page 1 without resetting the list.
        loadPage(nextPage, false);
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        // Child clipping is turned off on the grid and on rootLayout so items scaled to 1.1 in
        // onItemFocusChange can draw past their bounds.
        gridView = new VerticalGridView(this);
        gridView.setClipChildren(false);
        //设置item间distance
        gridView.addItemDecoration(itemDecoration);
        //设置子视图布局完成监听
        gridView.setOnChildLaidOutListener(new OnChildLaidOutListener() {
            @Override
            public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
                // selectPending is cleared only by a reset in handlePageData, so this block runs
                // once after each reset, on the first child laid out, then re-arms itself.
                if (!selectPending) {
                    selectPending = true;
                    //设置选中位置
                    if (adapter.getData().size() > contentStartPosition + 1) {
                        HomeSection section = adapter.getData().get(contentStartPosition);
                        // Skips the tag row when it sits at the start position. Example: data
                        // [featured(4), tags(3), special(2)] has size 3 > 2, and the section at 1
                        // is type 3, so position 2 is selected.
                        gridView.setSelectedPosition(section.type == 3 ? contentStartPosition + 1 : contentStartPosition);
                    }
                }
            }
        });
        gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subpos) {
                //控制消息Icon是否显示
                if (position <= contentStartPosition) {
                    // Positions 0 and 1 (up to contentStartPosition) hide the icon; any deeper row
                    // shows it.
                    messageIcon.setVisibility(View.GONE);
                } else {
                    if (messageIcon.getVisibility() != View.VISIBLE) {
                        messageIcon.setVisibility(View.VISIBLE);
                    }
                }

                //加载下一页
                if (adapter != null && adapter.getData().size() - 2 == position) {
                    // Fires when the second-to-last row is selected. Example: with 12 sections,
                    // selecting position 10 requests nextPage; loadPage ignores the call while a
                    // load is running or past totalPages.
                    loadPage(nextPage, false);
                }
                //恢复上次选中标题的透明度
                if (lastFocusedText != null) {
                    // Dims the previously focused row title before the new one is raised to full
                    // opacity below.
                    lastFocusedText.setAlpha(0.3f);
                }

                //获取当前的视图
                if (child instanceof HomeAdapter.HomeViewHolder) {
                    TextView titleText = ((HomeAdapter.HomeViewHolder) child).titleView;
                    if (titleText != null) {
                        titleText.setAlpha(1f);
                        lastFocusedText = titleText;
                    }
                }
            }
        });
        //设置未处理的按键
        gridView.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent keyEvent) {
                //处理最后一行的向下按键
                handleDownKey(gridView, keyEvent);
                // Returning false leaves the key unhandled after the shake feedback, so normal key
                // dispatch continues.
                return false;
            }
        });
        rootLayout.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setClipChildren(false);
        //创建消息Icon
        messageIcon = new ImageView(this);
        rootLayout.addView(messageIcon);
        LayoutUtil.setRelativeLayoutParams(messageIcon, 0, 0, 30, 30, 240, 148, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        ImageLoader.with(this)
                .load(R.mipmap.ic_home_message)
                .into(messageIcon);
        messageIcon.setVisibility(View.GONE);
        // Starts with an empty list; sections arrive later through setData or addData in
        // handlePageData.
        adapter = new HomeAdapter(this, new ArrayList<HomeSection>(), this);
        gridView.setAdapter(adapter);
    }

    /**
     * 处理Down Key
     *
     * @param gridView 列表视图
     * @param event    按键事件
     */
    private void handleDownKey(VerticalGridView gridView, KeyEvent event) {
        // Only the first press of a key counts, so holding DPAD_DOWN on the last row does not
        // shake the grid again and again.
        if (event.getRepeatCount() != 0) {
            return;
        }
        // The shake happens only when the last item is selected and the event is a DPAD_DOWN
        // press.
        if (gridView.getAdapter() != null && gridView.getSelectedPosition() == gridView.getAdapter().getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            AnimUtil.shakeView(gridView, false, true);
        }
    }

    @Override
    protected void reloadData() {
        // Retries nextPage, which advances only after a successful load, so after an error the
        // same page is requested again.
        loadPage(nextPage, false);
    }

    /**
     * 加载数据
     *
     * @param page    加载当前页
     * @param isReset 是否需要重置
     */
    private void loadPage(final int page, final boolean isReset) {
        // Stops overlapping requests and any request past the last page. totalPages starts at 1
        // and is replaced by each response's pageNum.
        if (isLoading || page > totalPages) {
            return;
        }
        //显示加载
        showLoading();
        // page and isReset are captured here so the response is applied with the values it was
        // requested with.
        ResultCallback<HomeData> scb = new ResultCallback<HomeData>() {
            @Override
            public void onError(Call request, Exception e) {
                handleRequestError();
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onSuccess(HomeData response) {
                handleResponse(response);
            }

            public void handleResponse(HomeData home) {
                //处理返回数据
                handlePageData(home, page, isReset);
            }

        };
        // Passing this activity ties the request to it, which lets handleRequestError cancel
        // requests by the same tag.
        ApiClient.requestHome(this, scb, page);
    }

    /**
     * 处理请求Error
     */
    private void handleRequestError() {
        // Cancels other requests tagged with this activity, then clears the loading state so
        // reloadData can start again.
        OkHttpClientManager.cancelTag(this);
        finishLoading();
        showErrorView();
    }

    @Override
    public void onItemClick(int position, int subpos, View v, View focusedV) {
        if (adapter == null) {
            return;
        }
        // position comes from the adapter; it is read without a size check, unlike in
        // onItemFocusChange.
        HomeSection section = adapter.getData().get(position);
        switch (section.type) {
            // Type 2 falls through into type 4, so special and featured items share playback and
            // reporting; section.type then picks the report label and event name.
            case 2:
                //专题模块
            case 4:
                //精选模块
                NavigationUtil.playVideos(this, section.items, subpos);
                VideoItem item = section.items.get(subpos);
                //上报事件
                ReportEvent report = new ReportEvent(ApiClient.EventType.click.name(), ApiClient.EventType.home.name(), item.sid, item.id, section.type == 4 ? ApiClient.EventType.recomend.name() : ApiClient.EventType.special.name());
                reportEvent(report);
                if (section.type == 4) {
                    MobclickAgent.onEvent(this, "tuijian");
                } else {
                    // A special section whose id equals "999999" is logged under its own event
                    // name; other specials share one.
                    if ("999999".equals(section.id)) {
                        MobclickAgent.onEvent(this, "cainixihuan");
                    } else {
                        MobclickAgent.onEvent(this, "zhuantishipin");
                    }
                }
                break;
            case 3:
                //标签
                if (section.tags == null || section.tags.size() <= subpos) {
                    // Guards against a tap index beyond the tag list or a section with no tags.
                    return;
                }
                // The click is recorded before navigating; those records drive promoteRecordedTags
                // and selectLauncherTags on later tag-section builds.
                TagItem tagItem = section.tags.get(subpos);
                TagCacheManager.getInstance().recordClick(tagItem);
                //上报事件
                ReportEvent tagReport = new ReportEvent(ApiClient.EventType.click.name(), ApiClient.EventType.home.name(), tagItem.id, null, null, ApiClient.EventType.tag.name());
                reportEvent(tagReport);
                MobclickAgent.onEvent(this, "biaoqian");
                NavigationUtil.openTagPage(this, tagItem.id, tagItem.name);
                break;
        }
    }

    @Override
    public void onItemFocusChange(int position, int subpos, View v, View focusedV, boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus undoes the 1.1 zoom over 100 ms.
            AnimUtil.scaleView(focusedV, 1.1f, 1.0f, 100);
        } else {
            // Also guards against a focus callback for a row index that is no longer in the data.
            if (adapter == null || adapter.getData().size() <= position) {
                return;
            }
            //上报事件
            HomeSection section = adapter.getData().get(position);
            switch (section.type) {
                case 4:
                    //精选模块
                    VideoItem recomend = section.items.get(subpos);
                    ReportEvent report = new ReportEvent(ApiClient.EventType.focus.name(), ApiClient.EventType.home.name(), recomend.sid, recomend.id, ApiClient.EventType.recomend.name());
                    reportEvent(report);
                    break;
                case 3:
                    //标签模块
                    TagItem item = section.tags.get(subpos);
                    ReportEvent tagReport = new ReportEvent(ApiClient.EventType.focus.name(), ApiClient.EventType.home.name(), item.id, null, null, ApiClient.EventType.tag.name());
                    reportEvent(tagReport);
                    break;
                case 2:
                    //专题模块
                    VideoItem special = section.items.get(subpos);
                    ReportEvent specialReport = new ReportEvent(ApiClient.EventType.focus.name(), ApiClient.EventType.home.name(), special.sid, special.id, ApiClient.EventType.special.name());
                    reportEvent(specialReport);
                    break;
            }
            //放大焦点视图
            AnimUtil.scaleView(focusedV, 1.0f, 1.1f, 100);
            //精选位置
            if (position == 0 && adapter.getData().get(0).type == 4) {
                // Only when row 0 is the featured section does focusing one of its items swap the
                // background to that item's bgpic.
                adapter.updateBackground(this, adapter.getData().get(0).items.get(subpos).bgpic);
            }
        }
    }


    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {
        // Scrolls to the top first if any row below 0 is selected; exiting is considered only from
        // the top or before the grid exists.
        if (gridView != null && gridView.getSelectedPosition() > 0) {
            //滚动最顶端
            gridView.scrollToPosition(0);
        } else {
            // Two presses within 1500 ms exit. lastBackTime is updated on every press: presses at
            // 0 ms and 2000 ms both show the toast, and a press at 3000 ms exits (1000 < 1500).
            boolean isQuickPress = System.currentTimeMillis() - lastBackTime < 1500;
            lastBackTime = System.currentTimeMillis();
            if (isQuickPress) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 处理页面数据
     *
     * @param home        返回的首页数据
     * @param currentPage 当前页
     * @param isReset     是否重置列表
     */
    public void handlePageData(HomeData home, final int currentPage, final boolean isReset) {
        // The map step builds sections from the response and the subscriber applies them;
        // ThreadUtil.applySchedulers sets the threads they run on.
        Pipeline.just(home)
                .map(new Mapper<HomeData, ArrayList<HomeSection>>() {
                    @Override
                    public ArrayList<HomeSection> apply(HomeData home) {
                        ArrayList<HomeSection> sections = null;
                        // Returns null when the activity is destroyed, the response is null, or
                        // result is false; the subscriber then just ends the load.
                        if (!destroyed && home != null && home.result) {
                            //设置totalPage
                            totalPages = home.pageNum;
                            //处理数据
                            sections = new ArrayList<HomeSection>();
                            //添加精选模块
                            if (home.items != null && home.items.size() > 0) {
                                //只创建一次
                                if (recommendSection == null) {
                                    // Later pages that also carry items add this same object again
                                    // instead of building a new one.
                                    HomeSection recommend = new HomeSection();
                                    recommend.type = 4;
                                    recommend.items = home.items;
                                    recommendSection = recommend;
                                }
                                sections.add(recommendSection);
                            }
                            //添加标签模块
                            if (home.tag != null && home.tag.size() > 0) {
                                //只创建一次
                                if (tagSection == null) {
                                    // Recorded tags are moved to the front first, then the first
                                    // 20 are filtered for replacement, so record order affects
                                    // which tags are kept.
                                    List<TagItem> tags = promoteRecordedTags(home.tag);
                                    tags = selectLauncherTags(tags);
                                    HomeSection tag = new HomeSection();
                                    tag.type = 3;
                                    tag.tags = tags;
                                    tagSection = tag;
                                }
                                sections.add(tagSection);
                            }
                            //添加专题数据
                            if (home.special != null) {
                                for (SpecialTopic specialTopic : home.special) {
                                    // Topics with a null or empty item list get no section, so no
                                    // empty rows appear.
                                    if (specialTopic.items == null || specialTopic.items.size() <= 0) {
                                        continue;
                                    }
                                    HomeSection special = new HomeSection();
                                    special.title = specialTopic.title;
                                    special.id = specialTopic.id;
                                    special.type = 2;
                                    special.items = specialTopic.items;
                                    sections.add(special);
                                }
                            }
                        }
                        return sections;
                    }
                })
                .compose(ThreadUtil.applySchedulers())
                .subscribe(new ResultHandler<ArrayList<HomeSection>>() {
                    @Override
                    public void handle(ArrayList<HomeSection> sections) {
                        // Calling finishLoading clears isLoading, so the block below is skipped
                        // and a null or late result changes nothing.
                        if (destroyed || sections == null) {
                            finishLoading();
                        }
                        if (isLoading) {
                            if (adapter != null) {
                                if (isReset) {
                                    // Re-arms the one-time selection in onChildLaidOut so
                                    // selection moves to the content start once the new data is
                                    // laid out.
                                    selectPending = false;
                                    //重置前先选中第一项
                                    if (adapter.getData().size() > 0) {
                                        gridView.setSelectedPosition(0);
                                    }
                                    adapter.setData(sections);
                                    // Reset to 1 and then incremented below, so after a reset
                                    // nextPage is 2.
                                    nextPage = 1;
                                } else {
                                    adapter.addData(sections);
                                }
                            }
                            // Runs even when adapter is null, so the page counts as loaded either
                            // way.
                            nextPage += 1;
                            finishLoading();
                        }
                    }
                });
    }

    /**
     * 完成加载
     */
    private void finishLoading() {
        //隐藏加载
        hideLoading();
        //数据加载完毕
        isLoading = false;
    }

    /**
     * 选取Launcher标签
     *
     * @param tags 标签
     * @return 处理后的标签
     */
    private List<TagItem> selectLauncherTags(List<TagItem> tags) {
        // Lists of 20 or fewer tags are shown unchanged and only saved to the cache. Example: 25
        // tags keep the first 20 and use tags 21–25 as replacement candidates.
        if (tags != null && tags.size() > 20) {
            //前20个标签
            List<TagItem> temple = new ArrayList<TagItem>(tags.subList(0, 20));
            //其余标签作为替换候选
            List<TagItem> launcher = new ArrayList<TagItem>(tags.subList(20, tags.size()));
            List<TagItem> select = new ArrayList<TagItem>();
            Iterator<TagItem> iterator = temple.iterator();
            while (iterator.hasNext()) {
                TagItem tagItem = iterator.next();
                final TagRecord record = TagCacheManager.getInstance().findRecord(tagItem);
                // A tag is swapped out only if it has a record, shouldReplace(showRatio) holds,
                // and a candidate remains. Otherwise a recorded tag has its show count raised.
                if (record != null && record.shouldReplace(showRatio) && launcher.size() > 0) {
                    //选取新的标签
                    TagItem random = launcher.remove(new Random().nextInt(launcher.size()));
                    if (random != null) {
                        select.add(random);
                        // Resets the replaced tag's launch count so its shouldReplace check starts
                        // again from zero.
                        record.tagLauncherCounts = 0;
                        TagCacheManager.getInstance().saveRecord(record);
                        //将新选取的数据存储：
                        TagCacheManager.getInstance().saveTag(random);
                        // 替换上来的标签-直接从显示列表中删除
                        iterator.remove();
                    }
                } else {
                    //保持tag的显示次数
                    if (record != null) {
                        record.tagShowCounts = record.tagShowCounts + 1;
                        TagCacheManager.getInstance().saveRecord(record);
                    }
                }
            }
            //处理后填充到tags中
            temple.addAll(select);
            // Replaced tags are dropped and the new ones appended at the end, so the list stays at
            // 20. Example: 3 replaced gives 17 kept plus 3 appended.
            tags = temple;
        } else {
            //保存tags标签
            if (tags != null) {
                // Every tag in the short list is saved so it can get records on later launches.
                for (TagItem tagItem : tags) {
                    TagCacheManager.getInstance().saveTag(tagItem);
                }
            }
        }
        return tags;
    }

    /**
     * 将已记录的标签移到最前面
     *
     * @param tag 获取的待显示的标签
     * @return 调整顺序后的标签
     */
    private List<TagItem> promoteRecordedTags(List<TagItem> tag) {
        // Tags are reordered in place, so the list passed in must support remove and add.
        List<TagRecord> records = TagCacheManager.getInstance().getRecords();
        if (records != null) {
            //遍历已记录的标签
            for (TagRecord record : records) {
                //查询获取的标签中是否存在已记录的标签，并进行相应的操作
                Iterator<TagItem> iterator = tag.iterator();
                TagItem containItem = null;
                while (iterator.hasNext()) {
                    TagItem tagItem = iterator.next();
                    // Only the first tag with a matching id is moved.
                    if (tagItem.id.equals(record.tagId)) {
                        containItem = tagItem;
                        break;
                    }
                }
                //查询是否包含标签
                if (containItem != null) {
                    //存在，并从原始位置中移除，移到最前面
                    if (tag.remove(containItem)) {
                        // Each match goes to the front, so the last record processed ends up
                        // first. Example: tags [A,B,C] with records [C,B] become [C,A,B], then
                        // [B,C,A].
                        tag.add(0, containItem);
                    }
                }
                //记录显示次数
                record.totalLauncherCounts = record.totalLauncherCounts + 1;
                // Both counters rise for every stored record on each build of the tag section,
                // whether or not its tag appears in this response.
                record.tagLauncherCounts = record.tagLauncherCounts + 1;
                TagCacheManager.getInstance().saveRecord(record);
            }
        }
        return tag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            //菜单键刷新页面
            if (nextPage > 1 && gridView != null && gridView.getSelectedPosition() > contentStartPosition) {
                // The menu-key refresh happens only after at least one page has loaded (nextPage >
                // 1) and while a row beyond contentStartPosition is selected.
                loadPage(1, true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Set before teardown so a response that is still being processed builds no sections and
        // changes no adapter data.
        destroyed = true;
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }
}
