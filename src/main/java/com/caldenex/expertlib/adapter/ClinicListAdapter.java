/*
 * Connects a PagedRecordList to a list view. The count and the row ids come straight from the
 * data. Each row reuses a recycled ClinicItemView or makes a new one, then fills it with the name,
 * the kind and the trimmed address.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.expertlib.doc.data.PagedRecordList;

public final class ClinicListAdapter extends BaseAdapter{
	
	Context context;
	
	/**
	 * getCount reads this field directly, so it must be set before the list asks for its rows.
	 */
	public PagedRecordList data = null;
	
	public ClinicListAdapter(Context context, PagedRecordList data){
		this.context = context;
		this.data = data;
	}
	
	/**
	 * notifyDataSetChanged makes the list ask for the count and the rows again, based on the new
	 * data.
	 */
	public final void setData(PagedRecordList data){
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
		ClinicItemView itemView = null;
		if(convertView == null) {
			itemView = new ClinicItemView(this, context);
		}
		else{
			itemView = (ClinicItemView) convertView;
		}
		itemView.setName(data.getName(position));
		itemView.setDetail(data.getKind(position));
		// Whitespace around the address is removed before ClinicItemView adds its label.
		itemView.setAddress(data.getAddress(position).trim());
		return itemView;
	}

}
