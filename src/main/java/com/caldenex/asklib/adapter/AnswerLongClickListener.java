/*
 * Long-press handler that QuestionDetailAdapter attaches to the question header text. It shows a
 * dialog with the shared title, whose confirm button copies the captured text through
 * AnswerCopyClickListener and whose cancel button only closes it. Returning true consumes the long
 * press.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.asklib.AppResources;

final class AnswerLongClickListener implements View.OnLongClickListener {
	AnswerLongClickListener(QuestionDetailAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	public boolean onLongClick(View v) {
		(new AlertDialog.Builder(adapter.context))
		.setTitle(adapter.context.getString(AppResources.dialogTitle))
		.setPositiveButton(
				adapter.context.getString(AppResources.confirm),
				new AnswerCopyClickListener(this))
		.setNegativeButton(adapter.context.getString(AppResources.cancel),
				null).show();
		return true;
	}

	final String text;
	final QuestionDetailAdapter adapter;
}
