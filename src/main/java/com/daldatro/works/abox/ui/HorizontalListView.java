/*
 * Each layout pass lays every adapter item side by side, shifted left by scrollOffset. Only the
 * items that overlap the visible width are kept as children, each tagged with its adapter
 * position. Dragging, key selection and setSelection just change scrollOffset or selectedPosition
 * and request a layout. onLayout then rebuilds the children and, after a key move, shifts the
 * offset so the selection shows. contentWidth, the sum of all item widths, is measured during
 * layout and bounds scrolling.
 */
package com.daldatro.works.abox.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.daldatro.dovechannel.R;

/**
 * A row of the adapter's views laid out left to right, scrolled sideways by dragging. A tap
 * clicks the item under it; the remote's keys move a selection along the row (xselectItem) and
 * click it (xclickItem).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * The number of pixels the row is scrolled left; scrollTo keeps it between 0 and contentWidth
	 * minus the view width.
	 */
	private int scrollOffset;
	private int contentWidth;
	private int selectedPosition = INVALID_POSITION;
	/**
	 * Set by xselectItem and cleared by the next layout, which then brings the selection into
	 * view.
	 */
	private boolean scrollToSelection;
	private final GestureDetector gestureDetector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			scrollOffset = 0;
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, so the content follows the
				// finger.
				scrollTo((int) (scrollOffset + distanceX));
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						clickItem((Integer) child.getTag(R.id.horizontal_list_position));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollOffset = 0;
		selectedPosition = INVALID_POSITION;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (((Integer) getChildAt(i).getTag(R.id.horizontal_list_position)) == selectedPosition) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		requestLayout();
	}

	/** Moves the selection by delta items, keeping it in the row, and scrolls it into view. */
	public void xselectItem(int delta) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// With no selection yet, the first item is chosen whatever delta is. The clamp then keeps
		// the result in range: with 5 items, 7 becomes 4 and -1 becomes 0.
		int pos = selectedPosition == INVALID_POSITION ? 0 : selectedPosition + delta;
		selectedPosition = Math.max(0, Math.min(adapter.getCount() - 1, pos));
		scrollToSelection = true;
		requestLayout();
		// The children still come from the previous layout here, so this uses the view's old
		// place; the pending layout does the exact scroll.
		View v = getSelectedView();
		if (v != null && (v.getLeft() < 0 || v.getRight() > getWidth())) {
			scrollTo(scrollOffset + v.getLeft());
		}
	}

	public void removeSelection() {
		selectedPosition = INVALID_POSITION;
		requestLayout();
	}

	/** Clicks the selected item, if any. */
	public void xclickItem() {
		if (selectedPosition != INVALID_POSITION) {
			clickItem(selectedPosition);
		}
	}

	private void clickItem(int position) {
		View v = null;
		for (int i = 0; i < getChildCount(); i++) {
			if (((Integer) getChildAt(i).getTag(R.id.horizontal_list_position)) == position) {
				v = getChildAt(i);
			}
		}
		// v stays null when the item is not among the visible children.
		performItemClick(v, position, adapter.getItemId(position));
	}

	private void scrollTo(int offset) {
		// With contentWidth 500 and width 200, offsets 0 to 300 are allowed; content narrower than
		// the view allows only 0.
		scrollOffset = Math.max(0, Math.min(offset, Math.max(0, contentWidth - getWidth())));
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The non-short-circuit OR makes the gesture detector see every event, even those the
		// children consumed.
		return super.dispatchTouchEvent(ev) | gestureDetector.onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		removeAllViewsInLayout();
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		int x = -scrollOffset;
		int selLeft = -1;
		int selRight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			child.measure(MeasureSpec.makeMeasureSpec(lp.width > 0 ? lp.width : 0,
					lp.width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			int w = child.getMeasuredWidth();
			// With offset 100 and items 80 wide, item 0 spans -100..-20 and is left out, while
			// item 1 spans -20..60 and is added.
			if (x + w > 0 && x < right - left) {
				child.setTag(R.id.horizontal_list_position, i);
				child.setSelected(i == selectedPosition);
				addViewInLayout(child, -1, lp, true);
				child.layout(x, 0, x + w, child.getMeasuredHeight());
			}
			if (i == selectedPosition) {
				// Stored in content coordinates, so it does not depend on the current offset.
				selLeft = x + scrollOffset;
				selRight = selLeft + w;
			}
			x += w;
		}
		// x has now passed every item, so adding the offset back gives the total content width.
		contentWidth = x + scrollOffset;
		if (scrollToSelection) {
			scrollToSelection = false;
			int width = right - left;
			if (selLeft >= 0 && (selLeft < scrollOffset || selRight > scrollOffset + width)) {
				scrollOffset = Math.max(0, Math.min(selLeft, Math.max(0, contentWidth - width)));
				// Lays out once more with the new offset; scrollToSelection is already false, so
				// the recursion stops after one level.
				onLayout(changed, left, top, right, bottom);
			}
		}
	}
}
