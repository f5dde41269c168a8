/*
 * A horizontal grid driven by key focus. D-pad presses first pass through guards that consume
 * moves while the grid is settling or toward a neighbour that is not laid out or not visible. They
 * then go to a RecyclerFocusHandler, which may take the move, and only then reach the base grid.
 * With focus blocking on, the grid itself is the focus target: requestFocus, focusSearch and
 * requestChildFocus toggle descendant focusability so focus can pass inward and is blocked again
 * once a child holds it. Left and right space for the first and last columns comes from XML or
 * setters, is scaled by ScreenAdapter and is applied by one item decoration.
 */
package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.background.FocusBackground;
import com.dalsaria.palaemon.focus.RecyclerFocusHandler;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.listener.FocusNavigator;
import com.dalsaria.palaemon.screen.ScreenAdapter;

public class DBHorizontalRecyclerView extends HorizontalGridView implements
		FocusNavigator {

	/**
	 * When true, the grid is focusable and blocks its descendants, so focus from outside lands on
	 * the grid; the focus overrides below open and close that block.
	 */
	private boolean blockFocus = false;

	private RecyclerFocusHandler focusHelper;

	private int leftSpace;

	private int rightSpace;

	/**
	 * Local copy of the row count, starting at 1 and updated only through setNumRows. The space
	 * decoration and the left/right guards step by it.
	 */
	private int numRows = 1;

	private ItemDecoration spaceDecoration;

	public DBHorizontalRecyclerView(Context context) {
		super(context, null);
		// No AttributeSet here, so loadAttributes is skipped and spacing and blocking keep their
		// defaults.
		initFocusHelper();
	}

	public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocusHelper();
		loadAttributes(context, attrs);
	}

	public DBHorizontalRecyclerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initFocusHelper();
		loadAttributes(context, attrs);
	}

	private void initFocusHelper() {
		focusHelper = new RecyclerFocusHandler(this);
	}

	@Override
	public void loadAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.PalaemonView);
		TypedArray baseTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.BaseGridView);

		try {
			// 获取布局属性
			boolean tempBlockFocus = typedArray.getBoolean(
					R.styleable.PalaemonView_pal_focus_block, blockFocus);
			leftSpace = baseTypedArray.getInt(
					R.styleable.BaseGridView_pal_space_left, 0);
			rightSpace = baseTypedArray.getInt(
					R.styleable.BaseGridView_pal_space_right, 0);
			// Applied through setBlockFocus so that true also makes the grid focusable and blocks
			// its descendants; the current value serves as the default when the attribute is
			// absent.
			setBlockFocus(tempBlockFocus);
		} finally {
			typedArray.recycle();
			baseTypedArray.recycle();
		}

		// Spacing is read as a plain integer and is scaled and installed only when non-zero; with
		// both at 0 no decoration exists until a setter is called.
		if (leftSpace != 0 || rightSpace != 0) {
			leftSpace = ScreenAdapter.scaleUniform(leftSpace);
			rightSpace = ScreenAdapter.scaleUniform(rightSpace);
			updateSpaceDecoration();
		}
	}

	/**
	 * Removing the previous decoration keeps a single instance attached, and re-adding makes
	 * RecyclerView recompute item offsets from the current fields.
	 */
	private void updateSpaceDecoration() {
		if (spaceDecoration != null) {
			removeItemDecoration(spaceDecoration);
		}
		spaceDecoration = new ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view,
					RecyclerView parent, State state) {
				int pos = parent.getChildAdapterPosition(view);
				Adapter adapter = parent.getAdapter();
				if (adapter == null) {
					return;
				}
				// The first column is positions below numRows. The last column starts at
				// ((itemCount - 1) / numRows) * numRows: 10 items in 3 rows gives (9 / 3) * 3 = 9,
				// so only position 9 gets right space. The first test wins, so a list that fits in
				// one column gets only left space.
				if (pos < numRows) {
					outRect.left = leftSpace;
				} else if (pos >= ((adapter.getItemCount() - 1) / numRows)
						* numRows) {
					outRect.right = rightSpace;
				}
			}
		};
		addItemDecoration(spaceDecoration);
	}

	public int getLeftSpace() {
		return leftSpace;
	}

	public int getRightSpace() {
		return rightSpace;
	}

	/**
	 * Takes an unscaled value and stores the scaled one, so getLeftSpace returns scaled space;
	 * passing that back in scales it again.
	 */
	public void setLeftSpace(int leftSpace) {
		this.leftSpace = ScreenAdapter.scaleUniform(leftSpace);
		updateSpaceDecoration();
	}

	public void setRightSpace(int rightSpace) {
		this.rightSpace = ScreenAdapter.scaleUniform(rightSpace);
		updateSpaceDecoration();
	}

	@Override
	public void setNumRows(int numRows) {
		super.setNumRows(numRows);
		// The base grid gets the count for layout; this copy keeps the decoration and key guards
		// in step with it.
		this.numRows = numRows;
	}

	public int getNumRows() {
		return numRows;
	}

	@Deprecated
	public void setOnPalaemonFocusListener(FocusChangeListener listener) {

	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Up and down are consumed while the grid is settling after a scroll, for press and
		// release alike, since the action is not checked here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
			if (getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
				return true;
			}
		}

		RecyclerView.Adapter adapter = getAdapter();
		if (null != adapter) {

			int itemCount = adapter.getItemCount();
			// Neighbours in the next or previous column sit numRows positions away: with 2 rows,
			// selected position 5 checks 7 for right and 3 for left.
			int current = getSelectedPosition();

			// Left or right is consumed when the neighbour one column away is not laid out or not
			// visible, which keeps focus from leaving the grid mid-scroll; positions in the first
			// or last column are let through.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
					&& current + numRows < itemCount) {
				View nextView = getLayoutManager().findViewByPosition(
						current + numRows);
				if (null == nextView || nextView.getVisibility() != View.VISIBLE) {
					return true;
				}
			} else if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
					&& current >= numRows) {
				View nextView = getLayoutManager().findViewByPosition(
						current - numRows);
				if (null == nextView || nextView.getVisibility() != View.VISIBLE) {
					return true;
				}
			}

		}

		// The focus handler is consulted only after the guards; if it returns true the event
		// stops, otherwise the base grid dispatches it.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (tryMoveUp()) {
					return true;// 焦点移动成功，则停止传导
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (tryMoveDown()) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (tryMoveLeft()) {
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (tryMoveRight()) {
					// 焦点移动成功，则停止传导
					return true;
				}
				break;
			default:
				break;
			}
		}

		return super.dispatchKeyEventPreIme(event);
	}

	/**
	 * When focus is blocked, focus is handed to the selected child if it exists.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Descendants are opened and the grid made non-focusable first, so the selected child can
		// accept focus; requestChildFocus restores the block once it does. If nothing is selected
		// or its view is not laid out, the base request runs with this opened state.
		if (blockFocus) {
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			this.setFocusable(false);
			if (-1 != getSelectedPosition()) {
				View selectedView = this.getLayoutManager().findViewByPosition(
						getSelectedPosition());
				if (selectedView != null) {
					selectedView.requestFocus();
					return true;
				}
			}

		}
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		// This first search only opens the path: each blocking ViewGroup from the found view up to
		// the root is set to allow descendants. Its result is dropped, and a second base search
		// supplies the returned view.
		if (blockFocus) {
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			View v = super.focusSearch(focused, direction);
			// Unblock the found view and its ancestors so it can take focus
			while (v != null) {
				if (v instanceof ViewGroup
						&& ((ViewGroup) v).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
					((ViewGroup) v)
							.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				}
				if (v.getParent() != null && v.getParent() instanceof View) {
					v = ((View) v.getParent());
				} else {
					break;
				}

			}
		}
		return super.focusSearch(focused, direction);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		// Once a child holds focus, the grid becomes focusable again and blocks descendants,
		// restoring what setBlockFocus set.
		super.requestChildFocus(child, focused);
		if (blockFocus) {
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	/**
	 * Passing false only clears the flag; focusability and descendant focusability stay as they
	 * were.
	 */
	public void setBlockFocus(boolean blockFocus) {
		this.blockFocus = blockFocus;
		if (this.blockFocus) {
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	/**
	 * The tryMove methods and the setFocus setters delegate to RecyclerFocusHandler, which
	 * receives the per-direction target views or ids.
	 */
	public boolean tryMoveLeft() {
		return focusHelper.requestLeftFocus();
	}

	public boolean tryMoveUp() {
		return focusHelper.requestUpFocus();
	}

	public boolean tryMoveRight() {
		return focusHelper.requestRightFocus();
	}

	public boolean tryMoveDown() {
		return focusHelper.requestDownFocus();
	}

	public void setFocusLeftId(int viewId) {
		focusHelper.setLeftFocusId(viewId);
	}

	public void setFocusLeftView(View v) {
		focusHelper.setLeftFocus(v);
	}

	public void setFocusRightId(int viewId) {
		focusHelper.setRightFocusId(viewId);
	}

	public void setFocusRightView(View v) {
		focusHelper.setRightFocus(v);
	}

	public void setFocusUpId(int viewId) {
		focusHelper.setUpFocusId(viewId);
	}

	public void setFocusUpView(View v) {
		focusHelper.setUpFocus(v);
	}

	public void setFocusDownId(int viewId) {
		focusHelper.setDownFocusId(viewId);
	}

	public void setFocusDownView(View v) {
		focusHelper.setDownFocus(v);
	}

	/**
	 * This grid ignores the focus ratio and background: the setters discard their argument and the
	 * getters report 1 and null.
	 */
	public void setOnFocusRatio(float ratio) {
	}

	@Override
	public float getOnFocusRatio() {
		return 1f;
	}

	@Override
	public FocusBackground getOnFocusBgRes() {
		return null;
	}

	public void setOnFocusBgRes(FocusBackground onFocusBgRes) {

	}

	public void setOnRecyclerViewPalaomenListener(RecyclerFocusHandler.OnEdgeKeyListener listener) {
		focusHelper.setOnEdgeKeyListener(listener);
	}

}
