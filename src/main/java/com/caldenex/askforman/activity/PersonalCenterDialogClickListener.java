/*
 * Dialog button handler that starts the APK download through the activity's update checker. The
 * which argument is ignored, so any button it is attached to starts the download.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

final class PersonalCenterDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final PersonalCenterActivity activity;

	PersonalCenterDialogClickListener(PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
    {
        activity.updateChecker.downloadApk();
    }
}
