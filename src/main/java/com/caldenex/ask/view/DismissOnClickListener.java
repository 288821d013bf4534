/*
 * Click listener that dismisses the SelectPicPopupWindow passed to its constructor, whatever view
 * it is attached to.
 */
package com.caldenex.ask.view;

import android.view.View;

// DismissOnClickListener类实现了onClickListener接口
final class DismissOnClickListener implements View.OnClickListener {
	private final SelectPicPopupWindow popupWindow;

	DismissOnClickListener(SelectPicPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		popupWindow.dismiss();
	}
}
