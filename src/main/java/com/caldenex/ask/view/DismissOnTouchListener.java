/*
 * Dismisses SelectPicPopupWindow when a touch lifts above the top of its pop_layout view, and
 * consumes every touch event.
 */
package com.caldenex.ask.view;

import android.view.MotionEvent;
import android.view.View;

import com.caldenex.askforman.R;

final class DismissOnTouchListener implements View.OnTouchListener {
	private final SelectPicPopupWindow popupWindow;

	DismissOnTouchListener(SelectPicPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int i = popupWindow.contentView
				.findViewById(R.id.pop_layout).getTop();
		int j = (int) event.getY();
		// Action 1 is ACTION_UP; with a top of 400, lifting at y 250 dismisses and lifting at y
		// 500 does not.
		if ((event.getAction() == 1) && (j < i)) {
			popupWindow.dismiss();
		}
		return true;
	}
}
