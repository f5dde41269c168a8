/*
 * Builds the menu tag list in code and turns item focus and clicks into MenuCallback events. Each
 * bind attaches new ClickListener and FocusListener objects that call back into onItemClick and
 * onItemFocusChange with the bound position. Focus gain highlights the item and posts a message
 * that MenuHandler delivers 300 ms later as onFocusDelayed. Losing that focus within 300 ms
 * cancels the pending message. The fields focusedView, lastFocusTime and iconRef carry this state
 * between focus events.
 */
package com.dalsaria.haqu.ui.newclassification.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.newclassification.callback.MenuCallback;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 菜单标签列表适配器
 */
public class MenuAdapter extends BaseRecyclerAdapter<MenuBean.TagsBean, RecyclerView.ViewHolder> {

    /**
     * Holds the container that gained focus most recently, so a later focus loss can tell whether
     * it is leaving that same item.
     */
    private View focusedView;
    private int focusedPosition;
    /**
     * Time of the last focus gain in milliseconds, compared against the 300 ms delay when focus is
     * lost.
     */
    private long lastFocusTime = 0;
    /**
     * A weakly held highlight drawable that later focus gains reuse; it is loaded again once it
     * has been collected.
     */
    private WeakReference<Drawable> iconRef;

    /**
     * The "what" code of the delayed focus message; removeMessages with this code clears every
     * pending message of this kind, not only the one for the current item.
     */
    private static final int MSG_ANIMATION = 321;
    private final MenuHandler handler;
    private final MenuCallback callback;

    public MenuAdapter(Context context, List<MenuBean.TagsBean> items, MenuCallback callback) {
        super(context, items);
        this.callback = callback;
        // Handler's no-argument constructor binds to the Looper of the thread that calls it, so
        // the adapter must be built on a thread that has one, normally the UI thread.
        this.handler = new MenuHandler(this);
    }

