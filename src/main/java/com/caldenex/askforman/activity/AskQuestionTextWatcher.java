/*
 * Copies the text an edit field held just before each change into the activity's temp field; the
 * other two callbacks do nothing.
 */
package com.caldenex.askforman.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AskQuestionTextWatcher implements TextWatcher {

	AskQuestionTextWatcher(AskQuestionActivity askquestionactivity) {
		super();
		activity = askquestionactivity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		// beforeTextChanged receives the old content, so temp always holds the pre-edit text,
		// never the new one.
		activity.temp = charsequence;
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	final AskQuestionActivity activity;
}
