/*
 * Renders a horizontal list of video cards whose views are built in code rather than inflated, one
 * fixed-size RelativeLayout per item. Binding either shows only a random-look icon or fills a
 * cover image (GIF or static), title, duration and a top-3 rank badge. Clicks and focus changes go
 * to the ItemFocusListener together with categoryId. Clicks additionally depend on the listener
 * being a HomeView or a RecommendView. setItems swaps the list without notifying, so the caller
 * must refresh the adapter.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract;
import com.dalsaria.haqu.ui.home.tab.recommend.RecommendContract;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.view.RoundedBackground;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoItemBean, RecyclerView.ViewHolder> {

    /**
     * Passed as the first argument of both the click and the focus callbacks.
     */
    private int categoryId;
    private ItemFocusListener itemListener;
    /**
     * Weak cache of the focus frame drawable, shared by all cards and reloaded once it has been
     * cleared.
     */
    private WeakReference<Drawable> focusDrawableRef;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoViewHolder((VideoViewHolder) holder, position);
    }

    public VideoListAdapter(Context context,
                            List<VideoItemBean> items,
                            ItemFocusListener listener) {
        super(context, items);
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports one cell per item in the list.
        return items == null ? 0 : items.size();
    }

    /**
     * Every card gets the same scaled size of 386×254, and viewType is ignored.
     */
    protected VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ScreenUtil.scaleMin(386),
                ScreenUtil.scaleHeight(254)));
        return new VideoViewHolder(rootLayout);
    }

    /**
     * When items is null, empty or shorter than position, the content is left as it was but the
     * click and focus listeners are still installed.
     */
    protected void bindVideoViewHolder(VideoViewHolder holder, int position) {
        if (items != null && items.size() != 0 && position < items.size()) {
            VideoItemBean itemBean = (VideoItemBean) items.get(position);
            // A random-look item shows only its icon. Every other view is hidden.
            if (itemBean != null && itemBean.isRandomLook()) {
                holder.randomLookIcon.setVisibility(View.VISIBLE);
                holder.backgroundView.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            } else if (itemBean != null) {
                holder.backgroundView.setVisibility(View.VISIBLE);
                holder.randomLookIcon.setVisibility(View.GONE);
                holder.durationView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.titleView.setText((String) itemBean.getTitle("SSS"));
                holder.durationView.setText((String) itemBean.getDuration("00:00"));
                // Matches ".gif" anywhere in the URL. For example, "a.gif?x=1" matches and is
                // loaded as a GIF, while other URLs go through loadImage.
                Matcher matcher = Pattern.compile("\\.gif").matcher(itemBean.getPic("SSS"));
                if (matcher.find()) {
                    ImageLoader.loadGif(itemBean.getPic("SSS"), holder.imageView, 0, R.mipmap.icon_series_default);
                } else {
                    ImageLoader.loadImage(context, holder.imageView, itemBean.getPic("SSS"), 0, R.mipmap.icon_series_default);
                }
                // Badges exist only for positions 0–2, which map to icon_top1, icon_top2 and
                // icon_top3. A flagged item at position 3 or beyond has its badge hidden.
                if (itemBean.isTop1()) {
                    holder.topRankIcon.setVisibility(View.VISIBLE);
                    switch (position) {
                        case 0:
                            ImageLoader.loadResource(context, holder.topRankIcon, R.mipmap.icon_top1, 0);
                            break;
                        case 1:
                            ImageLoader.loadResource(context, holder.topRankIcon, R.mipmap.icon_top2, 0);
                            break;
                        case 2:
                            ImageLoader.loadResource(context, holder.topRankIcon, R.mipmap.icon_top3, 0);
                            break;
                        default:
                            holder.topRankIcon.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    holder.topRankIcon.setVisibility(View.GONE);
                }
            }
        }
        // The lambdas capture this bind's position, so each rebind replaces them with the current
        // index.
        holder.container.setOnClickListener(v -> onItemClick(position, v));
        holder.container.setOnFocusChangeListener((view, b) -> onItemFocus(holder, position, view, b));
    }

    /**
     * Listeners that are neither a HomeView nor a RecommendView receive no click.
     */
    void onItemClick(int position, View view) {
        if (itemListener != null) {
            if (itemListener instanceof HomeContract.HomeView) {
                ((HomeContract.HomeView) itemListener).onRecommendClick(categoryId, position);
            } else if (itemListener instanceof RecommendContract.RecommendView) {
                ((RecommendContract.RecommendView) itemListener).onRecommendClick(categoryId, position);
            }
        }
    }

    /**
     * On focus, the title turns to the focus color and scrolls as a marquee (−1 means endless).
     * setSelected(true) is what starts a TextView marquee. The card also gets the cached frame and
     * the title-bar image. On blur, it reverts to gray, END ellipsizing, the plain bar color and
     * no frame. Both cases then notify the listener.
     */
    void onItemFocus(VideoViewHolder holder, int position, View view, boolean b) {
        if (b) {
            holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.tv_focus_title));
            holder.titleView.setMarqueeRepeatLimit(-1);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.titleView.setSelected(true);
            Drawable drawable;
            if (focusDrawableRef != null && focusDrawableRef.get() != null) {
                drawable = focusDrawableRef.get();
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today);
                focusDrawableRef = new WeakReference<>(drawable);
            }
            BackgroundUtil.setBackground(holder.focusView, drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_home_hot_today) : drawable);
            holder.backgroundView.setBackgroundResource(R.mipmap.bg_item_title);
        } else {
            holder.titleView.setTextColor(Color.LTGRAY);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.backgroundView.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            BackgroundUtil.setBackground(holder.focusView, null);
        }
        if (itemListener != null) {
            itemListener.onItemFocusedWithAnimation(categoryId, position, (View) view.getParent(), view, b);
        }
    }

    /**
     * Replaces the list reference without a notify call.
     */
    public void setItems(List<VideoItemBean> items) {
        this.items = items;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private TextView titleView;
        private ImageView imageView;
        private TextView durationView;
        private ImageView topRankIcon;
        private ImageView randomLookIcon;
        private View backgroundView;
        private View focusView;

        /**
         * createVideoViewHolder always passes a RelativeLayout, so the child views are always
         * built for holders made by this adapter.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RelativeLayout) {
                container = (RelativeLayout) itemView;
                // Turning off clipping lets the focus frame, which is laid out with negative
                // offsets, draw beyond the card's bounds.
                container.setClipChildren(false);
                container.setFocusable(true);
                buildLayout(container);
            }
        }

        /**
         * Children are added in draw order. The cover is at the bottom, followed by the rank
         * badge, title bar, random-look icon, focus frame and title, with the duration label on
         * top.
         */
        private void buildLayout(RelativeLayout rootView) {
            RelativeLayout container = new RelativeLayout(context);
            rootView.addView(container, RelativeLayoutHelper.createParams(0, 0, 366, RelativeLayout.LayoutParams.WRAP_CONTENT));

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.icon_series_default);
            container.addView(imageView, RelativeLayoutHelper.createParams(6, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, 202));

            topRankIcon = new ImageView(context);
            topRankIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(topRankIcon, RelativeLayoutHelper.createParams(0, 10, 106, 42));

            backgroundView = new View(context);
            backgroundView.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            container.addView(backgroundView);
            // The bar gets the same layout rules as titleView, so it sits directly behind the
            // title text at the bottom.
            RelativeLayoutHelper.setLayoutRules(backgroundView, 6, 0, 0, 0, -1, 52, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            randomLookIcon = new ImageView(context);
            randomLookIcon.setImageResource(R.mipmap.icon_random_look);
            randomLookIcon.setVisibility(View.GONE);
            container.addView(randomLookIcon, RelativeLayoutHelper.createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            focusView = new View(context);
            container.addView(focusView);
            focusView.setId(R.id.item_home_focused);
            RelativeLayoutHelper.setLayoutRules(focusView, -26, -22, -32, -39, 484, 364, new int[0]);

            // The view is inflated against container only for its layout params (attach is false),
            // then added explicitly below.
            titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view, container, false);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setId(R.id.item_video_name);
            int paddingWidth = ScreenUtil.scaleWidth(20);
            titleView.setPadding(paddingWidth, 0, paddingWidth, 0);
            titleView.setTextColor(Color.LTGRAY);
            titleView.setTextSize(ScreenUtil.scaleFont(24));
            container.addView(titleView);
            RelativeLayoutHelper.setLayoutRules(titleView, 6, 0, 0, 0, -1, 52, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            durationView = new TextView(context);
            // Gives the duration label a rounded background in the time color.
            BackgroundUtil.setBackground(durationView, RoundedBackground.create(ResourceUtils.getColor2(R.color.tv_time_bg_color), 2, 2));
            durationView.setTextColor(ResourceUtils.getColor2(R.color.tv_time_color));
            durationView.setGravity(Gravity.CENTER);
            durationView.setPadding(ScreenUtil.scaleMin(5), 0, ScreenUtil.scaleMin(5), 0);
            durationView.setTextSize(ScreenUtil.scaleFont(14));
            container.addView(durationView);
            // Pins the duration label to the right edge of the inner container.
            RelativeLayoutHelper.setLayoutRules(durationView, 0, 10, 10, 0, 
                    -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});

        }
    }
}
