/*
 * Adapts indexDataModel's illness list to a ListView and lets the side bar jump to letter
 * sections. Rows are IllnessListItemView instances, reused when the list recycles them, and each
 * one gets its title and section header refreshed for its new index.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

final class IllnessListAdapter extends BaseAdapter implements SectionIndexer{
	final IllnessListActivity activity;
	private Context context;

	public IllnessListAdapter(IllnessListActivity activity,Context context) {
		this.activity = activity;
		// The screen title is set whenever a new adapter is built, which the load task does after
		// each successful load.
		activity.setTitle(activity.listTitle);
		this.context = context;
	}

	@Override
	public final int getCount() {
		// A null model counts as an empty list.
		return activity.indexDataModel == null?0:activity.indexDataModel.getIllnessCount();
	}

	@Override
	public final Object getItem(int index) {
		return index;
	}

	@Override
	public final long getItemId(int index) {
		// The jid must be a decimal number string; otherwise parseLong throws
		// NumberFormatException.
		long id = Long.parseLong(activity.indexDataModel.getJid(index));
		return id;
	}

	@Override
	public final View getView(int index, View view, ViewGroup viewGroup) {

		IllnessListItemView itemView;
		if (view == null) {
			// The constructor already sets the title and header; the two calls below repeat this
			// so that recycled views take on the new row's values.
			itemView = new IllnessListItemView(activity,this.context, activity.indexDataModel.getTitle(index), index);
		} else {
			itemView = (IllnessListItemView) view;
		}

		itemView.setTitleText(activity.indexDataModel.getTitle(index));
		
		itemView.setSectionLetter(index);
		return itemView;
	}

	@Override
	public final int getPositionForSection(int section) {
		// A linear scan for the first row whose uppercased pinyin begins with the character equal
		// to section. For example, section 66 ('B') matches the first row starting with "b" or
		// "B"; -1 when no row matches.
		for (int i = 0; i < activity.indexDataModel.getIllnessCount(); i++) {
			String letters = activity.indexDataModel.getPinyin(i).toUpperCase();
			char firstLetter = letters.charAt(0);
			if (String.valueOf(firstLetter).charAt(0) == section) {
				return i;}
		}
		return -1;
	}

	@Override
	public final int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public final Object[] getSections() {
		return null;
	}
}
