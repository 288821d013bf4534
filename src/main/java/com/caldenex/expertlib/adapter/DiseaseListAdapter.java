/*
 * Connects a PagedInfoList to a list view. The count and the ids come from the data. Each row
 * reuses a recycled DiseaseItemView or makes a new one, and it is filled with the name and the
 * trimmed info text.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.expertlib.doc.data.PagedInfoList;

public final class DiseaseListAdapter extends BaseAdapter{
	
	Context context;
	
	/**
	 * getCount reads this field directly, so it must be non-null before the list is shown.
	 */
	public PagedInfoList data = null;
	
	public DiseaseListAdapter(Context context, PagedInfoList data){
		this.context = context;
		this.data = data;
	}
	
	/**
	 * Swaps in the new data and tells the list to read the count and the rows again.
	 */
	public final void setData(PagedInfoList data){
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return data.getItemCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a record object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return data.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseItemView itemView = null;
		if(convertView == null) {
			itemView = new DiseaseItemView(this, context);
		}
		else{
			itemView = (DiseaseItemView) convertView;
		}
		itemView.setTitle(data.getName(position));
		// Whitespace around the info text is removed before DiseaseItemView adds its label.
		itemView.setIntro(data.getInfo(position).trim());
		return itemView;
	}

}
