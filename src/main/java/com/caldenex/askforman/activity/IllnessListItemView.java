/*
 * A list row that inflates the illness item layout into itself and shows a title plus an optional
 * letter header. The header appears only on a row whose uppercased first pinyin letter differs
 * from the previous row's, or on row 0. Groups therefore stay contiguous only when indexDataModel
 * is ordered by pinyin.
 */
package com.caldenex.askforman.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;

final class IllnessListItemView extends LinearLayout{
	final IllnessListActivity activity;private View rootView;private TextView titleView;

	public IllnessListItemView(IllnessListActivity activity,Context context, String title, int index) {
		super(context);
		this.activity = activity;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// While unattached, getRootView returns this view, so the layout is attached as its child
		// and inflate returns this same view.
		this.rootView = layoutInflater
				.inflate(R.layout.allillness_listtem, (ViewGroup) this.getRootView(),
						true);
		this.titleView = (TextView) this.rootView
				.findViewById(R.id.allillness_item_title);
		this.titleView.setText(title);
		setSectionLetter(index);
	}

	public final void setSectionLetter(int index) {
		LinearLayout linearLayout = (LinearLayout) this.rootView
				.findViewById(R.id.allillness_item_layout_section);
		TextView sectionTextView = (TextView) linearLayout
				.findViewById(R.id.allillness_item_title_section);
		char firstLetter = activity.indexDataModel.getPinyin(index).toUpperCase().charAt(0);
		if (index == 0) {
			sectionTextView.setText(String.valueOf(firstLetter));
			sectionTextView.setVisibility(View.VISIBLE);
			return;
		}
		// The previous row decides the header: "Bing" after "bai" both give 'B', so the header is
		// hidden.
		char lastFirstLetter = activity.indexDataModel.getPinyin(index - 1).toUpperCase()
				.charAt(0);
		if (firstLetter != lastFirstLetter) {
			sectionTextView.setText(String.valueOf(firstLetter));
			sectionTextView.setVisibility(View.VISIBLE);
			return;
		}
		sectionTextView.setVisibility(View.GONE);
	}

	public final void setTitleText(String text) {
		this.titleView.setText(text);
	}
}
