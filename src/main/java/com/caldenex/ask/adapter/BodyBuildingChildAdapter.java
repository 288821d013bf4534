/*
 * Builds the same rows as BodyBuildingAdapter but is backed by a BodyPartList. getView recycles or
 * creates a BodyView, sets the cover through loadImage and then sets the title; loadImage hides
 * the image when the URL is null or empty. Row ids come from the data list. Its BodyView inflates
 * the same layout and view ids as BodyBuildingAdapter.BodyView.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.data.BodyPartList;

public final class BodyBuildingChildAdapter extends BaseAdapter {
	Context context;
	BodyPartList dataSource;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	public BodyBuildingChildAdapter(Context context, BodyPartList dataSource) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		this.imageLoader = ImageLoader.getInstance();
		// Only caching is configured; no placeholder is shown for loading, an empty URI or a
		// failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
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
		// The id comes from the data source rather than the position.
		return dataSource.getId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BodyView newView;
		if (convertView == null) {
			newView = new BodyView(this, context);
		} else {
			// The cast assumes every recycled row in this list is a BodyView.
			newView = (BodyView) convertView;
		}
		newView.loadImage(dataSource.getCover(position));
		newView.setTitle(dataSource.getTitle(position));
		return newView;
	}

	public static class BodyView extends LinearLayout {
	    TextView titleView;
	    ImageView imageView;
	    final BodyBuildingChildAdapter adapter;

	    public BodyView(BodyBuildingChildAdapter bodyBuildingChildAdapter, Context context)
	    {
	        super(context);
	        adapter = bodyBuildingChildAdapter;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        // getRootView returns this parentless view, so the layout is inflated directly into
	        // the row.
	        View view = inflater.inflate(0x7f030041, (ViewGroup)getRootView(), true);
	        titleView = (TextView)view.findViewById(0x7f0b017b);
	        imageView = (ImageView)view.findViewById(0x7f0b0192);
	    }

	    public final void loadImage(String url)
	    {
	        // A GONE image view collapses the row to its title. VISIBLE has to be restored here
	        // because a recycled row may have been hidden by an earlier entry.
	        if(url != null && !url.equals(""))
	        {
	            imageView.setVisibility(View.VISIBLE);
	            adapter.imageLoader.displayImage(url, imageView, adapter.displayOptions);
	        } else
	        {
	            imageView.setVisibility(View.GONE);
	        }
	    }

	    public final void setTitle(String title)
	    {
	        titleView.setText(title);
	    }
	}
}
