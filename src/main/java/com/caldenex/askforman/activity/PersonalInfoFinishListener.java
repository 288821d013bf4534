/*
 * Dialog button handler that finishes the personal info activity whichever button triggers it, the
 * same as PersonalInfoFinishDialogListener.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class PersonalInfoFinishListener implements android.content.DialogInterface.OnClickListener {

	final PersonalInfoActivity activity;

	PersonalInfoFinishListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
