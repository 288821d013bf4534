/*
 * Negative-button handler for the save-image confirmation dialog built by ImageLongClickListener;
 * it only dismisses the dialog.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener{
	
	final ImageLongClickListener listener;

	CancelDialogListener(ImageLongClickListener longClickListener) {
		listener = longClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
