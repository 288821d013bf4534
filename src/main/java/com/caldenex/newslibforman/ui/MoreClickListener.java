/*
 * Handles the footer's more button: swaps it for the spinner and text, disables the list, and
 * starts a NewsLoadTask in "more" mode for the next page.
 */
package com.caldenex.newslibforman.ui;

import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final NewsListController controller;
	
	MoreClickListener(NewsListController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
        this.controller.moreButton.setVisibility(View.GONE);
        this.controller.progressBar.setVisibility(View.VISIBLE);
        this.controller.footerText.setVisibility(View.VISIBLE);
        this.controller.listView.setEnabled(false);
        new NewsLoadTask(this.controller).execute(new String[]{"more"});
	}
}
