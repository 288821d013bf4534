/*
 * List adapter that shows each News item of a YizhenListLoader as a title and a screen-wide image.
 * The constructor builds the image options and reads the screen width once. setNewsData must be
 * called before the list asks for the count, because getCount reads newsData.items directly.
 * getView reuses recycled rows through a NewsSimpleHolder stored as the view tag, and asks the
 * shared ImageLoader to fill the image.
 */
package com.caldenex.newslibforman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.newslibforman.DrawableRes;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.list.YizhenListLoader;
import com.caldenex.newslibforman.model.News;

public final class NewsAdapter extends BaseAdapter
{
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	DisplayImageOptions options;

	private YizhenListLoader newsData;

	private Context context;

	private int screenWidth;

	public NewsAdapter(Context context)
	{
		this.context = context;
		// Loading, empty-URI and failure states all show the same large default drawable. Images
		// are cached in memory and on disk and shown without a fade.
		options = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.defaultLargeImage).showImageForEmptyUri(DrawableRes.defaultLargeImage).showImageOnFail(DrawableRes.defaultLargeImage).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();

		WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

		screenWidth = wm.getDefaultDisplay().getWidth();
	}

	public void setNewsData(YizhenListLoader newsData)
	{
		this.newsData = newsData;
	}

	@Override
	public int getCount()
	{
		// Throws NullPointerException if setNewsData has not been called yet.
		return this.newsData.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself rather than a News object; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent)
	{
		NewsSimpleHolder viewHolder;

		if (view == null)
		{
			viewHolder = new NewsSimpleHolder(this);
			view = LayoutInflater.from(context).inflate(LayoutRes.newsImageItem, null);

			viewHolder.imageView = (ImageView) view.findViewById(IdRes.itemImage);
			viewHolder.titleView = (TextView) view.findViewById(IdRes.itemTitle);
			// Height keeps a 683/1204 ratio to the screen width; for example, width 1080 gives
			// 1080*683/1204 = 612 after integer division. The size is set only when a row is
			// created, and recycled rows keep it.
			viewHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth * 683
					/ 1204));
			view.setTag(viewHolder);

		} else
		{
			viewHolder = (NewsSimpleHolder) view.getTag();
		}
		// Positions outside the item list fall back to an empty title and URI instead of throwing.
		viewHolder.titleView.setText(position >= 0 && position < this.newsData.items.size()
				? ((News) this.newsData.items.get(position)).getTitle() : "");
		this.imageLoader.displayImage(position >= 0 && position < this.newsData.items.size()
				? ((News) this.newsData.items.get(position)).getImageUrl() : "", viewHolder.imageView, options);

		return view;
	}
}
