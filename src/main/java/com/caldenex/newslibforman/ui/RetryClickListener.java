/*
 * Handles taps on the error view: hides it, shows the loading view and starts a first-page
 * NewsLoadTask, which hides the loading view when done.
 */
package com.caldenex.newslibforman.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final NewsListController controller;
	
	RetryClickListener(NewsListController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
		this.controller.errorView.setVisibility(View.GONE);
		this.controller.loadingView.setVisibility(View.VISIBLE);
		new NewsLoadTask(this.controller).execute(new String[]{""});
	}
}
