package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.caldenex.ask.data.BodyPartAllList;

/**
 * List adapter over a BodyPartAllList; rows are BodyView instances, reused through convertView.
 */
public final class BodyBuildingAdapter extends BaseAdapter {
	Context context;
	BodyPartAllList dataSource;
	protected f imageLoader;
	d_2 displayOptions;

	public BodyBuildingAdapter(Context context, BodyPartAllList dataSource) {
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
		BodyBuildingAdapter$BodyView newView;
		if (convertView == null) {
			newView = new BodyBuildingAdapter$BodyView(this, context);
		} else {
			newView = (BodyBuildingAdapter$BodyView) convertView;
		}
		// Both image and title are set on every call, so a recycled row keeps nothing from its
		// earlier position.
		newView.loadImage(dataSource.getCover(position));
		newView.setTitle(dataSource.getTitle(position));
		return newView;
	}
}
