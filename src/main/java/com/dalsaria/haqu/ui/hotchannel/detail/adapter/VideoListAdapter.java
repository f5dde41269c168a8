/*
 * Builds the cards of one horizontal video row and shows at most four videos from the list it is
 * given. Each card is assembled in code from a cover image, a title strip below it, a duration
 * badge, a watched marker and a focus frame. HotChannelAdapter sets the list and the row index
 * before each notifyDataSetChanged. Click and focus events on a card go to the shared
 * ItemFocusListener with that row index and the card position, and focus also switches the card
 * between its focused and normal styles.
 */
package com.dalsaria.haqu.ui.hotchannel.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

class VideoListAdapter extends BaseRecyclerAdapter<VideoItemBean, RecyclerView.ViewHolder> {
    /**
     * Holds the outer list position of the row this adapter fills, and is 0 until setRowIndex is
     * called. It is the first argument of every listener call.
     */
    private int rowIndex;
    private ItemFocusListener listener;
    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    VideoListAdapter(Context context, List<VideoItemBean>items, ItemFocusListener listener) {
        super(context, items);
        this.listener = listener;
    }

    protected VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        RelativeLayout bodyLayout = new RelativeLayout(parent.getContext());
        bodyLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(bodyLayout);
    }

    @Override
    public int getItemCount() {
        // Caps the row at four cards: 7 items give 4 and 3 items give 3. The list must not be null
        // here, which is why HotChannelAdapter passes an empty list when a row has no videos.
        return items.size() <= 4 ? items.size() : 4;
    }

    protected void bindItem(final VideoViewHolder holder, int position) {
        if(items != null && items.size() > 0) {
            VideoItemBean bean = items.get(position);
            if (bean != null) {
                // Visibility is set in both branches because holders are recycled and a card may
                // previously have shown a watched video.
                if (bean.isWatched())
                    holder.watchedIcon.setVisibility(View.VISIBLE);
                else
                    holder.watchedIcon.setVisibility(View.GONE);
                //内容
                String title = bean.getTitle("SSS").replace(" ","").trim();
                holder.titleView.setText(title);
                holder.durationView.setText(bean.getDuration("00:00"));
                ImageLoader.load(context, holder.coverImage, bean.getPic("SSS"), 0, R.mipmap.icon_series_default);
            }
        }

        // Both listeners are replaced on every bind and capture this bind's position, so a
        // recycled card reports its current position.
        holder.itemLayout.setOnClickListener(view->{
            onItemClick(position,view);
        });

        holder.itemLayout.setOnFocusChangeListener((view,hasFocus)->{
            onItemFocusChange(holder,position,view,hasFocus);
        });
    }

    void onItemClick(int position,View view){
        if(listener != null){
            // A click is reported through onItemFocused, with the card's parent (the row list) and
            // the card itself.
            listener.onItemFocused(rowIndex,position, (View) view.getParent(),view);
        }
    }

    void onItemFocusChange(final VideoViewHolder holder, int position, View view, boolean hasFocus){
        if (hasFocus) {
            // The repeat limit of -1 makes the marquee scroll without end, and setSelected(true)
            // is needed for a MARQUEE TextView to scroll. Losing focus switches back to END
            // ellipsizing, which stops the scrolling.
            holder.titleView.setMarqueeRepeatLimit(-1);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.titleView.setSelected(true);
            holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.tv_focus_title));
            BackgroundUtil.setBackground(holder.focusFrame, R.mipmap.focus_home_hot_today);
            holder.shadowView.setBackgroundResource(R.mipmap.bg_item_title);
        } else {
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView.setTextColor(Color.LTGRAY);
            holder.shadowView.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            BackgroundUtil.setBackground(holder.focusFrame, null);
        }
        // The listener hears both gaining and losing focus, after the styles above have been
        // applied.
        if(listener != null)
        listener.onItemFocusedWithAnimation(rowIndex,position, (View) view.getParent(),view,hasFocus);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        //item start
        //body start
        private final RelativeLayout itemLayout;
        private RelativeLayout bodyLayout;
        private ImageView coverImage;
        /**
         * 下层标题
         */
        private TextView titleView;
        /**
         * 显示时长
         */
        private TextView durationView;
        private ImageView watchedIcon;
        /**
         * 焦点
         */
        private View focusFrame;
        /**
         * 背景
         */
        private View shadowView;
        //body end
        //item end

        VideoViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView;
            // The card root must be focusable so D-pad focus can land on it and fire the focus
            // styles. Clipping is off so the focus frame, which is laid out with negative offsets,
            // can draw outside the card.
            itemLayout.setFocusable(true);
            itemLayout.setClipChildren(false);

            buildItemLayout(itemLayout);
        }

        private void buildItemLayout(RelativeLayout parentLayout) {
            //------------------body-------------------------start

            bodyLayout = new RelativeLayout(context);
            // The body is 360 by 254 scaled units, and a 202-high cover plus the 52-high title
            // strip fill those 254.
            parentLayout.addView(bodyLayout);
            RelativeLayoutHelper.setLayoutRules(bodyLayout, 30, 0, 0, 0,
                    360, 254);
            //---------------------body内部视图-----------------------
            {
                coverImage = new ImageView(context);
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The title's BELOW rule depends on this id.
                coverImage.setId(R.id.item_my_body_pic_iv);
                bodyLayout.addView(coverImage, RelativeLayoutHelper.createParams(0, 0,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        202));
            }

            {
                //阴影背景
                shadowView = new View(context);
                // Full width, 52 high and aligned to the bottom, the shadow lies exactly behind
                // the title strip. Because it is added before the title, it is drawn underneath
                // it, and onItemFocusChange swaps its background.
                shadowView.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
                bodyLayout.addView(shadowView);
                RelativeLayoutHelper.setLayoutRules(shadowView, 0, 0, 0, 0,-1,52,new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
            }

            //---------------------焦点-----------------------
            {
                focusFrame = new View(context);
                bodyLayout.addView(focusFrame);
                // The frame has no background until the card gains focus. It is added before the
                // title, so the title draws over it.
                RelativeLayoutHelper.setLayoutRules(focusFrame, -30, -23, -31, -39 ,484,364);
            }
            //---------------------title-----------------------
            {
                titleView = new TextView(context);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-1, ScreenUtil.scaleHeight(52));
                rlp.addRule(RelativeLayout.BELOW,R.id.item_my_body_pic_iv);
                titleView.setLayoutParams(rlp);
                titleView.setSingleLine(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setGravity(Gravity.CENTER_VERTICAL);
                titleView.setPadding(ScreenUtil.scaleWidth(20), 0, ScreenUtil.scaleWidth(20), 0);
                titleView.setTextSize(ScreenUtil.scaleFont(24));
                titleView.setTextColor(Color.LTGRAY);
                bodyLayout.addView(titleView);
            }

            //---------------------时长-----------------------
            {
                durationView = new TextView(context);
                // The duration badge is half-transparent black with translucent white text and is
                // aligned to the body's right edge.
                durationView.setBackgroundColor(0x80000000);
                durationView.setTextColor(0xB2FFFFFF);
                durationView.setGravity(Gravity.CENTER);
                durationView.setPadding(ScreenUtil.scaleMin(5), 0, ScreenUtil.scaleMin(5), 0);
                durationView.setTextSize(ScreenUtil.scaleFont(14));
                bodyLayout.addView(durationView);
                RelativeLayoutHelper.setLayoutRules(durationView, 0, 10, 10, 0,-2,-2,new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
            }

            //---------------------已观看标识-----------------------
            {
                watchedIcon = new ImageView(context);
                // Hidden by default; bindItem shows it only for watched videos.
                watchedIcon.setVisibility(View.GONE);
                watchedIcon.setImageResource(R.mipmap.icon_hot_channel_watched);
                bodyLayout.addView(watchedIcon);
                RelativeLayoutHelper.setLayoutRules(watchedIcon, 10, 10, 0, 0, 66, 30);
            }
        }
    }

    public void setRowIndex(int index){
        this.rowIndex = index;
    }

    public void setItems(List<VideoItemBean>items){
        // Replaces the list reference without notifying; HotChannelAdapter calls
        // notifyDataSetChanged right after.
        this.items =items;
    }
}
