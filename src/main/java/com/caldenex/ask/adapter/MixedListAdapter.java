/*
 * Shows either the consultation list from a DocListLoader or the favourite news list from a
 * FavoriteNewsList, chosen by mode, and setting a source also switches the mode to it. Rows are
 * built from news_list with only the matching section made visible. Built rows are kept in a small
 * cache keyed by position, which getView checks before inflating. removeItem deletes through the
 * active source and empties the cache, since the positions then shift.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.ask.R;
import com.caldenex.asklib.doc.DocListLoader;
import com.caldenex.newslibforman.list.FavoriteNewsList;

import java.util.Vector;

/**适配器，可以从咨询列表、收藏列表中二选一的列表适配器。
 * 
 *
 */
public final class MixedListAdapter extends BaseAdapter {
	/**
	 * Mode values. In getView and removeItem, any value other than askMode is handled as news
	 * mode.
	 */
	public final int askMode = 0;
	public final int newsMode = 1;
	private int mode = askMode;
	
	private FavoriteNewsList newsSource;
	private DocListLoader askSource;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * positions and views run in parallel: the holder for positions.get(i) is views.get(i), so
	 * they are always added and removed together.
	 */
	Vector positions = new Vector();
    Vector views = new Vector();
    
    /**
     * Shared instance taken from getInstance(). The options built in the constructor and imageListener are
     * passed with every image request.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInListener(this);
    
	public MixedListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_news_image).showImageForEmptyUri(R.drawable.default_news_image).showImageOnFail(R.drawable.default_news_image).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	public int getMode() {
		return mode;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void setAskSource(DocListLoader askSource) {
		mode = askMode;
		this.askSource = askSource;
	}
	
	public void setNewsSource(FavoriteNewsList newsSource) {
		mode = newsMode;
		this.newsSource = newsSource;
	}
	
	/**清除缓存的条目
	 * 
	 */
	public void clearCache() {
		positions.clear();
		views.clear();
	}
	
	public void removeItem(int location) {
		if (mode == askMode) {
			askSource.deleteItem(askSource.getQid(location));
		}
		else {
			newsSource.removeFavorite(newsSource.getId(location));
		}
		views.clear();
		positions.clear();
	}
	
	@Override
	public int getCount() {
		// With no source for the current mode, the list is empty.
		if (mode == newsMode && newsSource != null) {
			return newsSource.getCount();
		}
		else if (mode == askMode && askSource != null) {
			return askSource.getCount();
		}
		else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (mode == newsMode && newsSource != null) {
			// Returns the entry's id from the active source rather than the row data.
			return newsSource.getId(position);
		}
		else if (mode == askMode && askSource != null) {
			return askSource.getQid(position);
		}
		else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MixedViewHolder holder = null;
		// The recycled convertView is ignored. Rows are cached by position alone, not by mode, so
		// rows built before a mode change keep being returned until clearCache or removeItem runs.
		if (positions.contains(position) == false) {
			// Evicts the oldest entry once 11 are stored, so the cache never holds more than 11
			// rows. For example, with positions 0 to 10 cached, showing 11 drops 0 and then adds
			// 11.
			if (positions.size() > 10) {
				// remove(0) with an int argument removes by index, which is the oldest entry.
				positions.remove(0);
				views.remove(0);
			}
			holder = new MixedViewHolder(this);
			// Inflated with no parent, so the row gets its layout params only when the list adds
			// it.
			holder.rootView = inflater.inflate(R.layout.news_list, null);
			if (mode == askMode) {
				holder.askLayout = holder.rootView.findViewById(R.id.ask_layout);
				holder.askTitle = (TextView)holder.rootView.findViewById(R.id.text_title);
			    holder.askTime = (TextView)holder.rootView.findViewById(R.id.text_time);
			    holder.askLayout.setVisibility(View.VISIBLE);
			    holder.askTitle.setText(askSource.getTitle(position));
			    // Keeps characters 5 to 15 of the detail, so a "yyyy-MM-dd HH:mm:ss" value shows
			    // as "MM-dd HH:mm"; a shorter string throws.
			    holder.askTime.setText(askSource.getDetail(position).substring(5, 16));
			}
			else {
				holder.newsLayout = holder.rootView.findViewById(R.id.news_layout);
				holder.newsTitle = (TextView)holder.rootView.findViewById(R.id.news_title);
			    holder.newsDate = (TextView)holder.rootView.findViewById(R.id.news_date);
			    holder.newsSourceView = (TextView)holder.rootView.findViewById(R.id.news_source);
			    holder.newsImage = (ImageView)holder.rootView.findViewById(R.id.news_image);
			    holder.newsLayout.setVisibility(View.VISIBLE);
			    imageLoader.displayImage(newsSource.getImage(position), holder.newsImage, displayOptions, imageListener);
			    holder.newsTitle.setText(newsSource.getTitle(position));
			    String time = newsSource.getTime(position);
		        // Takes characters 5 to 9 and turns "MM-dd" into "MM月dd日", so the time must be at
		        // least 10 characters long.
		        holder.newsDate.setText(time.subSequence(5, 10).toString().replace("-", "月") + "日");
			    holder.newsSourceView.setText(newsSource.getBriefInfo(position));
			}
			positions.add(position);
	        views.add(holder);
		}
		else {
			// indexOf boxes the int and finds the matching entry, whose holder sits at the same
			// index in views.
			holder = (MixedViewHolder) views.get(positions.indexOf(position));
		}
		return holder.rootView;
	}
}
