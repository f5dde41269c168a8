/*
 * Drives a two-row home block: row 0 hosts a video player card and row 1 an ad carousel with a
 * large preview image, a title and a horizontal item list. Player events from HQVideoView go to
 * HotPlayerListener, and focus and click events go to HomeContract.HomeView. The carousel
 * auto-rolls: RollHandler receives message 222 five seconds after it is posted and calls
 * advanceRoll, which selects the next item (wrapping to 0) and posts the next message. Key presses
 * in the ad list cancel the pending roll, and a left press on the first item or a down press
 * restarts it. setRollData must be called before the ad row binds, and advanceRoll also relies on
 * the ad row having been created.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVideoView;
import com.dalsaria.haqu.widget.PlayerRelativeLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HotPlayerAdapter extends BaseRecyclerAdapter {

    /**
     * Index of the current ad. advanceRoll increments it and the selection listener overwrites it
     * with the position that was actually selected.
     */
    private int selectedRollPosition = 0;
    /**
     * Gates onFocusChanged. It is cleared once the ad area gains focus and set again by
     * handleAdKey on a left press at the first item or on a down press.
     */
    private boolean rollEnabled = true;
    /**
     * Row index passed as the first argument of every onItemFocusedWithAnimation call made here.
     */
    private int focusedPosition;
    private HotAdapterData rollData;
    private final HomeContract.HomeView adListener;
    private HotPlayerListener playerCallback;
    /**
     * Assigned only in bindAdView, so advanceRoll and highlightAdItem need the ad row to have been
     * created first.
     */
    private DBHorizontalRecyclerView adRecycler;
    private final DBHorizontalRecyclerView rootRecycler;
    /**
     * Weak cache of the player focus border. It is reloaded from resources whenever it has been
     * cleared.
     */
    private WeakReference<Drawable> focusDrawableRef;
    /**
     * Lets HotViewHolder hand the adapter to onPlayerAttached, since `this` inside the holder is
     * the holder itself.
     */
    private final HotPlayerAdapter self;
    private RollHandler rollHandler;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHotViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindHotViewHolder((HotViewHolder) holder, position);
    }

    HotPlayerAdapter(Context context, List<HotAdapterData> map,
                            HomeContract.HomeView adListener,
                            HotPlayerListener callback,
                            DBHorizontalRecyclerView rootRecycler) {
        super(context, map);
        this.adListener = adListener;
        this.playerCallback = callback;
        this.rootRecycler = rootRecycler;
        self = this;
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // roll messages run on that thread.
        rollHandler = new RollHandler(this);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two rows (player and ad) whatever list was passed to the
        // constructor.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 (player) and every other position gets type 1 (ad).
        return position == 0 ? 0 : 1;
    }

    /**
     * Inflates the layout for the view type. The holder constructor then wires that row's views,
     * so all setup happens once per holder rather than per bind.
     */
    protected HotViewHolder createHotViewHolder(final ViewGroup parent, int viewType) {
        HotViewHolder holder;
        View rootView;
        if (viewType == 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_player, parent, false);
            holder = new HotViewHolder(rootView, viewType);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_ad, parent, false);
            holder = new HotViewHolder(rootView, viewType);
        }
        return holder;
    }

    /**
     * The player row has nothing to rebind. The ad row's list receives the roll list on each bind.
     */
    protected void bindHotViewHolder(final HotViewHolder holder, int position) {
        // Only the ad row takes roll data. An empty roll list is skipped before index 0 is read.
        if (position != 0 && rollData != null && rollData.getRollList().size() > 0
                && rollData.getRollList().get(0) != null) {
            holder.adAdapter.setRollList(rollData.getRollList());
        }
    }

    public interface HotPlayerListener {
        void onPlayerAttached(HQVideoView videoView, HotPlayerAdapter adapterRef);
        void onPlayerStart();
        void onPlayerResume();
        void onPlayerSeek();
        void onPlayerComplete();
        void onPlayerRelease();
        void onAdSelected(HotSpecialAdapter adapter);
    }

    /**
     * A single holder class serves both rows, so the fields belonging to the other row stay null.
     */
    class HotViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener,
            View.OnFocusChangeListener,
            HotAdAdapter.AdFocusCallback,
            HQVideoView.PlayerListener {

        private PlayerRelativeLayout playerView;
        private HQVideoView videoView;
        private DBView focusView;
        private DBImageView adImage;
        private DBTextView titleView;
        private HotAdAdapter adAdapter;
        private DBRelativeLayout adContainer;

        /**
         * The parameter carries the view type from createHotViewHolder, not an adapter position.
         */
        public HotViewHolder(View view, int position) {
            super(view);
            if (position == 0) {
                bindPlayerView(view);
            } else {
                bindAdView(view);
            }
        }

        /**
         * Sizes the video to 746×445 scaled units with a 25-unit top margin. It reports the player
         * through onPlayerAttached each time a player holder is created.
         */
        private void bindPlayerView(View view) {
            playerView = (PlayerRelativeLayout) view.findViewById(R.id.item_home_hot_player_view);
            videoView = (HQVideoView) view.findViewById(R.id.item_home_hot_player);
            focusView = (DBView) view.findViewById(R.id.item_home_player_focus);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ScreenUtil.scaleWidth(746),
                    ScreenUtil.scaleHeight(445));
            params.setMargins(0, ScreenUtil.scaleHeight(25), 0, 0);
            videoView.setLayoutParams(params);
            videoView.setOnVideoViewListener(this);
            playerView.setOnClickListener(this);
            playerView.setOnFocusChangeListener(this);
            if (playerCallback != null) {
                playerCallback.onPlayerAttached(videoView, self);
            }
        }

        private void bindAdView(View view) {
            adContainer = (DBRelativeLayout) view.findViewById(R.id.item_home_hot_ad_view);
            adImage = (DBImageView) view.findViewById(R.id.item_home_hot_ad_pic_iv);
            titleView = (DBTextView) view.findViewById(R.id.item_home_hot_ad_name_tv);
            adRecycler = (DBHorizontalRecyclerView) view.findViewById(R.id.item_home_hot_ad_hrl);
            // Adds 4 scaled units to the left of the last item and to the right of the first item.
            // With a single item, position 0 equals count − 1, so only the left offset is applied.
            adRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    if (adapter != null && position == adapter.getItemCount() - 1) {
                        outRect.left = ScreenUtil.scaleWidth(4);
                    } else if (adapter != null && position == 0){
                        outRect.right = ScreenUtil.scaleWidth(4);
                    }
                }
            });
            // Starts with an empty list. bindHotViewHolder fills it from rollData.
            adAdapter = new HotAdAdapter(context, new ArrayList<>(), adListener);
            adRecycler.setAdapter(adAdapter);
            adAdapter.setCallback(this);
            adRecycler.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    selectedRollPosition = position;
                    // Each roll entry is cast to HotCateBean.RollBean. Its picture fills the large
                    // preview and its title fills titleView.
                    if (rollData != null && rollData.getRollList().get(position) != null && context != null) {
                        ImageLoader.loadBannerImage(context, adImage, ((HotCateBean.RollBean) rollData.getRollList().get(position)).getPic(), 0, R.mipmap.icon_banner_max_default);
                        titleView.setText(((HotCateBean.RollBean) rollData.getRollList().get(position)).getTitle());
                    }
                    highlightAdItem(position);
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                }
            });
            // Keys that the ad list does not consume are routed to dispatchKeyEvent.
            adRecycler.setOnUnhandledKeyListener(this::dispatchKeyEvent);
        }

        /**
         * Cancels any pending roll first, so handleAdKey can post a fresh one without stacking
         * two. It returns true (consumed) for a DPAD_UP press, or for a DPAD_LEFT press while the
         * first item is selected.
         */
        boolean dispatchKeyEvent(KeyEvent event) {
            rollHandler.removeMessages(222);
            handleAdKey(adRecycler, event);
            return (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
                    || (adRecycler.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT);
        }

        /**
         * Each player event is forwarded to a listener method: played→onPlayerResume,
         * completed→onPlayerStart, touch-up→onPlayerSeek, back→onPlayerComplete,
         * menu→onPlayerRelease. A pause forwards nothing.
         */
        @Override
        public void onPlayed() {
            if (playerCallback != null) {
                playerCallback.onPlayerResume();
            }
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onCompleted() {
            if (playerCallback != null) {
                playerCallback.onPlayerStart();
            }
        }

        @Override
        public void onTouchUp() {
            if (playerCallback != null) {
                playerCallback.onPlayerSeek();
            }
        }

        @Override
        public void onBackPressed() {
            if (playerCallback != null) {
                playerCallback.onPlayerComplete();
            }
        }

        @Override
        public void onMenuKey() {
            if (playerCallback != null) {
                playerCallback.onPlayerRelease();
            }
        }

        /**
         * Runs only while rollEnabled is set. Gaining focus plays the enter animation and clears
         * the flag, so later focus changes are ignored until handleAdKey sets it again. Losing
         * focus plays the exit animation and re-highlights the selected item.
         */
        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (rollEnabled && adListener != null) {
                if (hasFocus) {
                    adListener.onItemFocusedWithAnimation(focusedPosition, 0, adContainer, adContainer, true);
                    rollEnabled = false;
                } else {
                    adListener.onItemFocusedWithAnimation(focusedPosition, 0, adContainer, adContainer, false);
                    highlightAdItem(adRecycler.getSelectedPosition());
                }
            }
        }

        /**
         * Only a click on the player card is handled, and it is reported through onBannerFocused.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_home_hot_player_view:
                    if (adListener != null) {
                        adListener.onBannerFocused(view);
                    }
                    break;
            }
        }

        /**
         * For the player card it shows the cached border on focus and clears it on blur. If the
         * drawable comes back null, it loads a fresh one. It then reports the holder's adapter
         * position and the card's parent to the animation callback.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (view.getId()) {
                case R.id.item_home_hot_player_view:
                    if (hasFocus) {
                        Drawable drawable;
                        if (focusDrawableRef != null && focusDrawableRef.get() != null) {
                            drawable = focusDrawableRef.get();
                        } else {
                            drawable = ResourceUtils.getDrawable(R.mipmap.focus_main_hot_player);
                            focusDrawableRef = new WeakReference<>(drawable);
                        }
                        BackgroundUtil.setBackground(focusView, drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_main_hot_player) : drawable);
                    } else {
                        BackgroundUtil.setBackground(focusView, null);
                    }
                    if (adListener != null) {
                        adListener.onItemFocusedWithAnimation(focusedPosition, getAdapterPosition(), (View) view.getParent(), view, hasFocus);
                    }
                    break;
            }
        }

        /**
         * A left press on item 0 hands focus back to the root list at position 0, makes the ad
         * list unfocusable, re-enables rollEnabled and schedules a roll in 5000 ms. An up press
         * changes nothing here, and a down press re-enables rolling and schedules it the same way.
         */
        private void handleAdKey(DBHorizontalRecyclerView recyclerView, KeyEvent event) {
            if (recyclerView.getSelectedPosition() == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                recyclerView.setFocusable(false);
                rollEnabled = true;
                rollHandler.sendMessageDelayed(rollHandler.obtainMessage(222), 5000);
                rootRecycler.requestFocus();
                rootRecycler.setSelectedPosition(0);
                // 点亮第1个广告
                highlightAdItem(recyclerView.getSelectedPosition());
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                rollEnabled = true;
                rollHandler.sendMessageDelayed(rollHandler.obtainMessage(222), 5000);
            }
        }

        /**
         * Hides the mask of the attached child whose index equals position and shows every other
         * mask. For example, position 2 clears the third attached child. The index counts attached
         * views, not adapter positions.
         */
        private void highlightAdItem(int position) {
            int childCount = adRecycler.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView mask = (ImageView) adRecycler.getChildAt(i).findViewById(R.id.item_home_hot_ad_item_mask_iv);
                if (i == position) {
                    mask.setVisibility(View.GONE);
                } else {
                    mask.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the data without notifying, so the ad list picks it up on the next bind.
     */
    public void setRollData(HotAdapterData rollData) {
        this.rollData = rollData;
    }

    /**
     * Only stored. No code here reads it.
     */
    private int categoryId;

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    /**
     * 该行在首页列表中的位置
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Removes any pending roll message, stopping the chain until startRoll is called again.
     */
    public void pauseRoll() {
        rollHandler.removeMessages(222);
    }

    /**
     * The target of a message obtained from rollHandler is rollHandler itself, so this checks for
     * a pending 222 and posts one only if none exists.
     */
    public void startRoll() {
        if (!rollHandler.obtainMessage().getTarget().hasMessages(222)) {
            rollHandler.sendMessageDelayed(rollHandler.obtainMessage(222), 5000);
        }
    }

    /**
     * With 3 ads and selectedRollPosition at 2, the value becomes 3, which is ≥ 3, so item 0 is
     * selected. startRoll then queues the next step, making rolls repeat every 5 s until a message
     * is removed.
     */
    private void advanceRoll() {
        selectedRollPosition++;
        adRecycler.setSelectedPosition(selectedRollPosition >= rollData.getRollList().size() ?
                0 : selectedRollPosition);
        startRoll();
    }

    // Message 222 moves the ad carousel to its next item
    private class RollHandler extends Handler {

        /**
         * handleMessage reads the adapter through this reference and ignores messages once the
         * reference is cleared.
         */
        private WeakReference<HotPlayerAdapter> ownerRef;

        RollHandler(HotPlayerAdapter ownerRef) {
            this.ownerRef = new WeakReference<>(ownerRef);
        }

        @Override
        public void handleMessage(Message msg) {
            HotPlayerAdapter adapter = ownerRef.get();
            if (adapter != null) {
                switch (msg.what) {
                    case 222:
                        adapter.advanceRoll();
                        break;
                }
            }
        }
    }
}
