package com.caldenex.askforman.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ComplaintTextWatcher implements TextWatcher {
	final ComplaintsActivity activity;

	ComplaintTextWatcher(ComplaintsActivity complaintsActivity) {
		activity = complaintsActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.textNum.setText(editable.length() + "/" + activity.maxLength);
		// currentTab and currentb hold the selection start and end after the edit.
		activity.currentTab = activity.complaintsET.getSelectionStart();
		activity.currentb = activity.complaintsET.getSelectionEnd();
		// temp is the text from before this change. If it was already longer than
		// maxLength, the character before the cursor is cut and the cursor restored. With the
		// cursor at 5, index 4 is removed. setText calls this watcher again.
		if (activity.temp.length() > activity.maxLength) {
			editable.delete(activity.currentTab - 1, activity.currentb);
			int i = activity.currentb;
			activity.complaintsET.setText(editable);
			activity.complaintsET.setSelection(i);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		activity.temp = charsequence;
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {

	}
}
