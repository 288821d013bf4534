/*
 * Holds the activity it was created for and, on any button click of its dialog, calls dismiss on
 * that activity's errorDialog field.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;

/**
 * 删除错误提示窗口
 */
final class AskPromptDismissClickListener implements DialogInterface.OnClickListener {
	final ConsultAskActivity activity;

	AskPromptDismissClickListener(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.errorDialog.dismiss();
	}
}
