/*
 * Shows the categories of a CategoryList as rows of a name and an image. A new IllView gets its
 * name and image URL in the constructor and loads the image there. A recycled one is rebound
 * through loadImage and then setName. Both paths use the adapter's shared ImageLoader and one set
 * of display options, which has the same placeholder for loading, an empty URI and failure.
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
import com.caldenex.ask.data.CategoryList;

public final class DepartmentsIllAdapter extends BaseAdapter {

	Context context;
	CategoryList dataSource;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;

	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new ImageShownTracker();

	public DepartmentsIllAdapter(Context context, CategoryList dataSource) {
		this.context = context;
		this.dataSource = dataSource;
		imageLoader = ImageLoader.getInstance();
		// The loader shows the empty-URI placeholder for null or empty URLs, so no URL check is
		// made before displayImage.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(0x7f0200d8)
				.showImageForEmptyUri(0x7f0200d8)
				.showImageOnFail(0x7f0200d8).cacheInMemory(true).cacheOnDisk(true).build();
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IllView newView;
		if (convertView == null) {
			// A new row is fully bound in its constructor, so only the recycled branch calls the
			// setters.
			newView = new IllView(this, context, dataSource.getName2(position),
					dataSource.getImage(position));
		}
		else {
			newView = (IllView) convertView;
			// loadImage runs before setName, so an exception from it skips the name update and the
			// row keeps the name it showed before. The exception is only printed.
			try {
				newView.loadImage(dataSource.getImage(position));
				newView.setName(dataSource.getName2(position));
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return newView;
	}

	public static class IllView extends LinearLayout {
	    private TextView nameView;
	    private ImageView imageView;
	    final DepartmentsIllAdapter adapter;

	    public IllView(DepartmentsIllAdapter departmentsIllAdapter, Context context, String name, String imageUrl)
	    {
	        super(context);
	        adapter = departmentsIllAdapter;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        View view = inflater.inflate(0x7f030054, (ViewGroup)getRootView(), true);
	        nameView = (TextView)view.findViewById(0x7f0b01db);
	        nameView.setText(name);
	        imageView = (ImageView)view.findViewById(0x7f0b00c1);
	        // ImageLoader.displayImage throws IllegalStateException when the singleton has not
	        // been initialized with a configuration. Catching it lets the row still appear with
	        // its name.
	        try
	        {
	            adapter.imageLoader.displayImage(imageUrl, imageView, adapter.displayOptions);
	        }
	        catch(IllegalStateException e)
	        {
	            e.printStackTrace();
	        }
	    }

	    public final void setName(String name)
	    {
	        nameView.setText(name);
	    }

	    /**
	     * No exception is caught here; the call in getView is wrapped in its own try block.
	     */
	    public final void loadImage(String uri)
	    {
	        adapter.imageLoader.displayImage(uri, imageView, adapter.displayOptions);
	    }
	}
}
