/*
 * Button handler for the alert that reports an empty address. It closes the activity's shared
 * alert dialog and changes nothing in the form.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * Closes activity.alertDialog, not the passed dialog; the button pressed is ignored.
 */
final class PlusAskAddressEmptyDismissListener implements DialogInterface.OnClickListener
{
	final PlusAskActivity activity;

	PlusAskAddressEmptyDismissListener(PlusAskActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// alertDialog must be set when this runs; the same field is closed by all four validation
		// listeners.
		this.activity.alertDialog.dismiss();
	}
}
