/*
 * Shows a list of video items as rows built in code: a cover on the right, a title of up to two
 * lines to its left, a play icon and play count along the bottom, a focus frame, and a marker on
 * the cover for selected rows. The base adapter's createItemHolder and bindItemHolder hand off to
 * newViewHolder and bindItem here. Each bind installs click and focus listeners that capture the
 * holder and position. These listeners call back into onItemClick and onItemFocusChange, which
 * draw the focus frame and report to the ItemFocusListener. Boolean flags set through
 * setSelectionStates decide, per position, whether the marker shows.
 */
package com.dalsaria.haqu.ui.smallvidedetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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

import java.lang.ref.WeakReference;
import java.util.List;

public class SmallVideoAdapter extends BaseRecyclerAdapter<VideoItemBean, RecyclerView.ViewHolder> {
    /**
     * Flags indexed like items; a true entry shows specialPlayIcon on that row. A null or empty
     * list hides the marker on every row.
     */
    private List<Boolean> selectionStates;
    private ItemFocusListener listener;
    /**
     * Only read in this class, never assigned, so listeners always receive the int default 0 as
     * the category.
     */
    private int channelId;
    /**
     * Caches the focus-frame drawable without keeping it alive; onItemFocusChange reloads it once
     * the reference has been cleared.
     */
    private WeakReference<Drawable> focusDrawableRef;

    public SmallVideoAdapter(Context ctx, List<VideoItemBean> list,
                             ItemFocusListener listener) {
        super(ctx, list);
        this.listener = listener;
    }

