/*
 * Long-press handler attached to each reply row's text. It shows a dialog with the shared title,
 * whose confirm button copies the captured text through QuestionCopyClickListener and whose cancel
 * button only closes it. Returning true consumes the press.
 */
package com.caldenex.asklib.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.caldenex.asklib.AppResources;

final class QuestionLongClickListener implements View.OnLongClickListener {
	QuestionLongClickListener(QuestionDetailAdapter adapter, String text){
		this.adapter = adapter;
		this.text = text;
	}
	
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = (new AlertDialog.Builder(adapter.context))
		.setTitle(adapter.context.getString(AppResources.dialogTitle))
		.setPositiveButton(adapter.context.getString(AppResources.confirm),new QuestionCopyClickListener(this))		
		.setNegativeButton(adapter.context.getString(AppResources.cancel), null);
		AlertDialog dialog = builder.show();
		return true;
	}

	final QuestionDetailAdapter adapter;
	final String text;
}
