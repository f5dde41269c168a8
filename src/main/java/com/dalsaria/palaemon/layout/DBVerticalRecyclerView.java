/*
 * A vertical grid that adds spacing above its first row and below its last row, and can hold focus
 * on itself instead of on its children. The spacing comes from XML attributes or setters. It is
 * scaled with ScreenAdapter.scaleHeight and applied by a single replaceable item decoration that
 * reads numColumns to find the row edges. In block-focus mode the grid stays focusable and blocks
 * its descendants. requestFocus opens the children and hands focus to the selected item, and
 * requestChildFocus records that item and closes the children again. Key presses go first to the
 * RecyclerFocusHandler delegate, and up or down presses are held back while the target row is not
 * laid out.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.VerticalGridView;

/**
 * 纵向排列的网格recyclerview，支持阻塞焦点以及首尾行的间距。
 */
public class DBVerticalRecyclerView extends VerticalGridView implements com.dalsaria.palaemon.listener.FocusNavigator {

    private long onKeyInterval = 0;
    //上次按键的时间
    private long lastOnKeyTime;
    //是否阻塞焦点
    private boolean isBlockFocus = false;
    //列
    private int numColumns = 1;
    //处理焦点
    private com.dalsaria.palaemon.focus.RecyclerFocusHandler palaemonFocusRecyclerViewSystemDelegate;
    //底部的间隔
    private int bottomSpace;
    //顶部的间隔
    private int topSpace;
    //分割线
    private RecyclerView.ItemDecoration decor;

    /**
     * 构造
     *
     * @param context
     */
    public DBVerticalRecyclerView(Context context) {
        // This constructor never calls loadAttributes, so both spaces stay 0 and no decoration
        // exists until a setter is called.
        super(context, null);
        init();
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     */
    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs before loadAttributes so the focus delegate exists before any attribute
        // handling.
        init();
        loadAttributes(context, attrs);
    }

    /**
     * 构造
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        loadAttributes(context, attrs);
    }

    /**
     * 初始化
     */
    private void init() {
        palaemonFocusRecyclerViewSystemDelegate = new com.dalsaria.palaemon.focus.RecyclerFocusHandler(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        //状态监听时
        super.onScrollStateChanged(state);
    }

    @Override
    public void loadAttributes(Context context, AttributeSet attrs) {
        // The spaces are read with getInt, not as dimensions, so XML values are plain numbers that
        // are scaled below; both default to 0, and the array is recycled in finally even if a read
        // throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseGridView);
        try {
            topSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_top, 0);
            bottomSpace = typedArray.getInt(R.styleable.BaseGridView_pal_space_bottom, 0);
        } finally {
            typedArray.recycle();
        }

        // When both values are 0 no decoration is added at all; otherwise both are scaled (a 0
        // scales to whatever scaleHeight returns for 0) and the decoration is installed.
        if (topSpace != 0 || bottomSpace != 0) {
            topSpace = com.dalsaria.palaemon.screen.ScreenAdapter.scaleHeight(topSpace);
            bottomSpace = com.dalsaria.palaemon.screen.ScreenAdapter.scaleHeight(bottomSpace);
            addItemDecoration();
        }
    }

    /**
     * Each call replaces the previous decoration. Both setters call it, so the newest scaled
     * spaces always take effect.
     */
    public void addItemDecoration() {
        if (decor != null) {
            removeItemDecoration(decor);
        }
        decor = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);

                final RecyclerView.Adapter adapter = parent.getAdapter();