    protected SmallVideoViewHolder newViewHolder(ViewGroup parent,
                                                 int viewType) {
        // The root must be a RelativeLayout, since the holder builds its children only in that
        // case. Sizes are design units scaled by ScreenUtil: 570 by 168, with 13 above and 27
        // below.
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ScreenUtil.scaleWidth(570), ScreenUtil.scaleHeight(168));
        lp.setMargins(ScreenUtil.scaleWidth(0), ScreenUtil.scaleHeight(13),
                0, ScreenUtil.scaleHeight(27));
        root.setLayoutParams(lp);
        return new SmallVideoViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Fills the holder from the item at position, falling back to title "SSS", play count "0" and
     * the default series icon for the cover. The listeners are reinstalled on every bind, so a
     * recycled holder reports its new position.
     */
    protected void bindItem(SmallVideoViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            VideoItemBean item = items.get(position);
            if (item != null) {
                //赋值
                holder.titleText.setText(item.getTitle("SSS"));
                ImageLoader.load(context, holder.coverImage, item.getPic("SSS"), 0, R.mipmap.icon_series_default);
                holder.playCountText.setText(item.getPlayNum("0"));
                // The marker shows only when flags exist and this position's entry is true.
                // Otherwise it is hidden, which also clears a marker left over on a recycled row.
                if (selectionStates != null && selectionStates.size() != 0 && selectionStates.get(position)) {
                    holder.specialPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.specialPlayIcon.setVisibility(View.GONE);
                }
            }
        }
        holder.rootLayout.setOnClickListener(ItemClickListener.create(this, position));
        holder.rootLayout.setOnFocusChangeListener(FocusChangeListener.create(this, holder, position));
    }

    class SmallVideoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView focusFrame;
        private ImageView coverImage;
        private ImageView specialPlayIcon;
        private TextView titleText;
        private ImageView playIcon;
        private TextView playCountText;

        public SmallVideoViewHolder(View view) {
            super(view);
            if (view instanceof RelativeLayout) {
                this.rootLayout = (RelativeLayout) view;
                this.rootLayout.setFocusable(true);
                // Lets children laid out past the row's bounds, such as the focus frame with its
                // negative offsets, draw outside it.
                this.rootLayout.setClipChildren(false);
                this.buildLayout(rootLayout);
            }
        }

        // 创建视图
        private void buildLayout(RelativeLayout root) {
            // 根布局
            root.setBackgroundColor(0x33ffffff);

            // 焦点图
            focusFrame = new ImageView(context);
            // Added first, so every later child draws on top of the frame; it has no image until
            // the row gains focus.
            root.addView(focusFrame);
            RelativeLayoutHelper.setLayoutRules(focusFrame, -32, -22, -30, -38,
                    702, 259);

            // 缩略图
            coverImage = new ImageView(context);
            // The id lets the title be placed LEFT_OF the cover, so the title never runs under it.
            coverImage.setId(R.id.small_video_iv_pic);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams layoutParams_coverImage = new RelativeLayout.LayoutParams(
                    ScreenUtil.scaleWidth(214), ScreenUtil.scaleHeight(120));
            layoutParams_coverImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams_coverImage.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams_coverImage.setMargins(0, 0,
                    ScreenUtil.scaleWidth(20), 0);
            coverImage.setLayoutParams(layoutParams_coverImage);
            root.addView(coverImage);
            coverImage.setImageResource(R.mipmap.icon_series_default);

            //专题播放
            specialPlayIcon = new ImageView(context);
            specialPlayIcon.setImageResource(R.mipmap.icon_special_play);
            RelativeLayout.LayoutParams layoutParams_specialPlayIcon = new RelativeLayout.LayoutParams(
                    ScreenUtil.scaleWidth(20), ScreenUtil.scaleHeight(20));
            layoutParams_specialPlayIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Puts the marker on the cover's lower-left corner. The cover is 214 wide with a 20
            // right margin, so its left edge sits 234 from the right, and a 206 right margin
            // places this 20-wide icon at 206 to 226. Vertically, the 120-high cover centred in
            // 168 spans 24 to 144, and the icon spans 116 to 136.
            layoutParams_specialPlayIcon.setMargins(0, ScreenUtil.scaleHeight(116), ScreenUtil.scaleWidth(206), 0);
            specialPlayIcon.setLayoutParams(layoutParams_specialPlayIcon);
            root.addView(specialPlayIcon);

            // 标题
            titleText = new TextView(context);
            titleText.setMaxLines(2);
            titleText.setTextSize(ScreenUtil.scaleFont(26));
            titleText.setTextColor(0xffffffff);
            RelativeLayout.LayoutParams layoutParams_titleText = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_titleText.setMargins(ScreenUtil.scaleWidth(28),
                    ScreenUtil.scaleHeight(24), ScreenUtil.scaleWidth(28), 0);
            layoutParams_titleText.addRule(RelativeLayout.LEFT_OF, R.id.small_video_iv_pic);
            titleText.setLayoutParams(layoutParams_titleText);
            root.addView(titleText);

            // 播放图标
            playIcon = new ImageView(context);
            playIcon.setImageResource(R.mipmap.icon_iv_common_play);
            RelativeLayout.LayoutParams layoutParams_playIcon = new RelativeLayout.LayoutParams(
                    ScreenUtil.scaleWidth(20), ScreenUtil.scaleHeight(20));
            layoutParams_playIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams_playIcon.setMargins(ScreenUtil.scaleWidth(28), 0, 0,
                    ScreenUtil.scaleHeight(24));
            playIcon.setLayoutParams(layoutParams_playIcon);
            root.addView(playIcon);

            // 播放次数文字
            playCountText = new TextView(context);
            playCountText.setTextSize(ScreenUtil.scaleFont(16));
            playCountText.setTextColor(0xCCFFFFFF);
            RelativeLayout.LayoutParams layoutParams_playCountText = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_playCountText
                    .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // 56 is the play icon's 28 left margin plus its 20 width plus a gap of 8, so the count
            // follows the icon on the same bottom line.
            layoutParams_playCountText.setMargins(ScreenUtil.scaleWidth(56), 0,
                    0, ScreenUtil.scaleHeight(24));
            playCountText.setLayoutParams(layoutParams_playCountText);
            root.addView(playCountText);
        }
    }

    /**
     * Sets the focus image as focusFrame's background when the row gains focus and clears it when
     * focus is lost. It then reports to the listener, passing the row's parent as the list, the
     * row itself, and hasFocus as the animation flag.
     */
    void onItemFocusChange(SmallVideoViewHolder holder, int position, View root, boolean hasFocus) {
        if (hasFocus) {
            Drawable drawable;
            // Loads and caches the drawable when nothing is cached or the cached one was
            // collected. A null result is loaded once more at set time below.
            if (focusDrawableRef == null || focusDrawableRef.get() == null) {
                drawable = ResourceUtils.getDrawable(R.mipmap.focus_small_video_list);
                focusDrawableRef = new WeakReference<>(drawable);
            } else {
                drawable = focusDrawableRef.get();
            }
            BackgroundUtil.setBackground(holder.focusFrame,
                    drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_small_video_list) : drawable);
        } else {
            BackgroundUtil.setBackground(holder.focusFrame, null);
        }
        if (listener != null) {
            listener.onItemFocusedWithAnimation(channelId, position, (View) root.getParent(), root, hasFocus);
        }
    }

    /**
     * A click is reported through onItemFocused; with no listener set, it does nothing.
     */
    void onItemClick(int position, View root) {
        if (listener != null)
            listener.onItemFocused(channelId, position, (View) root.getParent(), root);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SmallVideoViewHolder) holder, position);
    }

    /**
     * Keeps the given list itself and reads it on later binds, so visible rows change only after
     * the adapter is notified.
     */
    public void setSelectionStates(List<Boolean> selectionStates) {
        this.selectionStates = selectionStates;
    }
}
