/*
 * Dialog button handler that closes the personal info activity, whichever button was pressed.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class PersonalInfoFinishDialogListener implements android.content.DialogInterface.OnClickListener {

	final PersonalInfoActivity activity;

	PersonalInfoFinishDialogListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
