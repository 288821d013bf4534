/*
 * Steps the ShowNews WebView forward one page on a tap, then refreshes the enabled state of both
 * navigation buttons.
 */
package com.caldenex.asklib.activitys;

import android.view.View;
import android.view.View.OnClickListener;

final class ShowNewsForwardListener implements OnClickListener {

	final ShowNews activity;

	ShowNewsForwardListener(ShowNews activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.webView.goForward();
		activity.updateNavigationButtons();
	}

}