                if (adapter != null) {
                    // The first row gets the top space. Otherwise the start index of the last row
                    // is found by integer division. With numColumns 3 and 10 items, (10-1)/3*3 =
                    // 9, so only position 9 gets the bottom space. With 9 items it is 8/3*3 = 6,
                    // so positions 6 to 8 do. Because this is an else-if, a grid with a single row
                    // (for example 2 items in 3 columns) gets only the top space and never the
                    // bottom one.
                    if (position < numColumns) {
                        outRect.top = topSpace;
                    } else if (position >=
                            (adapter.getItemCount() - 1) / numColumns * numColumns) {
                        outRect.bottom = bottomSpace;
                    }
                }

            }

        };
        addItemDecoration(decor);
    }

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        // The argument is unscaled and is scaled here. getBottomSpace returns the scaled value, so
        // passing it back in scales it a second time.
        this.bottomSpace = com.dalsaria.palaemon.screen.ScreenAdapter.scaleHeight(bottomSpace);
        addItemDecoration();
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = com.dalsaria.palaemon.screen.ScreenAdapter.scaleHeight(topSpace);
        addItemDecoration();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        //请求焦点的时候
        final boolean result;
        // In block mode with an adapter, the method returns true at once and does the real focus
        // transfer later. If nothing is selected (-1), it returns true without moving focus.
        if (isBlockFocus) {
            //如果阻塞焦点，指定其子的焦点聚焦
            //recyclerview的数据
            Adapter adapter = getAdapter();
            //如果数据为空。就先执行父类的焦点逻辑
            if (adapter == null) {
                result = super.requestFocus(direction, previouslyFocusedRect);
            } else {
                //焦点数据的总长度
                final int itemCount = adapter.getItemCount();

                final int selectedPosition = getSelectedPosition();
                if (-1 != selectedPosition) {
                    // The Handler is bound to the calling thread's Looper, and the transfer runs 5
                    // ms later, after this call has returned. The selected position is read again
                    // at that time, while the fallback still uses the position and count captured
                    // now.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //放开子View的焦点，让选中项获取焦点
                            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                            setFocusable(false);
                            final View viewByPosition = getLayoutManager().findViewByPosition(getSelectedPosition());
                            if (viewByPosition != null && viewByPosition instanceof ViewGroup) {
                                viewByPosition.requestFocus();
                            } else if (viewByPosition != null && viewByPosition instanceof View) {
                                if (viewByPosition.isFocusable()) {
                                    viewByPosition.requestFocus();
                                } else {
                                    // A non-focusable selected view does not get focus here.
                                    // Instead a neighbour is chosen as the new selection.
                                    correctFocusChild(selectedPosition, itemCount);
                                }
                            }
                        }
                    }, 5);
                }
                result = true;
            }
        } else {
            result = super.requestFocus(direction, previouslyFocusedRect);
        }
        return result;
    }

    /**
     * 纠正聚焦指向
     *
     * @param item
     * @param count
     */
    private void correctFocusChild(int item, int count) {
        // With a single item there is no neighbour to move to. Otherwise the next position is
        // tried, or the previous one when item is the last. With count 5 and item 4, position 3 is
        // tried. The selection moves only if that view is laid out and focusable, and this method
        // does not request focus itself.
        if (count == 1) {
            return;
        }
        if ((item + 1) != count) {
            final View viewByPosition = getLayoutManager().findViewByPosition(item + 1);
            if (viewByPosition != null && viewByPosition.isFocusable()) {
                setSelectedPosition(item + 1);
            }
        } else {
            final View viewByPosition = getLayoutManager().findViewByPosition(item - 1);
            if (viewByPosition != null && viewByPosition.isFocusable()) {
                setSelectedPosition(item - 1);
            }
        }
    }


    @Override
    public void requestChildFocus(View child, View focused) {
        //请求子焦点，记录焦点位置
        super.requestChildFocus(child, focused);
        // if RecyclerView has been blocked focus , when a child gains focus , the RecyclerView keep the focus .
        if (isBlockFocus) {
            // Records the adapter position of the child that took focus as the layout manager's
            // focus position, then makes the grid focusable and re-blocks its descendants so it
            // holds focus again. The layout manager must be the leanback GridLayoutManager, or the
            // cast throws.
            int position = getLayoutManager().getPosition(child);
            ((GridLayoutManager) getLayoutManager()).setFocusPosition(position);
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }


    @Override
    public void setNumColumns(int nc) {
        //设置列的个数
        super.setNumColumns(nc);
        // Stored after super so the decoration and key checks see the new count. The decoration
        // reads it at each layout, so it does not need to be re-added.
        numColumns = nc;
    }

    public int getNumColumns() {
        //获取列的个数
        return numColumns;
    }

    @Override
    protected void onAttachedToWindow() {
        //页面被加入到window时执行
        super.onAttachedToWindow();
    }

    /**
     * 按键事件
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        //处理按键事件
        final boolean result;
        // While the grid is settling from a scroll, left and right are consumed on both down and
        // up actions, so a horizontal move cannot start mid-scroll.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) && getScrollState() == SCROLL_STATE_SETTLING) {
            result = true;

        } else {
            //处理键
            final Adapter adapter = getAdapter();
            if (adapter == null) {
                //如果adapter空，直接执行父类
                result = super.dispatchKeyEventPreIme(event);
            } else {
                // On a key-down the delegate gets the first chance. If it reports the direction as
                // handled, the event is consumed here and never reaches super.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (left()) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (right()) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (up()) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (down()) {
                                return true;
                            }
                            break;
                    }
                }
                final int itemCount = adapter.getItemCount();
                final int selectedPosition = getSelectedPosition();
                // Down is consumed when the view one row below is not laid out yet. The target is
                // clamped to the last item: with 4 columns, 10 items and item 7 selected, min(11,
                // 9) = 9. No check is made on the last item itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                        && selectedPosition != (itemCount - 1)) {
                    //向下按键时，如果下一行的view还没有创建完成，先拦截
                    final View viewByPosition = getLayoutManager().findViewByPosition(Math.min(selectedPosition + numColumns, itemCount - 1));
                    if (viewByPosition == null) {
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                        && selectedPosition != 0) {
                    //向上按键时，如果上一行的view还没有创建完成，先拦截
                    int firstPosition = selectedPosition - numColumns;
                    if (firstPosition < 0) {
                        firstPosition = 0;
                    }
                    final View viewByPosition = getLayoutManager().findViewByPosition(firstPosition);
                    if (viewByPosition == null) {
                        return true;
                    }
                }
                result = super.dispatchKeyEventPreIme(event);
            }
        }
        return result;
    }

    /**
     * In block mode, a first search is run only to open a path. The grid's own descendants are
     * unblocked, and then every ViewGroup from the found view up to the root that blocks
     * descendants is unblocked. The search that actually runs is the final super call. The grid
     * stays unblocked until requestChildFocus blocks it again.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        //焦点查找
        if (isBlockFocus) {
            //阻塞焦点时，先放开子View的焦点，便于查找
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            //给父类寻找一个可以聚焦的View
            View results = super.focusSearch(focused, direction);
            while (results != null) {
                //沿父层级向上，把阻塞子焦点的ViewGroup放开
                if (results instanceof ViewGroup && ((ViewGroup) results).getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                    ((ViewGroup) results).setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                }
                if (results.getParent() != null && results.getParent() instanceof View) {
                    results = (View) results.getParent();
                } else {
                    break;
                }

            }

        }
        return super.focusSearch(focused, direction);
    }

    /**
     * 阻塞焦点
     *
     * @param blockFocus
     */
    public void setBlockFocus(boolean blockFocus) {
        // Turning the mode off only clears the flag. The current focusable and
        // descendant-focusability settings are left as they are.
        isBlockFocus = blockFocus;
        if (isBlockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }


    public long getOnKeyInterval() {
        return onKeyInterval;
    }

    @Override
    public void setOnKeyInterval(long onKeyInterval) {
        this.onKeyInterval = onKeyInterval;
    }

    public void setOnPalaemonFocusListener(com.dalsaria.palaemon.listener.FocusChangeListener onPalaemonFocusListener) {

    }

    public void requestPalaemonFocus() {

    }

    public boolean left() {
        // Each direction method returns the delegate's result. True means the move was handled and
        // makes dispatchKeyEventPreIme consume the key.
        return palaemonFocusRecyclerViewSystemDelegate.requestLeftFocus();
    }

    public boolean up() {
        return palaemonFocusRecyclerViewSystemDelegate.requestUpFocus();
    }

    public boolean right() {
        return palaemonFocusRecyclerViewSystemDelegate.requestRightFocus();
    }

    public boolean down() {
        return palaemonFocusRecyclerViewSystemDelegate.requestDownFocus();
    }

    public void setFocusLeftId(int focusLeftId) {
        // The focus-target setters store either a view id or a view in the delegate for each
        // direction.
        palaemonFocusRecyclerViewSystemDelegate.setLeftFocusId(focusLeftId);
    }

    public void setFocusLeftView(View focusLeftView) {
        palaemonFocusRecyclerViewSystemDelegate.setLeftFocus(focusLeftView);
    }

    public void setFocusRightId(int focusRightId) {
        palaemonFocusRecyclerViewSystemDelegate.setRightFocusId(focusRightId);
    }

    public void setFocusRightView(View focusRightView) {
        palaemonFocusRecyclerViewSystemDelegate.setRightFocus(focusRightView);
    }

    public void setFocusUpId(int focusUpId) {
        palaemonFocusRecyclerViewSystemDelegate.setUpFocusId(focusUpId);
    }

    public void setFocusUpView(View focusUpView) {
        palaemonFocusRecyclerViewSystemDelegate.setUpFocus(focusUpView);
    }

    public void setFocusDownId(int focusDownId) {
        palaemonFocusRecyclerViewSystemDelegate.setDownFocusId(focusDownId);
    }

    public void setFocusDownView(View focusDownView) {
        palaemonFocusRecyclerViewSystemDelegate.setDownFocus(focusDownView);
    }

    @Override
    public float getOnFocusRatio() {
        return 1;
    }

    public void setOnFocusRatio(float ratio) {

    }

    @Override
    public com.dalsaria.palaemon.background.FocusBackground getOnFocusBgRes() {
        return null;
    }

    public void setOnFocusBgRes(com.dalsaria.palaemon.background.FocusBackground onFocusBgRes) {
    }

    public void setOnRecyclerViewPalaomenListener(com.dalsaria.palaemon.focus.RecyclerFocusHandler.OnEdgeKeyListener recyclerViewPalaomenListener) {
        palaemonFocusRecyclerViewSystemDelegate.setOnEdgeKeyListener(recyclerViewPalaomenListener);
    }
}
