/*
 * Decides whether a D-pad move inside a RecyclerView reaches the list's edge, where focus should
 * go outside the list. For a VerticalGridView the selected position and column count mark the
 * edge. For a DBHorizontalRecyclerView, left and right depend on the position while up and down
 * always count as edges. At an edge the OnEdgeKeyListener is asked first and FocusController's own
 * move second; returning false leaves the key to the list.
 */
package com.dalsaria.palaemon.focus;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.listener.FocusNavigator;

public class RecyclerFocusHandler extends FocusController implements FocusNavigator {

    /**
     * Values for mode, chosen once from the list's type in the constructor.
     */
    private final int gridMode = 0;
    private final int horizontalMode = 1;
    private int mode = 0;

    private RecyclerView recyclerView;

    private OnEdgeKeyListener edgeKeyListener;

    /**
     * Read fresh from the list on every key; they only carry values between statements of one
     * call.
     */
    private int selectedPosition;
    private int numColumns;
    private int itemCount;

    public RecyclerFocusHandler(RecyclerView recyclerView) {
        super(recyclerView);
        if (recyclerView instanceof VerticalGridView) {
            mode = gridMode;
        } else if (recyclerView instanceof DBHorizontalRecyclerView) {
            mode = horizontalMode;
        }
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean requestLeftFocus() {
        boolean handled = false;
        switch (mode) {
            case gridMode:
                //左滚动
                selectedPosition = ((VerticalGridView) recyclerView).getSelectedPosition();
                numColumns = ((VerticalGridView) recyclerView).getNumColumns();
                // First column: with 4 columns, positions 0, 4 and 8 are on the left edge.
                if (selectedPosition % numColumns == 0) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_LEFT) || super.requestLeftFocus();
                }
                break;
            case horizontalMode:
                //左滚动
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                // Only the first item is the left edge of a horizontal list.
                if (selectedPosition == 0) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_LEFT) || super.requestLeftFocus();
                }
                break;
        }
        return handled;
    }

    @Override
    public boolean requestUpFocus() {
        boolean handled = false;
        switch (mode) {
            case gridMode:
                //上滚动
                selectedPosition = ((VerticalGridView) recyclerView).getSelectedPosition();
                numColumns = ((VerticalGridView) recyclerView).getNumColumns();
                // Any position below numColumns is in the first row, which is the top edge.
                if (selectedPosition < numColumns) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_UP) || super.requestUpFocus();
                }
                break;
            case horizontalMode:
                //上滚动
                handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_UP) || super.requestUpFocus();
                break;
        }
        return handled;
    }

    @Override
    public boolean requestRightFocus() {
        boolean handled = false;
        switch (mode) {
            case gridMode:
                //右滚动
                selectedPosition = ((VerticalGridView) recyclerView).getSelectedPosition();
                numColumns = ((VerticalGridView) recyclerView).getNumColumns();
                // The last column, or the last item when the final row is short: with 4 columns
                // and 10 items, positions 3, 7 and 9.
                if (selectedPosition % numColumns == (numColumns - 1)
                        || selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_RIGHT) || super.requestRightFocus();
                }
                break;
            case horizontalMode:
                //右滚动
                selectedPosition = ((DBHorizontalRecyclerView) recyclerView).getSelectedPosition();
                // With no adapter, the right edge is never reported.
                if (recyclerView.getAdapter() != null && selectedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_RIGHT) || super.requestRightFocus();
                }
                break;
        }
        return handled;
    }

    @Override
    public boolean requestDownFocus() {
        boolean handled = false;
        switch (mode) {
            case gridMode:
                selectedPosition = ((VerticalGridView) recyclerView).getSelectedPosition();
                numColumns = ((VerticalGridView) recyclerView).getNumColumns();
                itemCount = recyclerView.getAdapter().getItemCount();
                int lastNum;
                // current is the selection's 1-based row and lastNum the row count rounded up; 10
                // items in 4 columns give 3 rows.
                int current = (selectedPosition / numColumns) + 1;
                if (itemCount % numColumns == 0) {
                    lastNum = itemCount / numColumns;
                } else {
                    lastNum = itemCount / numColumns + 1;
                }
                // On the next-to-last row, a selection with no item directly below it sends focus
                // to the last item. With 10 items in 4 columns that applies to positions 6 and 7,
                // whose cells below would be 10 and 11.
                if (current == lastNum - 1) {
                    if (itemCount - selectedPosition <= numColumns
                            && numColumns > 1) {
                        View view = recyclerView.getLayoutManager().findViewByPosition(itemCount - 1);
                        if (view != null) {
                            view.setFocusable(true);
                            View parent = view;
                            // Ancestors that block descendant focus are opened up so that
                            // requestFocus can reach the last item.
                            while (parent != null) {
                                if (parent instanceof ViewGroup) {
                                    if (((ViewGroup) parent).getDescendantFocusability()
                                            == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                                        ((ViewGroup) parent).setDescendantFocusability(
                                                ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                    }
                                }
                                if (parent.getParent() != null
                                        && parent.getParent() instanceof View) {
                                    parent = (View) parent.getParent();
                                } else {
                                    break;
                                }
                            }
                            view.requestFocus();
                            handled = true;
                            // Leaves the switch as handled. When the last item has no view,
                            // control falls to the last-row check below, which is false on this
                            // row.
                            break;
                        }
                    }
                }
                // Any position in the last row is at the bottom edge.
                if (current == lastNum) {
                    handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_DOWN) || super.requestDownFocus();
                }
                break;
            case horizontalMode:
                //下滚动
                handled = onEdgeKey(KeyEvent.KEYCODE_DPAD_DOWN) || super.requestDownFocus();
                break;
        }
        return handled;
    }

    @Override
    public void setLeftFocusId(int id) {
        super.setLeftFocusId(id);
    }

    @Override
    public void setLeftFocus(View view) {
        super.setLeftFocus(view);
    }

    @Override
    public void setRightFocusId(int id) {
        super.setRightFocusId(id);
    }

    @Override
    public void setRightFocus(View view) {
        super.setRightFocus(view);
    }

    @Override
    public void setUpFocusId(int id) {
        super.setUpFocusId(id);
    }

    @Override
    public void setUpFocus(View view) {
        super.setUpFocus(view);
    }

    @Override
    public void setDownFocusId(int id) {
        super.setDownFocusId(id);
    }

    @Override
    public void setDownFocus(View view) {
        super.setDownFocus(view);
    }

    public void setOnEdgeKeyListener(OnEdgeKeyListener edgeKeyListener) {
        this.edgeKeyListener = edgeKeyListener;
    }

    /**
     * The listener hears a key at the list's edge first; true keeps focus from leaving.
     */
    private boolean onEdgeKey(int keyCode) {
        return edgeKeyListener != null && edgeKeyListener.onEdgeKeyEvent(keyCode);
    }

    /**
     * Hears the D-pad keys that would take the focus out of the list.
     */
    public interface OnEdgeKeyListener {
        boolean onEdgeKeyEvent(int keyCode);
    }
}
