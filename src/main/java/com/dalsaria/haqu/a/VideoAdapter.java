/*
 * Builds each video card in code: a focusable RelativeLayout holding a cover image and a one-line
 * title, sized through ScreenUtil. The adapter works on the list it was given, so getItems and
 * addItems read and change the caller's own list. Clicks and focus changes on a card are forwarded
 * to HomeItemListener with view type 0 and the card's position at the time of the event.
 */
package com.dalsaria.haqu.a;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.listener.HomeItemListener;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

/**
 * Grid cards of videos (cover and title) that report clicks and focus changes by index.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    private final Context context;
    private final List<VideoItemBean> items;
    private final HomeItemListener listener;

    public VideoAdapter(Context context, List<VideoItemBean> items, HomeItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public List<VideoItemBean> getItems() {
        return items;
    }

    public void addItems(List<VideoItemBean> list) {
        // start is taken before addAll so the announced range begins at the first new item: with
        // 10 items and 5 added, rows 10 to 14 are inserted; an empty list announces a range of 0.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout card = new RelativeLayout(context);
        // Cards are focusable so key navigation can land on them; both sides are scaled with
        // scaleMin from the 400 by 300 design values.
        card.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.scaleMin(400), ScreenUtil.scaleMin(300)));
        card.setFocusable(true);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only sets text and image; child views and listeners are created once per holder
        // and reused.
        VideoItemBean item = items.get(position);
        holder.titleView.setText(item.title);
        ImageLoader.load(context, holder.coverView, item.pic, R.mipmap.icon_series_default);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView titleView;

        ViewHolder(final RelativeLayout card) {
            super(card);
            coverView = new ImageView(context);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(coverView);
            RelativeLayoutHelper.setLayoutRules(coverView, 0, 0, 0, 0, 400, 240);
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setSingleLine();
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            // The scaled value goes to setTextSize(float), which TextView reads as scaled pixels.
            titleView.setTextSize(ScreenUtil.scaleFont(24));
            card.addView(titleView);
            RelativeLayoutHelper.setLayoutRules(titleView, 0, 0, 0, 0, -1, 60, RelativeLayout.ALIGN_PARENT_BOTTOM);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the event happens, not at bind time, so the
                    // index stays right after items are inserted; it is -1 while the holder has no
                    // position, and v is the card itself, so the same view is passed twice.
                    listener.onItemClick(0, getAdapterPosition(), v, card);
                }
            });
            card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    listener.onItemFocusChange(0, getAdapterPosition(), v, card, hasFocus);
                }
            });
        }
    }
}
