/*
 * Opens the detail screen for a tapped gallery row, passing that row's id and title from
 * beautyDataModel as extras under the keys "id" and "title". The adapter position is used directly
 * as the model index.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BeautyItemClickListener implements AdapterView.OnItemClickListener{
	final IndexBeautyActivity activity;

	BeautyItemClickListener(IndexBeautyActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
		Intent intent = new Intent(activity, IndexBeautyDetailsActivity.class);
		intent.putExtra("id", activity.beautyDataModel.getId(position)); 
		intent.putExtra("title", activity.beautyDataModel.getTitle(position));
		activity.startActivity(intent);
	}
}
