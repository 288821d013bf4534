/*
 * Feeds a ListView with consultation rows from a QuestionList. setDataSource must be called before
 * the list asks for a count, because getCount reads the source directly. getView builds an
 * AskItemView on first use. For a recycled row it rewrites every field through the setters, so no
 * value from the previous position remains.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.asklib.doc.QuestionList;

/**
 * 咨询列表
 * 
 *
 */
public final class AskListAdapter extends BaseAdapter {
	QuestionList dataSource;
	
	/**
	 * Display options passed with each avatar request by AskItemView.loadImage.
	 */
	DisplayImageOptions options;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Fades an avatar in only the first time its URI loads; the record of URIs is shared by all
	 * CachedFadeListener instances.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener   imageListener = new CachedFadeListener();
	Context context;

	public AskListAdapter(Context context) {
		this.context = context;
	}
	
	public void setDataSource(QuestionList dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return dataSource.getItemCount();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than a data object.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = new AskItemView(
				this,
				context, 
			    dataSource.getItemTitle(position), 
			    dataSource.getJob(position), 
			    dataSource.getReply(position), 
			    dataSource.getDate(position), 
			    dataSource.getItemPhoto(position));
		} 
		else {
			AskItemView view = (AskItemView) contentView;
			view.setQuestion(dataSource.getItemTitle(position));
			view.setName(dataSource.getJob(position));
			view.setContent(dataSource.getReply(position));
			view.setDate(dataSource.getDate(position));
			view.loadImage(dataSource.getItemPhoto(position));
		}
		return contentView;
	}
}
