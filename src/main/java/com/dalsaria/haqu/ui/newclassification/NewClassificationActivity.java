/*
 * Screen with a vertical category menu on the left and a pager of per-category content on the
 * right, kept in step by focus callbacks from the menu adapter. Categories come from the launching
 * intent or, when that list is empty, from MenuLoader, which calls back showMenus or showError. A
 * BooleanHolder stream from RxBus drives the initial focus, and that stream is handed to
 * CacheConsumer in onDestroy. categoryPosition and currentPosition track the selected tag. In
 * touch mode each tag also carries a focus flag that the adapter redraws.
 */
package com.dalsaria.haqu.ui.newclassification;

import io.reactivex.Flowable;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.newclassification.adapter.MenuAdapter;
import com.dalsaria.haqu.ui.newclassification.adapter.TabPagerAdapter;
import com.dalsaria.haqu.ui.newclassification.callback.MenuCallback;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.RxSchedulers;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.NotScrollTvViewPager;
import com.dalsaria.xfunc.utils.XFuncUtils;

import java.util.ArrayList;
import java.util.List;

public class NewClassificationActivity extends RetryDialogActivity implements MenuCallback, MenuContract.MenuView {

    /**
     * Stream taken from RxBus in subscribeCache and passed to CacheConsumer in onDestroy.
     */
    private Flowable<BooleanHolder> cacheSubscription;
    /**
     * Text view of the most recently focused menu row; resetFocusedTextColor recolours it after
     * focus leaves that row.
     */
    private View focusedView;
    private List<MenuBean.TagsBean> categories;

    /**
     * Index of the tag whose focus flag is set in touch mode. onItemFocused clears this flag
     * before setting the new one.
     */
    private int currentPosition = 0;
    /**
     * Selected tag index. It starts from the intent, is updated on every focus gain, and is reused
     * to restore focus and to show or hide the arrow.
     */
    private int categoryPosition;
    private HQVerticalRecyclerView menuList;
    private MenuAdapter menuAdapter;
    private NotScrollTvViewPager viewPager;
    private ImageView moreButton;
    private TabPagerAdapter contentAdapter;
    /**
     * Time of the last menu focus gain, read by handleKeyNavigation to drop Right presses that
     * come within 350 ms.
     */
    private long lastRightKeyTime;
    /**
     * Read once in initViews. It enables the always-scrollable layout manager and the per-tag
     * focus flags.
     */
    private boolean touchMode;
    private MenuLoader menuLoader;

    /**
     * Optional hook for the Menu key; while it is null the key goes to the default handling.
     */
    private MenuKeyListener menuKeyListener;

