/*
 * Caches the views of one inflated doctor row, so QuestionDetailAdapter.getView can rebind them
 * through the view's tag.
 */
package com.caldenex.asklib.adapter;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

final class DoctorViewHolder {
	DoctorViewHolder(QuestionDetailAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarView;
	EditText contentEdit;
	TextView nameView;
	Button askButton;
	ImageView actionImage;

	final QuestionDetailAdapter adapter;

}
