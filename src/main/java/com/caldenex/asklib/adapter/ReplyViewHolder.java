/*
 * Caches the views of one reply row, including its two progress bars, three picture slots and
 * resend icon, so getView can rebind them through the view's tag.
 */
package com.caldenex.asklib.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ReplyViewHolder
{

	final QuestionDetailAdapter adapter;

	ReplyViewHolder(QuestionDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	ProgressBar answerBar;
	ProgressBar sendingBar;
	TextView timeText;
	EditText replyEdit;
	TextView statusText;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView resendIcon;
}
