/*
 * Handles a pick in the age dialog: stores the chosen ageArray entry as age, shows it in ageText
 * and marks the age as valid.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

/**
 * 提问选项对话框点击处理器
 * 
 */
final class AskQuestionDialogListener implements DialogInterface.OnClickListener {
	final AskQuestionActivity activity;

	AskQuestionDialogListener(AskQuestionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int position) {
		activity.age = (String) activity.ageArray.get(position);
		activity.ageText.setText(activity.age);
		activity.isAgeValid = true;
	}
}
