/*
 * Vertical adapter for the home screen. Each HomeAdapterData row becomes one of three row kinds,
 * chosen by its type field: a plain title, a large home header with a background and a horizontal
 * video strip, or a titled horizontal video strip. Holders build their child views once per kind.
 * Binding feeds the row's items into a nested row adapter: the header holder keeps its own
 * VideoTitleRowAdapter, and VideoRowAdapter instances are cached per data object in a weakly held
 * map. Unhandled keys on the horizontal strips show an edge message in a window overlay.
 * setHomeBackgroud delays each request by 400 ms, loads the bitmap with Glide inside an RxJava
 * Flowable and fades the new image in over the older one.
 */
package com.dalsaria.haqu.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.activity.MainActivity;
import com.dalsaria.haqu.bean.HomeAdapterData;
import com.dalsaria.haqu.event.VideoListEventer;
import com.dalsaria.haqu.utils.Axis;
import com.dalsaria.haqu.utils.RxUtils;
import com.dalsaria.haqu.utils.UIFactory;
import com.dalsaria.haqu.utils.WindowManagerUtils;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.HorizontalGridView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<HomeAdapterData, VideoAdapter.ViewHolder> {
    /**
     * Design-unit insets that the item decoration applies, through Axis.scale, before the first
     * cell and after the last cell of every strip.
     */
    public static final int LEFT_MARGIN = 60;
    public static final int RIGHT_MARGIN = 60;
    /**
     * Row kinds matching HomeAdapterData.type; getItemViewType treats any other type value as
     * TYPE_VIDEOS.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_HOME_TITLE = 3;
    public static final int TYPE_VIDEOS = 2;
    /**
     * Row heights in design units, passed through Axis.scale in onCreateHolder. A video row is
     * ITEM_TITLE_HEIGHT + ITEM_CONTENT_HEIGHT = 439 tall, and its strip uses the bottom 314.
     */
    private static final int ITEM_HOME_TITLE_HEIGHT = 950;
    private static final int ITEM_TITLE_HEIGHT = 125;
    private static final int ITEM_HOME_TOPIC_HEIGHT = 321;
    private static final int ITEM_CONTENT_HEIGHT = 314;
    private final VideoListEventer videoListEventer;
    private RecyclerView.ItemDecoration recyclerItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A one-item strip gets only the left inset, because position 0 takes this branch
            // before the last-item check is reached.
            if (childAdapterPosition == 0) {
                outRect.left = Axis.scale(LEFT_MARGIN);
            } else {
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    int itemCount = adapter.getItemCount();
                    if (childAdapterPosition == itemCount - 1) {
                        outRect.right = Axis.scale(RIGHT_MARGIN);
                    }
                }
            }
        }
    };
    /**
     * The map is reachable only through this weak reference, so the garbage collector may clear it
     * at any time. onBindHolder then starts a new empty map and builds fresh row adapters.
     */
    private WeakReference<HashMap<HomeAdapterData, VideoRowAdapter>> videoRowAdapters;
    public final WindowManagerUtils windowManagerUtils;
    /**
     * toastMessage shows this view's parent rather than the text view itself, so it must already
     * sit inside a layout when it is created.
     */
    public final TextView tvMessage;
    public VideoAdapter(Context context, List<HomeAdapterData> datas, VideoListEventer videoListEventer) {
        super(context, datas);
        this.videoListEventer = videoListEventer;
        windowManagerUtils = new WindowManagerUtils(context);
        tvMessage = WindowManagerUtils.newTextViewWithRelativeLayout(context, "");
        // Handler on the constructing thread's looper, used to delay and replace pending
        // background loads.
        handler = new Handler();
    }

    @Override
    protected VideoAdapter.ViewHolder onCreateHolder(ViewGroup viewhGroup, int viewType) {
        // Only the row container is sized here; the ViewHolder constructor adds the children for
        // the given kind.
        RelativeLayout relativeLayout;
        switch (viewType) {
            case TYPE_TITLE:
                relativeLayout = new RelativeLayout(context);
                ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.LayoutParams(-1, Axis.scale(ITEM_TITLE_HEIGHT));
                relativeLayout.setLayoutParams(titleLayoutParams);
                break;
            case TYPE_HOME_TITLE:
                relativeLayout = new RelativeLayout(context);
                // Turning off clipping lets the children draw outside the row's bounds.
                relativeLayout.setClipChildren(false);
                int alVideosTitleHeight = Axis.scale(ITEM_HOME_TITLE_HEIGHT);
                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, alVideosTitleHeight));
                break;
            default:
                relativeLayout = new RelativeLayout(context);
                relativeLayout.setClipChildren(false);
                int alVideosHeight = Axis.scale(ITEM_TITLE_HEIGHT + ITEM_CONTENT_HEIGHT);
                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, alVideosHeight));
                break;
        }
        return new ViewHolder(relativeLayout, viewType);
    }

    @Override
    protected void onBindHolder(VideoAdapter.ViewHolder viewHolder, int position) {
        HomeAdapterData homeAdapterData = datas.get(position);
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                viewHolder.tvTitle.setText(homeAdapterData.title);
                break;
            case TYPE_HOME_TITLE:
                // The header holder builds its single VideoTitleRowAdapter once, so binding only
                // refreshes the row position and the items.
                viewHolder.viewTitleVideosAdapter.setVideoListPosition(position);
                viewHolder.viewTitleVideosAdapter.resetData(homeAdapterData.items);
                break;
            default:
                viewHolder.tvTitle.setText(homeAdapterData.title);
                if (videoRowAdapters == null || videoRowAdapters.get() == null) {
                    videoRowAdapters = new WeakReference<>(new HashMap<HomeAdapterData, VideoRowAdapter>());
                }
                HashMap<HomeAdapterData, VideoRowAdapter> videoRowAdapterHashMap = videoRowAdapters.get();
                // Keyed by the data object, so the same row gets back its own adapter on every
                // rebind; HomeAdapterData's equals and hashCode decide which rows share one
                // adapter.
                VideoRowAdapter videoRowAdapter = videoRowAdapterHashMap.get(homeAdapterData);
                if (videoRowAdapter == null) {
                    videoRowAdapter = new VideoRowAdapter(context, new ArrayList(), videoListEventer);
                    videoRowAdapterHashMap.put(homeAdapterData, videoRowAdapter);
                }
                // Holders are recycled across rows, so the strip is pointed at this row's adapter
                // on every bind before that adapter's data is reset.
                viewHolder.horizontalGridViewVideos.setAdapter(videoRowAdapter);
                videoRowAdapter.setVideoListPosition(position);
                videoRowAdapter.resetData(homeAdapterData.items);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int r;
        // Reads the type of the data at the position, so the data and view type must agree for the
        // casts in onBindHolder to find the right fields.
        HomeAdapterData homeAdapterData = datas.get(position);
        switch (homeAdapterData.type) {
            case TYPE_TITLE:
                r = TYPE_TITLE;
                break;
            case TYPE_HOME_TITLE:
                r = TYPE_HOME_TITLE;
                break;
            default:
                r = TYPE_VIDEOS;
                break;
        }
        return r;
    }


    /**
     * Builds child views by view type once; TYPE_TITLE rows get only the tvTitle set in
     * onBindHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public HorizontalGridView horizontalGridViewVideos;
        private VideoRowAdapter viewVideosAdapter;
        private VideoTitleRowAdapter viewTitleVideosAdapter;

        public ViewHolder(RelativeLayout itemView, int type) {
            super(itemView);

            // Each branch builds only the views its kind uses and leaves the other fields null, so
            // onBindHolder must switch on the same type.
            switch (type) {
                case TYPE_TITLE:
                    tvTitle = new TextView(context);
                    tvTitle.setTextColor(0xffffffff);
                    tvTitle.setAlpha(0.3f);
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvTitle.setTextSize(Axis.scaleTextSize(36));
                    itemView.addView(tvTitle);
                    UIFactory.setRelativeLayoutMargin(tvTitle, 70, 55, 0, 0, -2, -2);
                    break;
                case TYPE_HOME_TITLE:
                    // Stored in an adapter field, not in the holder, so the background methods act
                    // on whichever header holder was built most recently.
                    ivHomeTitleBg = new ImageView(context);

                    RelativeLayout rlContent = new RelativeLayout(context);
                    itemView.addView(rlContent);
                    UIFactory.setRelativeLayoutMargin(rlContent, 0, 0, 0, 0, -1, -1);

                    // Backgrounds loaded later are added inside rlBg. It is the first child of
                    // rlContent, so it is drawn beneath the image view, watermark and gradient
                    // added after it.
                    rlBg = new RelativeLayout(context);
                    rlContent.addView(rlBg);
                    UIFactory.setRelativeLayoutMargin(rlContent, 0, 0, 0, 0, -1, -1);

                    ivHomeTitleBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    rlContent.addView(ivHomeTitleBg);
                    UIFactory.setRelativeLayoutMargin(ivHomeTitleBg, 0, 0, 0, 0, -1, -1);

                    ImageView waterMark = new ImageView(context);
                    rlContent.addView(waterMark);
                    Glide.with(context).load(R.mipmap.ic_water_mark).into(waterMark);
                    UIFactory.setRelativeLayoutMargin(waterMark, 0, 30, 40, 0, 208, 46, RelativeLayout.ALIGN_PARENT_RIGHT);

                    View bottomView = new View(context);
                    rlContent.addView(bottomView);
                    UIFactory.setRelativeLayoutMargin(bottomView, 0, 0, 0, 0, -1, 600, RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // Goes from transparent at the top to opaque dark grey from halfway down,
                    // giving the strip a dark band to sit on.
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0x00000000, 0xff222222, 0xff222222});
                    bottomView.setBackgroundDrawable(drawable);

                    horizontalGridViewVideos = new HorizontalGridView(context);
                    horizontalGridViewVideos.setClipChildren(false);
                    horizontalGridViewVideos.setuseOriginKeyDownTime(true);
                    horizontalGridViewVideos.addItemDecoration(recyclerItemDecoration);
                    horizontalGridViewVideos.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
                        @Override
                        public boolean onUnhandledKey(KeyEvent event) {
                            // Returning false reports the key as not handled after the edge check
                            // has run.
                            toastMessage(horizontalGridViewVideos, event);
                            return false;
                        }
                    });
                    viewTitleVideosAdapter = new VideoTitleRowAdapter(context, new ArrayList(), videoListEventer);
                    horizontalGridViewVideos.setAdapter(viewTitleVideosAdapter);
                    itemView.addView(horizontalGridViewVideos);
                    UIFactory.setRelativeLayoutMargin(horizontalGridViewVideos, 0, 0, 0, 0, -1, 405, RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    tvTitle = new TextView(context);
                    tvTitle.setTextColor(0xffffffff);
                    tvTitle.setAlpha(0.3f);
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvTitle.setTextSize(Axis.scaleTextSize(36));
                    itemView.addView(tvTitle);
                    UIFactory.setRelativeLayoutMargin(tvTitle, 70, 55, 0, 0, -2, -2);

                    horizontalGridViewVideos = new HorizontalGridView(context);
                    horizontalGridViewVideos.setClipChildren(false);
                    horizontalGridViewVideos.setuseOriginKeyDownTime(true);
                    horizontalGridViewVideos.addItemDecoration(recyclerItemDecoration);
                    horizontalGridViewVideos.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
                        @Override
                        public boolean onUnhandledKey(KeyEvent event) {
                            toastMessage(horizontalGridViewVideos, event);
                            return false;
                        }
                    });
                    horizontalGridViewVideos.setAdapter(viewVideosAdapter);
                    itemView.addView(horizontalGridViewVideos);
                    UIFactory.setRelativeLayoutMargin(horizontalGridViewVideos, 0, 0, 0, 0, -1, ITEM_CONTENT_HEIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
            }
        }

        /**
         * Shows an edge message only when the selection is already at an end: DPAD_RIGHT on the
         * last item uses MESSAGE[1], and DPAD_LEFT on item 0 uses MESSAGE[0]. In a one-item strip
         * both keys match.
         */
        private void toastMessage(HorizontalGridView horizontalGridViewVideos, KeyEvent event) {
            RecyclerView.Adapter adapter = horizontalGridViewVideos.getAdapter();
            if (adapter != null) {
                // Held keys repeat; skipping repeats shows the message once per press instead of
                // on every repeat.
                if (event.getRepeatCount() != 0) return;
                int itemCount = adapter.getItemCount();
                int selectedPosition = horizontalGridViewVideos.getSelectedPosition();
                if (selectedPosition == itemCount - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    tvMessage.setText(MainActivity.MESSAGE[1]);
                    windowManagerUtils.showView((View) tvMessage.getParent(), 1500, true);
                } else if (selectedPosition == 0 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    tvMessage.setText(MainActivity.MESSAGE[0]);
                    windowManagerUtils.showView((View) tvMessage.getParent(), 1500, true);
                }
            }
        }
    }

    /**
     * Background state kept once for the whole adapter rather than once per holder.
     */
    private ImageView ivHomeTitleBg;
    private Runnable runnableSetHomeBg;
    private ObjectAnimator objectAnimator;
    private Handler handler;
    private RelativeLayout rlBg;

    /**
     * Does nothing until a header holder exists. Each call cancels the pending load and schedules
     * a new one 400 ms later, so with calls 100 ms apart only the last URL is loaded.
     */
    public void setHomeBackgroud(final Context context, final String imageUrl) {
        if (ivHomeTitleBg != null) {
            handler.removeCallbacks(runnableSetHomeBg);
            runnableSetHomeBg = new Runnable() {
                @Override
                public void run() {
                    dowloadSetHomeBackgroud(context, imageUrl);
                }
            };
            handler.postDelayed(runnableSetHomeBg, 400);
        }
    }

    private void dowloadSetHomeBackgroud(final Context context, final String imageUrl) {
        // Skips the load when the current image view's tag already holds this imageUrl reference;
        // accept sets that tag after each load.
        if (ivHomeTitleBg != null && ivHomeTitleBg.getTag() != imageUrl) {
            Flowable.create(new FlowableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(FlowableEmitter<Bitmap> e) throws Exception {
                    try {
                        // Blocks until Glide delivers the full-size bitmap. If anything throws,
                        // nothing is emitted and the consumer does not run.
                        FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(context).load(imageUrl).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        e.onNext(bitmapFutureTarget.get());
                    } catch (Exception ignored) {
                    }
                }
            }, BackpressureStrategy.BUFFER).compose(
                    // 线程调度
                    RxUtils.<Bitmap>defaultSchedulers()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap o) throws Exception {
                    if (ivHomeTitleBg != null && rlBg != null) {
                        // A new view sized like the current one is appended to rlBg and faded in,
                        // then becomes ivHomeTitleBg, so the next load takes its size and tag
                        // check from it.
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ivHomeTitleBg.getWidth(), ivHomeTitleBg.getHeight()));
                        imageView.setImageBitmap(o);
                        rlBg.addView(imageView);
                        startAnimation(imageView, rlBg);
                        ivHomeTitleBg = imageView;
                        ivHomeTitleBg.setTag(imageUrl);
                    }
                }
            });
        }
    }

    private void startAnimation(View imageView, final ViewGroup viewGroup) {
        // Cancelling the previous fade runs its cancel callback and then its end callback; each
        // one removes the oldest child of rlBg while more than one remains.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        // Fades the new image from transparent to opaque over 600 ms.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, alpha).setDuration(600);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Index 0 holds the oldest image, since each new one is appended; the count check
                // always keeps at least one child.
                if (viewGroup != null && viewGroup.getChildCount() > 1) {
                    viewGroup.removeViewAt(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (viewGroup != null && viewGroup.getChildCount() > 1) {
                    viewGroup.removeViewAt(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        objectAnimator.start();
    }
}
