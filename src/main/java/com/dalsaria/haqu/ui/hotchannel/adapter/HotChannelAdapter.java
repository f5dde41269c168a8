/*
 * Builds each channel cell in code and fills it with a ChannelBean's title and logo. While the
 * list is empty it shows ten blank cells. Every bind attaches small listener objects that call
 * back into onItemFocusChange and onItemClick with the cell's position. The adapter then swaps the
 * focus frame and forwards the event to the callback given to the constructor. setChannels only
 * replaces the inherited items reference; nothing here tells the RecyclerView to redraw.
 */
package com.dalsaria.haqu.ui.hotchannel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotChannelAdapter extends BaseRecyclerAdapter<HotChannelBean.ChannelBean, RecyclerView.ViewHolder>{

    private int row;
    private Context context;
    /**
     * Written fully qualified because the package-local ItemFocusListener class has the same
     * simple name. The unqualified name in bindChannelHolder therefore means the local class.
     */
    private com.dalsaria.haqu.callback.ItemFocusListener listener;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createChannelHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannelHolder((ChannelViewHolder) holder, position);
    }

    public HotChannelAdapter(Context context, List<HotChannelBean.ChannelBean> list, com.dalsaria.haqu.callback.ItemFocusListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
    }

    // Ten placeholder items are shown until channels are available.
    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 10;
    }

    public void setChannels(List<HotChannelBean.ChannelBean> items) {
        this.items = items;
    }

    /**
     * viewType is ignored, so every cell is the same RelativeLayout: 290 by 340 scaled units with
     * a 33-unit bottom margin.
     */
    protected ChannelViewHolder createChannelHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(290),
                ScreenUtil.scaleHeight(340));
        params.setMargins(0, 0, 0, ScreenUtil.scaleHeight(33));
        layout.setLayoutParams(params);
        return new ChannelViewHolder(layout);
    }

    /**
     * Only a non-null bean at the position gets a title, logo and focus listener. Placeholder
     * cells still get a click listener, so clicks can report positions with no data behind them.
     */
    protected void bindChannelHolder(ChannelViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            HotChannelBean.ChannelBean bean = items.get(position);
            if (bean != null) {
                holder.titleView.setText(bean.getTitle());
                // holder.picView holds the image view strongly, so picRef.get() still resolves
                // while the holder exists. The mipmap resource is passed as the default image.
                ImageLoader.load(context, holder.picRef.get(), bean.getLogo(), R.mipmap.icon_hot_channel_list_default);
                holder.rootLayout.setOnFocusChangeListener(ItemFocusListener.create(this, holder, position));
            }
        }
        holder.rootLayout.setOnClickListener(ItemClickListener.create(this, position));
    }

    /**
     * Gaining focus sets the frame image on focusView, and losing it clears the background. The
     * callback then gets the row field, the position, the cell's parent view and the cell itself.
     */
    void onItemFocusChange(ChannelViewHolder holder, int position, View view, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackgroundResource(holder.focusView, R.mipmap.focus_hot_channel_list);
        } else {
            BackgroundUtil.setBackground(holder.focusView, null);
        }
        if (listener != null) {
            listener.onItemFocusedWithAnimation(row, position, (View) view.getParent(), view, hasFocus);
        }
    }

    /**
     * Clicks go out through the callback's onItemFocused, not a click method, with the same parent
     * and cell pair as focus changes.
     */
    void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemFocused(row, position, (View) view.getParent(), view);
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView titleView;
        private WeakReference<ImageView> picRef;
        private ImageView focusView;
        private final RelativeLayout rootLayout;

        public ChannelViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view;
            rootLayout.setFocusable(true);
            rootLayout.setClipChildren(false);
            initViews(rootLayout);
        }

        /**
         * Children are added in the order picture, focus frame, title, and RelativeLayout draws
         * them in that order. The 272 frame therefore lies over the 203 picture, both centred
         * horizontally. The title is positioned below the picture by its id, which is why picView
         * needs setId.
         */
        private void initViews(RelativeLayout layout) {
            picView = new ImageView(HotChannelAdapter.this.context);
            picView.setId(R.id.hot_channel_list_pic);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(203),
                    ScreenUtil.scaleHeight(203));
            params.setMargins(0, ScreenUtil.scaleHeight(22), 0, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            picView.setLayoutParams(params);
            layout.addView(picView);
            picRef = new WeakReference<>(picView);
            focusView = new ImageView(HotChannelAdapter.this.context);
            RelativeLayout.LayoutParams focusParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(272),
                    ScreenUtil.scaleHeight(272));
            focusParams.setMargins(0, 0, 0, 0);
            focusParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            focusView.setLayoutParams(focusParams);
            layout.addView(focusView);
            titleView = new TextView(HotChannelAdapter.this.context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, ScreenUtil.scaleHeight(20), 0, 0);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.addRule(RelativeLayout.BELOW, R.id.hot_channel_list_pic);
            titleView.setLayoutParams(titleParams);
            titleView.setTextColor(-1710619);
            titleView.setTextSize(ScreenUtil.scaleFont(30));
            layout.addView(titleView);
        }
    }
}
