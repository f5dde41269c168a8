/*
 * Side-sheet dialog for the full-screen player with two pages picked from a left menu: a playlist
 * of VideoItemBean entries and a choice between two decoding modes. Showing the dialog slides its
 * content in from the left. dismiss is overridden to slide the content out, and only when that
 * animation ends does resetState really close the dialog and restore the playlist page. Choosing a
 * video signs its URL with the local time in seconds and passes it to the PlayCallback. Choosing a
 * decoding mode sets PlayerManager options and stores the choice in AppConfig, which initViews
 * reads to colour the two options the next time.
 */
package com.dalsaria.haqu.ui.fullscreen.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.fullscreen.dialog.adapter.VideoListAdapter;
import com.dalsaria.haqu.ui.fullscreen.dialog.adapter.VideoMenuAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.CdnUrlSigner;
import com.dalsaria.haqu.util.ToastWindow;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.util.config.AppConfig.SettingKey;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoListDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener, View.OnFocusChangeListener, VideoMenuAdapter.OnMenuActionListener, VideoListAdapter.OnItemActionListener {
    /**
     * Set by the owner after construction; every use is null-checked, so without a callback,
     * clicks still dismiss but nothing is reported.
     */
    private PlayCallback callback;
    private HQVerticalRecyclerView menuGrid;
    private HQVerticalRecyclerView videoGrid;
    private DBTextView softTv;
    private TextView headTv;
    private RelativeLayout contentLayout;
    /**
     * Sampled once in onCreate. In touch mode the grids get scrolling layout managers and menu
     * position changes switch pages directly.
     */
    private boolean touchMode;
    private DBRelativeLayout modelLayout;
    private DBView softFocus;
    private DBView headFocus;
    private VideoListAdapter videoAdapter;
    /**
     * The constructor replaces this with the caller's list, so positions here match the indexes
     * the owner uses.
     */
    private List<VideoItemBean> videoItems = new ArrayList<>();

    private VideoMenuAdapter menuAdapter;
    private List<String> menuTitles = new ArrayList<>();
    /**
     * The same list object is handed to menuAdapter; resetState clears and refills it in place,
     * with only the first entry true.
     */
    private ArrayList<Boolean> focusStates;
    private View lastFocusedView;
    /**
     * Guards animateSlide against overlapping runs; it stays true from the start of a slide-out
     * until resetState clears it.
     */
    private boolean animating;
    /**
     * Spacing in screen-scaled units: 20 above the first item and 10 above the rest, 35 on the
     * left, and 20 below the last item only.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.top = ScreenUtil.scaleMin((pos == 0) ? 20 : 10);
            outRect.left = ScreenUtil.scaleMin(35);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && pos == adapter.getItemCount() - 1) {
                outRect.bottom = ScreenUtil.scaleMin(20);
            }
        }
    };

    public VideoListDialog(@NonNull Context context, List<VideoItemBean> data) {
        super(context, R.style.Dialog_transparent);
        videoItems = data;
        new ToastWindow(context);
        ToastWindow.createLoadingView(context, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Wraps the content's width, fills the height and pins the window to the start edge,
            // so the panel sits along one side over the video.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.START);
            window.setWindowAnimations(R.style.VideoListDialog);
        }
        setContentView(R.layout.dialog_video_list);

        touchMode = getWindow().getDecorView().isInTouchMode();
        initViews();
        initMenu();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.dialog_video_list_view);
        modelLayout = (DBRelativeLayout) findViewById(R.id.dialog_video_list_model_view);

        menuGrid = (HQVerticalRecyclerView) findViewById(R.id.dialog_video_list_menu_grid_view);
        softTv = (DBTextView) findViewById(R.id.dialog_video_list_soft_tv);
        headTv = (DBTextView) findViewById(R.id.dialog_video_list_head_tv);
        softFocus = (DBView) findViewById(R.id.dialog_video_list_soft_focus);
        headFocus = (DBView) findViewById(R.id.dialog_video_list_head_focus);

        menuAdapter = new VideoMenuAdapter(getContext(), null);
        menuAdapter.setOnMenuActionListener(this);
        menuGrid.setAdapter(menuAdapter);

        videoGrid = (HQVerticalRecyclerView) findViewById(R.id.dialog_video_list_grid_view);
        // Layout managers are replaced only in touch mode, here with one-column grids that can
        // scroll vertically.
        if (touchMode) {
            menuGrid.setLayoutManager(new GridLayoutManager(getContext(), 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            videoGrid.setLayoutManager(new GridLayoutManager(getContext(), 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        videoAdapter = new VideoListAdapter(getContext(), videoItems);
        videoAdapter.setOnItemActionListener(this);
        videoGrid.setAdapter(videoAdapter);
        videoGrid.addItemDecoration(itemDecoration);
        // Keys the video grid does not handle reach onUnhandledKey through DialogKeyListener.
        videoGrid.setOnUnhandledKeyListener(DialogKeyListener.create(this));

        softTv.setOnFocusChangeListener(this);
        headTv.setOnFocusChangeListener(this);
        softTv.setOnClickListener(this);
        headTv.setOnClickListener(this);

        setOnShowListener(this);

        // Defaults to the soft-decode label when nothing is stored; any other stored value
        // highlights the other option.
        String value = AppConfig.getValue(SettingKey.PLAYER_MODEL, "软解");
        if ("软解".equals(value)) {
            softTv.setTextColor(0xFFFF0066);
            headTv.setTextColor(0xFF999999);
        } else {
            headTv.setTextColor(0xFFFF0066);
            softTv.setTextColor(0xFF999999);
        }
        videoGrid.requestFocus();
    }

    /**
     * Returns false so the key still goes on to normal handling; this only adds the edge bounce.
     */
    boolean onUnhandledKey(KeyEvent event) {
        handleEdgeKey(videoGrid, event);
        return false;
    }

    /**
     * The two titles must match the case labels in switchMenuPage; the first entry starts focused.
     */
    private void initMenu() {
        menuTitles.clear();
        menuTitles.add("播放列表");
        menuTitles.add("解码方式");
        focusStates = new ArrayList<>();
        for (int i = 0; i < menuTitles.size(); i++) {
            if (i == 0) {
                focusStates.add(true);
            } else {
                focusStates.add(false);
            }
        }
        menuAdapter.setFocusStates(focusStates);
        menuAdapter.setTitles(menuTitles);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (event.getKeyCode()) {
            // Menu closes the dialog (animated), but the event still reaches super.
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClicked(int position, View clickView) {
        dismiss();
        VideoItemBean videoItemBean = videoItems.get((position < (videoItems.size()) && position >= 0) ? position : 0);
        String nextTitle = "";
        int nextPosition = position + 1;
        if (nextPosition < videoItems.size()) {
            nextTitle = videoItems.get(nextPosition).title;
        } else {
            nextTitle = videoItems.get(0).title;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        String url = CdnUrlSigner.sign(videoItemBean.video, currentTime);
        if (callback != null) {
            callback.onPlay(position, clickView, url, nextTitle, videoItemBean);
            MobclickAgent.onEvent(getContext(), "bofang_tuijian");
        }
    }

    @Override
    public void onItemFocusChanged(int position, View itemView, boolean hasFocus) {
        if (hasFocus) {
            AnimationUtils.scaleView(itemView, 1f, 1.1f, 100);
        } else {
            AnimationUtils.scaleView(itemView, 1.1f, 1.0f, 100);
        }
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (callback != null) {
            setSelectedVideo(callback.getCurrentPosition());
        }
    }

    @Override
    public void dismiss() {
        animateSlide(false);
    }

    @Override
    public void show() {
        // Shows the window first, then slides the content in from the left.
        super.show();
        animateSlide(true);
    }

    @Override
    public void onMenuPositionChanged(int position) {
        // Only touch mode switches pages on a position change; otherwise a menu click is needed,
        // through onMenuItemClicked.
        if (touchMode) {
            switchMenuPage(position);
        }
    }

    @Override
    public void onMenuItemFocused(int position, View itemView, View focusView, boolean hasFocus) {
        // The focused view is kept so clearHeadColor can recolour it once focus leaves the menu.
        if (hasFocus) {
            lastFocusedView = focusView;
        } else {
            clearHeadColor();
        }
    }

    @Override
    public void onMenuItemClicked(int position, View clickView) {
        switchMenuPage(position);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the two decoding options register this listener; their separate focus views carry
        // the highlight.
        switch (view.getId()) {
            case R.id.dialog_video_list_soft_tv:
                applyFocusHighlight(softFocus, hasFocus);
                break;
            case R.id.dialog_video_list_head_tv:
                applyFocusHighlight(headFocus, hasFocus);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        String playerInfo = "";
        TextView target = (TextView) v;
        switch (v.getId()) {
            case R.id.dialog_video_list_soft_tv:
                target.setTextColor(0xFFFF0066);
                headTv.setTextColor(0xFF999999);
                PlayerManager.getInstance().setOption(981);
                PlayerManager.getInstance().setOptionValue(358);
                playerInfo = "软解";
                break;
            case R.id.dialog_video_list_head_tv:
                target.setTextColor(0xFFFF0066);
                softTv.setTextColor(0xFF999999);
                PlayerManager.getInstance().setOption(178);
                playerInfo = "硬解";
                break;
        }

        if (callback != null) {
            callback.onMenuSelected();
        }
        AppConfig.setValue(SettingKey.PLAYER_MODEL, playerInfo);
    }


    /**
     * Implemented by the hosting player screen. onPlay receives the picked entry with its signed
     * URL and next title, getCurrentPosition selects the playing entry on show, and onMenuSelected
     * follows a decoding-mode click.
     */
    public interface PlayCallback {

        void onPlay(int position, View clickView, String url, String nextTitle, VideoItemBean videoItemBean);

        int getCurrentPosition();

        void onMenuSelected();
    }

    /**
     * Runs at the end of the slide-out. It clears the guard, really closes the window, and puts
     * the dialog back on the playlist page with menu item 0 selected and the focus-state list
     * reset, so the next show starts there.
     */
    private void resetState() {
        animating = false;
        super.dismiss();
        videoGrid.setVisibility(View.VISIBLE);
        modelLayout.setVisibility(View.GONE);
        menuGrid.setFocusRightView(videoGrid);
        videoGrid.requestFocus();
        menuGrid.setSelectedPosition(0);
        focusStates.clear();
        for (int i = 0; i < menuTitles.size(); i++) {
            if (i == 0) {
                focusStates.add(true);
            } else {
                focusStates.add(false);
            }
        }
        menuAdapter.setFocusStates(focusStates);
        menuAdapter.notifyDataSetChanged();
    }

    public void setSelectedVideo(int position) {
        videoGrid.setSelectedPosition(position);
    }

    private void animateSlide(boolean showMenu) {
        // Any call made while a slide-out runs is dropped. Sliding in resets the guard right away,
        // so only a slide-out blocks further calls.
        if (animating) {
            return;
        }
        animating = true;
        PropertyValuesHolder translationXHolder;
        if (showMenu) {
            // The content moves between a screen-scaled 500 units off the left edge and 0, over
            // 400 ms.
            translationXHolder = PropertyValuesHolder.ofFloat("translationX", ScreenUtil.scaleMin(-500), 0);
        } else {
            translationXHolder = PropertyValuesHolder.ofFloat("translationX", 0, ScreenUtil.scaleMin(-500));
        }
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(contentLayout, translationXHolder).setDuration(400);
        if (!showMenu) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    resetState();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            animating = false;
        }
        if (contentLayout != null) {
            anim.start();
        }
    }

    private void clearHeadColor() {
        // If any menu child still has focus, nothing changes; otherwise the last focused menu text
        // gets the selection colour so the current page stays marked.
        RecyclerView.LayoutManager layoutManager = menuGrid.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView.isFocused()) {
                return;
            }
        }

        if (lastFocusedView != null && lastFocusedView instanceof TextView) {
            TextView tv = (TextView) lastFocusedView;
            tv.setTextColor(0xFFFF0066);
        }
    }

    private void switchMenuPage(int position) {
        String menuTitle = "";
        // -1 or any index past the end falls back to page 0. Switching pages also retargets where
        // a right key from the menu goes: the video grid or the soft-decode option.
        if (position == -1 || position >= menuTitles.size()) {
            position = 0;
        }
        menuTitle = menuTitles.get(position);
        switch (menuTitle) {
            case "播放列表":
                videoGrid.setVisibility(View.VISIBLE);
                modelLayout.setVisibility(View.GONE);
                menuGrid.setFocusRightView(videoGrid);
                break;
            case "解码方式":
                videoGrid.setVisibility(View.GONE);
                modelLayout.setVisibility(View.VISIBLE);
                menuGrid.setFocusRightView(softTv);
                break;
        }
    }

    private void applyFocusHighlight(View v, boolean focused) {
        // Focus frames are drawn as backgrounds on separate views, not on the text views
        // themselves.
        if (focused) {
            BackgroundUtil.setBackground(v, R.mipmap.focus_full_screen_model);
        } else {
            BackgroundUtil.setBackground(v, null);
        }
    }

    private void handleEdgeKey(VerticalGridView gridView, KeyEvent event) {
        RecyclerView.Adapter adapter = gridView.getAdapter();
        // Only a first key-down counts (repeat count 0). Down on the last item or up on the first
        // plays a slide on that item; for example, with 6 items, down at index 5 triggers it. The
        // third argument tells which edge was hit.
        if (adapter != null && event.getRepeatCount() == 0) {
            int count = adapter.getItemCount();
            int selectedPos = gridView.getSelectedPosition();
            if (selectedPos == count - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View view = gridView.getLayoutManager().findViewByPosition(gridView.getSelectedPosition());
                AnimationUtils.slideView(view, false, true);
            } else if (selectedPos == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View view = gridView.getLayoutManager().findViewByPosition(gridView.getSelectedPosition());
                AnimationUtils.slideView(view, false, false);
            }
        }
    }
}
