/*
 * Shows a placeholder icon at the left of illnessEdit while it is empty and removes the icon as
 * soon as any text is entered; only afterTextChanged acts.
 */
package com.caldenex.expertlib.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldenex.expertlib.ConsultConstants;

final class PlusAskSearchTextWatcher implements TextWatcher
{
	final PlusAskActivity activity;

	PlusAskSearchTextWatcher(PlusAskActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			this.activity.illnessEdit.setCompoundDrawables(null, null, null, null);
			return;
		}
		// The drawable is loaded once and cached on the activity. setCompoundDrawables needs
		// bounds already set, so they are sized to its minimum width and height.
		if (this.activity.placeholderDrawable == null) {
			this.activity.placeholderDrawable = this.activity.getResources().getDrawable(ConsultConstants.placeholderIcon);
			this.activity.placeholderDrawable.setBounds(0, 0, this.activity.placeholderDrawable.getMinimumWidth(), this.activity.placeholderDrawable.getMinimumHeight());
		}
		this.activity.illnessEdit.setCompoundDrawables(this.activity.placeholderDrawable, null, null, null);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