    /**
     * Swaps the list reference only and sends no change notification, so the list is redrawn only
     * when the caller asks.
     */
    public void setTags(List<MenuBean.TagsBean> tags) {
        this.items = tags;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, or the count throws.
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createMenuViewHolder(parent, viewType);
    }


    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuItem((MenuViewHolder) holder, position);
    }


    protected MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        // Has to run before new MenuViewHolder, because the holder's constructor builds its child
        // views from this context field.
        this.context = parent.getContext();
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        layout.setFocusable(true);
        layout.setClipChildren(false);
        layout.setLayoutParams(RelativeLayoutHelper.createParams(0, 0, 245, 80));
        return new MenuViewHolder(layout);
    }

    protected void bindMenuItem(MenuViewHolder holder, int position) {
        // Listeners are replaced on each bind, so a recycled holder reports its current position
        // and not an old one.
        holder.container.setOnFocusChangeListener(FocusListener.create(this, position, holder));
        holder.container.setOnClickListener(ClickListener.create(this, position, holder));
        MenuBean.TagsBean bean = items.get(position);
        // A null entry keeps whatever text and colours the recycled holder last had.
        if (bean != null) {
            String title = bean.getName();
            holder.nameView.setText(title);
            holder.iconTitleView.setText(title);
            holder.nameView.setVisibility(View.VISIBLE);
            // The bean's focus flag picks the style: the underline image with pink text, or a
            // clear bar with grey text.
            if (bean.isFocus()) {
                BackgroundUtil.setBackground(holder.focusView, R.mipmap.focus_home_left_menu_line);
                holder.nameView.setTextColor(0xffff0066);
                if (holder.nameView.getVisibility() == View.GONE) {
                    holder.focusedContent.setVisibility(View.VISIBLE);
                }
            } else {
                holder.focusView.setBackgroundColor(0x00000000);
                holder.nameView.setTextColor(0xff999999);
                if (holder.nameView.getVisibility() == View.GONE) {
                    holder.focusedContent.setVisibility(View.GONE);
                }
            }
        }
    }

    void onItemClick(int position, MenuViewHolder holder, View container) {
        if (callback != null) {
            // The position goes into both index arguments, and the parent of the clicked view is
            // reported, not the item itself.
            callback.onItemFocused(position, position, (View) container.getParent(), holder.focusView);
        }
    }

    void onItemFocusChange(int position, MenuViewHolder holder, View container, boolean isFocused) {
        Drawable drawable;
        if (isFocused) {
            // Example: focus gained at t=1000 schedules onFocusDelayed for t=1300.
            lastFocusTime = System.currentTimeMillis();
            handler.sendMessageDelayed(handler.obtainMessage(MSG_ANIMATION, position, position), 300);
            focusedView = container;
            holder.nameView.setTextColor(0xffff0066);
            // Reuses the cached drawable if it is still alive, otherwise loads and caches it
            // again; if that load returns null, the line below tries one more time.
            if (iconRef != null && iconRef.get() != null) {
                drawable = iconRef.get();
            } else {
                drawable = ResourceUtils.getDrawable(R.mipmap.focus_home_left_menu_line);
                iconRef = new WeakReference<>(drawable);
            }
            BackgroundUtil.setBackground(holder.focusView,
                    drawable == null ? ResourceUtils.getDrawable(R.mipmap.focus_home_left_menu_line) : drawable);
        } else {
            // Example: gained at t=1000 and lost at t=1200 gives 200 < 300, so the message is
            // removed; lost at t=1400, the message was already delivered at t=1300.
            if (container == focusedView) {
                long flag = System.currentTimeMillis() - lastFocusTime;
                if (flag < 300) {
                    handler.removeMessages(MSG_ANIMATION);
                }
            }
            BackgroundUtil.setBackground(holder.focusView, null);
            holder.nameView.setTextColor(0xff999999);
        }
        // Runs on both gain and loss; focusedPosition is passed as it stands, and the focus flag
        // tells the two cases apart.
        if (callback != null) {
            callback.onItemFocusedWithAnimation(focusedPosition, position, container, holder.nameView, isFocused);
        }
    }

    /**
     * Inner rather than static because it builds its views from the adapter's context; it holds a
     * centred name, a bottom underline bar, and a hidden icon-plus-title group.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;

        private TextView nameView;
        private final RelativeLayout.LayoutParams nameParams;

        private View focusView;

        private RelativeLayout focusedContent;
        private final RelativeLayout.LayoutParams focusedParams;

        private ImageView iconView;
        private TextView iconTitleView;

        public MenuViewHolder(RelativeLayout itemView) {
            super(itemView);

            this.container = itemView;

            this.nameView = new TextView(context);
            this.nameView.setId(R.id.home_menu_name);
            this.nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.nameParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.nameParams.setMargins(ScreenUtil.scaleWidth(10), 0, 0, 0);
            this.nameView.setLayoutParams(nameParams);
            this.nameView.setTextColor(0xff999999);
            nameView.setId(R.id.menu_title_tv);
            this.nameView.setTextSize(ScreenUtil.scaleFont(32));
            this.container.addView(nameView);

            this.focusView = new View(context);
            // Underline bar 60 by 13 scaled units, centred across the bottom, whose background
            // shows the focus state.
            RelativeLayout.LayoutParams focusParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(60), ScreenUtil.scaleHeight(13));
            focusParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            focusParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            focusParams.setMargins(ScreenUtil.scaleWidth(10), 0, 0, ScreenUtil.scaleHeight(10));
            this.focusView.setLayoutParams(focusParams);
            this.focusView.setId(R.id.item_home_focused);
            this.container.addView(focusView);

            // Icon and title group, centred and hidden at creation; it is shown only on the bound
            // focused path.
            this.focusedContent = new RelativeLayout(context);
            this.focusedParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.focusedParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.focusedContent.setLayoutParams(focusedParams);
            this.focusedContent.setVisibility(View.GONE);
            this.container.addView(focusedContent);

            this.iconView = new ImageView(context);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleHeight(36), ScreenUtil.scaleHeight(34));
            iconParams.setMargins(0, ScreenUtil.scaleHeight(4), 0, 0);
            this.iconView.setLayoutParams(iconParams);
            this.iconView.setId(R.id.menu_iv);
            this.focusedContent.addView(iconView);

            this.iconTitleView = new TextView(context);
            RelativeLayout.LayoutParams iconTitleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF needs the icon's id, which was set above, so setId must stay before this
            // rule.
            iconTitleParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
            iconTitleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            iconTitleParams.setMargins(ScreenUtil.scaleWidth(6), 0, 0, 0);
            this.iconTitleView.setLayoutParams(iconTitleParams);
            this.iconTitleView.setTextColor(0xffff0066);
            this.iconTitleView.setTextSize(ScreenUtil.scaleFont(32));
            this.focusedContent.addView(iconTitleView);
        }
    }

    // 延迟通知获得焦点的位置
    private static final class MenuHandler extends Handler {

        /**
         * Weak, so a message that is still pending does not keep the adapter from being collected.
         */
        private WeakReference<MenuAdapter> adapterRef;

        MenuHandler(MenuAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the adapter has already been collected, late messages are dropped.
            MenuAdapter adapter = adapterRef.get();
            if (adapter != null) {
                switch (msg.what) {
                    case MSG_ANIMATION:
                        if (adapter.callback != null) {
                            adapter.callback.onFocusDelayed(msg.arg1);
                        }
                        break;
                }
            }
        }
    }
}
