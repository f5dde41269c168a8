/*
 * Builds each video card of a row in code and binds video entries to it, reporting an exposure
 * count to the server on every bind. onCreateHolder makes a RelativeLayout sized from the 422 by
 * 314 design constants, and the holder fills it with cover, bottom bar, focus frame, title, play
 * count, play icon and duration views. Binding fills the text and cover, then replaces the click
 * and focus listeners so they capture the bound position. Both events go to the VideoListEventer
 * along with videoListPosition, which tells the receiver which row this adapter belongs to.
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

public class VideoRowAdapter extends BaseRecyclerAdapter<VideoItemBean, VideoRowAdapter.ViewHolder> {
    //选中背景
    private WeakReference<Drawable> drawableVideosFocused;
    //Item高度
    private static final int ITEM_HEIGHT = 314;
    //Item宽度
    private static final int ITEM_WIDTH = 422;
    //间距
    private static final int ITEM_SPACE = 22;

    private final VideoListEventer videoListEventer;
    /**
     * Defaults to 0 until setVideoListPosition is called; it is read when an event fires, not when
     * the listener is made, so a later update also reaches cards already bound.
     */
    private int videoListPosition;

    public VideoRowAdapter(Context context, List<VideoItemBean> datas, VideoListEventer videoListEventer) {
        super(context, datas);
        this.videoListEventer = videoListEventer;
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RelativeLayout rlContent = new RelativeLayout(context);
        rlContent.setLayoutParams(new ViewGroup.LayoutParams(Axis.scale(ITEM_WIDTH), Axis.scale(ITEM_HEIGHT)));
        // onCreateHolder passes a RelativeLayout here, the only kind of view the holder builds its
        // children into.
        return new ViewHolder(rlContent);
    }

    @Override
    protected void onBindHolder(final ViewHolder holder, final int position) {
        final VideoItemBean videoItemBean = datas.get(position);//获取数据

        //初始化UI
        holder.tvName.setText(videoItemBean.title);
        holder.tvTime.setText(videoItemBean.duration);
        //要判断有没有，有就显示
        if (!TextUtils.isEmpty(videoItemBean.playNum)) {
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.tvWatchNum.setText(StringUtils.getNumText(videoItemBean.playNum));
        } else {
            holder.ivPlay.setVisibility(View.VISIBLE);
            // An empty or null playNum leaves the count blank instead of formatting it.
            holder.tvWatchNum.setText("");
        }
        ImageLoadUtils.loadNetImage(context, holder.ivBg, videoItemBean.pic);

        // Runs on each bind, so a recycled card coming back into view reports a new show for the
        // same sid and id.
        HttpManager.uploadCountHome(context,
                HttpManager.UploadCountAction.special,
                HttpManager.UploadCountAction.show,
                videoItemBean.sid, videoItemBean.id);//记录曝光

        //点击事件
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured by this bind; each bind sets a new listener, so
                // it matches the data shown. The parent passed along is the view that holds the
                // card.
                videoListEventer.onItemClick(videoListPosition, position, (View) v.getParent(), v);
            }
        });

        //焦点事件
        holder.rlContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Drawable drawableVideos;
                if (hasFocus) {
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.tv_focus_title));
                    // Load and cache when nothing is cached or the weak reference was cleared.
                    if (drawableVideosFocused == null || drawableVideosFocused.get() == null) {
                        drawableVideos = ContextCompat.getDrawable(context, R.mipmap.focus_home_item);
                        drawableVideosFocused = new WeakReference<>(drawableVideos);
                    } else {
                        drawableVideos = drawableVideosFocused.get();
                    }
                    //设置背景
                    holder.focusedBg.setBackgroundDrawable(drawableVideos != null ?
                            drawableVideos : ContextCompat.getDrawable(context, R.mipmap.focus_home_item));
                    holder.tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_focus_playnum));
                    holder.ivPlay.setImageResource(R.mipmap.play_unalpha);
                } else {
                    //视频名
                    holder.tvName.setTextColor(context.getResources().getColor(R.color.tv_home_color));
                    //背景图
                    holder.focusedBg.setBackgroundDrawable(null);
                    //观看人数
                    holder.tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_home_color));
                    holder.ivPlay.setImageResource(R.mipmap.play_alpha);
                }
                // Sent for both focus gain and focus loss, after the card has been restyled.
                videoListEventer.onItemFocusedChanged(videoListPosition, position, (View) v.getParent(), v, hasFocus);
            }
        });
    }

    /**
     * Only events fired after this call carry the new row index.
     */
    public void setVideoListPosition(int videoListPosition) {
        this.videoListPosition = videoListPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlContent;
        private ImageView ivBg;
        private TextView tvName;
        private TextView tvWatchNum;
        private ImageView ivPlay;
        private View focusedBg;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            //判断是否为RelativeLayout
            if (itemView instanceof RelativeLayout) {
                rlContent = (RelativeLayout) itemView;//转换
                // Clipping is off so the focus frame, which is larger than the card, can draw past
                // its bounds.
                rlContent.setClipChildren(false);//子控件更大时不剪切
                rlContent.setFocusable(true);//可获得焦点
                setItemlayout(rlContent);
            }
        }

        private void setItemlayout(RelativeLayout rlContent) {
            RelativeLayout content = new RelativeLayout(context);
            rlContent.addView(content);
            // Width and height of -1 equal the value of MATCH_PARENT; the content fills the card
            // apart from the 11-unit side margins.
            UIFactory.setRelativeLayoutMargin(content, ITEM_SPACE / 2, 0, ITEM_SPACE / 2, 0, -1, -1);
            ivBg = new ImageView(context);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content.addView(ivBg);

            // The cover takes the top 238 units and the bottom bar 76, which fills the 314-unit
            // card height.
            UIFactory.setRelativeLayoutMargin(ivBg, 0, 0, 0, 0, -1, 238);

            View viewBottomBg = new View(context);
            viewBottomBg.setBackgroundColor(context.getResources().getColor(R.color.tv_bg_28));
            // Added before focusedBg and the text views, so it is drawn beneath them.
            content.addView(viewBottomBg);
            UIFactory.setRelativeLayoutMargin(viewBottomBg, 0, 0, 0, 0, -1, 76,
                    new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            focusedBg = new View(context);
            content.addView(focusedBg);
            focusedBg.setId(R.id.item_home_focused);
            // Sized as the card plus 116 units in each direction, 422 + 116 = 538 by 314 + 116 =
            // 430, with -58 margins so it overhangs the content on every side.
            UIFactory.setRelativeLayoutMargin(focusedBg, -58, -58, -58, -58, 538, 430);

            tvName = (TextView) LayoutInflater.from(context).inflate(R.layout.text_view, content, false);
            // At most two lines, ending in an ellipsis, inside the same 76-unit band as the bottom
            // bar.
            tvName.setMaxLines(2);
            tvName.setId(R.id.item_video_name);
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            int padding = Axis.scale(10);
            tvName.setPadding(padding, padding, padding, padding);
            tvName.setTextColor(context.getResources().getColor(R.color.tv_home_color));
            tvName.setTextSize(Axis.scaleTextSize(24));
            content.addView(tvName);
            UIFactory.setRelativeLayoutMargin(tvName, 0, 0, 0, 0, -1, 76,
                    new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});

            //观看人数
            tvWatchNum = new TextView(context);
            // The id must be set before ivPlay's LEFT_OF rule below refers to it.
            tvWatchNum.setId(R.id.tv_video_play);
            tvWatchNum.setTextColor(context.getResources().getColor(R.color.tv_home_color));
            tvWatchNum.setTextSize(Axis.scaleTextSize(17));
            content.addView(tvWatchNum);
            UIFactory.setRelativeLayoutMargin(tvWatchNum,
                    0, 0,
                    10,10,
                    -2, -2,
                    new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});

            //播放图标
            ivPlay = new ImageView(context);
            content.addView(ivPlay);
            ivPlay.setBackgroundResource(R.mipmap.play_alpha);
            // Placed left of the play count and top-aligned with it, so the icon shifts as the
            // count's width changes.
            UIFactory.setRelativeLayoutMargin(R.id.tv_video_play, ivPlay,
                    0, 2,
                    3, 10,
                    16, 16,
                    new int[]{RelativeLayout.LEFT_OF, RelativeLayout.ALIGN_TOP});

            //时长
            tvTime = new TextView(context);
            tvTime.setBackgroundDrawable(
                    BitmapUtil.getRoundDrawable(context.getResources().getColor(R.color.tv_time_bg_color), 2, 2));
            tvTime.setTextColor(context.getResources().getColor(R.color.tv_time_color));
            tvTime.setGravity(Gravity.CENTER);
            tvTime.setPadding(Axis.scale(5), 0, Axis.scale(5), 0);
            tvTime.setTextSize(Axis.scaleTextSize(17));
            content.addView(tvTime);
            // Only right-aligned; with no vertical rule, RelativeLayout places it at the top of
            // the content.
            UIFactory.setRelativeLayoutMargin(tvTime, 0, 10, 10, 0, -2, -2, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        }
    }
}
