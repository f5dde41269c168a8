/*
 * A vertical grid driven by key focus. Left and right are consumed while it is settling. With an
 * adapter set, each D-pad press then goes to a RecyclerFocusHandler, which may take the move. If
 * it declines, up and down are consumed when the row neighbour is not laid out, and otherwise the
 * base grid handles the key. Focus blocking makes the grid itself the focus target, with the focus
 * overrides toggling descendant focusability and syncing the layout manager's focus position. Top
 * and bottom space for the first and last rows comes from XML or setters, scaled by screen height,
 * and is applied by one item decoration.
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
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.listener.FocusChangeListener;
import com.dalsaria.palaemon.listener.FocusNavigator;
import com.dalsaria.palaemon.screen.ScreenAdapter;

public class DBVerticalGridView extends VerticalGridView implements FocusNavigator {


	private long onKeyInterval = 0l;

	private boolean blockFocus = false;

	private RecyclerFocusHandler focusHelper;

	private int topSpace;

	private int bottomSpace;

	/**
	 * Local copy of the column count, starting at 1 and updated only through setNumColumns; the
	 * decoration and the up/down guards step by it.
	 */
	private int numColumns = 1;

	private ItemDecoration spaceDecoration;

	public DBVerticalGridView(Context context) {
		super(context, null);
		initFocusHelper();
	}

	public DBVerticalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocusHelper();
		loadAttributes(context, attrs);
	}

	public DBVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFocusHelper();
		loadAttributes(context, attrs);
	}

	private void initFocusHelper() {
		focusHelper = new RecyclerFocusHandler(this);
	}

	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
	}

	@Override
	public void loadAttributes(Context context, AttributeSet attrs) {
		// Only spacing is read from XML here; focus blocking is set only through setBlockFocus.
		TypedArray baseTypedArray = null;

		try {
			baseTypedArray = context.obtainStyledAttributes(attrs,
					R.styleable.BaseGridView);
			topSpace = baseTypedArray
					.getInt(R.styleable.BaseGridView_pal_space_top, 0);
			bottomSpace = baseTypedArray
					.getInt(R.styleable.BaseGridView_pal_space_bottom, 0);
		} finally {
			if (baseTypedArray != null) {
				baseTypedArray.recycle();
			}
		}
		// Spacing is scaled by screen height and installed only when non-zero.
		if (topSpace != 0 || bottomSpace != 0) {
			topSpace = ScreenAdapter.scaleHeight(topSpace);
			bottomSpace = ScreenAdapter.scaleHeight(bottomSpace);
			updateSpaceDecoration();
		}
	}

	/**
	 * Removing the previous decoration keeps one instance attached, and re-adding makes
	 * RecyclerView recompute offsets.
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
				// The first row is positions below numColumns. The last row starts at ((itemCount
				// - 1) / numColumns) * numColumns: 10 items in 4 columns gives (9 / 4) * 4 = 8, so
				// positions 8 and 9 get bottom space. The first test wins, so a single row gets
				// only top space.
				if (pos < numColumns) {
					outRect.top = topSpace;
				} else if (pos >= ((adapter.getItemCount() - 1) / numColumns)
						* numColumns) {
					outRect.bottom = bottomSpace;
				}
			}
		};
		addItemDecoration(spaceDecoration);
	}

	public int getBottomSpace() {
		return bottomSpace;
	}

	public int getTopSpace() {
		return topSpace;
	}

	public void setBottomSpace(int bottomSpace) {
		// Takes an unscaled value; the getter returns the scaled one, so feeding it back scales
		// twice.
		this.bottomSpace = ScreenAdapter.scaleHeight(bottomSpace);
		updateSpaceDecoration();
	}

	public void setTopSpace(int topSpace) {
		this.topSpace = ScreenAdapter.scaleHeight(topSpace);
		updateSpaceDecoration();
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		if (blockFocus) {
			this.setFocusable(false);
			// Opens descendants and drops the grid's own focusability so the selected child can
			// accept focus; if no selected view is laid out, the base request runs in this opened
			// state.
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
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
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		if (blockFocus) {
			// The focused child's adapter position becomes the layout manager's focus position
			// before descendants are blocked again; the cast requires the leanback
			// GridLayoutManager.
			int pos = getLayoutManager().getPosition(child);
			((GridLayoutManager) getLayoutManager()).setFocusPosition(pos);
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		// The base grid gets the count for layout; this copy keeps the decoration and guards in
		// step.
		this.numColumns = numColumns;
	}

	public int getNumColumns() {
		return numColumns;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		RecyclerView.Adapter adapter = getAdapter();

		// 处理快速点击
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
				|| event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// Left and right are consumed while the grid settles after a scroll, for press and
			// release alike.
			if (getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
				return true;
			}
		}

		// Without an adapter, both the focus handler and the neighbour guards are skipped.
		if (adapter == null) {
			return super.dispatchKeyEventPreIme(event);
		}

		// The handler runs before the neighbour checks, so it can take the move even when the next
		// row is not laid out.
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

		int itemCount = adapter.getItemCount();
		int current = getSelectedPosition();

		// Down is consumed if the item one row below (or the last item, past the end) is not
		// laid out; the last item is let through.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
				&& current != itemCount - 1) {
			// With 3 columns and 9 items, selected 7 checks min(10, 8) = 8; only a missing view is
			// tested here, not its visibility.
			View nextView = getLayoutManager().findViewByPosition(
					Math.min(current + numColumns, itemCount - 1));
			if (null == nextView) {
				return true;
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && current != 0) {
			// Clamped at 0: selected 1 with 3 columns checks position 0.
			int nextPosition = current - numColumns;
			if (nextPosition < 0) {
				nextPosition = 0;
			}
			View nextView = getLayoutManager().findViewByPosition(nextPosition);
			if (null == nextView) {
				return true;
			}
		}

		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	public View focusSearch(View focused, int direction) {
		if (blockFocus) {
			setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
			// This search only opens each blocking ancestor of the found view; its result is
			// dropped and a second base search supplies the return value.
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

	/**
	 * Passing false only clears the flag; focusability stays as it was.
	 */
	public void setBlockFocus(boolean blockFocus) {
		this.blockFocus = blockFocus;
		if (this.blockFocus) {
			this.setFocusable(true);
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		}
	}

	public long getOnKeyInterval() {
		return onKeyInterval;
	}

	@Override
	public void setOnKeyInterval(long onKeyInterval) {
		this.onKeyInterval = onKeyInterval;
	}

	public void setOnPalaemonFocusListener(FocusChangeListener listener) {

	}

	/**
	 * Direction moves and the setFocus setters delegate to RecyclerFocusHandler.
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
	 * This grid reports a fixed ratio of 1 and no focus background, and its setters ignore their
	 * arguments.
	 */
	@Override
	public float getOnFocusRatio() {
		return 1f;
	}

	public void setOnFocusRatio(float onFocusRatio) {
	}

	@Override
	public FocusBackground getOnFocusBgRes() {
		return null;
	}

	public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
		
	}

}
