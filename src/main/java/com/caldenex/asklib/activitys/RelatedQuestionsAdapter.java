/*
 * Feeds the related-questions ListView from the activity's dataSource, reading the item count and
 * each row's fields by position. getView builds a RelatedQuestionItemView for a new row and, for a
 * recycled one, resets its texts and reloads its image. getItem and getItemId both return the
 * position itself, for example 3 for the fourth row.
 */
package com.caldenex.asklib.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A view adapter for binding related questions.
 * 
 */
final class RelatedQuestionsAdapter extends BaseAdapter {

	Context context;
	final RelatedQuestionsActivity activity;

	RelatedQuestionsAdapter(RelatedQuestionsActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override 
	public final int getCount() {
		return activity.dataSource.getItemCount();
	}

	@Override 
	public final Object getItem(int p1) {
		return p1;
	}

	@Override 
	public final long getItemId(int p1) {
		return p1;
	}

	@Override 
	public final View getView(int pos, View v, ViewGroup pa) {
		RelatedQuestionItemView row;

		if (v == null) {
			row = new RelatedQuestionItemView(activity, context,
					activity.dataSource.getItemTitle(pos),
					activity.dataSource.getReply(pos),
					activity.dataSource.getDate(pos),
					activity.dataSource.getItemPhoto(pos));
		} else {
			// The cast holds because this adapter only ever returns RelatedQuestionItemView rows.
			// ListView keeps the footer out of the recycled views it passes back.
			row = (RelatedQuestionItemView) v;
			row.setTitleText(activity.dataSource.getItemTitle(pos));
			row.setContentText(activity.dataSource.getReply(pos));
			row.setTimeText(activity.dataSource.getDate(pos));
			row.loadImage(activity.dataSource.getItemPhoto(pos));
		}

		return row;
	}

}
