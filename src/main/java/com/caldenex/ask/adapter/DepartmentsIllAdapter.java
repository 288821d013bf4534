package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.caldenex.ask.data.CategoryList;

/**
 * Adapter over a CategoryList; one drawable resource is passed to all three setters of the option
 * builder.
 */
public final class DepartmentsIllAdapter extends BaseAdapter {

	Context context;
	CategoryList dataSource;
	d_2 displayOptions;
	protected f imageLoader;

	com.a.a.b.a.d imageListener = new ImageShownTracker();

	public DepartmentsIllAdapter(Context context, CategoryList dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = f.a();
		displayOptions = new e_2()
				.a(0x7f0200d8)
				.b(0x7f0200d8)
				.c(0x7f0200d8).a().b().c();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentsIllAdapter$IllView newView;
		if (convertView == null) {
			// A new row gets its name and image through the constructor; only reused rows go
			// through the setters below.
			newView = new DepartmentsIllAdapter$IllView(this, context, dataSource.getName2(position),
					dataSource.getImage(position));
		}
		else {
			newView = (DepartmentsIllAdapter$IllView) convertView;
			// Any exception while rebinding is printed and swallowed, and the reused row is
			// returned as it was.
			try {
				newView.loadImage(dataSource.getImage(position));
				newView.setName(dataSource.getName2(position));
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return newView;
	}
}
