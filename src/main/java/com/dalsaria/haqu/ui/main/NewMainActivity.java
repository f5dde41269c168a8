/*
 * Runs the main screen: a vertical menu of tags on the left drives a content pager on the right,
 * with a clock and logo above. onCreate builds the presenter, lays out the views and asks for the
 * menu, which comes back through showMenu, or showError with a retry view. Position 1 is the
 * default menu selection and page throughout, matching the entry the presenter inserts at index 0.
 * Focus and key callbacks keep the selected index, the highlighted tag and the pager page in step,
 * and the clock runs only between onResume and onPause.
 */
package com.dalsaria.haqu.ui.main;

import io.reactivex.Flowable;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.BuildConfig;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.model.BooleanWrapper;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.receiver.NetworkChangeReceiver;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.main.dialog.MainDialog;
import com.dalsaria.haqu.ui.main.menu.MenuAdapter;
import com.dalsaria.haqu.ui.main.menu.MenuPagerAdapter;
import com.dalsaria.haqu.ui.newclassification.callback.MenuCallback;
import com.dalsaria.haqu.ui.search.SearchActivity;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.RxSchedulers;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.data.apps.AnalyticsInitializer;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.LoadingOverlay;
import com.dalsaria.haqu.widget.NotScrollTvViewPager;
import com.dalsaria.haqu.widget.PlayerRelativeLayout;
import com.dalsaria.update.Update;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMainActivity extends RetryDialogActivity implements DialogInterface.OnClickListener, ItemFocusListener,
        MainContract.Refresher, MainContract.MainView, MenuCallback {
    private HQVerticalRecyclerView menuRecyclerView;
    private NotScrollTvViewPager contentPager;
    private MenuAdapter menuAdapter;
    private MenuPagerAdapter contentAdapter;
    private MainDialog dialog;
    /**
     * Index into allTags of the entry whose focus flag is set in touch mode; starts at 1, the
     * default selection.
     */
    private int selectedIndex = 1;
    /**
     * menuTags is the list MenuAdapter was built with; allTags collects the same tags and is what
     * the focus handlers index and rebind.
     */
    private List<MenuBean.TagsBean> menuTags = new ArrayList<>();
    private ArrayList<MenuBean.TagsBean> allTags = new ArrayList<>();
    /**
     * Time of the previous back press at menu index 1; it starts at 0, so the first press only
     * shows the exit toast.
     */
    private long lastBackPressTime;
    private PlayerRelativeLayout playerLayout;
    private Flowable<BooleanHolder> eventSubject;
    private boolean exitPending = false;
    private boolean inTouchMode;
    private NetworkChangeReceiver networkReceiver;
    private LoadingOverlay loadingView;
    private MainPresenter mainPresenter;
    /**
     * Set by register; the MENU key is forwarded to it while focus is off item 0.
     */
    private BackKeyListener backKeyListener;
    private View lastFocusView;
    /**
     * focusedPosition, lastFocusView and focusTime are all updated when a menu item gains focus;
     * focusedPosition is where requestMenuFocus puts the selection back.
     */
    private int focusedPosition;
    private TextView timeView;
    private long focusTime;

    public interface BackKeyListener {
        void onBackKey();
    }

    public void register(BackKeyListener listener) {
        this.backKeyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The presenter must exist before initViews, because initViews reaches initData, which
        // calls loadMenu.
        mainPresenter = new MainPresenter(this);
        initViews();
        initUpdate();
        MobclickAgent.onEvent(this, "shouye");
        registerNetworkReceiver();
    }

    private void initViews() {
        playerLayout = (PlayerRelativeLayout) findViewById(R.id.activity_main_view_ll);
        playerLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.theme_bg));
        // The overlay stays until refresh or showError hides it; showMenu leaves it in place.
        showLoading();
        initData();
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingOverlay(this);
        }
        loadingView.show(playerLayout);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide(playerLayout);
        }
    }

    private void initUpdate() {
        Update update = new Update(this, "YOUR_UPDATE_APP_KEY");
        update.setChannel(AnalyticsInitializer.getChannel(this));
        update.showLog(BuildConfig.DEBUG);
        update.startUpdate(false);
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        // Registered in code, so onDestroy unregisters it.
        registerReceiver(this.networkReceiver, intentFilter);
    }

    private void initData() {
        this.subscribeEvents();
        // initMenu creates the adapters and recycler view that showMenu writes to, so it runs
        // before loadMenu.
        this.initMenu();
        mainPresenter.loadMenu();
    }

    private void subscribeEvents() {
        // The flowable is kept so unsubscribeEvents can unregister the same object from the bus in
        // onDestroy.
        eventSubject = EventBus.getInstance().observe(BooleanHolder.class);
        eventSubject
                .map(h -> h.getValue())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(aBoolean -> this.requestMenuFocus(aBoolean));
    }

    /**
     * Events that arrive while showError has nulled the recycler view are ignored.
     */
    void requestMenuFocus(Boolean aBoolean) {
        if (aBoolean && menuRecyclerView != null) {
            menuRecyclerView.requestFocus();
            menuRecyclerView.setSelectedPosition(focusedPosition);
        }
    }

    private void unsubscribeEvents() {
        XFuncUtils.call(eventSubject, subject -> EventBus.getInstance().unregister(BooleanHolder.class,
                (Flowable) subject));
    }

    private void initMenu() {
        inTouchMode = getWindow().getDecorView().isInTouchMode();
        // Stored in AppConfig because onItemFocused reads touch mode from there rather than from
        // the field.
        AppConfig.put(AppConfig.SettingKey.ISIN_TOUCH_MODE, inTouchMode);
        menuRecyclerView = (HQVerticalRecyclerView) findViewById(R.id.activity_main_menu_hgv);
        // -1 is MATCH_PARENT, so the menu is a scaled 245 wide and fills the height below a scaled
        // top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(245), -1);
        layoutParams.setMargins(0, ScreenUtil.scaleHeight(120), 0, 0);
        menuRecyclerView.setLayoutParams(layoutParams);
        menuRecyclerView.setClipChildren(false);
        menuRecyclerView.setUseOriginKeyDownTime(true);
        menuAdapter = new MenuAdapter(this, menuTags, this);
        menuRecyclerView.setAdapter(menuAdapter);
        // Starts on index 1, matching contentPager.setCurrentItem(1) below and the presenter's
        // layout where index 0 is the inserted entry.
        menuRecyclerView.setSelectedPosition(1);
        menuRecyclerView.setOnUnhandledKeyListener(this::handleMenuKey);
        ImageView imageView = (ImageView) findViewById(R.id.activity_main_logo_iv);
        imageView.setImageResource("yunos".equals(DeviceInfo.getInstance().getBrand()) ? R.mipmap.icon_logo2 : R.mipmap.icon_logo);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.setMargins(0, ScreenUtil.scaleHeight(46), ScreenUtil.scaleWidth(100), 0);
        imageView.setLayoutParams(layoutParams1);
        timeView = (TextView) findViewById(R.id.activity_main_time_tv);
        RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        relativeLayoutParams2.addRule(RelativeLayout.LEFT_OF, R.id.activity_main_logo_iv);
        relativeLayoutParams2.setMargins(0, ScreenUtil.scaleHeight(52), ScreenUtil.scaleWidth(40), 0);
        timeView.setLayoutParams(relativeLayoutParams2);
        timeView.setTextSize(ScreenUtil.scaleFont(30));
        timeView.setTextColor(0x4CFFFFFF);
        // Placeholder text until the presenter's first showTime call.
        timeView.setText("时间");
        contentPager = (NotScrollTvViewPager) findViewById(R.id.activity_main_vp);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.activity_main_menu_hgv);
        layoutParams2.setMargins(0, ScreenUtil.scaleWidth(120), 0, 0);
        contentPager.setLayoutParams(layoutParams2);
        contentAdapter = new MenuPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(contentAdapter);
        contentPager.setCurrentItem(1);
        contentPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onItemFocused(int groupPosition, int itemPosition, View collectView, View defaultView) {
        // Focusing the search entry opens the search screen at once, whether or not touch mode is
        // on.
        if ("搜索".equals(allTags.get(itemPosition).getName())) {
            SearchActivity.launch(this);
            MobclickAgent.onEvent(this, "shouye_sousuo");
        }
        MenuBean.TagsBean entity = allTags.get(itemPosition);
        // Only in touch mode: the pager follows the item except for search, and the focus flag
        // moves from selectedIndex to the new item before the adapter is rebound with allTags.
        if (AppConfig.get(AppConfig.SettingKey.ISIN_TOUCH_MODE, false)) {
            if (entity != null && !"搜索".equals(entity.getName())) {
                contentPager.setCurrentItem(itemPosition);
            }
            allTags.get(selectedIndex).setFocus(false);
            allTags.get(itemPosition).setFocus(true);
            selectedIndex = itemPosition;
            menuAdapter.setTags(allTags);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChanged(int itemPosition, View fromView, View toView, ImageView imageView, boolean hasFocused) {
        // Losing focus from any item other than index 0 tries to restore a highlight when no menu
        // child holds focus any more.
        if (hasFocused) {
            focusTime = System.currentTimeMillis();
            focusedPosition = itemPosition;
            lastFocusView = toView;
        } else {
            if (itemPosition != 0) {
                this.restoreMenuFocus(fromView, imageView);
            }
        }
    }

    private void restoreMenuFocus(View fromView, ImageView img) {
        int childCount = menuRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The loop walks the attached children, so it covers what is on screen even when the
            // list is scrolled.
            View view = menuRecyclerView.getChildAt(i);

            if (view.isFocused()) {
                return;
            }
        }
        // Focus has left the menu: a visible TextView that last had focus is tinted, otherwise the
        // RelativeLayout losing focus is shown and the image hidden.
        if (lastFocusView != null && lastFocusView instanceof TextView && lastFocusView.getVisibility() == View.VISIBLE) {
            ((TextView) lastFocusView).setTextColor(0xffff0066);
        } else if (fromView instanceof RelativeLayout) {
            ((RelativeLayout) fromView).setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU is consumed only when a listener is registered and focus is off item 0; otherwise
        // it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && 0 != focusedPosition) {
            if (backKeyListener != null) {
                backKeyListener.onBackKey();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && inTouchMode && exitPending) {
            // Back in touch mode with an exit pending clears the flag and posts false to the bus
            // instead of leaving.
            exitPending = false;
            EventBus.getInstance().post(new BooleanWrapper(false));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back first returns the menu to index 1; the double-press exit applies only at index 1,
        // or once showError has nulled the recycler view.
        if (this.menuRecyclerView != null && this.menuRecyclerView.getSelectedPosition() != 1) {
            menuRecyclerView.setSelectedPosition(1);
            menuRecyclerView.requestFocus();
            menuAdapter.setTags(allTags);
            menuAdapter.notifyDataSetChanged();
        } else {
            // Worked example: a press at 0 ms shows the toast; a second at 1200 ms is under 1500
            // and exits; a second at 2000 ms shows the toast again and restarts the window from
            // 2000.
            boolean exitTime = System.currentTimeMillis() - this.lastBackPressTime < 1500L;
            this.lastBackPressTime = System.currentTimeMillis();
            if (exitTime) {
                // Views and any toast are cleared before the activity finishes.
                contentPager.removeAllViews();
                playerLayout.removeAllViews();
                ToastUtils.cancelToast();
                super.onBackPressed();
            } else {
                ToastUtils.showToast(this, "再按一次退出应用");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.networkReceiver != null) {
            this.unregisterReceiver(this.networkReceiver);
        }
        this.unsubscribeEvents();
        // setTimeUpdating(false) does nothing here if onPause already stopped the clock.
        mainPresenter.setTimeUpdating(false);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mainPresenter.setTimeUpdating(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume starts a fresh ticker, since onPause cleared the previous one.
        mainPresenter.setTimeUpdating(true);
        super.onResume();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void refresh() {
        hideLoading();
    }

    @Override
    public void onFocusDelayed(int menuIndex) {
        // The last menu index does not change the page; with the presenter's layout that is the
        // search entry, which opens its own screen.
        if (menuIndex != menuAdapter.getItems().size() - 1) {
            this.contentPager.setCurrentItem(menuIndex);
        }
    }

    @Override
    public void showMenu(List<MenuBean.TagsBean> homeTags, List<MenuBean.TagsBean> tags) {
        // menuTags.get(1) is in range because addDefaultTags always returns at least seven
        // entries.
        this.allTags.addAll(tags);
        this.menuTags.addAll(homeTags);
        if (inTouchMode) {
            this.menuTags.get(1).setFocus(true);
        }
        // The adapters get the presenter's list itself, not allTags, and selection and page are
        // reset to the default index 1.
        this.menuAdapter.setTags(tags);
        this.menuAdapter.notifyDataSetChanged();
        this.contentAdapter.setTags(tags);
        this.contentAdapter.notifyDataSetChanged();
        this.menuRecyclerView.setSelectedPosition(1);
        this.contentPager.setCurrentItem(1);
    }

    @Override
    public void showTime(String time) {
        // Ticks arriving while the activity is finishing are dropped.
        if (this.timeView != null && !this.isFinishing()) {
            this.timeView.setText(time);
        }
    }

    @Override
    public void showError(String message) {
        Log.e("hll", message);
        this.hideLoading();
        this.showRetryView();
        // Nulling the recycler view makes requestMenuFocus and onBackPressed skip the menu once
        // the retry view is shown.
        this.menuRecyclerView = null;
    }

    // Swallows quick right presses and wraps focus between the first and last menu item.
    private boolean handleMenuKey(KeyEvent keyEvent) {
        // Worked example with eleven items, so maxItemIndex is 10: a right press within 320 ms of
        // the last focus gain, or any right press on item 10, is swallowed; up on item 0 jumps to
        // 10; down on item 10 jumps to 0. Only ACTION_DOWN is acted on, and false leaves the key
        // to the recycler view.
        int selectedPosition = menuRecyclerView.getSelectedPosition();
        final int maxItemIndex = menuAdapter.getItems().size() - 1;
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && System.currentTimeMillis() - focusTime < 320L)
                || (selectedPosition == maxItemIndex && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        } else if (selectedPosition == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            menuRecyclerView.setSelectedPosition(maxItemIndex);
            return true;
        } else if (selectedPosition == maxItemIndex && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            menuRecyclerView.setSelectedPosition(0);
            return true;
        }
        return false;
    }

    /**
     * In touch mode this repeats onItemFocused's bookkeeping, moving the focus flag from
     * selectedIndex and turning the pager to the given index.
     */
    public void selectMenuItem(int position) {
        menuRecyclerView.requestFocus();
        menuRecyclerView.setSelectedPosition(position);
        if (inTouchMode) {
            allTags.get(selectedIndex).setFocus(false);
            allTags.get(position).setFocus(true);
            selectedIndex = position;
            menuAdapter.setTags(allTags);
            menuAdapter.notifyDataSetChanged();
            contentPager.setCurrentItem(position);
        }
    }
}
