/*
 * Binds discovery series items into a grid whose item views are built entirely in code: a
 * focusable root holding an inner layout with a picture, a focus mask and a one-line title. The
 * base adapter's hooks createItemHolder and bindItemHolder delegate to createItemViewHolder and
 * bindItem. bindItem fills the title and image and installs click and focus listeners. Those
 * listeners restyle the item and forward both events to the ItemFocusListener given in the
 * constructor. appendRecords grows or replaces the shared items list used by bindItem.
 */
package com.dalsaria.haqu.ui.discovery2;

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
import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoveryAdapter extends BaseRecyclerAdapter<DiscoveryBean.MgserieBean, DiscoveryAdapter.DiscoveryViewHolder> {
    /**
     * Receives clicks and focus changes. A null listener is allowed: both forwarders check it.
     */
    private ItemFocusListener itemListener;
    private int selectedIndex;

    @Override
    protected DiscoveryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(DiscoveryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public DiscoveryAdapter(Context context, List<DiscoveryBean.MgserieBean> items, ItemFocusListener listener) {
        super(context, items);
        this.itemListener = listener;
    }

    /**
     * Each item root wraps its content, so the item's size comes from the fixed sizes set in
     * DiscoveryViewHolder.buildContent.
     */
    protected DiscoveryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemView = new RelativeLayout(context);
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new DiscoveryViewHolder(itemView);
    }

    /**
     * The position i is captured by the listeners below, so each bind replaces the previous click
     * and focus listeners with ones for the new position. The listeners are installed even when
     * items is null or empty.
     */
    protected void bindItem(DiscoveryViewHolder holder, final int i) {
        if (items != null) {
            if (items.size() > 0) {
                DiscoveryBean.MgserieBean item = items.get(i);
                if (item != null) {
                    // Removes every space, not only leading and trailing ones; for example "Top
                    // Ten " becomes "TopTen".
                    String title = item.getTitle().replace(" ", "").trim();
                    holder.titleView.setText(title);
                    // The search is case-sensitive and matches anywhere in the URL. "a.gif?w=1"
                    // takes the GIF loader, while "a.GIF" takes the static loader. Both loaders
                    // fall back to the default discovery icon.
                    Matcher matcher = Pattern.compile("\\.gif").matcher(item.getPic());
                    if (matcher.find()) {
                        ImageLoader.loadGif(item.getPic(), holder.picView, 0, R.mipmap.icon_discovery_default);
                    } else {
                        ImageLoader.load(context, holder.picView, item.getPic(), 0, R.mipmap.icon_discovery_default);
                    }
                }
            }
        }
        holder.focusLayout.setOnClickListener(view -> {
            onItemClick(i, view);
        });
        holder.focusLayout.setOnFocusChangeListener((view, focus) -> {
            onItemFocusChange(holder, i, view, focus);
        });
    }

    /**
     * Passes the root's parent as itemView and the clicked root itself as the last argument, and
     * reports the click through onItemFocused.
     */
    void onItemClick(int i, View view) {
        if (itemListener != null) {
            itemListener.onItemFocused(selectedIndex, i, (View) view.getParent(), view);
        }
    }

    void onItemFocusChange(DiscoveryViewHolder holder, int i, View view, boolean focus) {
        if (focus) {
            holder.titleView.setTextColor(Color.WHITE);
            // A repeat limit of -1 makes the marquee scroll indefinitely. It only runs while the
            // TextView is selected, hence setSelected(true).
            holder.titleView.setMarqueeRepeatLimit(-1);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.titleView.setSelected(true);
            BackgroundUtil.setBackgroundResource((View)holder.maskView, R.mipmap.focus_discovery_item);
        } else {
            // Unfocused items return to the END ellipsis and grey text set at creation, and the
            // mask background is removed.
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView.setTextColor(Color.parseColor("#999999"));
            BackgroundUtil.setBackground(holder.maskView, null);
        }
        if (itemListener != null) {
            // The focus root is passed as both item view and holder view, so a listener that
            // scales itemView scales the whole item.
            itemListener.onItemFocusedWithAnimation(selectedIndex, i, holder.focusLayout, holder.focusLayout, focus);
        }
    }

    /**
     * When the list already holds items, the new ones are added into that same list, which must
     * therefore be mutable. Otherwise the reference is simply replaced. Neither branch notifies
     * the adapter of the change.
     */
    public void appendRecords(List<DiscoveryBean.MgserieBean> items) {
        if (this.items != null && this.items.size() > 0) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
    }

    public class DiscoveryViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout focusLayout;
        private RelativeLayout contentLayout;
        private ImageView picView;
        private ImageView maskView;
        private TextView titleView;

        /**
         * The passed view is the root created in createItemViewHolder and becomes focusLayout. It
         * must be a RelativeLayout or the cast fails.
         */
        public DiscoveryViewHolder(View i) {
            super(i);
            focusLayout = (RelativeLayout) i;
            focusLayout.setFocusable(true);
            // setClipChildren(false) lets children draw outside this root, so the mask can extend
            // past the content area.
            focusLayout.setClipChildren(false);
            buildContent(focusLayout);
        }

        /**
         * The parameter is the item root. this.contentLayout is a new inner layout added to it,
         * and the picture, mask and title go inside that inner layout.
         */
        private void buildContent(RelativeLayout contentLayout) {
            this.contentLayout = new RelativeLayout(context);

            contentLayout.addView(this.contentLayout);
            RelativeLayoutHelper.setLayoutRules(this.contentLayout, 12, 10, 12, 60, 486, 340);

            picView = new ImageView(context);
            // The id is needed so the title can be placed BELOW the picture by the rule added
            // further down.
            picView.setId(R.id.discovery_item_pic);
            picView.setImageResource(R.mipmap.icon_discovery_default);
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.contentLayout.addView(picView);
            RelativeLayoutHelper.setLayoutRules(picView, 0, 0, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, 240);

            maskView = new ImageView(context);
            this.contentLayout.addView(maskView);
            // The mask gets negative offsets and larger dimensions than the content, so its frame
            // surrounds the picture. It stays empty until focus sets its background.
            RelativeLayoutHelper.setLayoutRules(maskView, -30, -22, -30, 0, 678, 300);

            titleView = new TextView(context);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(ScreenUtil.scaleFont(28));
            titleView.setTextColor(Color.parseColor("#999999"));
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            this.contentLayout.addView(titleView);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(486), RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleLp.setMargins(ScreenUtil.scaleWidth(10), ScreenUtil.scaleHeight(24), ScreenUtil.scaleWidth(10), 0);
            titleLp.addRule(RelativeLayout.BELOW, R.id.discovery_item_pic);
            titleView.setLayoutParams(titleLp);
        }
    }

}
