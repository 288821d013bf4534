/*
 * On click, finishes the guidance screen, first starting HomeTabActivity when firstLaunch is set.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;

final class GuidanceClickListener implements View.OnClickListener {
	final Guidance guidance;

	GuidanceClickListener(Guidance guidance) {
		this.guidance = guidance;
	}

	public final void onClick(View v) {
		if (this.guidance.firstLaunch) {
			Intent intent = new Intent(this.guidance,
					HomeTabActivity.class);
			guidance.startActivity(intent);
		}
		// Finishing runs in both cases, so without firstLaunch the screen just closes.
		guidance.finish();
	}
}
