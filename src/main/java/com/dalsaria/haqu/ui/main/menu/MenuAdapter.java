/*
 * Builds the rows of a focusable menu list in code and switches each row between a small icon, a
 * plain name and a larger focused icon-with-name as focus moves. bindItemHolder installs a
 * FocusListener and a ClickListener on each row, and these call back into onItemFocusChange and
 * onItemClick with the bound position. Each focus gain posts a delayed message to MenuHandler, and
 * a loss of focus within 300 ms cancels it, so MenuCallback.onFocusDelayed is reached only when
 * focus stays on a row. Focus and click events also go to the MenuCallback when one was given.
 */
package com.dalsaria.haqu.ui.main.menu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.newclassification.callback.MenuCallback;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuAdapter extends BaseRecyclerAdapter<MenuBean.TagsBean, MenuAdapter.MenuViewHolder> {

    // 延迟通知焦点停留的消息
    private static final int MSG_FOCUS_DELAYED = 321;

    /**
     * May be null; every path that uses it checks for null first.
     */
    private final MenuCallback listener;
    /**
     * Created with Handler's no-argument constructor, so delayed messages are handled on the
     * Looper of the thread that built the adapter.
     */
    private final MenuHandler handler;

    public MenuAdapter(Context context, List<MenuBean.TagsBean> items, MenuCallback listener) {
        super(context, items);
        this.listener = listener;
        handler = new MenuHandler(this);
    }

    /**
     * Replaces the backing list only; getItemCount and bindItemHolder read the new list, and no
     * change notification is sent here.
     */
    public void setTags(List<MenuBean.TagsBean> tags) {
        this.items = tags;
    }

    @Override
    public int getItemCount() {
        // Throws if items is null, so setTags must not be given null.
        return items.size();
    }

    @Override
    protected MenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // MenuViewHolder's constructor builds its child views from this context field, so the
        // field is set here before the holder is created.
        context = parent.getContext();
        RelativeLayout root = new RelativeLayout(parent.getContext());
        root.setFocusable(true);
        root.setClipChildren(false);
        // The row box is passed to RelativeLayoutHelper as 245 by 80, and the holder's children
        // are laid out inside it.
        root.setLayoutParams(RelativeLayoutHelper.createParams(0, 0, 245, 80));
        return new MenuViewHolder(root);
    }

    @Override
    protected void bindItemHolder(MenuViewHolder holder, int position) {
        // Listeners capture the position, so they are replaced on every bind; a recycled row would
        // otherwise report its old position.
        holder.root.setOnFocusChangeListener(FocusListener.create(this, position, holder));
        holder.root.setOnClickListener(ClickListener.create(this, position, holder));
        MenuBean.TagsBean item = items.get(position);
        // A null item still gets new listeners but keeps the recycled row's old text and
        // visibility.
        if (item != null) {
            String name = item.getName();
            holder.nameView.setText(name);
            // focusedName is filled even while its container is hidden, so it is ready when focus
            // shows the container.
            holder.focusedName.setText(name);

            // applyMenuIcon below sets these visibilities again from the item's name, and its
            // result is what is finally shown.
            if (position >= 8) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
            }

            applyMenuIcon(holder, position);

            // isFocus binds the row in its focused look, the same look onItemFocusChange applies
            // on focus gain; position 0 gets its own focus drawable.
            if (item.isFocus()) {
                if (position == 0) {
                    BackgroundUtil.setBackground(holder.focusView, R.mipmap.icon_focus_quick_transfer);
                } else {
                    BackgroundUtil.setBackground(holder.focusView, R.mipmap.focus_home_left_menu_line);
                }
                holder.nameView.setTextColor(0xffff0066);
                // After applyMenuIcon, a hidden name means the row shows one of the known icons,
                // so that icon is swapped for the focused one.
                if (holder.nameView.getVisibility() == View.GONE) {
                    holder.icon.setVisibility(View.GONE);
                    holder.focusedContainer.setVisibility(View.VISIBLE);
                    applyFocusIcon(holder, position);
                }
            } else {
                // Clears any focus drawable left on a recycled holder.
                holder.focusView.setBackgroundColor(0);
                holder.nameView.setTextColor(0xff999999);
                // This mirrors the focused branch and puts an icon row back to its small icon.
                if (holder.nameView.getVisibility() == View.GONE) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.focusedContainer.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Restyles one row on a focus change and schedules or cancels the delayed focus notice. For
     * example, a focus gain at t=0 posts the notice for t=300; losing focus at t=120 removes it,
     * while losing focus at t=500 comes after it was already delivered.
     */
    void onItemFocusChange(int position, MenuViewHolder holder, View view, boolean focused) {
        if (focused) {
            // lastFocusTime and focusedView are shared by all rows and track only the latest focus
            // gain.
            lastFocusTime = System.currentTimeMillis();
            // Both message arguments carry the position; MenuHandler reads only arg1.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_FOCUS_DELAYED, position, position), 300);
            focusedView = view;

            //切换到大的icon
            if(holder.icon.getVisibility() == View.VISIBLE){
                // The name is made visible first; applyFocusIcon then sets the final visibility by
                // position: position 0 keeps the small icon, positions 8 and above show the
                // focused container, and the others show the name.
                holder.nameView.setVisibility(View.VISIBLE);
                applyFocusIcon(holder,position);
            }

            holder.nameView.setTextColor(0xffff0066);
            if (position == 0) {
                BackgroundUtil.setBackground(holder.focusView, R.mipmap.icon_focus_quick_transfer);
            } else {
                BackgroundUtil.setBackground(holder.focusView, R.mipmap.focus_home_left_menu_line);
            }

        } else {
            // Only the row that most recently gained focus can cancel the notice, and
            // removeMessages drops every pending notice with this code, not just this row's.
            if (view == focusedView) {
                // Within 300 ms the notice is still pending, matching the delay posted on focus
                // gain.
                if (System.currentTimeMillis() - lastFocusTime < 300) {
                    handler.removeMessages(MSG_FOCUS_DELAYED);
                }
            }
            // A visible focused container means this row was switched to its focused icon, so
            // applyMenuIcon restores its small icon or plain name.
            if (holder.focusedContainer.getVisibility() == View.VISIBLE) {
                applyMenuIcon(holder, position);
            }


            BackgroundUtil.setBackground(holder.focusView, null);
            holder.nameView.setTextColor(0xff999999);
        }
        // The callback gets the row's three swappable views after this method has already restyled
        // them.
        if (listener != null) {
            listener.onFocusChanged(position, holder.focusedContainer, holder.nameView, holder.icon, focused);
        }
    }

    /**
     * Sets the unfocused look from the item's name: each of the five names in the switch shows its
     * own small icon with the name hidden, and any other name shows only the text, while the
     * focused container is hidden in every case.
     */
    private void applyMenuIcon(MenuViewHolder holder, int position) {
        holder.focusedContainer.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.GONE);
        // A null name throws here, because a switch on a String calls hashCode on it.
        switch (items.get(position).getName()) {
            case "快传":
                holder.icon.setImageResource(R.mipmap.icon_quick_transfer);
                holder.nameView.setVisibility(View.GONE);
                break;
            case "发现":
                holder.icon.setImageResource(R.mipmap.found_defaults);
                holder.nameView.setVisibility(View.GONE);
                break;
            case "我的":
                holder.icon.setImageResource(R.mipmap.my_defaults);
                holder.nameView.setVisibility(View.GONE);
                break;
            case "设置":
                holder.icon.setImageResource(R.mipmap.setting_defaults);
                holder.nameView.setVisibility(View.GONE);
                break;
            case "搜索":
                holder.icon.setImageResource(R.mipmap.search_defaults);
                holder.nameView.setVisibility(View.GONE);
                break;
            default:
                holder.nameView.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the focused look: visibility is chosen by position, then the focused icon image is
     * chosen by name. Only four names set an image, and for any other name focusedIcon keeps the
     * image it already had.
     */
    private void applyFocusIcon(MenuViewHolder holder, int position) {
        // Position 0 keeps its small icon; its separate focus drawable is set by the callers.
        if (position == 0) {
            holder.focusedContainer.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);

        } else if (position >= 8) {
            holder.focusedContainer.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
        } else {
            holder.focusedContainer.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
        }
        switch (items.get(position).getName()) {
            case "搜索":
                holder.focusedIcon.setImageResource(R.mipmap.focus_search);
                break;
            case "我的":
                holder.focusedIcon.setImageResource(R.mipmap.focus_my);
                break;
            case "发现":
                holder.focusedIcon.setImageResource(R.mipmap.focus_found);
                break;
            case "设置":
                holder.focusedIcon.setImageResource(R.mipmap.focus_setting);
                break;
        }
    }

    void onItemClick(int position, MenuViewHolder holder, View view) {
        if (listener != null) {
            // A click is reported through onItemFocused with the position passed twice, the
            // clicked view's parent and the row's focus-line view.
            listener.onItemFocused(position, position, (View) view.getParent(), holder.focusView);
        }
    }

    /**
     * Delivers the delayed focus notice. Because it holds the adapter weakly, pending messages do
     * not keep the adapter reachable, and a message that arrives after the adapter is collected
     * does nothing.
     */
    private static final class MenuHandler extends Handler {
        private WeakReference<MenuAdapter> menuRef;

        MenuHandler(MenuAdapter menu) {
            menuRef = new WeakReference<>(menu);
        }

        @Override
        public void handleMessage(Message msg) {
            MenuAdapter menu = menuRef.get();
            if (menu != null) {
                // Any other message code is ignored.
                switch (msg.what) {
                    case MSG_FOCUS_DELAYED:
                        if (menu.listener != null) {
                            menu.listener.onFocusDelayed(msg.arg1);
                        }
                        break;
                }
            }

        }
    }

    /**
     * The row view that last gained focus; it is compared by identity when focus is lost.
     */
    private View focusedView;
    /**
     * Time in milliseconds of the latest focus gain, taken from System.currentTimeMillis.
     */
    private long lastFocusTime = 0;

    /**
     * An inner class, so it can read the adapter's context field. It builds the row's views in
     * code: root holds the small icon, the name, the bottom focus line and focusedContainer, and
     * focusedContainer holds focusedIcon and focusedName.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout root;
        private final ImageView icon;
        private final TextView nameView;
        private final View focusView;
        private final RelativeLayout focusedContainer;
        private final ImageView focusedIcon;
        private final TextView focusedName;
        private final RelativeLayout.LayoutParams iconParams;
        private final RelativeLayout.LayoutParams nameParams;
        private final RelativeLayout.LayoutParams focusedParams;

        MenuViewHolder(RelativeLayout itemView) {
            super(itemView);
            this.root = itemView;

            //图标
            icon = new ImageView(context);
            // Both icon dimensions are scaled with scaleHeight, not scaleWidth.
            iconParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleHeight(73), ScreenUtil.scaleHeight(36));
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            iconParams.setMargins(0, 0, 0, 0);
            icon.setLayoutParams(iconParams);
            icon.setVisibility(View.GONE);
            root.addView(icon);

            //名字
            nameView = new TextView(context);
            nameView.setId(R.id.home_menu_name);
            nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            nameParams.setMargins(ScreenUtil.scaleWidth(10), 0, 0, 0);
            nameView.setLayoutParams(nameParams);
            nameView.setTextColor(0xff999999);
            // This second setId replaces home_menu_name, so the view ends up with the id
            // menu_title_tv.
            nameView.setId(R.id.menu_title_tv);
            nameView.setTextSize(ScreenUtil.scaleFont(32));
            root.addView(nameView);

            //焦点线
            focusView = new View(context);
            // The focus line sits at the bottom center; callers set its drawable or clear it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(60),
                    ScreenUtil.scaleHeight(13));
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(ScreenUtil.scaleWidth(10), 0, 0, ScreenUtil.scaleHeight(10));
            focusView.setLayoutParams(params);
            focusView.setId(R.id.item_home_focused);
            root.addView(focusView);

            //选中的容器
            focusedContainer = new RelativeLayout(context);
            focusedParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            focusedParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            focusedContainer.setLayoutParams(focusedParams);
            // Stays hidden until applyFocusIcon or bindItemHolder shows it for a focused row.
            focusedContainer.setVisibility(View.GONE);
            root.addView(focusedContainer);

            //聚焦显示的icon
            focusedIcon = new ImageView(context);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ScreenUtil.scaleHeight(36),
                    ScreenUtil.scaleHeight(34));
            params1.setMargins(0, ScreenUtil.scaleHeight(4), 0, 0);
            focusedIcon.setLayoutParams(params1);
            // The id has to be set so that focusedName's RIGHT_OF rule below can place the name
            // beside this icon.
            focusedIcon.setId(R.id.menu_iv);
            focusedContainer.addView(focusedIcon);

            //聚焦显示的名字
            focusedName = new TextView(context);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF resolves against a sibling in the same container, and focusedIcon is in
            // that container.
            params2.addRule(RelativeLayout.RIGHT_OF,R.id.menu_iv);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            params2.setMargins(ScreenUtil.scaleWidth(6),0,0,0);
            focusedName.setLayoutParams(params2);
            // The same focused text color that nameView gets on focus.
            focusedName.setTextColor(0xffff0066);
            focusedName.setTextSize(ScreenUtil.scaleFont(32));
            focusedContainer.addView(focusedName);
        }
    }
}
