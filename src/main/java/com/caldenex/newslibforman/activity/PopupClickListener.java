/*
 * Opens the share menu: closes the keyboard, builds a fresh MenuPopupWindow wired to
 * activity.popupListener, stores it in commentPopup for ShareClickListener to dismiss, and shows
 * it bottom-centred in the window holding the article WebView.
 */
package com.caldenex.newslibforman.activity;

import android.view.Gravity;
import android.view.View;

import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.view.MenuPopupWindow;

final class PopupClickListener implements android.view.View.OnClickListener {
	final NewsDetailActivity activity;

	PopupClickListener(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void onClick(View view) {
		activity.hideKeyboard();
		activity.commentPopup=new MenuPopupWindow(activity,activity.popupListener);
		activity.commentPopup.showAtLocation((View) activity.findViewById(IdRes.detail_webview), Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
