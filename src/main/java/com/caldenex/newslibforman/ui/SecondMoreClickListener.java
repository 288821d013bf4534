/*
 * Footer more-button handler for SecondNewsListController: hides the button, shows spinner and
 * text, disables the list, and starts a SecondNewsLoadTask in "more" mode for the next page.
 */
package com.caldenex.newslibforman.ui;

import android.view.View;

final class SecondMoreClickListener implements View.OnClickListener {
	final SecondNewsListController controller;
	
	SecondMoreClickListener(SecondNewsListController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View v) {
        this.controller.moreButton.setVisibility(View.GONE);
        this.controller.progressBar.setVisibility(View.VISIBLE);
        this.controller.footerText.setVisibility(View.VISIBLE);
        this.controller.listView.setEnabled(false);
        new SecondNewsLoadTask(this.controller).execute(new String[]{"more"});
	}
}
