/*
 * Feeds the rows of an ExpertListLoader into a list, and draws each one with an AskItemView that
 * is created once and then recycled through convertView. getView copies the fields for a position
 * into the item view's setters, including the consult button and an avatar. The avatar loads
 * through the shared Universal Image Loader with this adapter's options and fade listener. setData
 * swaps the loader and triggers a redraw.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.doc.data.ExpertListLoader;

public final class AskListAdapter extends BaseAdapter {

	Context context;
	ExpertListLoader data;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * The URI record of AskImageFadeListener is static, so an avatar that has already faded
	 * anywhere does not fade again here.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new AskImageFadeListener();

	/** Constructor */
	public AskListAdapter(Context c, ExpertListLoader data) {
		super();
		this.context = c;
		this.data = data;
		// The default avatar shows while loading, for an empty URI and on failure; bitmaps are
		// cached in memory and on disk, and SimpleBitmapDisplayer draws without animation, so only
		// the listener fades.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.defaultAvatar)
				.showImageForEmptyUri(ConsultConstants.defaultAvatar)
				.showImageOnFail(ConsultConstants.defaultAvatar).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	public void setData(ExpertListLoader data) {
		this.data = data;
		// notifyDataSetChanged makes the list call getCount and getView again against the new
		// loader.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AskItemView content;

		if (convertView == null) {
			content = new AskItemView(this, this.context);
		} else {
			// Recycled rows are cast to AskItemView, because this method creates every row for
			// this list.
			content = (AskItemView) convertView;
		}

		content.setName(data.getName(position));
		content.setDepartment(data.getDepartment(position));
		// The title view receives getDateOnly, and the date view receives getExpert joined by one
		// space to getPlusRequire.
		content.setTitle(data.getDateOnly(position));
		content.setDate(data.getExpert(position) + " "
				+ data.getPlusRequire(position));
		content.setSpecialty(data.getSynopsis(position));

		// 设置是否可以咨询的信息
		content.setConsultable(data.isPlus(position), data.getName(position),
				data.getId(position));

		// 设置回复信息
		content.setReplyCount(data.getPhoto(position));

		// 设置头像
		content.setAvatar(data.getAskNum(position));
		return content;
	}
}
