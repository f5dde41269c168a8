/*
 * Builds and binds the rows of a special-topic video list in a RecyclerView, creating every view
 * in code except the inflated title. Each row pairs a narrow vertical track (line, select icon,
 * line) with a cover image, a title strip, a focus frame and a play icon. bindVideoHolder fills
 * text, cover and play-icon state from items and selectedFlags, then attaches click and focus
 * listeners for that position, which call back into handleClick and handleFocusChange. Focus
 * changes restyle the row and, like clicks, are reported to the ItemFocusListener.
 */
package com.dalsaria.haqu.ui.special.adapter;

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
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpecialVideoAdapter extends BaseRecyclerAdapter<VideoItemBean, RecyclerView.ViewHolder> {


    /**
     * May be null; clicks then do nothing, and focus changes only restyle the row.
     */
    final private ItemFocusListener itemFocusListener;
    /**
     * Caches the focus-frame drawable weakly, so handleFocusChange loads it again once it has been
     * collected.
     */
    private WeakReference<Drawable> focusDrawableRef;

    public SpecialVideoAdapter(Context context, List<VideoItemBean> videoList, ItemFocusListener listener) {
        super(context, videoList);
        this.itemFocusListener = listener;
    }

    // 0: first item, 2: last item, 1: any item in between
    @Override
    public int getItemViewType(int position) {
        // A one-item list reports type 0 because the first-item check runs first, so its only row
        // hides the left line.
        if (position == 0) {
            return 0;
        } else if (position == items.size() - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Passed as the row argument of every ItemFocusListener call.
     */
    private int rowIndex;

    /**
     * bindVideoHolder and handleFocusChange read these fields directly, so they must exist. That
     * holds because createVideoHolder always passes a RelativeLayout root, which is the only case
     * in which buildChildren runs.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemRoot;
        private View leftLine;
        private View rightLine;
        private ImageView selectIcon;
        private View titleBackground;
        private TextView titleView;
        private ImageView coverView;
        private View focusView;
        private ImageView playIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RelativeLayout) {
                itemRoot = (RelativeLayout) itemView;
                itemRoot.setFocusable(true);
                // With clipping off, the root's children may draw beyond its bounds.
                itemRoot.setClipChildren(false);
                buildChildren(itemRoot);
            }
        }

        private void buildChildren(RelativeLayout parent) {
            RelativeLayout.LayoutParams layoutParams;
            // The first helper is a narrow column for the track: left line, select icon, right
            // line.
            RelativeLayout helper = new RelativeLayout(context);
            layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(14), 264);
            helper.setLayoutParams(layoutParams);
            parent.addView(helper);

            leftLine = new View(context);
            leftLine.setBackgroundColor(Color.LTGRAY);
            helper.addView(leftLine);
            RelativeLayoutHelper.setLayoutRules(leftLine, 0, 0, 0, 0, 2, 114, new int[]{2, RelativeLayout.CENTER_HORIZONTAL});

            selectIcon = new ImageView(context);
            selectIcon.setImageResource(R.mipmap.icon_special_item_unselect);
            helper.addView(selectIcon);
            RelativeLayoutHelper.setLayoutRules(selectIcon, 0, 114, 0, 0, 14, 14, new int[0]);

            rightLine = new View(context);
            rightLine.setBackgroundColor(Color.LTGRAY);
            helper.addView(rightLine);
            // The right line starts at 128, which is the left line's 114 plus the icon's 14, so
            // the track continues straight below the icon.
            RelativeLayoutHelper.setLayoutRules(rightLine, 0, 128, 0, 0, 2, 168, new int[]{RelativeLayout.CENTER_HORIZONTAL});

            // helper is reused for the second container, which holds the title strip, cover, focus
            // frame and play icon.
            helper = new RelativeLayout(context);
            parent.addView(helper);
            RelativeLayoutHelper.setLayoutRules(helper, 58, 0, 0, 0, 330, 234, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            titleBackground = new View(context);
            helper.addView(titleBackground);
            RelativeLayoutHelper.setLayoutRules(titleBackground, 0, 0, 0, 0, 330, 50, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
            titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));

            coverView = new ImageView(context);
            helper.addView(coverView);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A bottom offset of 50 keeps the cover above the 50-high title strip, and 184 plus 50
            // fills the container's 234.
            RelativeLayoutHelper.setLayoutRules(coverView, 0, 0, 0, 50, 330, 184, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            focusView = new View(context);
            helper.addView(focusView);
            RelativeLayoutHelper.setLayoutRules(focusView, -33, -23, -34, -42, 432, 328, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            playIcon = new ImageView(context);
            playIcon.setImageResource(R.mipmap.icon_special_play);
            // Hidden until bindVideoHolder finds a true flag for this position.
            playIcon.setVisibility(View.GONE);
            helper.addView(playIcon);
            RelativeLayoutHelper.setLayoutRules(playIcon, 12, 0, 0, 60, 30, 30, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            // Inflated against parent only so the root gets layout params; it is attached to
            // helper instead.
            titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view, parent, false);
            titleView.setSingleLine(true);
            titleView.setId(R.id.item_video_name);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setTextColor(Color.LTGRAY);
            titleView.setTextSize(ScreenUtil.scaleFont(24));
            helper.addView(titleView);
            RelativeLayoutHelper.setLayoutRules(titleView, 20, 0, 20, 0, 330, 50, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType does not change the structure: every row is built alike, and only
        // bindVideoHolder varies line visibility by type.
        return createVideoHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder returns only VideoViewHolder instances.
        bindVideoHolder((VideoViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected VideoViewHolder createVideoHolder(ViewGroup parent, int viewType) {
        RelativeLayout root = new RelativeLayout(context);
        // The right margin of scaleWidth(100) puts a gap after each row.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleMin(388), ScreenUtil.scaleHeight(264));
        layoutParams.setMargins(0, 0, ScreenUtil.scaleWidth(100), 0);
        root.setLayoutParams(layoutParams);
        return new VideoViewHolder(root);
    }

    protected void bindVideoHolder(VideoViewHolder holder, int index) {
        VideoItemBean soursesBean = items.get(index);
        // Type 1 rows leave both lines in their default visible state. RecyclerView recycles
        // holders only into positions of the same view type, so a type-1 holder never had a line
        // hidden.
        if (getItemViewType(index) == 0) {
            holder.leftLine.setVisibility(View.GONE);
            holder.rightLine.setVisibility(View.VISIBLE);
        } else if (2 == getItemViewType(index)) {
            holder.leftLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.GONE);
        }
        // For a null item the title, play icon and cover keep whatever the recycled holder showed,
        // but the listeners are still attached below.
        if(soursesBean != null) {
            holder.titleView.setText(soursesBean.title);

            // Null or empty flags mean no play icon on any row. Otherwise the list needs an entry
            // for every bound index, since get(index) is unchecked.
            if (selectedFlags == null || selectedFlags.size() == 0) {
                holder.playIcon.setVisibility(View.GONE);
            } else {
                if (selectedFlags.get(index)) {
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.playIcon.setVisibility(View.GONE);
                }
            }
            ImageLoader.display(context, holder.coverView, soursesBean.getPic("SSS"), 0, R.mipmap.icon_series_default);
        }
            // Listeners are replaced on each bind so they carry the index of the row now shown.
            holder.itemRoot.setOnClickListener(ItemClickListener.create(this, index));
            holder.itemRoot.setOnFocusChangeListener(FocusChangeListener.create(this, holder, index));

    }

    private List< Boolean > selectedFlags = new ArrayList<>();

    /**
     * Stores the list as given without notifying, so the change shows only as rows are bound
     * again.
     */
    public void setSelectedFlags(List< Boolean > selectedFlags) {
        this.selectedFlags = selectedFlags;
    }


    void handleClick(int index, View v) {
        if (itemFocusListener != null) {
            // v is the item root, so its parent is the view that holds the rows.
            itemFocusListener.onItemFocused(rowIndex, index, (View) v.getParent(), v);
        }
    }

    void handleFocusChange(VideoViewHolder holder, int index, View v, boolean flag) {
        if (flag) {
            Drawable drawable;
            // Reuse the cached drawable while it is still reachable; otherwise load it and cache
            // it again.
            if (focusDrawableRef != null && focusDrawableRef.get() != null) {
                drawable = focusDrawableRef.get();
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.focus_special_video_list);
                focusDrawableRef = new WeakReference<>(drawable);
            }
            // If the lookup returned null, the resource is loaded once more here.
            BackgroundUtil.setBackground(holder.focusView, drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_special_video_list) : drawable);
            holder.titleView.setTextColor(ResourceUtils.getColor2(R.color.tv_focus_title));
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            // A limit of -1 repeats the marquee without end, and setSelected(true) starts it
            // scrolling even though the title itself has no focus.
            holder.titleView.setMarqueeRepeatLimit(-1);
            holder.titleView.setSelected(true);

            holder.selectIcon.setImageResource(R.mipmap.icon_special_item_select);
            holder.titleBackground.setBackgroundResource(R.mipmap.bg_item_title);
        } else {
            // Losing focus puts the frame, title strip, text colour, ellipsis and select icon back
            // to the values buildChildren starts with.
            BackgroundUtil.setBackground(holder.focusView, null);
            holder.titleBackground.setBackgroundColor(ResourceUtils.getColor2(R.color.tv_bg_28));
            holder.titleView.setTextColor(Color.LTGRAY);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.selectIcon.setImageResource(R.mipmap.icon_special_item_unselect);
        }
        // Reported after restyling, for both gaining and losing focus, with flag telling which.
        if (itemFocusListener != null) {

            itemFocusListener.onItemFocusedWithAnimation(rowIndex, index, (View) v.getParent(), v, flag);
        }

    }

}
