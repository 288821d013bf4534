/*
 * Whenever the list's scroll state changes, including back to idle, it hides the attachment panel
 * and the reply input's soft keyboard. onScroll does nothing.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

final class ConsultScrollListener implements AbsListView.OnScrollListener {

	ConsultScrollListener(MyConsultDetailActivity myconsultdetailactivity) {
		super();
		activity = myconsultdetailactivity;
	}

	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		// The flag 2 passed to hideSoftInputFromWindow is InputMethodManager.HIDE_NOT_ALWAYS.
		activity.attachPanel.setVisibility(View.GONE);
		((InputMethodManager) activity.getSystemService("input_method"))
				.hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 2);
	}

	final MyConsultDetailActivity activity;
}
