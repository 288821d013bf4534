/*
 * Steps the ShowNews WebView back one page on a tap, then refreshes the enabled state of both
 * navigation buttons.
 */
package com.caldenex.asklib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowNewsBackListener implements OnClickListener {

	final ShowNews activity;

	ShowNewsBackListener(ShowNews activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.webView.goBack();
		activity.updateNavigationButtons();
	}

}
