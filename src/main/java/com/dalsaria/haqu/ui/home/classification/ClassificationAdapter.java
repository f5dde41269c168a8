/*
 * Shows a list of tags as focusable tiles, each a round picture with a caption below, and reports
 * focus and click events to an ItemFocusListener. The base adapter's create and bind hooks route
 * to buildViewHolder and bindItem. bindItem installs a new FocusChangeListener and ClickListener
 * on each tile, and these call back into onItemFocusChanged and onItemClicked with the position
 * captured at bind time. On focus, the tile switches between the tag's focus and unfocus pictures
 * before the event is forwarded.
 */
package com.dalsaria.haqu.ui.home.classification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ClassificationAdapter extends BaseRecyclerAdapter<MenuBean.TagsBean, RecyclerView.ViewHolder> {

    private Context context2;
    private ItemFocusListener listener;
    /**
     * Passed as the first argument of every listener call. Nothing in this class assigns it, so it
     * holds 0.
     */
    private int categoryIndex;

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClassificationAdapter.ClassificationViewHolder) holder, position);
    }

    public ClassificationAdapter(Context context, List<MenuBean.TagsBean> beens, ItemFocusListener listener) {
        super(context, beens);
        this.context2 = context;
        this.listener = listener;
    }

    /**
     * Returns 0 both when the list is null and when it is empty, so a null list counts as no rows.
     */
    @Override
    public int getItemCount() {

        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the grid shows the new tags
     * only after the caller notifies the adapter.
     */
    public void setTags(List<MenuBean.TagsBean> tags) {
        this.items = tags;
    }

    /**
     * Each tile is a RelativeLayout with content width, a scaled height of 340 and a scaled bottom
     * margin of 33. The holder's constructor fills it with the picture and the title.
     */
    protected ClassificationViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout container = new RelativeLayout(context2);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.scaleHeight(340));
        containerParams.setMargins(0, 0, 0, ScreenUtil.scaleHeight(33));
        container.setLayoutParams(containerParams);
        ClassificationViewHolder holder = new ClassificationViewHolder(container);
        return holder;
    }

    /**
     * Rebinding a recycled holder replaces its listeners, so they report the position from the
     * latest bind. A null tag leaves the tile's text, picture and focus listener as they were and
     * only rebinds the click listener.
     */
    protected void bindItem(ClassificationViewHolder holder, int position) {
        MenuBean.TagsBean bean = items.get(position);
        if (bean != null) {
            holder.title.setText(bean.getName());
            // Starts the tile on its unfocused picture. onItemFocusChanged switches it when focus
            // arrives.
            WeakReference<CircleImageView> weakReference = holder.pictureRef;
            ((CircleImageView) weakReference.get()).setImageResource(bean.getUnFocusPic());
            holder.container.setOnFocusChangeListener(FocusChangeListener.create(this, holder, bean, position));
        }
        holder.container.setOnClickListener(ClickListener.create(this, position));
    }

    /**
     * Builds its child views in code instead of inflating a layout. It keeps a strong reference to
     * the picture as well as the weak one, so pictureRef still resolves for as long as the holder
     * is reachable.
     */
    class ClassificationViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout container;
        private CircleImageView picture;
        private WeakReference<CircleImageView> pictureRef;
        private TextView title;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView;
            // The container, not the picture or title, takes focus, so the focus and click
            // listeners set in bindItem belong on it. Turning off child clipping lets its children
            // draw past its bounds.
            container.setFocusable(true);
            container.setClipChildren(false);
            buildContent(container);
        }


        private void buildContent(RelativeLayout parent) {

            picture = new CircleImageView(context2);
            // The id lets the title be placed BELOW the picture inside the RelativeLayout.
            picture.setId(R.id.more_classification_pic);
            RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(246), ScreenUtil.scaleHeight(246));
            pictureParams.setMargins(ScreenUtil.scaleWidth(10), ScreenUtil.scaleHeight(10), ScreenUtil.scaleWidth(10), 0);
            pictureParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            picture.setLayoutParams(pictureParams);
            picture.setBorderWidth(0);
            parent.addView(picture);
            pictureRef = new WeakReference<CircleImageView>(picture);

            title = new TextView(context2);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, ScreenUtil.scaleHeight(13), 0, 0);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.addRule(RelativeLayout.BELOW, R.id.more_classification_pic);
            title.setLayoutParams(titleParams);
            title.setTextColor(0xffe5e5e5);
            title.setTextSize(ScreenUtil.scaleFont(30));
            parent.addView(title);
        }
    }


    /**
     * Called from FocusChangeListener on both gain and loss of focus. Gaining focus shows
     * getFocusPic and losing it restores getUnFocusPic. The listener then receives the tile's
     * parent view, the tile itself and the flag.
     */
    void onItemFocusChanged(ClassificationAdapter.ClassificationViewHolder holder, MenuBean.TagsBean item, int position, View v, boolean hasFocus) {
        if (hasFocus) {
            WeakReference<CircleImageView> weakReference = holder.pictureRef;
            ((CircleImageView) weakReference.get()).setImageResource(item.getFocusPic());
        } else {
            WeakReference<CircleImageView> weakReference = holder.pictureRef;
            ((CircleImageView) weakReference.get()).setImageResource(item.getUnFocusPic());
        }

        if (listener != null) {
            listener.onItemFocusedWithAnimation(categoryIndex, position, (View) (v.getParent()), v, hasFocus);
        }
    }

    /**
     * A click goes to the listener's onItemFocused, with no focus flag. The parent and item are
     * passed the same way as for focus changes.
     */
    void onItemClicked(int position, View v) {

        if (listener != null) {
            listener.onItemFocused(categoryIndex, position, (View) (v.getParent()), v);
        }
    }


}
