/*
 * Long-press handler attached to a doctor row's text only when that text is non-empty. It shows a
 * confirm or cancel dialog whose confirm button copies the text captured at bind time through
 * ReplyCopyClickListener. Returning true consumes the press.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.asklib.AppResources;

final class ReplyLongClickListener implements View.OnLongClickListener {
	ReplyLongClickListener(QuestionDetailAdapter adapter, String text){
		this.adapter = adapter;
		this.text = text;
	}

	public boolean onLongClick(View view) {
		AlertDialog.Builder builder = (new AlertDialog.Builder(adapter.context))
		.setTitle(adapter.context.getString(AppResources.dialogTitle))
		.setPositiveButton(adapter.context.getString(AppResources.confirm),new ReplyCopyClickListener(this))		
		.setNegativeButton(adapter.context.getString(AppResources.cancel), null);
		AlertDialog dialog = builder.show();
		return true;
	}

	final QuestionDetailAdapter adapter;
	final String text;
}
