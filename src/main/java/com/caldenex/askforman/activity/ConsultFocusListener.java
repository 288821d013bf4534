/*
 * Hides the attachment panel whenever the watched view gains focus; losing focus changes nothing.
 */
package com.caldenex.askforman.activity;

import android.view.View;

final class ConsultFocusListener implements View.OnFocusChangeListener {

	ConsultFocusListener(MyConsultDetailActivity myconsultdetailactivity) {
		super();
		activity = myconsultdetailactivity;
	}

	public final void onFocusChange(View view, boolean flag) {
		if (flag)
			activity.attachPanel.setVisibility(View.GONE);
	}

	final MyConsultDetailActivity activity;
}
