/*
 * Binds video entries to fixed-size cards in a RecyclerView, loading each cover from its pic URL
 * and showing title, duration and a formatted play count. The holder inflates adapter_video_list,
 * sizes its children through ScreenAdapter in design units, and installs its click and focus
 * listeners once per holder. A focus change swaps a highlight drawable, shared across holders
 * through a weak reference, and restyles the text and play icon. An optional listener gets show,
 * focus and click events; it is read when each event fires, so it can be set before or after
 * binding.
 */
package com.dalsaria.haqu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.bean.VideoItemBean;
import com.dalsaria.haqu.utils.BitmapUtil;
import com.dalsaria.haqu.utils.ImageLoadUtils;
import com.dalsaria.haqu.utils.ScreenAdapter;
import com.dalsaria.haqu.utils.UIFactory;
import com.dalsaria.haqu.utils.sign.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoItemBean, VideoListAdapter.ViewHolder> {

    /**
     * Shared by every holder of this adapter so the focus frame is loaded once; being weak, it may
     * be cleared by the garbage collector and is then reloaded on the next focus gain.
     */
    private WeakReference<Drawable> focusDrawableRef;
    /**
     * May stay null; every call site checks it before use.
     */
    private OnVideoListAdapterListener onVideoListAdapterListener;

    public VideoListAdapter(Context context, List<VideoItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    protected void onBindHolder(ViewHolder holder, int position) {
        final VideoItemBean itemData = datas.get(position);
        ImageLoadUtils.loadNetImage(context, holder.coverIv, itemData.pic);
        holder.titleTv.setText(itemData.title);
        holder.durationTv.setText(itemData.duration);
        holder.viewsTv.setText(StringUtils.getNumText(itemData.playNum));

        // Fires on every bind, so a card that is scrolled off and back into view is reported
        // again.
        if (onVideoListAdapterListener != null) {
            onVideoListAdapterListener.onItemShow(position, holder.itemView);
        }
    }

    public void setOnVideoListAdapterListener(OnVideoListAdapterListener onVideoListAdapterListener) {
        this.onVideoListAdapterListener = onVideoListAdapterListener;
    }

    public interface OnVideoListAdapterListener {

        void onItemShow(int position, View itemView);

        void onItemFocusedChanged(int position, View itemView, boolean hasFocus);

        void onItemClick(int position, View itemView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverIv;
        private final TextView titleTv;
        private final TextView durationTv;
        private final TextView viewsTv;
        private final ImageView ivPlay;

        ViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            super(LayoutInflater.from(context).inflate(R.layout.adapter_video_list, parent, false));

            // Card size in design units is 422 by 314; the cover takes 238 of that height and the
            // title 76, and 238 + 76 = 314.
            ScreenAdapter.scaleView(itemView, 422, 314);
            View focusView = itemView.findViewById(R.id.adapter_video_list_focus_view);
            // The focus frame is 126 wider and 128 taller than the card, 548 by 442, and its -60
            // margins on all four sides let it overhang the card.
            ScreenAdapter.scaleView(focusView, 422 + 126, 314 + 128, -60, -60, -60, -60);
            coverIv = (ImageView) itemView.findViewById(R.id.adapter_video_list_cover_iv);
            ScreenAdapter.scaleView(coverIv, 422, 238);
            titleTv = (TextView) itemView.findViewById(R.id.adapter_video_list_title_tv);
            ScreenAdapter.scaleView(titleTv, -1, 76);
            ScreenAdapter.scaleTxtSize(titleTv, 24);
            // One scaled padding value serves the title, the duration label and the gap beside the
            // view count's compound drawable.
            int padding = ScreenAdapter.scaleX(5);
            titleTv.setPadding(padding, padding, padding, 0);
            durationTv = (TextView) itemView.findViewById(R.id.adapter_video_list_duration_tv);
            ScreenAdapter.scaleView(durationTv, -2, -2, 0, 10, 10, 0);
            ScreenAdapter.scaleTxtSize(durationTv, 17);
            durationTv.setPadding(padding, 0, ScreenAdapter.scaleY(5), 0);
            durationTv.setBackgroundDrawable(BitmapUtil.getRoundDrawable(context.getResources().getColor(R.color.tv_time_bg_color), 2, 2));
            viewsTv = (TextView) itemView.findViewById(R.id.adapter_video_list_views_tv);
            ScreenAdapter.scaleView(viewsTv, -2, -2, 0, 0, 10, 10);
            ScreenAdapter.scaleTxtSize(viewsTv, 17);
            viewsTv.setCompoundDrawablePadding(padding);

            ivPlay = (ImageView) itemView.findViewById(R.id.iv_play);
            UIFactory.setRelativeLayoutMargin(ivPlay, 0, 2, 2, 0, 16, 16);
            ivPlay.setImageResource(R.mipmap.play_alpha);

            // Without this the card cannot take focus, and the focus listener below would never
            // run.
            itemView.setFocusable(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later moves; RecyclerView
                    // gives NO_POSITION for a holder whose position is not known yet.
                    if (onVideoListAdapterListener != null) {
                        onVideoListAdapterListener.onItemClick(getAdapterPosition(), v);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Looked up on each focus change; if the layout lacks this view, only the
                    // listener call at the end runs.
                    View focusView = itemView.findViewById(R.id.adapter_video_list_focus_view);
                    if (focusView != null) {
                        Drawable focusDrawable = null;
                        if (hasFocus) {
                            // Reload when nothing is cached yet or the weak reference was cleared,
                            // then cache the result for the other holders.
                            if (focusDrawableRef == null || focusDrawableRef.get() == null) {
                                focusDrawable = ContextCompat.getDrawable(v.getContext(),
                                        R.mipmap.focus_home_item);
                                focusDrawableRef = new WeakReference<>(focusDrawable);
                            } else {
                                focusDrawable = focusDrawableRef.get();
                            }
                            // A second load covers a reference that was cleared between the check
                            // and the get.
                            if (focusDrawable == null)
                                focusDrawable = ContextCompat.getDrawable(v.getContext(),
                                        R.mipmap.focus_home_item);

                            // The title loses its tv_bg_28 background while focused and gets it
                            // back on focus loss.
                            titleTv.setBackgroundDrawable(null);
                            titleTv.setTextColor(titleTv.getResources().getColor(R.color.tv_focus_title));
                            viewsTv.setTextColor(titleTv.getResources().getColor(R.color.tv_focus_playnum));
                            ivPlay.setImageResource(R.mipmap.play_unalpha);
                        } else {
                            // A transparent drawable, not null, clears the frame on focus loss.
                            focusDrawable = new ColorDrawable(Color.TRANSPARENT);
                            titleTv.setTextColor(titleTv.getResources().getColor(R.color.tv_home_color));
                            titleTv.setBackgroundDrawable(
                                    new ColorDrawable(titleTv.getResources().getColor(R.color.tv_bg_28)));
                            viewsTv.setTextColor(titleTv.getResources().getColor(R.color.tv_home_color));
                            ivPlay.setImageResource(R.mipmap.play_alpha);
                        }
                        focusView.setBackgroundDrawable(focusDrawable);
                    }
                    // Called after the card has been restyled, for both focus gain and focus loss.
                    if (onVideoListAdapterListener != null) {
                        onVideoListAdapterListener.onItemFocusedChanged(getAdapterPosition(), v, hasFocus);
                    }
                }
            });
        }
    }
}
