/*
 * Shows news entries as a RecyclerView of focusable rows, each with a title and a play icon. The
 * base adapter calls createItemHolder and bindItemHolder, which pass on to createHolder and
 * bindItem. bindItem marks the playing entry with its own title colour and a visible icon, then
 * installs focus and click listeners. Focus changes the title colour and sets or clears a frame
 * drawable on the row, and a click passes the row's position to the NewsListener. The rows come
 * from the inherited items list, which replaceItems rewrites in place.
 */
package com.dalsaria.haqu.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.NewsContentBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.news.listener.NewsListener;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.view.BackgroundUtil;

import java.util.List;

public class NewsContentAdapter extends BaseRecyclerAdapter<NewsContentBean.DataBean, RecyclerView.ViewHolder> {
    /**
     * May be null, in which case clicks do nothing.
     */
    private final NewsListener listener;

    @Override // com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter
    protected void bindItemHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ContentViewHolder) viewHolder, i);
    }

    @Override // com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public NewsContentAdapter(Context context, List<NewsContentBean.DataBean> list, NewsListener newsListener) {
        super(context, list);
        this.listener = newsListener;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size() == 0 ? 0 : this.items.size();
    }

    protected ContentViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; every
        // view type gets the same layout.
        return new ContentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_cate_content, viewGroup, false));
    }

    protected void bindItem(ContentViewHolder contentViewHolder, final int i) {
        final NewsContentBean.DataBean dataBean = this.items.get(i);
        // For a null entry the title, colour and icon are not touched here; only the listeners
        // below are set.
        if (dataBean != null) {
            contentViewHolder.titleView.setText(dataBean.getTitle());
            // A playing entry gets the highlight colour and a visible icon (0 is View.VISIBLE);
            // other entries get the default colour and the icon is taken out of layout (8 is
            // View.GONE). Both branches set the colour, so a recycled holder does not keep the
            // previous row's colour.
            if (dataBean.isPlay()) {
                contentViewHolder.titleView.setTextColor(-65434);
                contentViewHolder.playIcon.setVisibility(0);
            } else {
                contentViewHolder.titleView.setTextColor(-6710887);
                contentViewHolder.playIcon.setVisibility(8);
            }
        }
        // Both listeners capture the position and entry from this bind, and the next bind replaces
        // them.
        contentViewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsContentAdapter.this.onItemClick(i, view);
            }
        });
        contentViewHolder.container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    // A playing title keeps its highlight colour while focused; only other titles
                    // switch to the focus colour.
                    if (!(dataBean == null || dataBean.isPlay())) {
                        contentViewHolder.titleView.setTextColor(-1);
                    }
                    BackgroundUtil.setBackground(contentViewHolder.focusView, ResourceUtils.getDrawable(R.mipmap.focus_news_cate_content));
                    return;
                }
                // On focus loss a non-playing title goes back to the default colour and the frame
                // drawable is cleared.
                if (!(dataBean == null || dataBean.isPlay())) {
                    contentViewHolder.titleView.setTextColor(-6710887);
                }
                BackgroundUtil.setBackground(contentViewHolder.focusView, null);
            }
        });
    }

    /**
     * Sends the row position to onTabRemoved; with no listener the click is ignored.
     */
    void onItemClick(int i, View view) {
        if (this.listener != null) {
            this.listener.onTabRemoved(i);
        }
    }

    /**
     * Swaps the list contents in place and sends no change notification, so rows change only once
     * the adapter is notified; a null list makes addAll throw.
     */
    public void replaceItems(List<NewsContentBean.DataBean> list) {
        this.items.clear();
        this.items.addAll(list);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final View focusView;
        private final ImageView playIcon;
        private final TextView titleView;

        /**
         * Finds the row's views once and sizes them in code with ScreenUtil scaling, so design
         * units such as 500 by 145 fit the screen.
         */
        ContentViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.item_news_cate_content_view);
            this.focusView = view.findViewById(R.id.item_news_cate_content_focus);
            this.playIcon = (ImageView) view.findViewById(R.id.item_news_cate_content_piv_iv);
            this.titleView = (TextView) view.findViewById(R.id.item_news_cate_content_contentTv);
            this.container.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(500), ScreenUtil.scaleHeight(145)));
            // Lets children draw past the container's bounds; setFocusable makes the row reachable
            // by key focus.
            this.container.setClipChildren(false);
            this.container.setFocusable(true);
            RelativeLayoutHelper.setLayoutRules(this.focusView, -25, -22, -25, -37, 574, 204, new int[0]);
            // The icon is 20 by 20 units, set 18 from the left and 42 from the top; it starts
            // hidden until bindItem shows it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(20), ScreenUtil.scaleHeight(20));
            layoutParams.setMargins(ScreenUtil.scaleWidth(18), ScreenUtil.scaleHeight(42), 0, 0);
            this.playIcon.setLayoutParams(layoutParams);
            this.playIcon.setVisibility(8);
            this.playIcon.setImageResource(R.mipmap.icon_news_cate_content_play);
            // The title fills the row (-1 is MATCH_PARENT), less 50 units on the left, which
            // clears the icon ending at 38, and 48 on the right. 16 is Gravity.CENTER_VERTICAL,
            // and text past two lines ends in an ellipsis.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams2.setMargins(ScreenUtil.scaleWidth(50), 0, ScreenUtil.scaleWidth(48), 0);
            this.titleView.setLayoutParams(layoutParams2);
            this.titleView.setMaxLines(2);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView.setGravity(16);
            this.titleView.setTextSize(ScreenUtil.scaleFont(34));
            this.titleView.setTextColor(-6710887);
        }
    }
}
