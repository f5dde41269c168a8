/*
 * Feeds a RecyclerView with up to six hot channels followed by one fixed "查看更多" entry. Every row
 * is a ChannelViewHolder whose views are sized in code through ScreenUtil and which adds its own
 * focus frame view. Binding attaches click and focus listeners that forward to the HomeView
 * listener, passing the externally set selectedPosition along with the row position. Focus also
 * switches the title between marquee scrolling and end-ellipsis and shows or clears the frame.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract.HomeView;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;

import java.util.List;

/**
 * 主页热门频道列表，最后一项为“查看更多”
 */
public class HotChannelAdapter extends BaseRecyclerAdapter<HotCateBean.ChannelBean, RecyclerView.ViewHolder> {

    /**
     * Set only through setSelectedPosition and 0 until then; passed unchanged as the first
     * argument of the channel-click and focus callbacks.
     */
    private int selectedPosition;
    /**
     * Receives channel-click, more and focus events; the channel-click and focus paths check it
     * for null before calling.
     */
    private final HomeView listener;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every row, the trailing more entry included, gets the same holder and layout;
        // createChannelHolder does not use viewType.
        return createChannelHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as createItemHolder keeps returning ChannelViewHolder.
        bindChannel((ChannelViewHolder) holder, position);
    }

    public HotChannelAdapter(Context context, List<HotCateBean.ChannelBean> items, HomeView listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Caps the list at six channels plus the more entry: 10 items give 7 rows (0-5 channels, 6
        // more), 3 items give 4 rows, and an empty list still gives the single more row.
        return items.size() > 6 ? 7 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() ? 0 : 1;
    }

    protected ChannelViewHolder createChannelHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_channel, parent, false);
        return new ChannelViewHolder(contentView);
    }

    protected void bindChannel(ChannelViewHolder holder, int position) {
        // The last row is always the more entry, so with 10 items position 6 shows it and
        // items.get is only called for positions 0-5.
        if (position == getItemCount() - 1) {
            ImageLoader.loadResource(context, holder.picView, R.mipmap.icon_hot_channel_more, 0);
            holder.nameView.setText("查看更多");
            holder.container.setOnClickListener(view -> onMoreClick(view));
        } else {
            HotCateBean.ChannelBean channel = items.get(position);
            // A null entry gets no image or title set here but still gets its click listener.
            if (channel != null) {
                ImageLoader.loadImage(context, holder.picView, channel.getLogo(), R.mipmap.icon_hot_channel_login_default);
                holder.nameView.setText(channel.getTitle());
            }
            holder.container.setOnClickListener(view -> onChannelClick(position, view));
        }

        // Set for every row, the more entry included, so focus styling and the focus callback
        // apply to it too; position is captured at bind time.
        holder.container.setOnFocusChangeListener((view, focus) -> onChannelFocusChange(holder, position, view, focus));
    }

    void onMoreClick(View view) {
        listener.onHotChannelMore();
    }

    /**
     * For channel rows the adapter position equals the index into items, so channelPosition
     * identifies the channel.
     */
    void onChannelClick(int channelPosition, View view) {
        if (listener != null) {
            listener.onChannelClick(selectedPosition, channelPosition);
        }
    }

    void onChannelFocusChange(ChannelViewHolder holder, int position, View view, boolean focus) {
        if (focus) {
            // A repeat limit of -1 keeps the marquee running without end; the TextView must be
            // selected for the marquee to move.
            holder.nameView.setMarqueeRepeatLimit(-1);
            holder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.nameView.setSelected(true);
            BackgroundUtil.setBackgroundResource((View) holder.focusView, R.mipmap.focus_hot_channel);
        } else {
            // Losing focus clears the frame drawable and returns the title to end-ellipsis.
            BackgroundUtil.setBackground(holder.focusView, null);
            holder.nameView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (listener != null) {
            // Passes the row's parent view and the row itself along with the stored
            // selectedPosition and this row's position.
            listener.onItemFocusedWithAnimation(selectedPosition, position, (View) view.getParent(), view, focus);
        }
    }

    /**
     * Not static because the focus frame is built with the adapter's context; design sizes go
     * through ScreenUtil so they scale to the screen.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final ImageView picView;
        private final TextView nameView;
        private final View focusView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.item_home_hot_channel_view);
            picView = (ImageView) itemView.findViewById(R.id.item_home_hot_channel_pic_iv);
            nameView = (TextView) itemView.findViewById(R.id.item_home_hot_channel_name_Tv);

            // Width scales from 270 units and height wraps content; clipChildren false lets the
            // focus frame placed at negative offsets draw outside the container.
            container.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(270), RelativeLayout.LayoutParams.WRAP_CONTENT));
            container.setFocusable(true);
            container.setClipChildren(false);

            // Square 170-unit picture that shows the default icon until a logo or the more icon is
            // bound.
            picView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(170), ScreenUtil.scaleHeight(170)));
            picView.setImageResource(R.mipmap.icon_hot_channel_login_default);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Title matches the picture width and sits below it with a 36-unit gap; single line
            // with end ellipsis is the unfocused state that focus switches to marquee.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(170), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.item_home_hot_channel_pic_iv);
            layoutParams.setMargins(0, ScreenUtil.scaleHeight(36), 0, 0);
            nameView.setLayoutParams(layoutParams);
            nameView.setSingleLine();
            nameView.setGravity(Gravity.CENTER);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setTextSize(ScreenUtil.scaleFont(30));
            nameView.setTextColor(Color.LTGRAY);

            // 焦点框，比容器向左上方超出一些
            focusView = new View(context);
            // Added after the picture and title, so it is drawn on top of them.
            container.addView(focusView);
            RelativeLayoutHelper.setLayoutRules(focusView, -34, -25, 0, 0, 239, 238);
        }

    }

    /**
     * Only stores the value; rows are not rebound, and it is read when a click or focus event
     * fires.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
