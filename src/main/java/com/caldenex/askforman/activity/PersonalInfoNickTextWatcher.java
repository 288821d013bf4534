/*
 * Watches the nickname field. It shows the clear button after each edit, and it removes the
 * character before the cursor when the text captured in beforeTextChanged is longer than 10
 * characters. It hides the clear button when that captured text is empty.
 */
package com.caldenex.askforman.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PersonalInfoNickTextWatcher implements android.text.TextWatcher {
	
	final PersonalInfoActivity activity;
	/**
	 * Set in beforeTextChanged, which runs before afterTextChanged, so it is non-null when
	 * afterTextChanged reads it.
	 */
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	PersonalInfoNickTextWatcher(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		this.activity.clearButton.setVisibility(View.VISIBLE);
		selectionStart = this.activity.nicknameEdit.getSelectionStart();
		selectionEnd = this.activity.nicknameEdit.getSelectionEnd();
		// Keep the nickname at no more than 10 characters
		if (previousText.length() > 10) {
			// Deletes from the character before the cursor through the selection end. For example,
			// a cursor at 11 removes index 10, the last character typed.
			editable.delete(selectionStart - 1, selectionEnd);
			int i = selectionEnd;
			this.activity.nicknameEdit.setText(editable);
			this.activity.nicknameEdit.setSelection(i);
		}
		if (0 == previousText.length()) {
			this.activity.clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		previousText = s;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
