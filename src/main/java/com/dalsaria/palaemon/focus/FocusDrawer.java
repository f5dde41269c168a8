/*
 * Draws a focus frame by cutting a bitmap into border pieces, stretching them around a rectangle,
 * and sliding that rectangle toward each new target on a pool thread. setBgRes chooses the bitmap,
 * the piece layout and the paddings. focusOn, moveFocusTo and moveFocus all end in animateFocus,
 * which picks the view hosting the frame, records the start and target rectangles and calls
 * startAnimation. An AnimationTask then moves the display* fields one step per frame and posts
 * invalidates. The host's drawing calls draw, which reads display* and the bitmap.
 */
package com.dalsaria.palaemon.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.listener.FocusableView;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.palaemon.view.BaseFocusView;
import com.dalsaria.palaemon.view.FocusItem;
import com.dalsaria.palaemon.view.FocusView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FocusDrawer {

    //上次解码的资源id，避免重复解码
    private int lastResId;

    /**
     * Reused for every piece on each draw: srcRect is in bitmap pixels and dstRect in the host
     * view's coordinates, so no Rect is allocated while drawing.
     */
    protected Rect srcRect = new Rect();
    protected Rect dstRect = new Rect();
    //图片中边框的宽度（长度单位为px，而非dp）
    protected int borderSize;
    //图片的总宽度
    protected int bitmapWidth;
    //图片的总高度
    protected int bitmapHeight;
    //获取焦点时相对于View左边的偏移量
    protected int paddingLeft;
    //获取焦点时相对于View顶边的偏移量
    protected int paddingTop;
    //获取焦点时相对于View右边的偏移量
    protected int paddingRight;
    //获取焦点时相对于View底边的偏移量
    protected int paddingBottom;

    /**
     * Start of the next move: animateFocus fills these from the from-rect or from the displayed
     * rect, and startAnimation then overwrites them with the target.
     */
    protected int lastLeft;
    protected int lastTop;
    protected int lastRight;
    protected int lastBottom;

    /**
     * Where the running animation ends; the AnimationTask stops once all four display sides equal
     * these.
     */
    protected int targetLeft;
    protected int targetTop;
    protected int targetRight;
    protected int targetBottom;

    /**
     * The rectangle actually drawn: startAnimation resets it to the start, the AnimationTask moves
     * it toward the target, and draw reads it on the drawing thread.
     */
    protected int displayLeft;
    protected int displayTop;
    protected int displayRight;
    protected int displayBottom;

    /**
     * Per-frame change of each side, kept as a double so that small moves are not cut to zero
     * before the task rounds them.
     */
    protected double stepLeft;
    protected double stepTop;
    protected double stepRight;
    protected double stepBottom;

    /**
     * Divides each distance: a left side moving from 100 to 300 gets stepLeft 10.0, so about 20
     * frames, roughly 240 ms at the 12 ms interval that moveFocus passes.
     */
    protected double animSteps = 20;

    /**
     * defaultView hosts the frame whenever the target lies in no available FocusItem; currentView
     * is the host drawing it now and the one every invalidate goes to.
     */
    private FocusView defaultView;
    private BaseFocusView currentView;
    protected Bitmap bitmap;

    //设置bgRes后当前使用
    private FocusBackground currentBgRes;
    //bgRes类型为1时使用的bitmap
    private Bitmap normalBitmap;
    //bgRes类型为2时使用的bitmap
    private Bitmap selectedBitmap;

    /**
     * Runs the AnimationTasks with 5 core threads, 10 at most and a queue of 5. Because core
     * timeout is allowed below, idle threads end after 200 ms and none stay alive between moves.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));

    {
        executor.allowCoreThreadTimeOut(true);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
            | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private ViewRectHelper rectCalculator;


    /**
     * Hosts that can carry the frame instead of defaultView. As a HashSet it has no iteration
     * order, so when two overlapping items contain the target, which one wins is not fixed.
     */
    private Set<FocusItem> focusItems;
    protected DrawMode mode = DrawMode.eight;

    //当前动画任务，新动画开始前取消旧任务
    private AnimationTask animation;

    /**
     * Starts with defaultView as host and no bitmap, so draw does nothing until a bitmap is set.
     */
    public FocusDrawer(FocusView defaultView) {
        this.defaultView = defaultView;
        currentView = defaultView;
        rectCalculator = new ViewRectHelper();
        focusItems = new HashSet<>();
    }

    public void addFocusItem(FocusItem item) {
        focusItems.add(item);
    }

    /**
     * Null is ignored. The bitmap is chosen in order: normalBitmap for type 1 when set, then
     * selectedBitmap for type 2 when set, else the resource decoded through the host's context if
     * its id is non-zero and differs from the last one. Otherwise the current bitmap stays. Mode
     * and geometry are copied in every non-null case.
     */
    public void setBgRes(FocusBackground bgRes) {
        if (bgRes != null) {
            this.currentBgRes = bgRes;
            if (currentBgRes.getBitmapType() == 1 && normalBitmap != null) {
                bitmap = normalBitmap;
            } else if (currentBgRes.getBitmapType() == 2 && selectedBitmap != null) {
                bitmap = selectedBitmap;
            } else if (lastResId != bgRes.resId && bgRes.resId != 0) {
                bitmap = BitmapFactory.decodeResource(currentView.getContext().getResources(), bgRes.resId);
                lastResId = bgRes.resId;
            }
            mode = bgRes.drawMode;
            setParams(bgRes.borderSize, bgRes.bitmapWidth, bgRes.bitmapHeight, bgRes.paddingLeft, bgRes.paddingTop, bgRes.paddingRight, bgRes.paddingBottom);
        }
    }

    /**
     * Stores sizes in bitmap pixels; the drawing methods scale borderSize and the paddings through
     * ScreenAdapter for the destination only.
     */
    private void setParams(int borderSize, int bitmapWidth, int bitmapHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.borderSize = borderSize;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public void updateBgRes(FocusBackground bgRes){
        setBgRes(bgRes);
        currentView.postInvalidate();
    }

    @Deprecated
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            currentView.postInvalidate();
        }
    }


    /**
     * Cancels any earlier animation, both by flag and by removing it from the pool's queue if it
     * has not started yet. It then picks the host and the start and target rectangles.
     */
    public void animateFocus(Rect from, Rect to, final int animationSpeed) {
        if (animation != null) {
            animation.cancelled = true;
            executor.remove(animation);
        }
        boolean inFocusItem = false;
        if (focusItems != null) {
            for (FocusItem item : focusItems) {
                if (item.bounds.contains(to) && item.isAvailable()) {
                    inFocusItem = true;
                    // Shifts the target into the item's own coordinates. This changes the caller's
                    // Rect, and from as well when both name the same Rect.
                    to.offset(-item.bounds.left, -item.bounds.top);
                    if (item != currentView) {
                        currentView.setDraw(false);
                        currentView.postInvalidate();
                        currentView = item;
                        currentView.setDraw(true);
                        from = to;
                    }
                    break;
                }
            }
        }
        // The target lies in no item, so the frame returns to defaultView, with the target kept in
        // the coordinates it came in.
        if (!inFocusItem && currentView != defaultView) {
            currentView.setDraw(false);
            currentView.postInvalidate();
            currentView = defaultView;
            currentView.setDraw(true);
            from = to;
        }

        if (currentView != null) {
            if (from != null) {
                lastLeft = from.left;
                lastTop = from.top;
                lastRight = from.right;
                lastBottom = from.bottom;
            } else {
                lastLeft = displayLeft;
                lastTop = displayTop;
                lastRight = displayRight;
                lastBottom = displayBottom;
            }
            targetLeft = to.left;
            targetTop = to.top;
            targetRight = to.right;
            targetBottom = to.bottom;
            startAnimation(animationSpeed);
        }
    }

    /**
     * Animates from the displayed rect when no background is set or the background is animated.
     * Otherwise to is passed as both ends, so the frame jumps.
     */
    public void moveFocusTo(Rect to) {
        if (currentBgRes == null || currentBgRes.isAnimated()) {
            moveFocus(null, to);
        } else {
            moveFocus(to, to);
        }
    }


    public void moveFocus(Rect from, Rect to) {
        animateFocus(from, to, 12);
    }

    /**
     * Shows the host even when view is null. The rectangle is the view's window position, scaled
     * by its focus ratio unless that is 0 or 1. It is passed as both ends, so startAnimation
     * leaves nothing to step and the task posts a single invalidate.
     */
    public void focusOn(@Nullable View view) {
        if (currentView != null) {
            currentView.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            Rect to = rectCalculator.getRectInWindow(view);
            if (view instanceof FocusableView) {
                float ratio = ((FocusableView) view).getOnFocusRatio();
                if (ratio != 0 && ratio != 1.0f)
                    rectCalculator.scaleRect(to, ratio);
            }
            moveFocus(to, to);
        }
    }


    /**
     * Nothing is drawn while the bitmap is missing or recycled, which covers the bitmaps that
     * release recycles. zero draws nothing, eight and nine use the nine-slice layout, and four and
     * five use the four-piece layout.
     */
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        switch (mode) {
            case zero:
                break;
            case eight:
                drawNinePart(canvas, false);
                break;
            case nine:
                drawNinePart(canvas, true);
                break;
            case four:
                drawFourPart(canvas, false);
                break;
            case five:
                drawFourPart(canvas, true);
                break;
            default:
                drawNinePart(canvas, false);
                break;
        }
    }

    public void drawIfVisible(Canvas canvas, boolean visible) {
        if (visible)
            draw(canvas);
    }

    /**
     * Splits the bitmap into a left strip borderSize wide at full height, a matching right strip,
     * and a middle column cut into top and bottom halves. The strips stretch over the display
     * height plus paddings, and the halves fill the gap between them, meeting at the display
     * rect's vertical middle. For x 100 to 300, borderSize 20, zero paddings and scale 1, the
     * strips cover 100 to 120 and 280 to 300.
     */
    private void drawFourPart(Canvas canvas, boolean center) {
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = borderSize;
        srcRect.bottom = bitmapHeight;


        dstRect.left = displayLeft - ScreenAdapter.scaleWidth(paddingLeft);
        dstRect.top = displayTop - ScreenAdapter.scaleHeight(paddingTop);
        dstRect.right = ScreenAdapter.scaleWidth(borderSize) + displayLeft - ScreenAdapter.scaleWidth(paddingRight);
        dstRect.bottom = displayBottom + ScreenAdapter.scaleHeight(paddingBottom);

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);


        int x1 = dstRect.right;
        int y1 = dstRect.top;
        int y2 = dstRect.bottom;
        //第二个size
        srcRect.left = bitmapWidth - borderSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight;

        dstRect.left = displayRight - ScreenAdapter.scaleWidth(borderSize) + ScreenAdapter.scaleWidth(paddingLeft);
        dstRect.right = displayRight + ScreenAdapter.scaleWidth(paddingRight);
        dstRect.top = y1;
        dstRect.bottom = y2;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        int x2 = dstRect.left;

        //上面的一块
        srcRect.left = borderSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth - borderSize;
        srcRect.bottom = bitmapHeight / 2;

        dstRect.top = y1;
        dstRect.left = x1;
        dstRect.right = x2;
        dstRect.bottom = displayTop + (displayBottom - displayTop) / 2;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //下面的一块
        srcRect.left = borderSize;
        srcRect.top = bitmapHeight / 2;
        srcRect.right = bitmapWidth - borderSize;
        srcRect.bottom = bitmapHeight;

        dstRect.top = (displayTop + displayBottom) / 2;
        dstRect.left = x1;
        dstRect.right = x2;
        dstRect.bottom = y2;
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

    }

    /**
     * Cuts the bitmap into four borderSize corner squares, four edges and an optional centre.
     * Corners are drawn at the scaled borderSize, pushed outward by the paddings, and edges
     * stretch between the corner edges kept in x1 to x4 and y1 to y4. With display
     * (100,100,300,200), borderSize 10, paddings 5 and scale 1, the top-left corner is
     * (95,95,105,105) and top-right is (295,95,305,105), so the top edge runs from 105 to 295.
     */
    private void drawNinePart(Canvas canvas, boolean center) {
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = borderSize;
        srcRect.bottom = borderSize;


        dstRect.left = displayLeft - ScreenAdapter.scaleWidth(paddingLeft);
        dstRect.top = displayTop - ScreenAdapter.scaleHeight(paddingTop);
        dstRect.right = ScreenAdapter.scaleWidth(borderSize) + displayLeft - ScreenAdapter.scaleWidth(paddingLeft);
        dstRect.bottom = ScreenAdapter.scaleHeight(borderSize) + displayTop - ScreenAdapter.scaleHeight(paddingTop);

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //第一个size上边和左边
        int x1 = dstRect.right;
        int y1 = dstRect.bottom;

        int x2 = dstRect.left;
        int y2 = dstRect.top;


        //第二个size右上
        srcRect.left = bitmapWidth - borderSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth;
        srcRect.bottom = borderSize;

        dstRect.left = displayRight - ScreenAdapter.scaleWidth(borderSize) + ScreenAdapter.scaleWidth(paddingRight);
        dstRect.right = displayRight + ScreenAdapter.scaleWidth(paddingRight);
        dstRect.top = y2;
        dstRect.bottom = y1;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        //右上角的左边和右边
        int x3 = dstRect.left;
        int x4 = dstRect.right;

        //第三个size左下
        srcRect.left = 0;
        srcRect.top = bitmapHeight - borderSize;
        srcRect.right = borderSize;
        srcRect.bottom = bitmapHeight;

        dstRect.top = displayBottom - ScreenAdapter.scaleHeight(borderSize) + ScreenAdapter.scaleHeight(paddingBottom);
        dstRect.bottom = displayBottom + ScreenAdapter.scaleHeight(paddingBottom);
        dstRect.left = x2;
        dstRect.right = x1;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //左下角的上边和下边
        int y3 = dstRect.top;
        int y4 = dstRect.bottom;

        //第四个右下
        srcRect.left = bitmapWidth - borderSize;
        srcRect.top = bitmapHeight - borderSize;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight;

        // The bottom-right corner takes its columns from the top-right corner and its rows from
        // the bottom-left one, so it lines up with both.
        dstRect.left = x3;
        dstRect.top = y3;
        dstRect.right = x4;
        dstRect.bottom = y4;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);


        //填充左边
        srcRect.left = 0;
        srcRect.top = borderSize;
        srcRect.right = borderSize;
        srcRect.bottom = bitmapHeight - borderSize;

        dstRect.top = y1;
        dstRect.bottom = y3;
        dstRect.left = x2;
        dstRect.right = x1;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //上方
        srcRect.left = borderSize;
        srcRect.top = 0;
        srcRect.right = bitmapWidth - borderSize;
        srcRect.bottom = borderSize;

        dstRect.top = y2;
        dstRect.bottom = y1;
        dstRect.left = x1;
        dstRect.right = x3;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        //填充右边
        srcRect.left = bitmapWidth - borderSize;
        srcRect.top = borderSize;
        srcRect.right = bitmapWidth;
        srcRect.bottom = bitmapHeight - borderSize;

        dstRect.top = y1;
        dstRect.bottom = y3;
        dstRect.left = x3;
        dstRect.right = x4;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        //填充下边

        srcRect.left = borderSize;
        srcRect.top = bitmapHeight - borderSize;
        srcRect.right = bitmapWidth - borderSize;
        srcRect.bottom = bitmapHeight;

        dstRect.top = y3;
        dstRect.bottom = y4;
        dstRect.left = x1;
        dstRect.right = x3;

        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        // The centre fills the space between the corners' inner edges; without it the middle is
        // left undrawn.
        if (center) {
            //填充中心区域
            srcRect.left = borderSize;
            srcRect.top = borderSize;
            srcRect.right = bitmapWidth - borderSize;
            srcRect.bottom = bitmapHeight - borderSize;

            dstRect.left = x1;
            dstRect.top = y1;
            dstRect.right = x3;
            dstRect.bottom = y3;

            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        }
    }

    /**
     * @param time 每一帧之间的间隔（毫秒）
     */
    private void startAnimation(int time) {

        // Copies the start into the display rect, then reuses last* to hold the target. For
        // example, left moving from 0 to 15 gives stepLeft 0.75, which the task rounds up to 1 px
        // a frame, so that side takes 15 frames rather than 20.
        displayLeft = lastLeft;
        displayTop = lastTop;
        displayRight = lastRight;
        displayBottom = lastBottom;
        stepLeft = (targetLeft - lastLeft) / animSteps;
        stepTop = (targetTop - lastTop) / animSteps;
        stepRight = (targetRight - lastRight) / animSteps;
        stepBottom = (targetBottom - lastBottom) / animSteps;
        lastLeft = targetLeft;
        lastTop = targetTop;
        lastRight = targetRight;
        lastBottom = targetBottom;
        animation = new AnimationTask(this, time);
        executor.execute(animation);

    }

    /**
     * Re-applies the current background so that a type 1 background switches to the new bitmap at
     * once. With no background set yet, setBgRes ignores the call and the bitmap is only stored.
     */
    public void setNormalBitmap(Bitmap bitmap) {
        normalBitmap = bitmap;
        setBgRes(currentBgRes);
        currentView.postInvalidate();
    }

    public void setSelectedBitmap(Bitmap bitmap) {
        selectedBitmap = bitmap;
        setBgRes(currentBgRes);
        currentView.postInvalidate();
    }

    /**
     * Recycles the two bitmaps given through the setters and stops the animation. bitmap may still
     * point at a recycled one, which draw checks for.
     */
    public void release() {
        if (normalBitmap != null && !normalBitmap.isRecycled()) {
            normalBitmap.recycle();
            normalBitmap = null;
        }
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }
        if (animation != null) {
            animation.cancelled = true;
            executor.remove(animation);
        }
    }

    /**
     * Holds the drawer weakly so a queued or running task does not keep it alive; if the drawer is
     * gone when the task starts, the task does nothing.
     */
    private static class AnimationTask implements Runnable {

        private WeakReference<FocusDrawer> owner;
        private int intervalMs;
        /**
         * Set from another thread and checked once per frame, so a cancelled task stops at its
         * next frame.
         */
        boolean cancelled;

        AnimationTask(FocusDrawer owner, int intervalMs) {
            this.intervalMs = intervalMs;
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void run() {
            FocusDrawer draw = owner.get();
            if (draw != null) {
                // Runs until all four sides reach the target or the task is cancelled, posting a
                // redraw and sleeping intervalMs each frame.
                while (draw.displayLeft != draw.targetLeft || draw.displayTop != draw.targetTop
                        || draw.displayRight != draw.targetRight || draw.displayBottom != draw.targetBottom) {
                    if (cancelled)
                        break;
                    // Snaps to the target when it is less than one step away. Otherwise it rounds
                    // away from zero, ceil for positive and floor for negative steps, so even a
                    // step below 1 moves at least one pixel and ends. A step of 0 on an unequal
                    // side also snaps to the target.
                    if (Math.abs(draw.targetLeft - draw.displayLeft) < Math.abs(draw.stepLeft) || draw.stepLeft == 0) {
                        draw.displayLeft = draw.targetLeft;
                    } else {
                        if (draw.stepLeft >= 0) {
                            draw.displayLeft = (int) Math.ceil(draw.displayLeft + draw.stepLeft);
                        } else {
                            draw.displayLeft = (int) Math.floor(draw.displayLeft + draw.stepLeft);
                        }
                    }
                    if (Math.abs(draw.targetTop - draw.displayTop) < Math.abs(draw.stepTop) || draw.stepTop == 0) {
                        draw.displayTop = draw.targetTop;
                    } else {
                        if (draw.stepTop >= 0) {
                            draw.displayTop = (int) Math.ceil(draw.displayTop + draw.stepTop);
                        } else {
                            draw.displayTop = (int) Math.floor(draw.displayTop + draw.stepTop);
                        }
                    }
                    if (Math.abs(draw.targetRight - draw.displayRight) < Math.abs(draw.stepRight) || draw.stepRight == 0) {
                        draw.displayRight = draw.targetRight;

                    } else {
                        if (draw.stepRight >= 0) {
                            draw.displayRight = (int) Math.ceil(draw.displayRight + draw.stepRight);
                        } else {
                            draw.displayRight = (int) Math.floor(draw.displayRight + draw.stepRight);
                        }
                    }

                    if (Math.abs(draw.targetBottom - draw.displayBottom) < Math.abs(draw.stepBottom) || draw.stepBottom == 0) {
                        draw.displayBottom = draw.targetBottom;
                    } else {
                        if (draw.stepBottom >= 0) {
                            draw.displayBottom = (int) Math.ceil(draw.displayBottom + draw.stepBottom);

                        } else {
                            draw.displayBottom = (int) Math.floor(draw.displayBottom + draw.stepBottom);
                        }
                    }
                    draw.currentView.postInvalidate();
                    try {
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // One last redraw after the loop shows the final position, also after a cancel.
                draw.currentView.postInvalidate();
            }
        }
    }



    public enum DrawMode {
        nine,
        eight,
        five,
        four,
        zero,
    }
}
