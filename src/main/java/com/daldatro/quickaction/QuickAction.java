/*
 * Builds a PopupWindow around a scrolling LinearLayout and adds one text row per ActionItem, with
 * its icon on the left. Each row remembers its insertion index, so the listener receives both the
 * position and the action id. The popup is dismissed before the listener runs. Dismissal by any
 * means, including a touch outside, is forwarded to the optional dismiss listener. Both listeners
 * are read when the event happens, so they can be set before or after items are added.
 */
package com.daldatro.quickaction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of action items shown under an anchor view, vertical or horizontal; a click on an
 * item dismisses it and reports the item's position and id.
 */
public class QuickAction {

	/**
	 * Any other orientation value gives a vertical list.
	 */
	public static final int HORIZONTAL = 0;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context context;
	private final PopupWindow window;
	private final LinearLayout track;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/** size: the number of items expected. */
	public QuickAction(Context context, int orientation, int size) {
		this.context = context;
		track = new LinearLayout(context);
		track.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		track.setBackgroundColor(0xFF202020);
		ScrollView scroller = new ScrollView(context);
		scroller.addView(track);
		window = new PopupWindow(scroller, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	/** Adds the item; data is what the item stands for, for the caller. */
	public void addActionItem(final ActionItem action, Object data) {
		// Captured before the add, so it equals the item's index: the first item gets 0.
		final int pos = actionItems.size();
		actionItems.add(action);
		TextView item = new TextView(context);
		item.setText(action.getTitle());
		item.setTextColor(0xFFFFFFFF);
		item.setPadding(24, 16, 24, 16);
		item.setCompoundDrawablesWithIntrinsicBounds(action.getIcon(), null, null, null);
		item.setCompoundDrawablePadding(16);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissed first, so the click listener always sees the popup already closed.
				window.dismiss();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
				}
			}
		});
		track.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
