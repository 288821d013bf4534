/*
 * Error-view tap handler: hides the error view, shows the loading view and starts a first-page
 * SecondNewsLoadTask, whose onPostExecute hides loading again.
 */
package com.caldenex.newslibforman.ui;

import android.view.View;

final class SecondRetryClickListener implements View.OnClickListener {
	final SecondNewsListController controller;
	
	SecondRetryClickListener(SecondNewsListController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
		this.controller.errorView.setVisibility(View.GONE);
		this.controller.loadingView.setVisibility(View.VISIBLE);
		new SecondNewsLoadTask(this.controller).execute(new String[]{""});
	}
}
