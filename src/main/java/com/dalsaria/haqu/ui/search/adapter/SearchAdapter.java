/*
 * Shows search results as video cards in a RecyclerView. Each card's views are built in code
 * inside a RelativeLayout, not inflated from XML. Binding fills the title, duration and picture,
 * then attaches per-position click and focus listeners that call back into this adapter. On focus
 * the adapter switches the card between a highlighted marquee style and a plain ellipsized style,
 * then forwards the event to an optional ItemFocusListener.
 */
package com.dalsaria.haqu.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.dalsaria.haqu.util.view.RoundedBackground;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchAdapter extends BaseRecyclerAdapter<VideoItemBean, RecyclerView.ViewHolder> {
    /**
     * This can be null, and both callbacks check it before use.
     */
    private final ItemFocusListener itemListener;
    /**
     * Holds the focus-frame drawable weakly, so it is loaded once and shared while any view still
     * holds it, and reloaded after it is collected.
     */
    private WeakReference<Drawable> drawableCache;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createSearchHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(final RecyclerView.ViewHolder rawHolder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) rawHolder;
        bindViewHolder(viewHolder, position);
    }

    public SearchAdapter(Context context, List<VideoItemBean> items, ItemFocusListener itemListener) {
        super(context, items);

        this.itemListener = itemListener;
    }

    protected ItemViewHolder createSearchHolder(ViewGroup parent, int viewType) {
        RelativeLayout container = new RelativeLayout(parent.getContext());
        container.setFocusable(true);
        // With clipping off, the focus frame and other children can draw past the container's
        // bounds.
        container.setClipChildren(false);
        container.setLayoutParams(RelativeLayoutHelper.createParamsWithMargins(0, 17, 0, 11, 360, 254, false));
        return new ItemViewHolder(container);
    }

    /**
     * A null item skips the text and image updates but still gets fresh listeners. The listeners
     * are replaced on every bind because the position they captured goes stale when the holder is
     * recycled.
     */
    protected void bindViewHolder(final ItemViewHolder holder, int position) {
        VideoItemBean videoItem = items.get(position);
        if (videoItem != null) {
            String title = videoItem.getTitle("SSS");
            holder.titleView.setText(title);
            holder.durationView.setText(videoItem.getDuration("00:00"));
            String pic = videoItem.getPic("SSS");
            ImageLoader.load(context, holder.picView, pic, 0, R.mipmap.icon_series_default);
        }

        holder.container.setOnClickListener(ItemClickListener.create(this, position));

        holder.container.setOnFocusChangeListener(ItemFocusChangeListener.create(this, holder, position));
    }

    void onItemClick(int position, View v) {
        if (itemListener != null) {
            // A click is reported through onItemFocused, with the position given twice and the
            // card's parent view as the container argument.
            itemListener.onItemFocused(position, position, (View) v.getParent(), v);
        }
    }

    /**
     * Focus gained applies the highlight: accent title color, a marquee that repeats without end,
     * the title image background and the focus frame. Focus lost restores light gray, end
     * ellipsis, the plain background color and an empty frame.
     */
    void onItemFocusChange(ItemViewHolder holder, int position, View v, boolean hasFocus) {
        if (hasFocus) {
            Drawable drawable;
            // The resource is reloaded when there is no cache yet or the referent was collected;
            // otherwise the cached drawable is reused.
            if (drawableCache == null || drawableCache.get() == null) {
                drawable = ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today);
                drawableCache = new WeakReference<>(drawable);
            } else {
                drawable = drawableCache.get();
            }
            holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.tv_focus_title));
            holder.titleView.setMarqueeRepeatLimit(-1);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A TextView only scrolls its marquee while selected, so this call is needed for the
            // marquee set just above to start.
            holder.titleView.setSelected(true);

            holder.titleBackground.setBackgroundResource(R.mipmap.bg_item_title);
            // If the drawable is still null here, the resource is loaded once more directly.
            BackgroundUtil.setBackground(holder.focusFrame, drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today) : drawable);
        } else {
            holder.titleView.setTextColor(Color.LTGRAY); // #FFCCCCCC
            // Switching back to END ellipsis stops the marquee, so the selected state does not
            // need to be cleared.
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);

            holder.titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            BackgroundUtil.setBackground(holder.focusFrame, null);
        }

        // The listener is notified on both focus gain and loss; hasFocus tells it which case
        // occurred.
        if (itemListener != null) {
            itemListener.onItemFocusedWithAnimation(position, position, (View) v.getParent(), v, hasFocus);
        }
    }

    /**
     * This replaces the list reference rather than copying it, then rebinds every row. The rebind
     * also refreshes the positions captured in the listeners.
     */
    public void setData(List<VideoItemBean> videoItems) {
        this.items = videoItems;
        notifyDataSetChanged();
    }

    /**
     * The views are added in the order picture, title background, focus frame, title, duration.
     * Later children draw on top, so the frame covers the picture but sits under the title and the
     * duration badge.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final ImageView picView;
        private final TextView titleView;
        private final View titleBackground;
        private final View focusFrame;
        private final TextView durationView;

        ItemViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView;

            // 添加图片
            picView = new ImageView(context);
            picView.setImageResource(R.mipmap.icon_series_default);
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The picture gets this id so the title can be laid out below it.
            picView.setId(R.id.item_my_body_pic_iv);
            container.addView(picView, RelativeLayoutHelper.createParams(0, 0, 360, 202));

            // 添加标题背景
            titleBackground = new View(context);
            titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            container.addView(titleBackground);
            // The background is pinned to the bottom with height 52, the same height as the title
            // row, so it sits behind the title text.
            RelativeLayoutHelper.setLayoutRules(titleBackground, 0, 0, 0, 0, -1, 52, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            // 添加焦点外边框背景
            focusFrame = new View(context);
            container.addView(focusFrame);
            // The frame is given negative values and a size larger than the card, so it extends
            // past the card on every side.
            RelativeLayoutHelper.setLayoutRules(focusFrame, -32, -20, -34, -36, 484, 364, new int[0]);

            // 添加标题
            titleView = new TextView(context);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 52);
            // Because it sits below the picture, the title lines up with the title background laid
            // out just above.
            titleParams.addRule(RelativeLayout.BELOW, R.id.item_my_body_pic_iv);
            titleView.setLayoutParams(titleParams);

            // 设置标题自身布局
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            int pL = ScreenUtil.scaleHeight(20);
            titleView.setPadding(pL, 0, pL, 0);
            titleView.setTextSize(ScreenUtil.scaleFont(24));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(Color.LTGRAY);
            container.addView(titleView);

            // 添加右上角时间
            durationView = new TextView(context);
            BackgroundUtil.setBackground(durationView, RoundedBackground.create(ResourceUtils.getColor2(R.color.tv_time_bg_color), 2, 2));
            durationView.setTextColor(ResourceUtils.getColor2(R.color.tv_time_color));
            durationView.setGravity(Gravity.CENTER);
            durationView.setPadding(ScreenUtil.scaleMin(5), 0, ScreenUtil.scaleMin(5), 0);
            durationView.setTextSize(ScreenUtil.scaleFont(14));
            container.addView(durationView);
            // The duration badge is aligned to the parent's right edge and sizes itself to its
            // padded text.
            RelativeLayoutHelper.setLayoutRules(durationView, 0, 10, 10, 0, -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        }
    }
}
