/*
 * Feeds a list with rows of a title and a wide image, both taken from a BeautyPagedList. getView
 * reuses or creates a BeautyView, reads the title and image URL for the position and passes them
 * to bind. bind sizes the image from the screen width and asks the shared ImageLoader to fetch it.
 * The nested view reads screenWidth, imageLoader and displayOptions straight from its adapter, and
 * all three are set in the constructor.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldenex.ask.data.BeautyPagedList;

public final class BeautyAdapter extends BaseAdapter {
	Context context;
	BeautyPagedList dataSource;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new BeautyImageRecorder();

	/**
	 * Measured once in the constructor; the image size of every row is derived from this value.
	 */
	int screenWidth = 0;

	public BeautyAdapter(Context context, BeautyPagedList dataSource) {
		super();
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = ImageLoader.getInstance();
		screenWidth = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		// One placeholder drawable is used while loading, for an empty URI and on failure. Memory
		// and disk caching let a row scrolled back into view reuse its bitmap.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0x7f02013a)
				.showImageForEmptyUri(0x7f02013a).showImageOnFail(0x7f02013a)
				.cacheInMemory(true).cacheInMemory(true).cacheOnDisk(true).build();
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
		BeautyView newView;
		if (convertView == null) {
			newView = new BeautyView(this, context);
		} else {
			// The cast assumes every row this list hands back for reuse is a BeautyView.
			newView = (BeautyView) convertView;
		}
		String title = dataSource.getTitle(position);
		String imageUrl = dataSource.getImageUrl(position);
		dataSource.getCover(position);
		newView.bind(title, imageUrl);
		return newView;
	}

	public static class BeautyView extends LinearLayout {
	    TextView titleView;
	    ImageView imageView;
	    final BeautyAdapter adapter;


	    public BeautyView(BeautyAdapter adapter1, Context context)
	    {
	        super(context);
	        adapter = adapter1;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        // While this view has no parent, getRootView returns the view itself, so the layout is
	        // inflated into this LinearLayout and the subviews are looked up inside it.
	        View view = inflater.inflate(0x7f030040, (ViewGroup)getRootView(), true);
	        titleView = (TextView)view.findViewById(0x7f0b0191);
	        imageView = (ImageView)view.findViewById(0x7f0b0190);
	    }

	    public final void bind(String title, String imageUrl)
	    {
	        titleView.setText(title);
	        // With a null or empty URL only the title changes, and the image view keeps its
	        // current size and content. Example: a 1080-pixel-wide screen gives a height of 1080 *
	        // 350 / 640 = 590 after integer division. Multiplying first matters, since 350 / 640
	        // alone is 0 in int arithmetic.
	        if(imageUrl != null && !imageUrl.equals(""))
	        {
	            // Full screen width at a 640:350 aspect ratio
	            imageView.setLayoutParams(new FrameLayout.LayoutParams(adapter.screenWidth, (adapter.screenWidth * 350) / 640));
	            adapter.imageLoader.displayImage(imageUrl, imageView, adapter.displayOptions);
	        }
	    }
	}
}
