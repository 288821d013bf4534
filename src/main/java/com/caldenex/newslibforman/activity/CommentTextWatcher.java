/*
 * Switches the comment bar between its empty and typing states after every edit: with text the
 * send button shows, the placeholder hides and the input's icon is removed; with no text the icon
 * returns and the send button hides.
 */
package com.caldenex.newslibforman.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.caldenex.newslibforman.DrawableRes;

final class CommentTextWatcher implements TextWatcher {
	final NewsDetailActivity activity;

	CommentTextWatcher(NewsDetailActivity newsDetailActivity) {
		activity=newsDetailActivity;
	}

	public final void afterTextChanged(Editable arg0) {
		if (arg0.length() > 0) {
			activity.commentInput.setCompoundDrawables(null, null, null, null);
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.placeholderView.setVisibility(View.GONE);
		}
		else {
			if (activity.clearIcon == null) {
				// The icon is loaded once and cached on the activity; bounds are set because
				// setCompoundDrawables draws a drawable only at bounds already set on it.
				activity.clearIcon = activity.getResources().getDrawable(DrawableRes.comment_icon);
				activity.clearIcon.setBounds(0, 0, activity.clearIcon.getMinimumWidth(), activity.clearIcon.getMinimumHeight());
			}
			activity.commentInput.setCompoundDrawables(activity.clearIcon, null, null, null);
			activity.sendButton.setVisibility(View.GONE);
			activity.placeholderView.setVisibility(View.VISIBLE);
		}
	}

	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}

	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
}
