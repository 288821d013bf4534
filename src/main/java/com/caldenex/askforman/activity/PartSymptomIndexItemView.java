/*
 * One row of the symptom index. It inflates the illness list item layout into itself, shows the
 * symptom name, and shows a letter header only on the first row of each letter group. The adapter
 * calls setTitle and updateSectionLetter again when it recycles the row.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askforman.R;

final class PartSymptomIndexItemView extends LinearLayout {

	final PartSymptomActivity activity;
	private View itemView;
	private TextView nameView;

	public PartSymptomIndexItemView(PartSymptomActivity partSymptomActivity,
			Context context, String title, int index) {
		super(context);
		activity = partSymptomActivity;
		// The row has no parent yet, so getRootView() is the row itself. With attachToRoot true,
		// the inflated layout is added to the row and the returned view is the row, which later
		// lookups search.
		itemView = ((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.illness_list_item, (ViewGroup) getRootView(), true);
		nameView = (TextView) itemView.findViewById(R.id.illnessname_TextView);
		nameView.setText(title);
		updateSectionLetter(index);
	}

	/**
	 * The header shows on row 0 and on any row whose letter differs from the row before. For
	 * example, letters A, A, B show headers on rows 0 and 2. Rows with the same letter must be
	 * adjacent for this grouping.
	 */
	public final void updateSectionLetter(int index) {
		LinearLayout letterLayout = (LinearLayout) itemView
				.findViewById(R.id.sectionTitleLayout);
		TextView letterView = (TextView) letterLayout
				.findViewById(R.id.sectionTitleTextView);
		char c = activity.indexDataModel.getIndexLetter(index);
		if (index == 0) {
			letterView.setText(String.valueOf(c));
			letterView.setVisibility(View.VISIBLE);
		} else {
			char c1 = activity.indexDataModel.getIndexLetter(index - 1);
			if (c != c1) {
				letterView.setText(String.valueOf(c));
				letterView.setVisibility(View.VISIBLE);
			} else {
				letterView.setVisibility(View.GONE);
			}
		}
	}

	public final void setTitle(String name) {
		nameView.setText(name);
	}
}
