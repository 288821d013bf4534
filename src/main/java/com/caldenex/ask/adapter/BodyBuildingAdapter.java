/*
 * Lists the entries of a BodyPartAllList, each row showing a title and an optional cover image.
 * getView reuses or builds a BodyView, then pushes the cover URL through loadImage and the title
 * through setTitle. The view reaches back to its adapter for the shared ImageLoader and the
 * display options. Row ids come from the data list's getId instead of the position.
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
import com.caldenex.ask.data.BodyPartAllList;

public final class BodyBuildingAdapter extends BaseAdapter {
	Context context;
	BodyPartAllList dataSource;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	public BodyBuildingAdapter(Context context, BodyPartAllList dataSource) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		this.imageLoader = ImageLoader.getInstance();
		// No placeholder images are configured here, only memory and disk caching.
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
		// Unlike getItem, which returns the position, the id is read from the data source.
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
		// Image and title are both set on every call, so a recycled row carries nothing visible
		// over from its previous entry.
		newView.loadImage(dataSource.getCover(position));
		newView.setTitle(dataSource.getTitle(position));
		return newView;
	}

	public static class BodyView extends LinearLayout {
	    TextView titleView;
	    ImageView imageView;
	    final BodyBuildingAdapter adapter;

	    public BodyView(BodyBuildingAdapter bodyBuildingAdapter, Context context)
	    {
	        super(context);
	        adapter = bodyBuildingAdapter;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        // getRootView is this view while it has no parent, so the layout is inflated into the
	        // row itself.
	        View view = inflater.inflate(0x7f030041, (ViewGroup)getRootView(), true);
	        titleView = (TextView)view.findViewById(0x7f0b017b);
	        imageView = (ImageView)view.findViewById(0x7f0b0192);
	    }

	    public final void loadImage(String url)
	    {
	        // A row without an image is GONE, so it collapses instead of
	        // leaving a blank gap.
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
