package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.caldenex.ask.data.BodyPartList;

/**
 * List adapter over a BodyPartList; rows are BodyView instances of this adapter, reused through
 * convertView.
 */
public final class BodyBuildingChildAdapter extends BaseAdapter {
	Context context;
	BodyPartList dataSource;
	protected f imageLoader;
	d_2 displayOptions;

	public BodyBuildingChildAdapter(Context context, BodyPartList dataSource) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		this.imageLoader = f.a();
		displayOptions = new e_2().a().b().c();
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Item ids come from the data source, while getItem returns the bare position.
		return dataSource.getId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BodyBuildingChildAdapter$BodyView newView;
		if (convertView == null) {
			newView = new BodyBuildingChildAdapter$BodyView(this, context);
		} else {
			newView = (BodyBuildingChildAdapter$BodyView) convertView;
		}
		// Image and title are both set on each call, so a reused row carries nothing over.
		newView.loadImage(dataSource.getCover(position));
		newView.setTitle(dataSource.getTitle(position));
		return newView;
	}
}
