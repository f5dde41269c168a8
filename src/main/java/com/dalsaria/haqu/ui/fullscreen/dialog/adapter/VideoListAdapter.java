/*
 * Builds rows in code rather than inflating them: each row is a focusable RelativeLayout holding
 * one TextView. Each bind attaches new click and focus listeners that report the bound position to
 * the OnItemActionListener. With no listener set, focus still recolours the title, but nothing is
 * reported.
 */
package com.dalsaria.haqu.ui.fullscreen.dialog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.adapter.BaseRecyclerAdapter;
import com.dalsaria.haqu.util.layout.ScreenUtil;

import java.util.List;

/**
 * Playlist of the video list dialog: one title row per video, reporting clicks and focus changes.
 */
public class VideoListAdapter extends BaseRecyclerAdapter<VideoItemBean, VideoListAdapter.VideoViewHolder> {
    private OnItemActionListener listener;

    public VideoListAdapter(Context context, List<VideoItemBean> items) {
        super(context, items);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected VideoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        RelativeLayout root = new RelativeLayout(context);
        root.setFocusable(true);
        // The background is translucent white with alpha 0x33, and the row is 400 by 90 units,
        // scaled by the smaller screen factor.
        root.setBackgroundColor(0x33ffffff);
        root.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.scaleMin(400), ScreenUtil.scaleMin(90)));
        return new VideoViewHolder(root);
    }

    @Override
    protected void bindItemHolder(final VideoViewHolder holder, final int position) {
        // A null entry leaves the holder's text as it was.
        VideoItemBean item = items.get(position);
        if (item != null) {
            holder.titleText.setText(item.title);
        }
        // The position is captured at bind time, and each bind replaces the listeners of a
        // recycled row, so callbacks always report the position of the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClicked(position, v);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused title turns the highlight colour and an unfocused one turns white; the
                // listener hears both the gain and the loss of focus.
                holder.titleText.setTextColor(hasFocus ? 0xFFFF0066 : 0xFFFFFFFF);
                if (listener != null) {
                    listener.onItemFocusChanged(position, v, hasFocus);
                }
            }
        });
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;

        VideoViewHolder(RelativeLayout root) {
            super(root);
            titleText = new TextView(context);
            // Titles wrap to at most two lines and end in an ellipsis when longer; the padding is
            // 20 scaled units on each side.
            titleText.setMaxLines(2);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            titleText.setTextSize(ScreenUtil.scaleFont(26));
            titleText.setTextColor(0xFFFFFFFF);
            titleText.setPadding(ScreenUtil.scaleMin(20), 0, ScreenUtil.scaleMin(20), 0);
            root.addView(titleText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * clickView and itemView are both the row's root view, not the title.
     */
    public interface OnItemActionListener {
        void onItemClicked(int position, View clickView);

        void onItemFocusChanged(int position, View itemView, boolean hasFocus);
    }
}
