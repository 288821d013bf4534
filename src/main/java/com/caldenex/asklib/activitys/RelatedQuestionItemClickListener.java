/*
 * Opens QuestionDetailActivity for a tapped related-question row. It copies that row's id, title,
 * status and photo path out of the activity's data source by list position. The id extra is read
 * through getUsername, and fromActivity is always set to SearchActivity.
 */
package com.caldenex.asklib.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * A listener for click on related question items.
 *
 */
final class RelatedQuestionItemClickListener
		implements OnItemClickListener {

	final RelatedQuestionsActivity activity;

	RelatedQuestionItemClickListener(RelatedQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView p1, View p2, int p3, long p4) {
		Intent intent = new Intent();
		intent.setClass(activity, QuestionDetailActivity.class);	
		intent.putExtra("questionId", activity.dataSource.getUsername(p3));
		intent.putExtra("questionTitle", activity.dataSource.getItemTitle(p3));
		intent.putExtra("status", activity.dataSource.getStatus(p3));
		intent.putExtra("imagepath", activity.dataSource.getItemPhoto(p3));
		intent.putExtra("fromActivity", "SearchActivity");
		activity.startActivity(intent);
	}

}
