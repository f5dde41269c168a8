/*
 * Builds each row cell in code, binds a VideoItemBean to it, and reports clicks and focus changes
 * to a VideoListEventer. onCreateHolder makes a fixed-size RelativeLayout. ViewHolder fills that
 * layout with the picture, title, play count, duration and focus layers. onBindHolder fills those
 * views and attaches the listeners. The row index set by setVideoListPosition, and the cached
 * focus drawable, are shared by every cell of this adapter. Every bind also sends a show count for
 * the item, so cells that are bound again report again.
 */
package com.dalsaria.haqu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.api.HttpManager;
import com.dalsaria.haqu.bean.VideoItemBean;
import com.dalsaria.haqu.event.VideoListEventer;
import com.dalsaria.haqu.utils.Axis;
import com.dalsaria.haqu.utils.BitmapUtil;
import com.dalsaria.haqu.utils.ImageLoadUtils;
import com.dalsaria.haqu.utils.UIFactory;
import com.dalsaria.haqu.utils.sign.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoTitleRowAdapter extends BaseRecyclerAdapter<VideoItemBean, VideoTitleRowAdapter.ViewHolder> {


    private final VideoListEventer videoListEventer;
    /**
     * Index of this row in the enclosing list. It stays 0 until setVideoListPosition is called,
     * and the listeners read it when an event fires, not when the cell is bound.
     */
    private int videoListPosition;
    /**
     * The weak reference lets the focus drawable be reclaimed. The next focus gain then loads it
     * again and caches it again.
     */
    private WeakReference<Drawable> drawableVideosFocused;//缓存背景

    /**
     * Design sizes before Axis.scale is applied. The cell width adds ITEM_SPACE, giving 570 + 22 =
     * 592. The inner content is inset 11 on each side, which leaves 570 for the picture.
     */
    private static final int ITEM_WIDTH = 570;
    private static final int ITEM_HEIGHT = 405;
    private static final int ITEM_SPACE = 22;

    public VideoTitleRowAdapter(Context context, List<VideoItemBean> datas, VideoListEventer videoListEventer) {
        super(context, datas);
        this.videoListEventer = videoListEventer;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RelativeLayout rlContent = new RelativeLayout(context);
        rlContent.setLayoutParams(new ViewGroup.LayoutParams(Axis.scale(ITEM_WIDTH + ITEM_SPACE), Axis.scale(ITEM_HEIGHT)));
        return new ViewHolder(rlContent);
    }


    @Override
    protected void onBindHolder(final ViewHolder holder, final int position) {
        final VideoItemBean videoItemBean = datas.get(position);
        holder.tvName.setText(videoItemBean.title);
        holder.tvTime.setText(videoItemBean.duration);
        // TextUtils.isEmpty treats null and "" alike, so either one clears the count text.
        if (!TextUtils.isEmpty(videoItemBean.playNum)) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.tvWatchNum.setText(StringUtils.getNumText(videoItemBean.playNum));
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.tvWatchNum.setText("");
        }
        ImageLoadUtils.loadNetImage(context, holder.ivBg, videoItemBean.pic);

        //上报数据
        HttpManager.uploadCountHome(context, HttpManager.UploadCountAction.recomend,
                HttpManager.UploadCountAction.show, videoItemBean.sid, videoItemBean.id);
        //添加监听
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the cell is bound, so the callback gets the adapter
                // position from the last bind. v.getParent() is the view the item is attached to.
                videoListEventer.onItemClick(videoListPosition, position, (View) v.getParent(), v);
            }
        });
        holder.rlContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.tv_focus_title));
                    Drawable drawable;
                    // Reuses the cached drawable while it is still reachable. Otherwise it loads
                    // the drawable again and caches the new one.
                    if (drawableVideosFocused != null&&drawableVideosFocused.get() != null) {
                        drawable = drawableVideosFocused.get();
                    } else {
                        drawable = ContextCompat.getDrawable(context, R.mipmap.focus_home_title);
                        drawableVideosFocused = new WeakReference<>(drawable);
                    }
                    // Falls back to focus_home_item when the loaded drawable is null.
                    holder.focusedBg.setBackgroundDrawable(drawable==null?ContextCompat.getDrawable(context,R.mipmap.focus_home_item):drawable);
                    holder.tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_focus_playnum));
                    holder.ivPlay.setImageResource(R.mipmap.play_unalpha);
                } else {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.tv_home_color));
                    // Clearing the background hides the focus frame once focus leaves.
                    holder.focusedBg.setBackgroundDrawable(null);
                    holder.tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_home_color));
                    holder.ivPlay.setImageResource(R.mipmap.play_alpha);
                }
                // Runs after the styling for both focus gain and focus loss, so listeners see the
                // updated look.
                videoListEventer.onItemFocusedChanged(videoListPosition, position, (View) v.getParent(), v, hasFocus);
            }
        });
    }

    /**
     * This is an inner class so that it can use the adapter's context to build its views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View focusedBg;
        private ImageView ivBg;
        private TextView tvName;
        private ImageView ivPlay;
        private TextView tvWatchNum;
        private TextView tvTime;
        private RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Only a RelativeLayout gets its children built. onCreateHolder always passes one. Any
            // other view would leave every field null, and binding would then fail.
            if (itemView instanceof RelativeLayout) {
                rlContent = (RelativeLayout) itemView;
                rlContent.setFocusable(true);
                rlContent.setClipChildren(false);
                setItemlayout(rlContent);
            }
        }

        /**
         * Children are added to one inset container in drawing order: picture, title strip, focus
         * frame, title, play count, play icon, then duration. Each later view draws over the
         * earlier ones.
         */
        private void setItemlayout(RelativeLayout rlContent) {
            RelativeLayout content = new RelativeLayout(context);
            rlContent.addView(content);
            UIFactory.setRelativeLayoutMargin(content, 11, 0, 11, 0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            //背景图
            ivBg = new ImageView(context);
            content.addView(ivBg);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIFactory.setRelativeLayoutMargin(ivBg, 0, 0, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, 321);

            //包含title的框
            View viewBottomBg = new View(context);
            content.addView(viewBottomBg);
            UIFactory.setRelativeLayoutMargin(viewBottomBg, 0, 0, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, 84, RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewBottomBg.setBackgroundColor(context.getResources().getColor(R.color.tv_bg_28));

            //焦点图
            focusedBg = new View(context);
            content.addView(focusedBg);
            focusedBg.setId(R.id.item_home_focused);
            // Negative margins let the 686-wide frame reach 58 past each side of the 570-wide
            // content (570 + 2 × 58 = 686).
            UIFactory.setRelativeLayoutMargin(focusedBg, -58, -58, -58, -58, 686, 520);

            // Inflated without attaching, so it can be configured before it is added to content.
            tvName = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view, content, false);
            tvName.setMaxLines(2);
            tvName.setId(R.id.item_video_name);
            tvName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            int sclae = Axis.scale(10);
            tvName.setPadding(sclae, sclae, sclae, sclae);
            tvName.setTextColor(context.getResources().getColor(R.color.tv_home_color));
            tvName.setTextSize(Axis.scaleTextSize(24));
            content.addView(tvName);
            UIFactory.setRelativeLayoutMargin(tvName, 0, 0, 0, 0, RelativeLayout.LayoutParams.MATCH_PARENT, 84, RelativeLayout.ALIGN_PARENT_BOTTOM);

            tvWatchNum = new TextView(context);
            tvWatchNum.setId(R.id.tv_video_play);
            tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_home_color));
            tvWatchNum.setTextSize(Axis.scaleTextSize(17));
            content.addView(tvWatchNum);
            // Pins the play count to the bottom-right corner of the content.
            UIFactory.setRelativeLayoutMargin(tvWatchNum, 0, 0, 10, 10, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);

            ivPlay = new ImageView(context);
            content.addView(ivPlay);
            ivPlay.setBackgroundResource(R.mipmap.play_alpha);
            // The play icon is placed relative to tvWatchNum through the id set on tvWatchNum
            // above, so that id must be assigned before this call.
            UIFactory.setRelativeLayoutMargin(R.id.tv_video_play, ivPlay, 0, 2, 3, 10, 16, 16, RelativeLayout.LEFT_OF, RelativeLayout.ALIGN_TOP);

            tvTime = new TextView(context);
            tvTime.setBackgroundDrawable(BitmapUtil.getRoundDrawable(context.getResources().getColor(R.color.tv_time_bg_color), 2, 2));
            tvTime.setTextColor(context.getResources().getColor(R.color.tv_time_color));
            tvTime.setGravity(Gravity.CENTER);
            tvTime.setPadding(Axis.scale(5), 0, Axis.scale(5), 0);
            tvTime.setTextSize(Axis.scaleTextSize(17));
            content.addView(tvTime);
            // Places the duration badge at the top right, over the picture.
            UIFactory.setRelativeLayoutMargin(tvTime, 0, 10, 10, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Affects later clicks and focus changes on all cells, including cells that are already bound.
     */
    public void setVideoListPosition(int videoListPosition) {
        this.videoListPosition = videoListPosition;
    }
}
