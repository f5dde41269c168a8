/*
 * Draws a stretchable focus cursor on a LeanbackCursorView and slides it between target
 * rectangles. A caller attaches the view with setLeanbackCursorView, supplies the image and slice
 * sizes with setCurbmp, then calls setCursorPosition on each focus change; that computes target*
 * and calls move. The first move jumps to the target. Later moves start from the previous target,
 * compute per-step deltas and hand the stepping to a DrawTask on the executor, which updates pos*
 * and requests redraws. The view's onDraw calls back into drawCursor, which cuts curbmp into eight
 * or four pieces around pos*.
 */
package com.syviria.dbmarket.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LeanbackAdapter extends RecyclerView.Adapter implements LeanbackCursorView.IDrawCursor {

    /**
     * Source and destination rectangles are reused for every bitmap piece, so a draw allocates no
     * Rect; each piece overwrites all four edges of both before drawing.
     */
    protected Rect src = new Rect();
    protected Rect dst = new Rect();
    protected Bitmap curbmp;
    protected LeanbackCursorView leanbackCursorView;
    /*cursorWidth，cursorHeight 为光标的宽高
     leftoffset,topOffset,rightOffset,bottomOffset 为光标在四个方向的偏移量
     cornerLength 为截取的光标图片其中一小块的边长
     */
    protected int cornerLength, cursorWidth, cursorHeight;
    protected int leftoffset, topOffset, rightOffset, bottomOffset;
    /*光标当前绘制的位置*/
    protected int posLeft, posTop, posRight, posBottom;
    /*光标移动的目标位置*/
    protected int targetLeft, targetTop, targetRight, targetBottom;
    /*记录光标上一次的目标位置*/
    protected int lastLeft, lastTop, lastRight, lastBottom;
    /*每一步移动的增量*/
    protected double deltaLeft, deltaTop, deltaRight, deltaBottom;
    /**
     * Number of steps a move is split into: each delta is the distance divided by this, so a 50 px
     * move gives a delta of 2.5.
     */
    protected double count = 20;

    /**
     * Each animated move submits one DrawTask. There are at most 10 threads and 5 queued tasks;
     * beyond that the oldest waiting task, which a newer move has replaced, is dropped.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5), new ThreadPoolExecutor.DiscardOldestPolicy());

    {
        // Lets idle core threads end after the 200 ms keep-alive rather than staying alive between
        // moves.
        executor.allowCoreThreadTimeOut(true);
    }

    private Paint paint;
    private int curResourceId;
    /** Guards pos*, target*, delta* and drawGeneration between move() and DrawTask. */
    private final Object cursorLock = new Object();
    /** Only the DrawTask started with the current generation keeps stepping the cursor. */
    private int drawGeneration;

    /**
     * Drawing modes: eight pieces (four corners and four edges), four pieces (two side strips plus
     * the upper and lower halves of the middle), or nothing.
     */
    protected enum DrawType{
        eight, four, zero
    }


    protected DrawType mDrawType = DrawType.eight;

    /**
     * Creates the anti-aliased, bitmap-filtering paint and registers this adapter as the view's
     * drawer, so every onDraw of the view calls drawCursor. Until this runs, setCursorPosition
     * only stores targets.
     */
    protected void setLeanbackCursorView(LeanbackCursorView leanbackCursorView){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.leanbackCursorView = leanbackCursorView;
        this.leanbackCursorView.setiDrawCursor(this);
        setDefaultCurbmp();
    }

    private void setDefaultCurbmp(){
    }

    /**
     * Decodes the image only when the resource id differs from the last one or no image exists
     * yet, so repeated calls with the same id only update sizes and offsets. The view argument
     * supplies only the Context for resources.
     */
    protected void setCurbmp(LeanbackCursorView leanbackCursorView, int resourceId, int cornerLength, int cursorWidth, int cursorHeight,
                             int leftoffset, int topOffset, int rightOffset, int bottomOffset) {
        if (curResourceId != resourceId || curbmp == null){
            curbmp = BitmapFactory.decodeResource(leanbackCursorView.getContext().getResources(), resourceId);
            curResourceId = resourceId;
        }
        this.cornerLength = cornerLength;
        this.cursorWidth = cursorWidth;
        this.cursorHeight = cursorHeight;
        this.leftoffset = leftoffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void drawCursor(Canvas canvas) {

        // Nothing is drawn before a first move has set last*: this returns when lastLeft and
        // lastTop are both 0, or when lastRight or lastBottom is 0.
        if (lastLeft == 0 && lastTop == 0 || lastRight == 0 || lastBottom == 0) return;

        switch (mDrawType){
            case eight:
                drawEightPartsCursor(canvas);
                break;
            case four:
                drawFourPartsCursor(canvas);
                break;
            case zero:
                break;
            default:
                drawEightPartsCursor(canvas);
                break;
        }


    }

    /**
     * Cuts curbmp into a full-height, cornerLength-wide strip at each side and a middle band split
     * into upper and lower halves. The side strips are placed from pos* with the scaled offsets.
     * The middle halves stretch between the strips' inner edges and meet at the vertical midpoint
     * of posTop..posBottom.
     */
    private void drawFourPartsCursor(Canvas canvas) {

        //drawleftCursor
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;
        src.bottom = cursorHeight;

        dst.left = posLeft - Axis.scaleX(leftoffset);
        dst.top = posTop - Axis.scaleY(topOffset);
        dst.right = Axis.scaleX(cornerLength) + posLeft - Axis.scaleX(rightOffset);
        dst.bottom = posBottom + Axis.scaleY(bottomOffset);
        canvas.drawBitmap(curbmp, src, dst, paint);
        // 根据左边绘制结果获取中间切图的绘制点
        int middleLeft = dst.right, middleTop = dst.top, middleBottom = dst.bottom;


        //drawRightCursor
        src.left = cursorWidth - cornerLength;
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cursorHeight;

        // The right strip reuses middleTop and middleBottom so it has the same height as the left
        // strip.
        dst.left = posRight - Axis.scaleX(cornerLength) + Axis.scaleX(leftoffset);
        dst.right = posRight + Axis.scaleX(rightOffset);
        dst.top = middleTop;
        dst.bottom = middleBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);
        // 根据右边绘制结果获取中间切图的绘制点
        int middleRight = dst.left;

        //drawMiddleTopCursor
        src.left = cornerLength;
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight / 2;

        dst.top = middleTop;
        dst.left = middleLeft;
        dst.right = middleRight;
        dst.bottom = posTop + (posBottom - posTop) / 2;
        canvas.drawBitmap(curbmp, src, dst, paint);

        //drawMiddleBottomCursor
        src.left = cornerLength;
        src.top = cursorHeight / 2;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;

        dst.top = (posTop + posBottom) / 2;
        dst.left = middleLeft;
        dst.right = middleRight;
        dst.bottom = middleBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);
    }

    /**
     * Four cornerLength squares from the image corners are placed just outside pos* by the scaled
     * offsets, then four edges are stretched between them, with no centre piece. The corners'
     * outer and inner edges are recorded, so later pieces share exact pixel edges. Example:
     * posLeft 100, scaled leftoffset 10 and scaled cornerLength 30 place the top-left corner from
     * x 90 to 120, and the top edge starts at 120.
     */
    private void drawEightPartsCursor(Canvas canvas) {

        //drawLeftTopCursor
        src.left = 0;
        src.top = 0;
        src.right = cornerLength;
        src.bottom = cornerLength;

        dst.left = posLeft - Axis.scaleX(leftoffset);
        dst.top = posTop - Axis.scaleY(topOffset);
        dst.right = Axis.scaleX(cornerLength) + posLeft - Axis.scaleX(leftoffset);
        dst.bottom = Axis.scaleY(cornerLength) + posTop - Axis.scaleY(topOffset);
        canvas.drawBitmap(curbmp, src, dst, paint);
        // 根据左上角绘制结果获取中间切图的绘制点
        int middleLeft = dst.right, middleTop = dst.bottom, cornerLeft = dst.left, cornerTop = dst.top;

        //drawRightTopCursor
        src.left = cursorWidth - cornerLength;
        src.top = 0;
        src.right = cursorWidth;
        src.bottom = cornerLength;

        dst.left = posRight - Axis.scaleX(cornerLength) + Axis.scaleX(rightOffset);
        dst.right = posRight + Axis.scaleX(rightOffset);
        dst.top = cornerTop;
        dst.bottom = middleTop;
        canvas.drawBitmap(curbmp, src, dst, paint);
        // 根据右上角绘制结果获取右边中间切图的绘制点
        int middleRight = dst.left, cornerRight = dst.right;

        //drawLeftBottomCursor
        src.left = 0;
        src.top = cursorHeight - cornerLength;
        src.right = cornerLength;
        src.bottom = cursorHeight;

        dst.top = posBottom - Axis.scaleY(cornerLength) + Axis.scaleY(bottomOffset);
        dst.bottom = posBottom + Axis.scaleY(bottomOffset);
        dst.left = cornerLeft;
        dst.right = middleLeft;
        canvas.drawBitmap(curbmp, src, dst, paint);
        // 根据左下角绘制结果获取底边中间切图的绘制点
        int middleBottom = dst.top, cornerBottom = dst.bottom;

        //drawRightBottomCursor
        src.left = cursorWidth - cornerLength;
        src.top = cursorHeight - cornerLength;
        src.right = cursorWidth;
        src.bottom = cursorHeight;

        // No new arithmetic is needed here: the recorded edges of the other three corners fix this
        // box.
        dst.left = middleRight;
        dst.top = middleBottom;
        dst.right = cornerRight;
        dst.bottom = cornerBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);

        //drawLeftMiddleCursor
        src.left = 0;
        src.top = cornerLength;
        src.right = cornerLength;
        src.bottom = cursorHeight - cornerLength;

        dst.top = middleTop;
        dst.bottom = middleBottom;
        dst.left = cornerLeft;
        dst.right = middleLeft;
        canvas.drawBitmap(curbmp, src, dst, paint);

        //drawTopMiddleCursor
        src.left = cornerLength;
        src.top = 0;
        src.right = cursorWidth - cornerLength;
        src.bottom = cornerLength;

        dst.left = middleLeft;
        dst.right = middleRight;
        dst.top = cornerTop;
        dst.bottom = middleTop;
        canvas.drawBitmap(curbmp, src, dst, paint);

        //drawRightMiddleCursor
        src.left = cursorWidth - cornerLength;
        src.top = cornerLength;
        src.right = cursorWidth;
        src.bottom = cursorHeight - cornerLength;

        dst.top = middleTop;
        dst.bottom = middleBottom;
        dst.left = middleRight;
        dst.right = cornerRight;
        canvas.drawBitmap(curbmp, src, dst, paint);

        //drawBottomMiddleCursor
        src.left = cornerLength;
        src.top = cursorHeight - cornerLength;
        src.right = cursorWidth - cornerLength;
        src.bottom = cursorHeight;

        dst.left = middleLeft;
        dst.right = middleRight;
        dst.top = middleBottom;
        dst.bottom = cornerBottom;
        canvas.drawBitmap(curbmp, src, dst, paint);
    }

    /**
     * 移动光标到目标位置，首次直接绘制，之后以动画移动
     */
    private void move(LeanbackCursorView leanbackCursorView) {
        // A lastLeft of 0 means no cursor position has been shown yet. The cursor jumps: pos* and
        // last* take the target, and the view is invalidated on the caller's thread.
        if (lastLeft == 0){
            posLeft = targetLeft;
            posTop = targetTop;
            posRight = targetRight;
            posBottom = targetBottom;
            leanbackCursorView.invalidate();
            lastLeft = targetLeft;
            lastTop = targetTop;
            lastRight = targetRight;
            lastBottom = targetBottom;
        }else {
            // The animation restarts from the previous target (last*), not from wherever a running
            // DrawTask had got to, and last* becomes the start for the next move.
            synchronized (cursorLock) {
                posLeft = lastLeft;
                posTop = lastTop;
                posRight = lastRight;
                posBottom = lastBottom;
                // An int difference divided by a double count keeps fractions: moving from 100 to
                // 150 gives deltaLeft 2.5, and no change gives 0.
                deltaLeft = (targetLeft - lastLeft) / count;
                deltaTop = (targetTop - lastTop) / count;
                deltaRight = (targetRight - lastRight) / count;
                deltaBottom = (targetBottom - lastBottom) / count;
                lastLeft = targetLeft;
                lastTop = targetTop;
                lastRight = targetRight;
                lastBottom = targetBottom;
                // Incrementing drawGeneration makes any earlier DrawTask return the next time it
                // takes the lock, so only this task moves pos*.
                executor.execute(new DrawTask(++drawGeneration));
            }
        }
    }

    /**
     * Steps pos* toward target* about every 12 ms until all four edges arrive, requesting a redraw
     * after each step.
     */
    private class DrawTask implements Runnable {

        private final int generation;

        DrawTask(int generation) {
            this.generation = generation;
        }

        @Override
        public void run() {
            while (posLeft != targetLeft || posTop != targetTop
                    || posRight != targetRight || posBottom != targetBottom) {
                synchronized (cursorLock) {
                    // A newer move has taken over the cursor.
                    if (generation != drawGeneration) return;
                    // An edge snaps to its target once the gap is smaller than one delta.
                    // Otherwise it rounds away from its start (ceil when growing, floor when
                    // shrinking), so each step moves at least one pixel. Example: from 100 to 150
                    // with delta 2.5 the edge goes 103, 106, ..., 148, then snaps to 150 on the
                    // 17th step.
                    if (Math.abs(targetLeft - posLeft) < Math.abs(deltaLeft)) {
                        posLeft = targetLeft;
                    } else {
                        if (deltaLeft >= 0) {
                            posLeft = (int) Math.ceil(posLeft + deltaLeft);
                        } else {
                            posLeft = (int) Math.floor(posLeft + deltaLeft);
                        }
                    }
                    if (Math.abs(targetTop - posTop) < Math.abs(deltaTop)) {
                        posTop = targetTop;
                    } else {
                        if (deltaTop >= 0) {
                            posTop = (int) Math.ceil(posTop + deltaTop);
                        } else {
                            posTop = (int) Math.floor(posTop + deltaTop);
                        }
                    }
                    if (Math.abs(targetRight - posRight) < Math.abs(deltaRight)) {
                        posRight = targetRight;
                    } else {
                        if (deltaRight >= 0) {
                            posRight = (int) Math.ceil(posRight + deltaRight);
                        } else {
                            posRight = (int) Math.floor(posRight + deltaRight);
                        }
                    }
                    if (Math.abs(targetBottom - posBottom) < Math.abs(deltaBottom)) {
                        posBottom = targetBottom;
                    } else {
                        if (deltaBottom >= 0) {
                            posBottom = (int) Math.ceil(posBottom + deltaBottom);
                        } else {
                            posBottom = (int) Math.floor(posBottom + deltaBottom);
                        }
                    }
                }
                // postInvalidate is used because this loop runs on an executor thread, not the UI
                // thread.
                leanbackCursorView.postInvalidate();
                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 根据缩放比例计算光标的目标位置
     */
    protected void setCursorPosition(int l, int t, int r, int b, boolean isVerticalMid, boolean isHorozontalMid, double scale, View v) {
        // Each side moves out by half the view's size times (scale - 1), so the cursor covers the
        // view scaled about its centre. Example: width 200 and scale 1.1 move left out by 10 and
        // right out by 10. The halving is integer division done before the multiply.
        targetLeft = l - (int) (v.getWidth() / 2 * (scale - 1));
        targetTop = t - (int) (v.getHeight() / 2 * (scale - 1));
        targetRight = (int) (v.getWidth() / 2 * (scale - 1)) + r;
        targetBottom = (int) (v.getHeight() / 2 * (scale - 1)) + b;
        // Mid flags replace the given edges: the cursor is centred on Axis.scaleY(540), or
        // Axis.scaleX(960) below, with a half-size of size/2 × scale.
        if (isVerticalMid) {
            targetTop = Axis.scaleY(540) - (int) (v.getHeight() / 2 * (scale));
            targetBottom = Axis.scaleY(540) + (int) (v.getHeight() / 2 * (scale));
        }
        if (isHorozontalMid) {
            targetLeft = Axis.scaleX(960) - (int) (v.getWidth() / 2 * (scale));
            targetRight = Axis.scaleX(960) + (int) (v.getWidth() / 2 * (scale));
        }
        // Without an attached view only target* changes; last* stays as it was.
        if (leanbackCursorView != null){
            move(leanbackCursorView);
        }
    }

    public DrawType getDrawType() {
        return mDrawType;
    }

    public void setDrawType(DrawType drawType) {
        mDrawType = drawType;
    }
}
