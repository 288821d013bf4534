/*
 * Opens ConsultAskActivity for the doctor whose consult button was tapped, and passes the doctor's
 * id and name as intent extras.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.caldenex.expertlib.activitys.ConsultAskActivity;

final class ConsultClickListener implements View.OnClickListener {

	final AskItemView owner;
	final long docId;
	final String docName;

	ConsultClickListener(AskItemView askItemView, long id, String name) {
		super();
		this.owner = askItemView;
		this.docId = id;
		this.docName = name;
	}

	@Override
	public void onClick(View v) {
		Intent backIntent = new Intent();
		backIntent.setClass(owner.adapter.context,
				ConsultAskActivity.class);
		backIntent.putExtra("docID", docId);
		// Also stores docID under the same key in the private "consult" preferences; commit writes
		// synchronously, so the value is saved before the activity starts.
		owner.adapter.context.getSharedPreferences("consult",
				Context.MODE_PRIVATE).edit().putLong("docID", docId)
				.commit();
		backIntent.putExtra("docName", docName);
		owner.adapter.context.startActivity(backIntent);
	}
}
