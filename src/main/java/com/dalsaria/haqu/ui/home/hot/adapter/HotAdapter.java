/*
 * Builds the rows of a home screen list that is driven by D-pad keys. getItemViewType maps each
 * HotAdapterData item's type to a view type. createHolder sizes a RelativeLayout container for
 * that type, and HotViewHolder fills it with an optional title plus one DBHorizontalRecyclerView
 * backed by a type-specific child adapter. bindHolder then pushes the item's title and lists into
 * that holder. Key events the rows leave unhandled come back through the handle*Key methods, which
 * animate, drop focus, reset the top row or notify the HomeView listener. The adapter-level topRow
 * field is shared across holders so the series row can reach the top row.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.ToastWindow;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends BaseRecyclerAdapter<HotAdapterData, RecyclerView.ViewHolder> {
    /**
     * Receives onReset, onPositionChanged and onItemClicked from the key handlers and is passed
     * into every child adapter; every call site checks it for null first.
     */
    private final HomeContract.HomeView listener;
    private final HotPlayerAdapter.HotPlayerListener childListener;
    /**
     * Written by the type-4 branch of the HotViewHolder constructor, so it holds the row of the
     * most recently constructed top holder. It stays null until such a holder exists, which is why
     * handleRowKey checks it before use.
     */
    private DBHorizontalRecyclerView topRow;
    /**
     * Indents only the item at adapter position 0 by ScreenUtil.scaleMin(20); every other item
     * keeps a zero left offset. The top, series and channel rows use it.
     */
    private RecyclerView.ItemDecoration leftEdgeDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtil.scaleMin(20);
            }
        }
    };
    /**
     * Same rule with a smaller indent, ScreenUtil.scaleMin(14), used by the today and hot-video
     * rows.
     */
    private RecyclerView.ItemDecoration smallLeftEdgeDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtil.scaleMin(14);
            }
        }
    };

    /**
     * Inner, non-static class so it can read the adapter's context, listener and childListener and
     * write topRow. Only the fields for the view type it was built with are set; the rest stay
     * null, and bindHolder touches only the fields matching the position's type.
     */
    public class HotViewHolder extends RecyclerView.ViewHolder {
        private TextView channelTitle;
        private DBHorizontalRecyclerView channelRow;
        private HotChannelAdapter channelAdapter;
        private HotSpecialAdapter seriesAdapter;
        private DBHorizontalRecyclerView seriesRow;
        private TextView seriesTitle;
        private HotPlayerAdapter topAdapter;
        private DBHorizontalRecyclerView todayRow;
        private VideoListAdapter todayAdapter;
        private TextView todayTitle;
        private RelativeLayout.LayoutParams todayParams;
        private VideoListAdapter hotVideoAdapter;
        private DBHorizontalRecyclerView hotVideoRow;
        private TextView hotVideoTitle;
        private RelativeLayout.LayoutParams hotVideoParams;

        public HotViewHolder(RelativeLayout itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case 4:
                    // Assigns the adapter's field, not a holder field, so constructing another
                    // type-4 holder replaces the row that handleRowKey resets.
                    topRow = new DBHorizontalRecyclerView(context);
                    topRow.setClipChildren(false);
                    topRow.setUseOriginKeyDownTime(true);
                    topRow.addItemDecoration(leftEdgeDecoration);
                    // The top row gets only the left-edge check from handleTopRowKey, not the
                    // right-edge slide used by the other rows.
                    topRow.setOnUnhandledKeyListener(event -> handleTopKey(event));
                    topAdapter = new HotPlayerAdapter(context, new ArrayList<>(), listener, childListener, topRow);
                    topRow.setAdapter(topAdapter);

                    itemView.addView(topRow);
                    // Pins the row to the bottom of its container.
                    RelativeLayoutHelper.setLayoutRules(topRow, 0, 0, 0, 0, -1, 420, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
                    break;
                case 6:
                    seriesTitle = new TextView(context);
                    seriesTitle.setTextColor(Color.WHITE);
                    seriesTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    seriesTitle.setTextSize(ScreenUtil.scaleFont(30));
                    itemView.addView(seriesTitle);
                    RelativeLayoutHelper.setLayoutRules(seriesTitle, 20, 50, 0, 0, -1, -1, new int[]{});

                    seriesRow = new DBHorizontalRecyclerView(context);
                    seriesRow.setClipChildren(false);
                    seriesRow.setUseOriginKeyDownTime(true);
                    seriesRow.addItemDecoration(leftEdgeDecoration);
                    seriesAdapter = new HotSpecialAdapter(context, new ArrayList<>(), listener);
                    seriesRow.setAdapter(seriesAdapter);
                    itemView.addView(seriesRow);
                    RelativeLayoutHelper.setLayoutRules(seriesRow, 0, 0, 0, 0, 1518, 240, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
                    // childListener is optional; when present it is handed the series adapter at
                    // creation, before any data has been bound into it.
                    if (childListener != null) {
                        childListener.onAdSelected(seriesAdapter);
                    }
                    seriesRow.setOnUnhandledKeyListener(event -> handleSeriesKey(event));
                    break;
                // 今日推荐
                case 5:
                    todayTitle = new TextView(context);
                    // The id lets bindHolder anchor the row BELOW this title. The title starts
                    // GONE and is shown only for certain titles.
                    todayTitle.setId(R.id.home_today_series_title);
                    todayTitle.setTextColor(Color.WHITE);
                    todayTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    todayTitle.setTextSize(ScreenUtil.scaleFont(30));
                    todayTitle.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams todayTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    todayTitleParams.setMargins(ScreenUtil.scaleWidth(20), 0, 0, 0);
                    todayTitle.setLayoutParams(todayTitleParams);
                    itemView.addView(todayTitle);

                    todayRow = new DBHorizontalRecyclerView(context);
                    todayRow.setClipChildren(false);
                    todayRow.setUseOriginKeyDownTime(true);
                    todayRow.addItemDecoration(smallLeftEdgeDecoration);
                    // Kept on the holder so bindHolder can change the rule and margins on every
                    // bind and reapply them to the row.
                    todayParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(254));
                    todayRow.setLayoutParams(todayParams);
                    itemView.addView(todayRow);
                    todayAdapter = new VideoListAdapter(context, new ArrayList<>(), listener);
                    todayRow.setAdapter(todayAdapter);
                    break;
                case 7:
                    channelTitle = new TextView(context);
                    channelTitle.setTextColor(Color.WHITE);
                    channelTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    channelTitle.setTextSize(ScreenUtil.scaleFont(30));
                    RelativeLayout.LayoutParams channelTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    channelTitleParams.setMargins(ScreenUtil.scaleWidth(20), ScreenUtil.scaleHeight(50), 0, 0);
                    channelTitle.setLayoutParams(channelTitleParams);
                    itemView.addView(channelTitle);

                    channelRow = new DBHorizontalRecyclerView(context);
                    channelRow.setClipChildren(false);
                    channelRow.setUseOriginKeyDownTime(true);
                    channelRow.addItemDecoration(leftEdgeDecoration);
                    channelAdapter = new HotChannelAdapter(context, new ArrayList<>(), listener);
                    channelRow.setAdapter(channelAdapter);
                    itemView.addView(channelRow);
                    RelativeLayoutHelper.setLayoutRules(channelRow, 0, 0, 0, 0, 1518, 240, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
                    channelRow.setOnUnhandledKeyListener(event -> handleChannelKey(event));
                    break;
                // Covers view type 8, the only value getItemViewType returns besides 4 to 7.
                default:
                    hotVideoTitle = new TextView(context);
                    hotVideoTitle.setTextColor(Color.WHITE);
                    hotVideoTitle.setId(R.id.home_hot_video_title);
                    hotVideoTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    hotVideoTitle.setTextSize(ScreenUtil.scaleFont(30));
                    hotVideoTitle.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams hotVideoTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    hotVideoTitleParams.setMargins(ScreenUtil.scaleWidth(20), 0, 0, 0);
                    hotVideoTitle.setLayoutParams(hotVideoTitleParams);
                    itemView.addView(hotVideoTitle);

                    hotVideoRow = new DBHorizontalRecyclerView(context);
                    hotVideoRow.setClipChildren(false);
                    hotVideoRow.setUseOriginKeyDownTime(true);
                    hotVideoRow.addItemDecoration(smallLeftEdgeDecoration);
                    hotVideoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.scaleHeight(254));
                    hotVideoRow.setLayoutParams(hotVideoParams);
                    itemView.addView(hotVideoRow);
                    hotVideoAdapter = new VideoListAdapter(context, new ArrayList<>(), listener);
                    hotVideoRow.setAdapter(hotVideoAdapter);
                    break;
            }
        }

        /**
         * Always returns false after running the check, whatever the check did.
         */
        boolean handleTopKey(KeyEvent event) {
            handleTopRowKey(topRow, event);
            return false;
        }

        boolean handleChannelKey(KeyEvent event) {
            handleRowKey(channelRow, event);
            return false;
        }

        boolean handleSeriesKey(KeyEvent event) {
            handleRowKey(seriesRow, event);
            return false;
        }

        /**
         * Only the first press of a key counts (repeat count 0); held-key repeats are ignored.
         * Checks run in order: right at the last item calls slideView on the selected item's view;
         * left at item 0 makes the row unfocusable and calls onReset; up on the series row resets
         * topRow's selection to 0. Example: 5 items with item 4 selected and a DPAD_RIGHT down
         * gives the slide. With an empty adapter the last index is -1, so the right check cannot
         * match.
         */
        private void handleRowKey(DBHorizontalRecyclerView row, KeyEvent event) {
            RecyclerView.Adapter adapter = row.getAdapter();
            if (adapter == null) {
                return;
            }
            if (event.getRepeatCount() == 0) {
                if (row.getSelectedPosition() == adapter.getItemCount() - 1
                        && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // 最后一项再向右
                    AnimationUtils.slideView(row.getLayoutManager().findViewByPosition(row.getSelectedPosition()), true, true);
                } else if (row.getSelectedPosition() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    row.setFocusable(false);
                    if (listener != null) {
                        listener.onReset();
                    }
                } else if (row == seriesRow && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    if (topRow != null) {
                        topRow.setSelectedPosition(0);
                    }
                }
            }
        }
    }

    /**
     * createHolder always builds a HotViewHolder, which keeps the cast in bindItemHolder valid.
     */
    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotViewHolder) holder, position);
    }

    public HotAdapter(Context context, List<HotAdapterData> items, HomeContract.HomeView listener,
                      HotPlayerAdapter.HotPlayerListener childListener) {
        super(context, items);
        this.listener = listener;
        this.childListener = childListener;
        new ToastWindow(context);
        ToastWindow.createLoadingView(context, "");
    }

    /**
     * Types 4 to 7 pass through unchanged. Every other type, including 8 and any unknown value,
     * collapses to 8. Example: an item of type 3 gets view type 8 and is bound by the default
     * branch.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        switch (items.get(position).getType()) {
            case 4:
                type = 4;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 6;
                break;
            case 7:
                type = 7;
                break;
            default:
                type = 8;
                break;
        }
        return type;
    }

    /**
     * Series (6) and channel (7) containers get a fixed scaled size of 1518 by 344. All other
     * types are full width with wrap-content height. clipChildren is turned off so child views may
     * draw outside the container's bounds.
     */
    protected HotViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params;
        RelativeLayout itemView;
        switch (viewType) {
            case 4:
                itemView = new RelativeLayout(context);
                itemView.setClipChildren(false);
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                break;
            case 6:
                itemView = new RelativeLayout(context);
                itemView.setClipChildren(false);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.scaleWidth(1518), ScreenUtil.scaleHeight(344)));
                break;
            // 今日推荐
            case 5:
                itemView = new RelativeLayout(context);
                itemView.setClipChildren(false);
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                break;
            case 7:
                itemView = new RelativeLayout(context);
                itemView.setClipChildren(false);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.scaleWidth(1518), ScreenUtil.scaleHeight(344)));
                break;
            default:
                itemView = new RelativeLayout(context);
                itemView.setClipChildren(false);
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(params);
                break;
        }
        return new HotViewHolder(itemView, viewType);
    }

    /**
     * Recomputes getItemViewType so the switch picks the same branch as the holder built for this
     * position.
     */
    protected void bindHolder(HotViewHolder holder, int position) {
        HotAdapterData data = items.get(position);
        switch (getItemViewType(position)) {
            case 4:
                // The list position is passed as the category id, so the child adapter's id
                // changes whenever the row moves.
                holder.topAdapter.setCategoryId(position);
                holder.topAdapter.setRollData(data);
                holder.topAdapter.notifyDataSetChanged();
                break;
            case 6:
                holder.seriesTitle.setText(data.getTitle());
                holder.seriesAdapter.setCategoryPosition(position);
                holder.seriesAdapter.replaceItems(data.getHotSeriesList());
                holder.seriesAdapter.setTodayNews(data.getTodaynews());
                break;
            case 5:
                String title = data.getTitle();
                // The title is shown only when it is exactly one of these two strings. Then the
                // row sits BELOW it with a scaled 20 top margin. For any other title the heading
                // is hidden and the row gets a scaled 26 top margin instead.
                if ("今日推荐".equals(title) || "排行榜".equals(title)) {
                    holder.todayTitle.setVisibility(View.VISIBLE);
                    holder.todayTitle.setPadding(0, ScreenUtil.scaleHeight(50), 0, 0);
                    holder.todayTitle.setText(data.getTitle());
                    holder.todayParams.addRule(RelativeLayout.BELOW, R.id.home_today_series_title);
                    holder.todayParams.setMargins(0, ScreenUtil.scaleHeight(20), 0, 0);
                    holder.todayRow.setLayoutParams(holder.todayParams);
                } else {
                    holder.todayTitle.setPadding(0, 0, 0, 0);
                    holder.todayTitle.setVisibility(View.GONE);
                    holder.todayParams.setMargins(0, ScreenUtil.scaleHeight(26), 0, 0);
                    holder.todayRow.setLayoutParams(holder.todayParams);
                }
                holder.todayAdapter.setCategoryId(position);
                holder.todayAdapter.setItems(data.getRecList());
                holder.todayAdapter.notifyDataSetChanged();
                // Set again on every bind so the lambda captures this bind's position and data; a
                // recycled holder would otherwise report the position it was first bound at.
                holder.todayRow.setOnUnhandledKeyListener(event -> handleTodayKey(holder, position, data, event));
                break;
            case 7:
                holder.channelTitle.setText(data.getTitle());
                holder.channelAdapter.setSelectedPosition(position);
                holder.channelAdapter.replaceItems(data.getHotChannelList());
                break;
            default:
                // Only items whose own type is exactly 8 show the heading. Other types that fell
                // into view type 8 hide it, as in the today branch.
                if (8 == data.getType()) {
                    holder.hotVideoTitle.setVisibility(View.VISIBLE);
                    holder.hotVideoTitle.setPadding(0, ScreenUtil.scaleHeight(50), 0, 0);
                    holder.hotVideoTitle.setText(data.getTitle());
                    holder.hotVideoParams.addRule(RelativeLayout.BELOW, R.id.home_hot_video_title);
                    holder.hotVideoParams.setMargins(0, ScreenUtil.scaleHeight(20), 0, 0);
                    holder.hotVideoRow.setLayoutParams(holder.hotVideoParams);
                } else {
                    holder.hotVideoTitle.setPadding(0, 0, 0, 0);
                    holder.hotVideoTitle.setVisibility(View.GONE);
                    holder.hotVideoParams.setMargins(0, ScreenUtil.scaleHeight(26), 0, 0);
                    holder.hotVideoRow.setLayoutParams(holder.hotVideoParams);
                }
                // The position is again used as the category id, matching the today row.
                holder.hotVideoAdapter.setCategoryId(position);
                holder.hotVideoAdapter.setItems(data.getHotVideoList());
                holder.hotVideoAdapter.notifyDataSetChanged();
                holder.hotVideoRow.setOnUnhandledKeyListener(event -> handleHotVideoKey(holder, position, data, event));
                break;
        }
    }

    /**
     * Always returns false. The position and data come from the lambda set in bindHolder.
     */
    boolean handleTodayKey(HotViewHolder holder, int position, HotAdapterData data, KeyEvent event) {
        handleCategoryRowKey(holder.todayRow, event, position, data);
        return false;
    }

    boolean handleHotVideoKey(HotViewHolder holder, int position, HotAdapterData data, KeyEvent event) {
        handleCategoryRowKey(holder.hotVideoRow, event, position, data);
        return false;
    }

    /**
     * Handles only a left press at item 0, which makes the row unfocusable and calls onReset.
     * Unlike the other handlers it has no repeat-count check, so repeats of a held left key also
     * trigger it.
     */
    private void handleTopRowKey(DBHorizontalRecyclerView row, KeyEvent event) {
        row.getAdapter();
        if (row.getSelectedPosition() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            row.setFocusable(false);
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    /**
     * Right and left behave as in handleRowKey. Up reports onPositionChanged only when
     * data.isKeyUp() is true, and down reports onItemClicked only when data.isKeyDown() is true;
     * both pass the row's list position and its selected item. Example: a row at position 3 with
     * item 2 selected and isKeyDown true calls onItemClicked(3, 2) on DPAD_DOWN.
     */
    private void handleCategoryRowKey(DBHorizontalRecyclerView row, KeyEvent event, int position, HotAdapterData data) {
        RecyclerView.Adapter adapter = row.getAdapter();
        if (adapter != null && event.getRepeatCount() == 0) {
            if (row.getSelectedPosition() == adapter.getItemCount() - 1
                    && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // 最后一项再向右
                AnimationUtils.slideView(row.getLayoutManager().findViewByPosition(row.getSelectedPosition()), true, true);
            } else if (row.getSelectedPosition() == 0
                    && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                row.setFocusable(false);
                if (listener != null) {
                    listener.onReset();
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (listener != null && data.isKeyUp()) {
                    listener.onPositionChanged(position, row.getSelectedPosition());
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                    && listener != null && data.isKeyDown()) {
                listener.onItemClicked(position, row.getSelectedPosition());
            }
        }
    }
}
