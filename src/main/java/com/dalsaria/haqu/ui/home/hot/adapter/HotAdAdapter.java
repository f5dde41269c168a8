/*
 * Shows a list of roll items as focusable image tiles, each loading its picture from the item's
 * icopic value with a default placeholder. Each holder's container takes clicks and focus changes.
 * A click reports the holder's adapter position to the home view. A focus change swaps the focus
 * frame and the mask, then passes the new state to an optional callback. The list can be replaced
 * through setRollList, which only swaps the reference.
 */
package com.dalsaria.haqu.ui.home.hot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.ui.home.hot.presenter.HomeContract;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

import java.util.List;

class HotAdAdapter extends BaseRecyclerAdapter<HotCateBean.RollBean, RecyclerView.ViewHolder> {

    /**
     * Home view that receives banner clicks; it may be null, and every use checks for that.
     */
    private final HomeContract.HomeView listener;
    /**
     * Optional listener told of every focus change on any tile; it is set after construction
     * through setCallback.
     */
    private AdFocusCallback callback;

    interface AdFocusCallback {
        void onFocusChanged(boolean hasFocus);
    }

    void setCallback(AdFocusCallback callback) {
        this.callback = callback;
    }

    HotAdAdapter(Context context, List<HotCateBean.RollBean> items, HomeContract.HomeView listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only ever returns AdViewHolder.
        bindHolder((AdViewHolder) holder, position);
    }

    protected AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot_ad_item, parent, false);
        return new AdViewHolder(view);
    }

    protected void bindHolder(AdViewHolder holder, int position) {
        // Position indexes items directly: every row is one roll item, with no header or footer
        // rows around it.
        ImageLoader.load(context, holder.picView, items.get(position).getIcopic(),0, R.mipmap.icon_series_default);
    }

    class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {

        private final ImageView picView;
        private final ImageView maskView;
        private final DBView focusView;
        private final DBRelativeLayout container;

        AdViewHolder(View itemView) {
            super(itemView);
            container = (DBRelativeLayout) itemView.findViewById(R.id.item_home_hot_ad_item_view);
            maskView = (DBImageView) itemView.findViewById(R.id.item_home_hot_ad_item_mask_iv);
            picView = (DBImageView) itemView.findViewById(R.id.item_home_hot_ad_item_pic_iv);
            focusView = (DBView) itemView.findViewById(R.id.item_home_hot_ad_item_focus);
            // The listeners sit on the container rather than the item root, so the switch
            // statements below match on the container's id.
            container.setOnClickListener(this);
            container.setOnFocusChangeListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_home_hot_ad_item_view:// 广告区
                    if (null != listener) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION when the holder
                        // is not bound at that moment, and that value reaches the listener
                        // unchanged.
                        int position = getAdapterPosition();
                        listener.onBannerClick(position);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.item_home_hot_ad_item_view:
                    // A focused tile shows the frame image and drops the mask, and losing focus
                    // clears the frame and restores the mask, so only the focused tile appears
                    // unmasked.
                    if (hasFocus) {
                        focusView.setBackgroundResource(R.mipmap.focus_main_hot_right_mix_banner);
                        maskView.setVisibility(View.GONE);
                    } else {
                        focusView.setBackgroundColor(Color.TRANSPARENT);
                        maskView.setVisibility(View.VISIBLE);
                    }
                    if (null != callback)
                        callback.onFocusChanged(hasFocus);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the reference changes, so the caller has to notify the adapter before the new list is
     * shown.
     */
    public void setRollList(List<HotCateBean.RollBean> rollList) {
        this.items = rollList;
    }
}
