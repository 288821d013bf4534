/*
 * Caches the question header row's text and time views for reuse through the view's tag.
 */
package com.caldenex.asklib.adapter;

import android.widget.EditText;
import android.widget.TextView;

final class QuestionViewHolder
{

	final QuestionDetailAdapter adapter;

	QuestionViewHolder(QuestionDetailAdapter adapter)
	{
		this.adapter = adapter;
	}

	EditText questionEdit;
	TextView questionTime;
}
