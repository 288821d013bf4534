/*
 * Re-enables the activity's submit-question control when a dialog is cancelled, so the user can
 * submit again after dismissing it.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class AskQuestionCancelListener implements DialogInterface.OnCancelListener {
	
	final AskQuestionActivity activity;
	
	AskQuestionCancelListener(AskQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.submitQuestion.setEnabled(true);
	}
	
}
