/*
 * Draws one drawable as a focus frame that slides toward whichever registered view gains focus.
 * Focus listeners, a RecyclerView item animator and a grid scroll listener call updateFloatView,
 * which picks the view's own or the common drawable and posts a delayed MSG_MOVE carrying the
 * target bounds from the subclass's calculatePostion. The handler runs doMove, which splits the
 * distance into per-edge increments and hands them to a DrawTask on a thread pool. That task calls
 * notifyPosition step by step, updating pl/pt/pr/pb and requesting a redraw, and onDraw paints the
 * drawable around those bounds.
 */
package com.syviria.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("all")
public abstract class AbsFloatableView extends View{

    private final String TAG = AbsFloatableView.class.getSimpleName();
    private boolean DEBUG = false;
    /**
     * Scratch buffer for the focused view's window position in animateMove, reused on every call.
     */
    private int[] tempIntTwos = new int[2];
    /**
     * Padding of the loaded drawable; onDraw grows the frame outward by it so the drawable's
     * content area lines up with pl..pb.
     */
    private Rect mDrawablePaddingRect = new Rect();
    /**
     * True while an item move animation has just positioned the frame; runPendingAnimations skips
     * re-targeting until MSG_RESET_TEMP clears it 600 ms later.
     */
    boolean isTemp;
    private Drawable mDrawable;
    private int commonResourceId;
    /**
     * Per-view drawable ids set by registTrigger(View, int); views not listed here use
     * commonResourceId.
     */
    private Map<View,Integer> resourceViewMaps = new HashMap<>();
    /**
     * Id of mDrawable, with -1 meaning nothing is loaded yet, so the first loadDrawable always
     * loads.
     */
    private int curResourceId = -1;
    /**
     * Scratch array that subclasses fill with getLocationInWindow inside calculatePostion.
     */
    protected int[] location = new int[2];
    private int[] curPos = new int[4];
    private double[] mutes = new double[4];
    private int[] dstPos = new int[4];
    /** The newest move's task; an earlier one stops before its next step. */
    volatile DrawTask drawTask;
    /**
     * Number of steps a move is split into: each edge advances by one eighteenth of its distance
     * per step.
     */
    private final int MUTE = 18;
    /**
     * Delay in ms before a posted move runs; animateMove also adds it to the item animator's move
     * duration.
     */
    private final int DELEALY_MOVE_TIME = 100;
    private final int MSG_MOVE = 1;
    private final int MSG_RESET_TEMP = 2;
    /**
     * Last scroll offset from the grid's scroll listener; doMove subtracts it from the next target
     * once, then zeroes it.
     */
    private int[] scrollDistance = new int[2];
    /**
     * pl, pt, pr, pb are the frame bounds last set by notifyPosition, written from pool threads
     * and read by onDraw.
     */
    protected int pl;
    protected int pt;
    protected int pr;
    protected int pb;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so doMove and the isTemp
     * reset run on that thread.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_MOVE:
                    int[] posArray = (int[]) msg.obj;
                    doMove(posArray[0],posArray[1],posArray[2],posArray[3]);
                    break;
                case MSG_RESET_TEMP:
                    isTemp = false;
                    break;
            }
        }
    };

    /**
     * Seven core and twelve maximum threads with seven queue slots; with the default rejection
     * policy, execute throws RejectedExecutionException when all twelve run and the queue is full.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(7, 12, 400, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(7));

    {
        executor.allowCoreThreadTimeOut(true);
    }


    public AbsFloatableView(Context context) {
        super(context);
    }

    public AbsFloatableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsFloatableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置公共背景资源
     * @param resourceId
     */
    public void setCommonResourceId(int resourceId) {
        commonResourceId = resourceId;
        loadDrawable(resourceId);
    }

    private void loadDrawable(int resourceId){
        // Loads only when the id changes, so views sharing a drawable reuse the loaded instance
        // and its padding.
        if(curResourceId != resourceId){
            mDrawable = ContextCompat.getDrawable(getContext(),resourceId);
            mDrawable.getPadding(mDrawablePaddingRect);
            curResourceId = resourceId;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until some drawable has been loaded.
        if (mDrawable != null) {
            // Example: pl 100 with drawable left padding 10 puts the drawable's left edge at 90.
            mDrawable.setBounds(pl - mDrawablePaddingRect.left,
                    pt - mDrawablePaddingRect.top,
                    pr + mDrawablePaddingRect.right,
                    pb + mDrawablePaddingRect.bottom);
            mDrawable.draw(canvas);
        }
    }


    /** 注册RecyclerView，支持RecylcerView本身ItemAnimation动画 **/
    public void registTrigger(final RecyclerView recyclerView) {
        // Replaces the list's item animator so the frame follows the focused item when adapter
        // changes move it.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean animateRemove(RecyclerView.ViewHolder holder) {
                if (DEBUG) Log.e(TAG, "animateRemove -- ");
                return super.animateRemove(holder);
            }

            @Override
            public void runPendingAnimations() {
                super.runPendingAnimations();
                // Skipped while isTemp holds the frame from animateMove, and when there is no
                // adapter or no items.
                if(isTemp || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0)
                    return;
                // Requires recyclerView to be a BaseGridView; any other RecyclerView makes this
                // cast throw ClassCastException.
                int cureectPos = ((BaseGridView)recyclerView).getSelectedPosition();
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(cureectPos);
                if(holder == null)
                    return;
                View v = holder.itemView.findFocus();
                if(v != null)
                    updateFloatView(v);
            }

            @Override
            public void onRemoveStarting(RecyclerView.ViewHolder item) {
                super.onRemoveStarting(item);
                if (DEBUG) Log.e(TAG, "====onRemoveStarting=== ");
            }

            @Override
            public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
                if (DEBUG) Log.e(TAG, "animateMove -- "+fromX +","+toX+","+fromY+","+toY);
                // Only items that change position and contain the focused view move the frame.
                if (fromX != toX || fromY != toY) {
                    View v = holder.itemView.findFocus();
                    if (v != null) {
                        // Removing the pending reset before reposting keeps isTemp set for 600 ms
                        // after the latest of back-to-back moves.
                        isTemp = true;
                        mHandler.removeMessages(MSG_RESET_TEMP);
                        mHandler.sendEmptyMessageDelayed(MSG_RESET_TEMP,600);
                        v.getLocationInWindow(tempIntTwos);
                        int[] margins=calcuteMargins(v,holder.itemView);
                        int[] pos = calculatePostion(v);

                        // Predicts the focused view's place once the item reaches (toX, toY): its
                        // offset in the item plus the item's end position plus the list's x, minus
                        // its current window x. Example: margin 20, toX 300, list x 0, window x
                        // 120 gives offset 200.
                        int offsetX=margins[0]+toX+(int)recyclerView.getX()-tempIntTwos[0];
                        int offsetY=margins[1]+toY+(int)recyclerView.getY()-tempIntTwos[1];
                        pos[0]+=offsetX;
                        pos[1]+=offsetY;
                        pos[2]+=offsetX;
                        pos[3]+=offsetY;

                        // Slides straight to the predicted spot, then rechecks from the view's
                        // real position after the move duration plus 100 ms.
                        doMove(pos[0], pos[1], pos[2], pos[3]);
                        updateFloatView(v,(int)getMoveDuration() + DELEALY_MOVE_TIME);
                    } else {
                        //如果焦点不在recyclerview上面，无需执行定位框跟随移动
                        mHandler.removeMessages(MSG_MOVE);
                    }
                }
                return super.animateMove(holder, fromX, fromY, toX, toY);
            }
        });

        ((GridLayoutManager) recyclerView.getLayoutManager()).addMyScrollListener(new GridLayoutManager.IMyScrollListener() {
            @Override
            public void onCallback(int scrollX, int scrollY) {
                RecyclerView.ViewHolder holder = null;
                if(recyclerView instanceof BaseGridView){
                    int current = ((BaseGridView)recyclerView).getSelectedPosition();
                    holder = recyclerView.findViewHolderForAdapterPosition(current);
                }
                if(holder != null) {
                    View itemView = holder.itemView.findFocus();
                    if(itemView != null) {
                        // Stored for the next doMove: with scrollX 50, a target left of 400
                        // becomes 350.
                        scrollDistance[0] = scrollX;
                        scrollDistance[1] = scrollY;
                        updateFloatView(itemView,DELEALY_MOVE_TIME);
                        if (DEBUG) Log.e(TAG, "ScrollX = " + scrollX + ", ScrollY = " + scrollY);
                    }
                }
            }
        });

    }

    /**
     * Sums left and top of the view and each ancestor below root, giving its offset inside root.
     * Example: left 10 inside a parent at left 30 gives 40; the walk also stops at a parent that
     * is not a ViewGroup.
     */
    private int[] calcuteMargins(View view,View root){
        int[] result= {view.getLeft(),view.getTop()};
        if(view.getParent()!=root&&view.getParent() instanceof ViewGroup){
            result=arrayConcat(result,calcuteMargins((ViewGroup)view.getParent(),root));
        }
        return result;
    }

    /**
     * Adds right into left in place and returns left, so right must be at least as long as left.
     */
    private int[] arrayConcat(int[] arrayLeft,int[] arrayRight){
        int[] result=arrayLeft;
        for (int i = 0; i <result.length ; i++) {
            result[i]+=arrayRight[i];
        }
        return result;
    }



    /**
     * Called by the focus listener on both gain and loss, after the frame has been re-targeted on
     * gain.
     */
    public abstract void animation(View view, boolean hasFocus);

    /**
     * 为某个控件单独注册控件
     * @param view
     * @param resourceId
     */
    public void registTrigger(View view,int resourceId) {
        // Null views and non-positive ids are ignored; registering the same view again replaces
        // its id.
        if(view != null && resourceId > 0){
            resourceViewMaps.put(view,new Integer(resourceId));
            registTrigger(view);
        }
    }

    /**
     * 为任一控件设置监听事件
     * @param view
     */
    public void registTrigger(View view) {
        // Sets the view's focus listener, replacing any listener it already had.
        view.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    updateFloatView(v);
                }

                animation(v, hasFocus);
            }
        });
    }

    /**
     * Uses the default 100 ms delay.
     */
    public synchronized void updateFloatView(View view){
        updateFloatView(view,DELEALY_MOVE_TIME);
    }

    public void updateFloatView(View destView,int delelayTime) {
        if(destView != null) {
            // A view that neither has focus nor holds a focused descendant leaves the frame where
            // it is.
            if(!destView.hasFocus()) {
                destView = destView.findFocus();
                if(destView == null) {
                    return;
                }
            }
            // 设置定位框是最上层元素
            bringToFront();

            if(resourceViewMaps.containsKey(destView)) {
                // 说明有特定资源
                Integer resourceId = resourceViewMaps.get(destView);
                loadDrawable(resourceId);
            } else {
                // 说明无特定资源
                loadDrawable(commonResourceId);
            }

            // Drops a pending move so only the latest target inside the delay window is applied;
            // its bounds are taken now, not when the message runs.
            if(mHandler.hasMessages(MSG_MOVE)){
                mHandler.removeMessages(MSG_MOVE);
            }
            Message msg = mHandler.obtainMessage(MSG_MOVE);
            msg.obj = calculatePostion(destView);
            mHandler.sendMessageDelayed(msg,delelayTime);
        }
    }

    protected abstract int[] calculatePostion(View view);

    /**
     * Each task gets its own copies of curPos, mutes and dstPos, so a later doMove changes no
     * array an earlier task is still stepping.
     */
    private void doMove(int left, int top, int right, int bottom){
        if(DEBUG) Log.e(TAG, "doMove == > ScrollX = " + scrollDistance[0] + ", ScrollY = " + scrollDistance[1]);
        if(DEBUG) Log.d(TAG,"tmep1= "+left+","+top+","+right+","+bottom);
        // Applies the pending scroll once, then zeroes it so later moves are not shifted again.
        int temp1=left-scrollDistance[0];
        int temp2=top-scrollDistance[1];
        int temp3=right-scrollDistance[0];
        int temp4=bottom-scrollDistance[1];
        if(DEBUG) Log.d(TAG,"temp2= "+temp1+","+temp2+","+temp3+","+temp4);
        scrollDistance[0] = 0;
        scrollDistance[1] = 0;
        dstPos[0] = temp1;
        dstPos[1] = temp2;
        dstPos[2] = temp3;
        dstPos[3] = temp4;

        // Starts from the currently drawn bounds, so a move that interrupts another continues from
        // mid-slide.
        curPos[0] = pl;
        curPos[1] = pt;
        curPos[2] = pr;
        curPos[3] = pb;

        // 计算间距
        mutes[0] = (dstPos[0] - curPos[0]) * 1.0 / MUTE;
        mutes[1] = (dstPos[1] - curPos[1]) * 1.0 / MUTE;
        mutes[2] = (dstPos[2] - curPos[2]) * 1.0 / MUTE;
        mutes[3] = (dstPos[3] - curPos[3]) * 1.0 / MUTE;
        // Assigning drawTask before execute makes any earlier task fail its check on its next step
        // and stop.
        drawTask = new DrawTask(this, curPos.clone(), mutes.clone(), dstPos.clone());
        executor.execute(drawTask);
    }

    /**
     * 设置位置通知view自己刷新
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void notifyPosition(int left,int top,int right,int bottom) {
        // Called from DrawTask's pool thread; postInvalidate can be used off the UI thread to
        // schedule onDraw.
        pl = left;
        pt = top;
        pr = right;
        pb = bottom;
        postInvalidate();
        if(DEBUG) Log.i(TAG,"notifyPostion = "+left+","+top+","+right+","+bottom);
    }

    /**
     * Returns the step count moves are split into.
     */
    public int getMute() {
        return MUTE;
    }
}
