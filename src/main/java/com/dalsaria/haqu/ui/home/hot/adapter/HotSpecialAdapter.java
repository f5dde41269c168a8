/*
 * Builds a short row of focusable tiles: a first tile with today's headlines, up to two hot series
 * pictures, and a closing "more" tile with its own layout. Binding wires each tile's click and
 * focus to the home view, tagged with a category position set from outside, and keeps a reference
 * to row 0's title text. A handler posts a delayed message that, while that title is visible,
 * advances newsIndex through at most three headlines and reschedules itself. startRotation starts
 * that loop and stopRotation cancels it. Clicks also report the index of the headline on screen.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotSpecialAdapter extends BaseRecyclerAdapter<HotCateBean.HotSeriesBean, RecyclerView.ViewHolder> {

    /**
     * Index into todayNews of the headline now on screen; it is reset to 0 when row 0 is bound,
     * advanced by rotateTitle and sent with every item click.
     */
    private int newsIndex = 0;
    /**
     * Row index passed back with clicks and focus events; it stays 0 unless setCategoryPosition is
     * called.
     */
    private int categoryPosition;

    private final HomeContract.HomeView listener;

    private List<HotCateBean.TodayNews> todayNews;
    /**
     * Title view of the today-news tile, captured when row 0 is bound with a headline; rotateTitle
     * writes into it.
     */
    private TextView titleView;
    private final RotateHandler handler;

    HotSpecialAdapter(Context context, List<HotCateBean.HotSeriesBean> items, HomeContract.HomeView listener) {
        super(context, items);
        this.listener = listener;
        handler = new RotateHandler(this);
    }

    @Override
    public int getItemCount() {
        // One leading news tile and one trailing more tile surround at most two series. Example: 5
        // series give 4 rows (news, series 0, series 1, more), 1 series gives 3 rows, and an empty
        // list gives 2.
        return items.size() > 2 ? 4 : items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row gets type 0, the more tile; every other row, the news tile included,
        // is type 1.
        return (position == getItemCount() - 1) ? 0 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SpecialViewHolder) holder, position);
    }

    protected SpecialViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? LayoutInflater.from(context).inflate(R.layout.item_home_hot_special_last, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.item_home_hot_special, parent, false);
        // The holder fills only the fields for its type and the other set stays null, which is why
        // binding checks the type first.
        return new SpecialViewHolder(view, viewType);
    }

    protected void bindHolder(final SpecialViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            holder.lastContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(v);
                }
            });
            holder.lastContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onLastItemFocusChange(holder, position, v, hasFocus);
                }
            });

        } else {// 第一项展示今日热点，后面展示热门专辑专辑
            // Row 0 uses a bundled image and the first headline; the title stays hidden when
            // todayNews is null, is empty or starts with null.
            if (position == 0) {//显示今日热点
                ImageLoader.loadResource(context, holder.picView, R.mipmap.icon_today_news, 0);
                if (todayNews != null && todayNews.size() != 0 && todayNews.get(0) != null) {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(todayNews.get(0).getTitle());
                    newsIndex = 0;
                    titleView = holder.titleText;
                }
            } else {//显示热门专辑
                holder.titleText.setVisibility(View.GONE);
                // The index shifts by one because row 0 is the news tile: row 1 shows items[0] and
                // row 2 shows items[1].
                HotCateBean.HotSeriesBean data = items.get(position-1);
                if (data != null) {
                    ImageLoader.load(context, holder.picView, data.getPic(), 0, R.mipmap.icon_hot_special_default);
                }
            }
            // The listeners are rebuilt on every bind, so each one closes over the current holder
            // and position.
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position, v);
                }
            });
            holder.contentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onItemFocusChange(holder, position, v, hasFocus);
                }
            });
        }
    }

    void onMoreClick(View v) {
        if (null != listener)
            listener.onHotTopicMore();
    }

    void onLastItemFocusChange(SpecialViewHolder holder, int position, View v, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackgroundRes(holder.lastFocusView, R.mipmap.focus_home_hot_more);
        } else {
            BackgroundUtil.setBackgroundDrawable(holder.lastFocusView, null);
        }
        if (null != listener) {
            // Both focus handlers give the listener the focused view and its parent along with the
            // row and position, so the home view can animate the tile.
            listener.onItemFocusedWithAnimation(categoryPosition, position, (View) v.getParent(), v, hasFocus);
        }
    }

    void onItemClick(int position, View v) {
        if (null != listener)
            listener.onHotItemClick(categoryPosition, position, newsIndex);
    }

    void onItemFocusChange(SpecialViewHolder holder, int position, View v, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackgroundRes(holder.focusView, R.mipmap.focus_home_hot_special);
        } else {
            BackgroundUtil.setBackgroundDrawable(holder.focusView, null);
        }
        if (null != listener) {
            listener.onItemFocusedWithAnimation(categoryPosition, position, (View) v.getParent(), v, hasFocus);
        }
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentView;
        private ImageView picView;
        private TextView titleText;
        private View focusView;

        private RelativeLayout lastContentView;
        private ImageView lastPicView;
        private View lastFocusView;

        SpecialViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                initLastItem(itemView);
            } else {
                initItem(itemView);
            }
        }

        private void initLastItem(View itemView) {
            lastContentView = (RelativeLayout) itemView.findViewById(R.id.item_home_hot_special_last_view);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(300), ViewGroup.LayoutParams.WRAP_CONTENT);
            lastContentView.setLayoutParams(contentParams);
            lastContentView.setFocusable(true);
            // Turning off clipping lets child views draw outside this container's bounds.
            lastContentView.setClipChildren(false);

            lastPicView = (ImageView) itemView.findViewById(R.id.item_home_hot_special_last_pic_iv);
            RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(300), ScreenUtil.scaleHeight(240));
            lastPicView.setLayoutParams(picParams);
            lastPicView.setImageResource(R.mipmap.icon_home_hot_special_more);
            lastPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The focus frame is a plain view created in code and added as the last child, so it
            // draws above the picture; it gets a background only while the tile has focus.
            lastFocusView = new View(context);
            lastContentView.addView(lastFocusView);
            RelativeLayoutHelper.setLayoutRules(lastFocusView, -30, -25, -36, -44, 406, 340, new int[0]);
        }


        private void initItem(View itemView) {
            contentView = (RelativeLayout) itemView.findViewById(R.id.item_home_hot_special_view);
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(516), ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(contentParams);
            contentView.setFocusable(true);
            contentView.setClipChildren(false);

            picView = (ImageView) itemView.findViewById(R.id.item_home_hot_special_iv);
            RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(486), ScreenUtil.scaleHeight(240));
            picView.setLayoutParams(picParams);
            picView.setBackgroundResource(R.mipmap.icon_hot_special_default);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            titleText = (TextView) itemView.findViewById(R.id.item_home_hot_special_tv);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -2);
            titleParams.setMargins(ScreenUtil.scaleWidth(30), ScreenUtil.scaleWidth(30), ScreenUtil.scaleWidth(45), 0);
            titleText.setLayoutParams(titleParams);
            titleText.setMaxLines(2);
            titleText.setTextSize(ScreenUtil.scaleFont(34));
            titleText.setTextColor(Color.WHITE);
            // The title starts hidden, and only a bound row 0 with a headline makes it visible.
            titleText.setVisibility(View.GONE);

            focusView = new View(context);
            contentView.addView(focusView);
            RelativeLayoutHelper.setLayoutRules(focusView, -34, -25, 0, -40, 612, 340, new int[0]);
        }
    }

    void setTodayNews(List<HotCateBean.TodayNews> todayNews) {
        this.todayNews = todayNews;
    }

    public void stopRotation() {
        // Removing the pending message ends the loop, because each rotation schedules the next one
        // itself.
        handler.removeMessages(HOT);
    }

    public void startRotation() {
        // The message target is this same handler, so no message is posted while a rotation is
        // already queued, which keeps at most one pending; the next tick comes 5000 ms later.
        if (!handler.obtainMessage().getTarget().hasMessages(HOT)) {
            handler.sendMessageDelayed(handler.obtainMessage(HOT), 5000);
        }
    }


    private static class RotateHandler extends Handler {

        /**
         * The reference is weak so a queued message does not keep the adapter reachable; once the
         * adapter is collected, messages are dropped.
         */
        private final WeakReference<HotSpecialAdapter> ownerRef;

        RotateHandler(HotSpecialAdapter owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HotSpecialAdapter owner = ownerRef.get();
            if (null == owner)
                return;
            switch (msg.what) {
                case HOT:
                    owner.rotateTitle();
                    break;
                default:
                    break;
            }
        }
    }

    private static final int HOT = 0x2c;


    private void rotateTitle() {
        // Rotation runs only while the captured title view is visible, so nothing happens before
        // row 0 is bound with a headline. Example: with four headlines the index runs 0, 1, 2, 0;
        // with two it runs 0, 1, 0; with one it stays 0.
        if (null != titleView && titleView.getVisibility() == View.VISIBLE) {
            // cycle through at most three headlines, never past the end of the list
            newsIndex = (newsIndex + 1 > 2 || newsIndex + 1 >= todayNews.size()) ? 0 : newsIndex + 1;
            titleView.setText(todayNews.get(newsIndex).getTitle());
            // Rescheduling here repeats the loop every 5000 ms; once the title is hidden or
            // absent, the loop stops until startRotation is called again.
            startRotation();
        }
    }


}
