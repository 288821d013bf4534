package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.caldenex.ask.data.BeautyPagedList;

/**
 * List adapter over a BeautyPagedList; each row is a BeautyView, and every row is sized from the
 * screen width read once here.
 */
public final class BeautyAdapter extends BaseAdapter {
	Context context;
	BeautyPagedList dataSource;
	protected f imageLoader;
	d_2 displayOptions;

	com.a.a.b.a.d imageListener = new BeautyImageRecorder();

	int screenWidth = 0;

	public BeautyAdapter(Context context, BeautyPagedList dataSource) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = f.a();
		// Read only at construction, so rows keep using this width for the adapter's whole
		// lifetime.
		screenWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		displayOptions = new e_2()
				.a(0x7f02013a)
				.b(0x7f02013a).c(0x7f02013a)
				.a().a().b().c();
	}

	@Override
	public int getCount() {
		return dataSource.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BeautyAdapter$BeautyView newView;
		if (convertView == null) {
			newView = new BeautyAdapter$BeautyView(this, context);
		} else {
			newView = (BeautyAdapter$BeautyView) convertView;
		}
		String title = dataSource.getTitle(position);
		String imageUrl = dataSource.getImageUrl(position);
		// The result is discarded; only the title and image URL reach the row.
		dataSource.getCover(position);
		newView.bind(title, imageUrl);
		return newView;
	}

}
