/*
 * Lists entries from an ExpertSearchAlt as DiseaseItemView rows, showing each entry's name and
 * trimmed summary. Recycled rows are reused, and both texts are rewritten on every call. Because
 * the summary is trimmed, the source must not return null for it.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.doc.expert.ExpertSearchAlt;

public final class DiseaseListAdapter extends BaseAdapter {
	public ExpertSearchAlt dataSource = null;
	Context context;

	public DiseaseListAdapter(
		Context context,
		ExpertSearchAlt list) 
	{
		this.context = context;
		this.dataSource = list;
	}
	
	public void setDataSource(ExpertSearchAlt source) {
		this.dataSource = source;
		// Tells the attached list to redraw from the new source.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataSource.getExpertCount();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int i) {
		// The row id is the entry's own id from the source, not its position.
		return dataSource.getExpertId(i);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		if (contentView == null) {
			contentView = new DiseaseItemView(this, context);
		} 
		else {
			contentView = (DiseaseItemView) contentView;
		}
		
		((DiseaseItemView)contentView).setTitle(this.dataSource.getExpertName(position));
		((DiseaseItemView)contentView).setIntro(this.dataSource.getExpertSummary(position).trim());
		return contentView;
	}
}
