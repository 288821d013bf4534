/*
 * List adapter over the activity's indexDataModel. It renders each symptom as a
 * PartSymptomIndexItemView with a letter header, and lets a side bar jump to the first row whose
 * index letter matches. Row count, names, ids and letters are read live from the model.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

final class PartSymptomIndexAdapter extends BaseAdapter implements
		android.widget.SectionIndexer {
	final PartSymptomActivity activity;
	private Context context;

	public PartSymptomIndexAdapter(PartSymptomActivity partSymptomActivity,
			Context context1) {
		super();
		activity = partSymptomActivity;
		activity.setTitle(activity.title);
		context = context1;
	}

	public final int getCount() {
		// Before the model exists, the list reports no rows.
		return activity.indexDataModel == null ? 0
				: activity.indexDataModel.getCount();
	}

	public final Object getItem(int pos) {
		return pos;
	}

	public final long getItemId(int pos) {
		// Ids are kept as numeric strings in the model, and a non-numeric id throws
		// NumberFormatException.
		return Long.parseLong(activity.indexDataModel.getId(pos));
	}

	/**
	 * Linear scan for the first row whose index letter equals the section's char code. For
	 * example, section 'B' (66) returns the first B row, and -1 is returned when no row has that
	 * letter.
	 */
	public final int getPositionForSection(int i) {
		for (int j = 0; j < activity.indexDataModel.getCount(); j++) {
			char c = String.valueOf(activity.indexDataModel.getIndexLetter(j))
					.charAt(0);
			if (c == i) {
				return j;
			}
		}

		return -1;
	}

	public final int getSectionForPosition(int arg0) {
		return 0;
	}

	public final Object[] getSections() {
		return null;
	}

	public final View getView(int position, View itemView, ViewGroup group) {
		PartSymptomIndexItemView indexItemView;
		// Recycled rows are reused as they are, and only their title and header letter are reset
		// below.
		if (itemView == null) {
			indexItemView = new PartSymptomIndexItemView(activity, context,
					activity.indexDataModel.getName(position), position);
		} else {
			indexItemView = (PartSymptomIndexItemView) itemView;
		}
		indexItemView.setTitle(activity.indexDataModel.getName(position));
		indexItemView.updateSectionLetter(position);
		return indexItemView;
	}
}
