/*
 * Abstract recycler view that shows items as a timed stream: queued items move into the visible
 * list a few at a time, and each batch is scrolled into view. addData fills a queue and works out
 * the batch size and delay, startAutoScroll posts the static BarrageRunnable on the view's
 * Handler, and the runnable reposts itself until the queue is empty. The view, its adapter and the
 * runnable share one data list and one queue. With autoScrollDisable set, items go straight into
 * the list instead.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import io.reactivex.disposables.Disposable;

import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class ZenithAutoScrollRecyclerView<T> extends XZenithRecyclerview {

    public static final String TAG = ZenithAutoScrollRecyclerView.class.getSimpleName();
    /**
     * Number of oldest items dropped in one trim once the list grows past 50.
     */
    private static final int maxCount = 30;

    private T dataToAdd;
    private Runnable startAutoScroll;

    private List<T> data;
    private Queue<T> queueData;
    private BarrageRunnable<T> barrageRunable;

    private long sizeShowOneTime;    //每次展示多少条数据
    private long nextBarrageInterval = 800;  //下次展示弹幕的间隔时间
    private long nextTime;

    protected LinearLayoutManager linearLayoutManager;
    private Handler handler;

    private SeizeRecyclerAdapter adapter;
    private c<T> seizeAdapter;

    private boolean autoScrollDisable;    // 是否不展示弹幕形式

    public Disposable disposable;

    private OnAutoScrollRecyclerViewListener listener;

    public void setOnAutoScrollListener(OnAutoScrollRecyclerViewListener listener) {
        this.listener = listener;
    }

    public ZenithAutoScrollRecyclerView(Context context) {
        super(context);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor and calls the abstract requestSeizeAdapter, so a subclass must
     * return its adapter before its own field initialisers have run.
     */
    protected void init() {
        handler = new Handler();
        data = new ArrayList<>();
        queueData = new LinkedList<>();

        this.setFocusable(false);
        setItemAnimator(null);
        linearLayoutManager = new LinearLayoutManager(getContext());
        this.setLayoutManager(linearLayoutManager);

        adapter = new SeizeRecyclerAdapter();
        seizeAdapter = requestSeizeAdapter();
        seizeAdapter.setList(data);
        adapter.addAdapters(new SeizeItem[]{seizeAdapter});
        this.setAdapter(adapter);

        initRunnable();
        // Stacking from the end keeps a short list anchored to the bottom, where new items are
        // appended.
        linearLayoutManager.setStackFromEnd(true);
    }

    private void initRunnable() {
        // The runnable reaches the adapter and this view only through weak references, and stops
        // reposting itself once either has been collected.
        barrageRunable = new BarrageRunnable<>(queueData, new WeakReference<RecyclerView.Adapter>(getAdapter()), handler, data, new WeakReference<RecyclerView>(this));
    }

    private void stopAutoScroll() {
        dispose();
        handler.removeCallbacks(barrageRunable);
        handler.removeCallbacks(scrollAndNotifyRunnable);
        handler.removeCallbacks(startAutoScroll);
        handler.removeCallbacksAndMessages(null);
    }

    private void addDataToInsert(T data) {
        // Stops the stream first so this item is not interleaved with a batch; the startAutoScroll
        // field restarts the stream one second later.
        stopAutoScroll();
        this.data.add(data);
        int startPosition = this.data.size() - 1;

        getAdapter().notifyItemInserted(startPosition);
        linearLayoutManager.scrollToPositionWithOffset(startPosition, 0);
        startAutoScroll = () -> startAutoScroll();
        handler.postDelayed(startAutoScroll,1000);
    }

    public void startAutoScroll(){
        // Removing any pending post first keeps a single chain of reposts alive when this is
        // called again.
        handler.removeCallbacks(barrageRunable);
        barrageRunable.setBarrageInterval(nextBarrageInterval);
        barrageRunable.setShowCount(sizeShowOneTime);
        handler.post(barrageRunable);
    }

    /**
     * A list that CollectionUtil reports as empty is ignored; millis is the span over which the
     * queued items are spread, and it defaults to 6000.
     */
    public void addData(List<T> data, long millis) {
        if (!CollectionUtil.isEmpty(data)) {
            if (millis <= 0) {
                millis = 6000;
            }

            if (autoScrollDisable) {
                this.data.clear();
                this.data.addAll(data);
                seizeAdapter.notifyDataSetChanged();
            } else {
                nextTime = millis;
                queueData.addAll(data);
                nextBarrageInterval = 800;
                // Counts the 800 ms ticks in millis, at least one, and splits the whole queue
                // across them, including items left from earlier calls. For 6000 ms and 30 queued
                // items that gives 7 ticks and 4 items every 800 ms.
                long timeInterval = millis / nextBarrageInterval;
                if (timeInterval == 0) timeInterval = 1;
                sizeShowOneTime = queueData.size() / timeInterval;

                if (sizeShowOneTime <= 0) {
                    // When there are too few items for one per tick, they are shown one at a time
                    // and the delay is stretched instead; for example, 3 items over 6000 ms gives
                    // one every 2000 ms.
                    sizeShowOneTime = 1;
                    nextBarrageInterval = millis / queueData.size();
                }
                startAutoScroll();
            }
        }
    }

    public void addDataNotifyDirect(T data) {
        if (autoScrollDisable) {
            this.data.add(data);
            seizeAdapter.notifyDataSetChanged();
        } else {
            addDataToInsert(data);
        }
    }
    public void setAutoScrollDisable(boolean autoScrollDisable) {
        this.autoScrollDisable = autoScrollDisable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the stream when the view leaves the window, but queued items stay in the queue.
        dispose();
        handler.removeCallbacks(barrageRunable);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void dispose(){
        // Only a set, still active subscription is disposed, so repeated calls do nothing more.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Called once from init; the returned adapter is bound to the shared data list and wrapped in
     * the SeizeRecyclerAdapter.
     */
    protected abstract c<T> requestSeizeAdapter();

    private static class BarrageRunnable<T> implements Runnable {
        private Queue<T> queueData;
        private List<T> data;
        private Handler handler;
        private WeakReference<RecyclerView> recyclerViewWeakReference;
        private WeakReference<RecyclerView.Adapter> adapterWeakReference;

        private long showCount = 1;      //每次展示多少条
        private long barrageInterval;    //展示时间间隔

        void setShowCount(long showCount) {
            this.showCount = showCount;
        }

        void setBarrageInterval(long barrageInterval) {
            this.barrageInterval = barrageInterval;
        }

        BarrageRunnable(Queue<T> queueData, WeakReference<RecyclerView.Adapter> adapterWeakReference, Handler handler,
                        List<T> data, WeakReference<RecyclerView> recyclerViewWeakReference) {
            this.queueData = queueData;
            this.adapterWeakReference = adapterWeakReference;
            this.handler = handler;
            this.data = data;
            this.recyclerViewWeakReference = recyclerViewWeakReference;
        }


        @Override
        public void run() {
            Adapter adapter = adapterWeakReference.get();
            // An empty queue or a collected adapter ends the chain, because nothing is reposted.
            if (adapter == null || queueData.size() <= 0) return;
            com.dalsaria.xlog.XLog.d(TAG, "startAutoScroll:" + showCount + ":" + barrageInterval);
            List<T> tmpDataList = new ArrayList<>();
             T tmpData;
            for (int i = 0; i < showCount; i++) {
                tmpData = queueData.poll();
                if (tmpData == null) {
                    break;
                } else {
                    tmpDataList.add(tmpData);
                }
            }
            int startPosition = data.size();
            int changeCount = tmpDataList.size();
            data.addAll(tmpDataList);
            int removeStartPosition = -1;
            int removeCount = 0;
            /**每次防止data个数暴涨*/
            if (data.size() > 50) {
                removeStartPosition = 0;
                for (int i = 0; i < maxCount; i++) {
                    data.remove(0);
                }
                removeCount = Math.min(startPosition, maxCount);
                // If fewer than 30 old items existed, the rest of the removal came out of the new
                // batch, so the inserted count shrinks by that amount.
                changeCount -= maxCount - removeCount;
                startPosition -= removeCount;
            }
            if (removeStartPosition >= 0) adapter.notifyItemRangeRemoved(removeStartPosition, removeCount);
            adapter.notifyItemRangeInserted(startPosition, changeCount);

            RecyclerView recyclerView = recyclerViewWeakReference.get();
            if (recyclerView == null) return;
            recyclerView.smoothScrollToPosition(data.size() - 1);
            // Reschedules itself, so the stream continues until the queue empties or a weak
            // reference clears.
            handler.postDelayed(this, barrageInterval);
        }
    }


    public Runnable scrollAndNotifyRunnable;

    class NotifyData {
        private int start;
        private int count;
        private int deleteCount;

        public NotifyData(int start, int count, int deleteCount) {
            this.start = start;
            this.count = count;
            this.deleteCount = deleteCount;
        }
    }

    public interface OnAutoScrollRecyclerViewListener {
        void onScrollToHalfCount();
    }
}
