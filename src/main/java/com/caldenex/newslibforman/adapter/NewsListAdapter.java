/*
 * Adapter over a NewsListLoader with two row kinds. Position 0 is a header with a wide image and a
 * title; every other position is a list row with title, brief, date and small image.
 * getItemViewType picks the kind and getViewTypeCount reports two, so a recycled view handed to
 * getView is of the same kind and its tag holds the matching holder class. Images load through the
 * shared ImageLoader with a FadeInListener, so each URI fades in once. setNewsList must be called
 * before the list queries getCount.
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
import com.caldenex.newslibforman.list.NewsListLoader;

public final class NewsListAdapter extends BaseAdapter
{
	  /** Inflater used to show the news views */
	  LayoutInflater inflater;

	  /** Image loader instance */
	  protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	  
	  /** Cached display definitions */
	  @SuppressWarnings("deprecation")
	DisplayImageOptions listOptions, gridOptions;

	  /** View type ids */
	  private final int typeHeader = 0, typeItem = 1;

	  /** Listener to fade in just loaded images */
	  private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInListener();

	  private NewsListLoader newsList;

	  int screenWidth;

	  int screenHeight;
	  
	  private Context context;

	  public NewsListAdapter(Context context)
	  {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	    // List rows use the small default drawable and the header uses the large one. Both cache
	    // in memory and on disk with the plain displayer, so any fade comes from imageListener.
	    listOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.defaultSmallImage).showImageForEmptyUri(DrawableRes.defaultSmallImage).showImageOnFail(DrawableRes.defaultSmallImage).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	    gridOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableRes.defaultLargeImage).showImageForEmptyUri(DrawableRes.defaultLargeImage).showImageOnFail(DrawableRes.defaultLargeImage).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();

	    WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	    // The width is read once here and later sizes every header image that is created.
	    screenWidth = wm.getDefaultDisplay().getWidth();
	    screenHeight = wm.getDefaultDisplay().getHeight();
	  }

	  public void setNewsList(NewsListLoader newsList)
	  {
	    this.newsList = newsList;
	  }

	  @Override
	  public int getCount()
	  {
		// Delegates to the loader and throws NullPointerException before setNewsList.
		return newsList.getCount();
	  }

	  @Override
	  public Object getItem(int position)
	  {
	    return position;
	  }

	  @Override
	  public long getItemId(int position)
	  {
	    return position;
	  }

	  @Override
	  public int getItemViewType(int position)
	  {
	    // Only position 0 is a header, so a loader with one item shows just the header.
	    return position == 0 ? typeHeader : typeItem;
	  }

	  @Override
	  public int getViewTypeCount()
	  {
	    // Must equal the number of values getItemViewType returns, so the list keeps a separate
	    // recycle pool for each kind.
	    return 2;
	  }

	  @Override
	  public View getView(int position, View view, ViewGroup parent)
	  {
	    NewsItemHolder listHolder = null;
	    NewsGridHolder gridHolder = null;


	    // New views are inflated by kind and get their holder as a tag. A reused view already
	    // carries the holder of its own kind.
	    if (view == null)
	    {
	      switch (getItemViewType(position))
	      {
	        case 0:
	          gridHolder = new NewsGridHolder(this);
	          view = inflater.inflate(LayoutRes.newsHeaderItem, null);
	          gridHolder.titleView = (TextView) view.findViewById(IdRes.newsTitle);
	          gridHolder.imageView = (ImageView) view.findViewById(IdRes.newsImage);
	          // Header image height is 350/640 of the screen width; for example, width 1080 gives
	          // 1080*350/640 = 590 with integer division.
	          gridHolder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,screenWidth*350/640));
	          view.setTag(gridHolder);
	          break;
	        	   
	        case 1 :
	          listHolder = new NewsItemHolder(this);
	          view = inflater.inflate(LayoutRes.newsListItem, null);
	          listHolder.titleView = (TextView) view.findViewById(IdRes.newsTitle);
	          listHolder.subtitleView = (TextView) view.findViewById(IdRes.newsBrief);
	          listHolder.dateView = (TextView) view.findViewById(IdRes.newsDate);
	          listHolder.imageView = (ImageView) view.findViewById(IdRes.newsImage);
	          view.setTag(listHolder);
	          break;
	        // Not reached, since getItemViewType returns only 0 or 1.
	        default :
	          break;
	      }
	    }

	    else
	    {
	      switch (getItemViewType(position))
	      {
	        case 0:
	          gridHolder = (NewsGridHolder) view.getTag();
	          break;
	        case 1:
	          listHolder = (NewsItemHolder) view.getTag();
	          break;
	        default :
	          break;
	      }
	    }

	    switch (getItemViewType(position))
	    {
	      case 0:
	    	  
	        gridHolder.titleView.setText(newsList.getTitle(position));
	        imageLoader.displayImage(newsList.getImageUrl(position), gridHolder.imageView, gridOptions, imageListener);
	        break;
	        
	      case 1:
	        
	    	listHolder.titleView.setText(newsList.getTitle(position));
	    	listHolder.subtitleView.setText(newsList.getBriefInfo(position));
	    	
	    	String mDate = null;
	    	// A time shorter than 10 characters leaves the date view's existing text in place.
	    	if(newsList.getTime(position).length()>9){
	    		// Takes characters 5 through 9, which is MM-dd for a yyyy-MM-dd value. The dash
	    		// becomes 月 and 日 is appended, giving MM月dd日.
	    		mDate = newsList.getTime(position).substring(5, 10);
	    		listHolder.dateView.setText(mDate.replace("-", "月")+"日");
	    	}

	        // List rows load the small image URL, while the header loads the full one.
	        imageLoader.displayImage(newsList.getSmallImageUrl(position), listHolder.imageView, listOptions, imageListener);
	        break;
	        
	      default :
	        break;
	    }
	    return view;
	  }
}