    public interface MenuKeyListener {
        void onMenuKey();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_classification);
        // The list arrives as a Serializable extra; a missing extra is replaced by an empty list,
        // which initData then fills from the network.
        categories = (List<MenuBean.TagsBean>) getIntent().getSerializableExtra("cate_list");
        if (categories == null) {
            categories = new ArrayList<MenuBean.TagsBean>();
        }
        // Defaults to the first tag. The same index seeds currentPosition, so the touch-mode focus
        // flag starts on the selected tag.
        categoryPosition = getIntent().getIntExtra("cate_position", 0);
        this.currentPosition = categoryPosition;
        menuLoader = new MenuLoader(this);
        // Order matters here: categories must be non-null before initViews reads its size, and
        // menuLoader must exist before initData may call it.
        subscribeCache();
        initViews();
        initData();

    }

    private void subscribeCache() {
        cacheSubscription = RxBus.getInstance().getSubject(BooleanHolder.class);
        cacheSubscription
                .map(SingletonExtractor.getInstance())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(FocusConsumer.create(this));
    }

    /**
     * Called with each value from the BooleanHolder stream. False leaves focus where it is; true
     * focuses the menu and reselects categoryPosition.
     */
    void requestInitialFocus(Boolean focusable) {

        if (focusable) {
            menuList.requestFocus();
            menuList.setSelectedPosition(categoryPosition);
        }
    }


    @Override
    protected void onDestroy() {
        unsubscribeCache();
        super.onDestroy();
    }

    private void unsubscribeCache() {
        // Runs CacheConsumer on the stream through XFuncUtils.apply, and CacheConsumer hands it to
        // RxBus.setSubject for BooleanHolder.
        XFuncUtils.apply(cacheSubscription, CacheConsumer.getInstance());
    }

    private void initViews() {
        // Sampled once at creation, so later changes of mode are not picked up.
        touchMode = getWindow().getDecorView().isInTouchMode();
        AppConfig.put(AppConfig.SettingKey.ISIN_TOUCH_MODE, touchMode);
        ((RelativeLayout) findViewById(R.id.activity_new_classification_rl)).setBackgroundColor(ResourceUtils.getColor2(R.color.theme_bg));
        menuList = (HQVerticalRecyclerView) findViewById(R.id.activity_new_classification_gv);
        viewPager = (NotScrollTvViewPager) findViewById(R.id.activity_new_classification_vp);
        moreButton = (ImageView) findViewById(R.id.activity_new_classification_iv_more);

        RelativeLayout.LayoutParams mlfp = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(245), android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
        mlfp.setMargins(0, ScreenUtil.scaleHeight(120), 0, ScreenUtil.scaleHeight(100));
        menuList.setLayoutParams(mlfp);
        menuList.setClipChildren(false);
        menuList.setFocusable(false);
        menuList.setUseOriginKeyDownTime(true);
        // The menu starts empty; refreshMenus fills it once categories are known.
        menuAdapter = new MenuAdapter(this, new ArrayList<MenuBean.TagsBean>(), this);
        menuList.setAdapter(menuAdapter);
        // Keys the grid does not handle go to handleKeyNavigation for wrap-around and the
        // Right-key pause.
        menuList.setOnUnhandledKeyListener(KeyEventListener.create(this));

        if (touchMode) {
            menuList.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }

        RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(40), ScreenUtil.scaleHeight(13));
        lpb.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpb.setMargins(ScreenUtil.scaleWidth(100), 0, 0, ScreenUtil.scaleHeight(70));
        moreButton.setLayoutParams(lpb);
        moreButton.setImageResource(R.mipmap.icon_arrow_down);

        // The arrow is hidden when the selected tag is the last one or in touch mode. For example,
        // with 6 tags and cate_position 5 it starts hidden. With no tags size()-1 is -1, so only
        // touch mode hides it.
        if (categoryPosition == categories.size() - 1 || touchMode) {
            moreButton.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.RIGHT_OF, R.id.activity_new_classification_gv);
        lp2.setMargins(0, ScreenUtil.scaleHeight(120), 0, 0);
        viewPager.setLayoutParams(lp2);
        contentAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The pager gets the intent list at once, so page categoryPosition can be shown before any
        // network load.
        contentAdapter.setTags(categories);
        viewPager.setAdapter(contentAdapter);
        viewPager.setCurrentItem(categoryPosition);

        viewPager.setOffscreenPageLimit(1);

        ImageView logo = (ImageView) findViewById(R.id.activity_new_classification_logo_iv);
        logo.setImageResource("yunos".equals(DeviceInfo.getInstance().getChannel()) ? R.mipmap.icon_logo2 : R.mipmap.icon_logo);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.setMargins(0, ScreenUtil.scaleWidth(46), ScreenUtil.scaleWidth(100), 0);
        logo.setLayoutParams(rl);
    }

    private void initData() {
        // Tags from the intent are shown directly. An empty list starts the remote load, whose
        // result arrives in showMenus.
        if (categories != null && categories.size() > 0) {
            refreshMenus();
        } else {
            menuLoader.loadMenus();
        }
    }

    private void refreshMenus() {

        // Sets the selected tag's focus flag so the adapter draws it as selected. This indexes
        // categories by categoryPosition, so that index must lie within the list.
        if (touchMode)
            categories.get(categoryPosition).setFocus(true);
        menuAdapter.setTags(categories);
        menuAdapter.notifyDataSetChanged();
        menuList.smoothScrollToPosition(categoryPosition);
        // Both adapters are given the same categories list, so menu row i and pager page i refer
        // to the same tag.
        contentAdapter.setTags(categories);
        contentAdapter.notifyDataSetChanged();
    }


    /**
     * Returns true when it consumes the key. dataSize is the last index, not the count: with 5
     * tags it is 4, so Up on row 0 selects row 4 and Down on row 4 selects row 0. Every other key
     * returns false and keeps its default handling.
     */
    boolean handleKeyNavigation(KeyEvent event) {

        int position = menuList.getSelectedPosition();
        int dataSize = menuAdapter.getItems().size() - 1;

        // Swallow right key presses that come too soon after the menu focus changed
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT &&
                (System.currentTimeMillis() - lastRightKeyTime) < 350) {
            // For example, focus gained at t and Right pressed at t+200 ms gives 200 < 350, so the
            // press is consumed.
            return true;
        }

        if (position == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            menuList.setSelectedPosition(dataSize);
            return true;
        } else if (position == dataSize && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            menuList.setSelectedPosition(0);
            return true;
        }
        return false;
    }

    /**
     * Keeps the highlight colour on the last focused row's text after focus leaves it. It applies
     * only when the selected row's view is missing or unfocused and the remembered view is a
     * visible TextView.
     */
    private void resetFocusedTextColor() {
        int focusedPosition = menuList.getSelectedPosition();
        View v = menuList.getLayoutManager().findViewByPosition(focusedPosition);
        if ((v == null || !v.isFocused())
                && this.focusedView != null
                && this.focusedView instanceof TextView
                && focusedView.getVisibility() == View.VISIBLE) {
            ((TextView) focusedView).setTextColor(0xFFFF0066);
        }
    }

    @Override
    public void onFocusDelayed(int position) {
        // Adapter callback that moves the pager to the page of the given tag.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onItemFocusedWithAnimation(int parent, int currentPosition, View itemView, View textView, boolean hasFocus) {
        Log.e("hll", "当前左侧位置" + currentPosition);
        // Gaining focus records the time for the Right-key pause and remembers the row and its
        // text view. Losing focus restores the highlight colour.
        if (hasFocus) {
            lastRightKeyTime = System.currentTimeMillis();
            categoryPosition = currentPosition;
            this.focusedView = textView;
        } else {
            resetFocusedTextColor();
        }
        // The arrow is hidden on the last row and shown on every other row.
        if (currentPosition == categories.size() - 1) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemFocused(int parent, int position, View itemView, View view) {
        super.onItemFocused(parent, position, itemView, view);
        MenuBean.TagsBean camera = categories.get(position);
        // Touch-mode selection: the pager jumps to the tapped tag, the focus flag moves from
        // currentPosition to position, and the whole menu is redrawn so the previous row loses its
        // mark.
        if (touchMode) {
            if (camera != null) {
                viewPager.setCurrentItem(position);
            }
            categories.get(this.currentPosition).setFocus(false);
            categories.get(position).setFocus(true);
            this.currentPosition = position;
            menuAdapter.setTags(categories);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFocusChanged(int parent, View itemView, View view, ImageView imageView, boolean hasFocus) {

    }

    @Override
    public void showMenus(List<MenuBean.TagsBean> menus) {

        // Loaded tags are appended to the list that initData found empty, and refreshMenus then
        // pushes it to both adapters.
        categories.addAll(menus);
        refreshMenus();
    }

    @Override
    public void showError(String info) {
        // Called by MenuLoader only when the local fallback has also failed. It ignores info,
        // shows a fixed network message and closes the screen.
        ToastUtils.showToast(this, "网络异常,请修复您的网络");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The Menu key goes to the listener when one is set and is reported as handled; every
        // other key uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && menuKeyListener != null) {
            menuKeyListener.onMenuKey();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Passing null restores the default Menu key handling.
     */
    public void setMenuKeyListener(MenuKeyListener menuKeyListener) {
        this.menuKeyListener = menuKeyListener;
    }
}
