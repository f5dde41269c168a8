/*
 * Shows news categories as a RecyclerView of focusable menu rows and reports focus and clicks to a
 * NewsListener. bindItem sets each title colour from the entry's isFocus flag and installs
 * listeners that forward to onMenuFocusChange and onMenuClick. Gaining focus schedules a delayed
 * message on DelayedFocusHandler, and a quick focus loss cancels it, so onTabSelected fires only
 * for a row that stays focused. A click calls onTabChanged at once. focusedView and lastFocusTime
 * carry state from one focus event to the next so that loss can decide whether to cancel.
 */
package com.dalsaria.haqu.ui.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.NewsCateBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.news.listener.NewsListener;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewsMenuAdapter extends BaseRecyclerAdapter<NewsCateBean.CateBean, RecyclerView.ViewHolder> {
    /**
     * Row view that most recently gained focus; set on gain and compared on loss.
     */
    private View focusedView;
    /**
     * Time in ms of the last focus gain, from System.currentTimeMillis.
     */
    private long lastFocusTime = 0L;
    private NewsListener listener;
    private final Handler handler;

    @Override // com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((MenuViewHolder) viewHolder, i);
    }

    @Override // com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public NewsMenuAdapter(Context context, List<NewsCateBean.CateBean> list, NewsListener newsListener) {
        super(context, list);
        this.listener = newsListener;
        // Handler() with no argument binds to the constructing thread's Looper, so the adapter
        // must be built on a thread that has one; messages are handled on that thread.
        this.handler = new DelayedFocusHandler(this);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size() == 0 ? 0 : this.items.size();
    }

    protected MenuViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new MenuViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_cate_menu, viewGroup, false));
    }

    protected void bindItem(MenuViewHolder menuViewHolder, final int i) {
        final NewsCateBean.CateBean cateBean = this.items.get(i);
        if (cateBean != null) {
            menuViewHolder.titleView.setText(cateBean.getName());
            // Entries flagged isFocus get the highlight colour and the rest get the default; both
            // branches set it, so recycled holders are reset.
            if (cateBean.isFocus()) {
                menuViewHolder.titleView.setTextColor(-65434);
            } else {
                menuViewHolder.titleView.setTextColor(-5066062);
            }
        }
        menuViewHolder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                NewsMenuAdapter.this.onMenuFocusChange(i, cateBean, menuViewHolder, view, z);
            }
        });
        menuViewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsMenuAdapter.this.onMenuClick(i, view);
            }
        });
    }

    // The selection is reported only after the item has kept focus for 400 ms.
    void onMenuFocusChange(int i, NewsCateBean.CateBean cateBean, MenuViewHolder menuViewHolder, View view, boolean z) {
        // On gain, message 333 carries the position in arg1 and arg2 and is delivered after 400 ms
        // unless removed first; the time and view are kept for the check on loss.
        if (z) {
            this.lastFocusTime = System.currentTimeMillis();
            this.handler.sendMessageDelayed(this.handler.obtainMessage(333, i, i), 400L);
            this.focusedView = view;
            // Entries flagged isFocus keep their highlight while focused; others switch to the
            // focus colour.
            if (cateBean != null && !cateBean.isFocus()) {
                menuViewHolder.titleView.setTextColor(-1);
            }
            BackgroundUtil.setBackground(menuViewHolder.focusView, ResourceUtils.getDrawable(R.mipmap.focus_news_cate_meun));
        } else {
            // Example: focus gained at t=0 and lost by the same view at t=150 gives 150 < 400, so
            // the pending message is dropped and onTabSelected never fires. Lost at t=500, the
            // message already ran at 400 and nothing is removed. removeMessages(333) drops every
            // pending 333 message, whichever row queued it.
            if (view == this.focusedView && System.currentTimeMillis() - this.lastFocusTime < 400L) {
                this.handler.removeMessages(333);
            }
            if (cateBean != null && !cateBean.isFocus()) {
                menuViewHolder.titleView.setTextColor(-5066062);
            }
            BackgroundUtil.setBackground(menuViewHolder.focusView, null);
        }
    }

    void onMenuClick(int i, View view) {
        // Clicks go straight to onTabChanged with no delay, separate from any pending focus
        // message.
        if (this.listener != null) {
            this.listener.onTabChanged(i);
        }
    }

    /**
     * Swaps the contents in place without a change notification; a null list makes addAll throw.
     */
    public void replaceItems(List<NewsCateBean.CateBean> list) {
        this.items.clear();
        this.items.addAll(list);
    }

    /**
     * Holds the adapter weakly so queued messages do not keep it from being collected; after
     * collection, messages are ignored.
     */
    private static final class DelayedFocusHandler extends Handler {
        private WeakReference<NewsMenuAdapter> owner;

        DelayedFocusHandler(NewsMenuAdapter newsMenuAdapter) {
            this.owner = new WeakReference<>(newsMenuAdapter);
        }

        @Override
        public void handleMessage(Message message) {
            NewsMenuAdapter newsMenuAdapter = this.owner.get();
            if (newsMenuAdapter != null) {
                int i = message.what;
                // Only what 333 is handled, with arg1 being the position captured when focus was
                // gained.
                if (i == 333 && newsMenuAdapter.listener != null) {
                    newsMenuAdapter.listener.onTabSelected(message.arg1);
                }
            }
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final View focusView;
        private final TextView titleView;

        MenuViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.item_news_cate_menu_view);
            this.focusView = view.findViewById(R.id.item_news_cate_menu_focus);
            this.titleView = (TextView) view.findViewById(R.id.item_news_cate_menu_name_tv);
            // Rows are 220 by 110 scaled units; 17 is Gravity.CENTER, which centres the name in a
            // title view that fills the row (-1 is MATCH_PARENT).
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(220), ScreenUtil.scaleHeight(110)));
            this.container.setClipChildren(false);
            this.container.setFocusable(true);
            RelativeLayoutHelper.setLayoutRules(this.focusView, 0, -23, -25, -40, 255, 174, new int[0]);
            this.titleView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            this.titleView.setGravity(17);
            this.titleView.setTextSize(ScreenUtil.scaleFont(40));
            this.titleView.setTextColor(-5066062);
        }
    }
}
