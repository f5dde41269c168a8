/*
 * Draws a focus frame cut from one bitmap around a focused view and slides it to each new focus.
 * setLeanbackCursorView must be called first: it creates the paint, registers this object as the
 * view's IDrawCursor and loads the default bitmap. The setCursorPosition methods compute a target
 * rectangle, enlarged by the focus ratio or centred, and move either jumps there or hands stepping
 * to a DrawTask on a thread pool. The task moves the pos fields toward the target and posts
 * redraws, and drawCursor paints the pos rectangle in eight or four pieces. move and each step
 * change the shared rectangle fields under this object's lock.
 */
package com.syviria.dbmarket.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.syviria.R;
import com.syviria.dbmarket.callback.DalsariaLayoutChildrenFocusChangeCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class CursorHub implements DalsariaLayoutChildrenFocusChangeCallback, LeanbackCursorView.IDrawCursor {

    protected Bitmap curbmp;
    private int curResourceId;  // 当前角标使用的是哪张图片
    /**
     * Corner size and whole bitmap size, used as source coordinates inside the bitmap; corners are
     * drawn at their scaled size.
     */
    protected int cornerLength;
    protected int cursorWidth;
    protected int cursorHeight;

    /**
     * Design pixels by which the frame reaches past each edge of the focused rectangle.
     */
    protected int leftoffset;
    protected int topOffset;
    protected int rightOffset;
    protected int bottomOffset;
    protected LeanbackCursorView leanbackCursorView;
    /**
     * target is where the current move ends, pos is the rectangle drawn now, and last is the
     * previous target that the next move starts from.
     */
    protected int targetLeft, targetTop, targetRight, targetBottom;
    protected int posLeft, posRight, posTop, posBottom;
    private Paint paint;
    protected int lastLeft, lastTop, lastRight, lastBottom;
    /**
     * Steps per move; each step's delta is the distance divided by count.
     */
    protected double count = 20;
    protected double deltaLeft, deltaRight, deltaTop, deltaBottom;
    /**
     * Reused for every piece drawn, so drawing allocates no rectangles.
     */
    protected Rect src = new Rect();
    protected Rect dst = new Rect();

    protected DrawType mDrawType = DrawType.eight;
    /**
     * Raised on every move; a DrawTask stops once its captured value no longer matches.
     */
    private int moveGeneration;


    /**
     * Must run before setCurbmp, since setCurbmp decodes the bitmap through this view's resources
     * and drawing needs the paint made here.
     */
    public void setLeanbackCursorView(LeanbackCursorView leanbackCursorView) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.leanbackCursorView = leanbackCursorView;
        this.leanbackCursorView.setiDrawCursor(this);
        setDefaultCurbmp();
    }


    private void setDefaultCurbmp() {
        // Default frame: a 192×192 bitmap with 64-pixel corners and 42 design pixels of overhang
        // on each side.
        setCurbmp(R.drawable.mix_focus, 64, 192, 192, 42, 42, 42, 42);
    }


    public void setCurbmp(int resId, int length, int wid, int hig,
            int left, int top, int right, int bottom) {
        // Decodes only when the resource changes or nothing is loaded yet; the geometry below is
        // replaced on every call.
        if (curResourceId != resId || curbmp == null) {
            curbmp = BitmapFactory.decodeResource(leanbackCursorView.getContext().getResources(), resId);
            curResourceId = resId;
        }
        cornerLength = length;
        cursorWidth = wid;
        cursorHeight = hig;

        leftoffset = left;
        topOffset = top;
        rightOffset = right;
        bottomOffset = bottom;

    }

    @Override
    public void drawCursor(Canvas canvas) {
        // Nothing is drawn before the first move or after clearLastCursor; lastLeft or lastTop
        // alone may be 0, so a frame at the left or top edge still draws.
        if ((lastLeft != 0 || lastTop != 0) && lastRight != 0 && lastBottom != 0) {
            switch (mDrawType) {
                case eight:
                    drawEightPartsCursor(canvas);
                    break;
                case four:
                    drawFourPartsCursor(canvas);
                    break;
                // The position still animates, but nothing is painted.
                case zero:

                    break;
                default:
                    drawEightPartsCursor(canvas);
                    break;
            }
        }
    }


    /**
     * Uses a left and a right cap, each cornerLength wide and full height, stretched over the
     * frame's whole height; the middle of the bitmap is split into top and bottom halves stretched
     * between the caps.
     */
    private void drawFourPartsCursor(Canvas canvas) {
        //左上角源图片位置
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;//宽度
        src.bottom = cursorHeight;//高度
        //左上角目标位置
        dst.left = posLeft - Axis.scaleX(leftoffset);
        dst.top = posTop - Axis.scaleY(topOffset);
        dst.right = (posLeft + Axis.scaleX(cornerLength) - Axis.scaleX(rightOffset));
        dst.bottom = (posBottom + Axis.scaleY(bottomOffset));
        canvas.drawBitmap(curbmp, src, dst, paint); //左上角画完

        int overLeft = dst.right;//公用上下左右，画单侧就行了
        int overTop = dst.top;
        int overBottom = dst.bottom;

        //右上角
        //源图
        src.left = (cursorWidth - cornerLength);
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cursorHeight;
        //目标
        dst.left = (posRight - Axis.scaleX(cornerLength) + Axis.scaleX(leftoffset));
        dst.right = posRight + Axis.scaleX(rightOffset);
        dst.top = overTop;
        dst.bottom = overBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);//画完右上角

        int overRight = dst.left;//公用上下左右，画单侧就行了
        //上横线
        //源图
        src.left = (cornerLength);
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight / 2;
        //目标
        dst.top = overTop;
        dst.left = overLeft;
        dst.right = overRight;
        // Top half ends at the vertical middle of pos and the bottom half starts there; e.g.
        // posTop 100 and posBottom 300 give 200.
        dst.bottom = (posTop + ((posBottom - posTop) / 2));
        canvas.drawBitmap(curbmp, src, dst, paint);

        //下横线
        //源图
        src.left = (cornerLength);
        src.top = cursorHeight / 2;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;
        //目标
        dst.top = (posTop + posBottom) / 2;
        dst.left = overLeft;
        dst.right = overRight;
        dst.bottom = overBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);
    }


    /**
     * Nine-slice style: four corners at scaled cornerLength, then four edges stretched between
     * them; the centre of the bitmap is never drawn, so the focused view stays visible.
     */
    private void drawEightPartsCursor(Canvas canvas) {
        //左上角源图片位置
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;//宽度
        src.bottom = cornerLength;//高度
        //左上角目标位置
        dst.left = posLeft - Axis.scaleX(leftoffset);
        dst.top = posTop - Axis.scaleY(topOffset);
        dst.right = (posLeft + Axis.scaleX(cornerLength) - Axis.scaleX(leftoffset));
        dst.bottom = (posTop + Axis.scaleY(cornerLength) - Axis.scaleY(topOffset));
        canvas.drawBitmap(curbmp, src, dst, paint); //左上角画完

        // Inner and outer edges of the corner just drawn, reused so the later pieces line up with
        // the corners.
        int overLeft = dst.right;//公用上下左右，画单侧就行了
        int overTop = dst.bottom;
        int cornerLeft = dst.left;
        int cornerTop = dst.top;

        //右上角
        //源图
        src.left = (cursorWidth - cornerLength);
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cornerLength;
        //目标
        dst.left = (posRight - Axis.scaleX(cornerLength) + Axis.scaleX(rightOffset));
        dst.right = posRight + Axis.scaleX(rightOffset);
        dst.top = cornerTop;
        dst.bottom = overTop;
        canvas.drawBitmap(curbmp, src, dst, paint);//画完右上角

        int overRight = dst.left;
        int cornerRight = dst.right;

        //左下角
        //源图
        src.left = 0;
        src.top = (cursorHeight - cornerLength);
        src.right = cornerLength;
        src.bottom = cursorHeight;
        //目标
        dst.top = (posBottom - Axis.scaleY(cornerLength)) + Axis.scaleY(bottomOffset);
        dst.bottom = posBottom + Axis.scaleY(bottomOffset);
        dst.left = cornerLeft;
        dst.right = overLeft;
        canvas.drawBitmap(curbmp, src, dst, paint);//左下角画完

        int overBottom = dst.top;
        int cornerBottom = dst.bottom;

        //右下角
        //源图
        src.left = (cursorWidth - cornerLength);
        src.top = (cursorHeight - cornerLength);
        src.right = cursorWidth;
        src.bottom = cursorHeight;
        //目标
        dst.left = overRight;
        dst.top = overBottom;
        dst.right = cornerRight;
        dst.bottom = cornerBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);//右下角画完
        //左侧竖线
        //源图
        src.left = 0;
        src.top = (cornerLength);
        src.right = cornerLength;
        src.bottom = cursorHeight - cornerLength;
        //目标
        dst.top = overTop;
        dst.bottom = overBottom;
        dst.left = cornerLeft;
        dst.right = overLeft;
        canvas.drawBitmap(curbmp, src, dst, paint);
        //上横线
        //源图
        src.left = (cornerLength);
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        src.bottom = cornerLength;
        //目标
        dst.left = overLeft;
        dst.right = overRight;
        dst.top = cornerTop;
        dst.bottom = overTop;
        canvas.drawBitmap(curbmp, src, dst, paint);
        //右侧竖线
        //源图
        src.left = cursorWidth - cornerLength;
        src.top = cornerLength;
        src.right = cursorWidth;
        src.bottom = cursorHeight - cornerLength;
        //目标
        dst.top = overTop;
        dst.bottom = overBottom;
        dst.left = overRight;
        dst.right = cornerRight;
        canvas.drawBitmap(curbmp, src, dst, paint);
        //下侧横线
        //源图
        src.left = (cornerLength);
        src.top = cursorHeight - cornerLength;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;
        //目标
        dst.left = overLeft;
        dst.right = overRight;
        dst.top = overBottom;
        dst.bottom = cornerBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);
    }


    private void move(final LeanbackCursorView leanbackCursorView) {
        synchronized (this) {
        moveGeneration++;
        // lastLeft 0 marks the first move or one after clearLastCursor: the frame appears at the
        // target without animating.
        if (lastLeft == 0) {
            //尚未移动过，直接置位
            posLeft = targetLeft;
            posTop = targetTop;
            posRight = targetRight;
            posBottom = targetBottom;
            leanbackCursorView.invalidate();
            lastLeft = targetLeft;
            lastTop = targetTop;
            lastRight = targetRight;
            lastBottom = targetBottom;
        } else {
            //开始移动
            posLeft = lastLeft;
            posTop = lastTop;
            posRight = lastRight;
            posBottom = lastBottom;
            // Example: lastLeft 100 and targetLeft 300 give deltaLeft 10, so 20 steps, each
            // followed by a 12 ms sleep.
            deltaLeft = (double) (targetLeft - lastLeft) / count;
            deltaTop = (double) (targetTop - lastTop) / count;
            deltaRight = (double) (targetRight - lastRight) / count;
            deltaBottom = (double) (targetBottom - lastBottom) / count;
            lastLeft = targetLeft;
            lastTop = targetTop;
            lastRight = targetRight;
            lastBottom = targetBottom;
            // Animation runs off the UI thread and invalidates through postInvalidate; a new move
            // supersedes any older task, which stops at its next step.
            executor.execute(new DrawTask());
        }
        }
    }

    protected void setCursorPosition(int left, int top, int right, int bottom, boolean vertical_mid,
            boolean horozontal_mid, double ratio, View currentFocus) {
        // Grows the rectangle by half the size increase on each side; e.g. width 200 and ratio 1.1
        // give (200/2)*0.1 = 10 pixels left and right, with width/2 done as integer division.
        targetLeft = left - (int) ((currentFocus.getWidth() / 2) * (ratio - 1));
        targetTop = top - (int) ((currentFocus.getHeight() / 2) * (ratio - 1));
        targetRight = ((int) ((currentFocus.getWidth() / 2) * (ratio - 1))) + right;
        targetBottom = (int) ((currentFocus.getHeight() / 2) * (ratio - 1)) + bottom;
        if (vertical_mid) {
            // scaleY(540) is screenHeight*540/1080, the screen's vertical middle, so the scaled
            // frame is centred there.
            targetTop = Axis.scaleY(540) - (int) (currentFocus.getHeight() / 2 * (ratio));
            targetBottom = (Axis.scaleY(540) + (int) (currentFocus.getHeight() / 2 * (ratio)));
        }
        if (horozontal_mid) {
            // scaleX(960) is the screen's horizontal middle, so the scaled frame is centred there.
            targetLeft = Axis.scaleX(960) - (int) (currentFocus.getWidth() / 2 * (ratio));
            targetRight = (Axis.scaleX(960) + (int) (currentFocus.getWidth() / 2 * (ratio)));

        }
        // Without a cursor view, only the target fields change.
        if (leanbackCursorView != null) {
            move(leanbackCursorView);
        }
    }


    public void calculateCustomLayoutPosition(View currentFocus, double ratio) {
        if (leanbackCursorView != null) {
            // Uses the view's edges within its parent, not window coordinates.
            setCursorPosition(currentFocus.getLeft(), currentFocus.getTop(), currentFocus.getRight(),
                    currentFocus.getBottom(), false, false, ratio, currentFocus);
        }
    }


    protected void setRecyclerViewCursorPosition(int left, int top, int right, int bottom, boolean vertical_mid,
            boolean horozontal_mid, double ratio, View currentFocus, View parent) {
        targetLeft = left - (int) ((currentFocus.getWidth() / 2) * (ratio - 1));
        targetTop = top - (int) ((currentFocus.getHeight() / 2) * (ratio - 1));
        targetRight = ((int) ((currentFocus.getWidth() / 2) * (ratio - 1))) + right;
        targetBottom = (int) ((currentFocus.getHeight() / 2) * (ratio - 1)) + bottom;
        if (vertical_mid) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // Centres on the parent's middle from its window location; e.g. a parent at y 100 with
            // height 600 centres the frame at y 400.
            targetTop = location[1] + (parent.getHeight() / 2) - (int) (currentFocus.getHeight() / 2 * (ratio));
            targetBottom = location[1] + (parent.getHeight() / 2) + (int) (currentFocus.getHeight() / 2 * (ratio));
        }
        if (horozontal_mid) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            targetLeft = location[0] + (parent.getWidth() / 2) - (int) (currentFocus.getWidth() / 2 * (ratio));
            targetRight = location[0] + (parent.getWidth() / 2) + (int) (currentFocus.getWidth() / 2 * (ratio));

        }
        if (leanbackCursorView != null) {
            move(leanbackCursorView);
        }
    }


    /**
     * Five core threads and a queue of five; a further burst of moves adds threads up to ten, then
     * the oldest waiting task is dropped.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200L, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(5), new ThreadPoolExecutor.DiscardOldestPolicy());

    {
        // Runs after the executor field above is set, since initializers run in declaration order;
        // idle core threads then also end after 200 ms.
        executor.allowCoreThreadTimeOut(true);
    }

    private class DrawTask implements Runnable {
        /**
         * Captured when move builds the task, after the counter was raised, so it matches that
         * move.
         */
        private final int generation = moveGeneration;

        @Override
        public void run() {
            // Ends once all four sides reach their targets; each side steps on its own.
            while ((posLeft != targetLeft) || (posTop != targetTop) || (posRight
                    != targetRight)
                    || (posBottom != targetBottom)) {
                synchronized (CursorHub.this) {
                if (generation != moveGeneration) {
                    return;
                }
                // Snaps when less than one step remains, otherwise rounds away from zero so a
                // fractional delta still moves; e.g. delta 0.3 moves a whole pixel each step.
                if (Math.abs(targetLeft - posLeft) < Math.abs(deltaLeft)) {
                    posLeft = targetLeft;
                } else {
                    if (deltaLeft >= 0) {
                        posLeft = (int) (Math.ceil(posLeft + deltaLeft));
                    } else {
                        posLeft = (int) (Math.floor(posLeft + deltaLeft));
                    }
                }
                if (Math.abs(targetTop - posTop) < Math.abs(deltaTop)) {
                    posTop = targetTop;
                } else {
                    if (deltaTop >= 0) {
                        posTop = (int) (Math.ceil(posTop + deltaTop));
                    } else {
                        posTop = (int) (Math.floor(posTop + deltaTop));
                    }
                }
                if (Math.abs(targetRight - posRight) < Math.abs(deltaRight)) {
                    posRight = targetRight;
                } else {
                    if (deltaRight >= 0) {
                        posRight = (int) (Math.ceil(posRight + deltaRight));
                    } else {
                        posRight = (int) (Math.floor(posRight + deltaRight));
                    }
                }
                if (Math.abs(targetBottom - posBottom) < Math.abs(deltaBottom)) {
                    posBottom = targetBottom;
                } else {
                    if (deltaBottom >= 0) {
                        posBottom = (int) (Math.ceil(posBottom + deltaBottom));
                    } else {
                        posBottom = (int) (Math.floor(posBottom + deltaBottom));
                    }
                }
                }
                // The lock is released before the redraw and the sleep, so move is not held up for
                // them.
                leanbackCursorView.postInvalidate();
                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the loop keeps stepping.
                    e.printStackTrace();
                }
            }
        }
    }


    public DrawType getDrawType() {
        return mDrawType;
    }

    public void setDrawType(DrawType drawType) {
        mDrawType = drawType;
    }

    /**
     * Chooses the drawing in drawCursor: eight pieces, four pieces, or nothing.
     */
    public enum DrawType {
        eight,
        four,
        zero
    }

    public void clearLastCursor() {
        // The next move then jumps straight to its target, and drawCursor draws nothing until it
        // does; pos fields are left as they are.
        lastLeft = 0;
        lastRight = 0;
        lastTop = 0;
        lastBottom = 0;
    }
}
