/*
 * Caps the length of questionEdit: beforeTextChanged keeps the pre-edit text in hintText, and
 * afterTextChanged trims back the typed character when that stored text is over maxLength.
 */
package com.caldenex.expertlib.activitys;

import android.text.Editable;
import android.text.TextWatcher;

final class AskTextWatcher implements TextWatcher {
	final ConsultAskActivity activity;

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.lastSelectedIndex = activity.questionEdit.getSelectionStart();
		activity.lastSelectedRow = activity.questionEdit.getSelectionEnd();
		// hintText holds the text before this edit, so the limit check compares that length
		// against maxLength.
		if (activity.hintText.length() > activity.maxLength) {
			// Removes from one before the selection start up to the selection end, e.g. start and
			// end both 201 delete the single character at index 200.
			editable.delete(activity.lastSelectedIndex - 1, activity.lastSelectedRow);
			int i = activity.lastSelectedRow;
			// setText fires this watcher again, so the old selection end is saved in i first and
			// then used to place the cursor.
			activity.questionEdit.setText(editable);
			activity.questionEdit.setSelection(i);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		activity.hintText = charsequence;
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	AskTextWatcher(ConsultAskActivity consultaskactivity) {
		activity = consultaskactivity;
	}
}
