/*
 * Builds consult-record cells from a ConsultRecordList and caches the built cells by position
 * instead of reusing convertView. shownPositions and holders are parallel lists that pair entries
 * by index, and the oldest pair is evicted first. A cell is filled only when it is built, so
 * clearCache must follow setDataSource before cached positions show the new data. Avatars fade in
 * once per URI for each adapter, through a ScheduleImageFadeListener.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.ConsultRecordList;

import java.util.Vector;

public final class ExpertGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Vector<Integer> shownPositions = new Vector<Integer>();
	Vector<ExpertViewHolder> holders = new Vector<ExpertViewHolder>();
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayListener = new ScheduleImageFadeListener(this);
	private ConsultRecordList dataSource;
	Context context;

	/** Constructor */
	public ExpertGridAdapter(Context c) {
		this.context = c;
		// Sets up inflater to inflate views based on the item layout
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(ConsultConstants.defaultAvatar)
				.showImageForEmptyUri(ConsultConstants.defaultAvatar)
				.showImageOnFail(ConsultConstants.defaultAvatar).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
	}

	public synchronized void clearCache() {
		// Both lists are cleared together, so their indexes stay aligned.
		holders.clear();
		shownPositions.clear();
	}

	/**
	 * 设置数据源
	 * 
	 * @param recordList
	 *            数据源
	 */
	public void setDataSource(ConsultRecordList recordList) {
		this.dataSource = recordList;
	}

	@Override
	public int getCount() {
		// With no source set, the grid is empty.
		return dataSource == null ? 0 : dataSource.getCount();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		// Record ids are strings parsed as long; an id that is not numeric throws
		// NumberFormatException.
		return dataSource == null ? 0 : Long.parseLong(dataSource
				.getRecordId(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertViewHolder holder;
		// contains autoboxes the position, so it matches by Integer value.
		if (!shownPositions.contains(position)) {
			// Eviction starts only when the cache holds more than 10 entries, so it peaks at 11
			// cells. With 11 cached, a new position first removes the oldest pair (remove(0)
			// removes by index), then adds its own, leaving 11 again.
			if (shownPositions.size() > 10) {
				shownPositions.remove(0);
				holders.remove(0);
			}
			holder = new ExpertViewHolder(this);
			holder.rootView = inflater.inflate(ExpertLayout.consultRecordItem, null);
			// 取出控件
			holder.avatarView = (ImageView) holder.rootView
					.findViewById(ExpertId.recordPhoto);
			holder.titleView = (TextView) holder.rootView
					.findViewById(ExpertId.recordExpertName);
			holder.nameView = (TextView) holder.rootView
					.findViewById(ExpertId.recordDateTime);
			holder.dateView = (TextView) holder.rootView
					.findViewById(ExpertId.recordPatientName);

			// 设置内容
			imageLoader.displayImage(dataSource.getPhoto(position),
					holder.avatarView, displayOptions, displayListener);

			holder.titleView.setText(dataSource.getExpertName(position));

			holder.dateView.setText(dataSource.getPatientName(position));
			holder.nameView.setText(dataSource.getDateTime(position));

			// The holder and its position are appended in the same order, so indexOf on
			// shownPositions finds the matching holder.
			holders.add(holder);
			shownPositions.add(position);
		} else {
			holder = holders
					.get(shownPositions.indexOf(position));
		}
		return holder.rootView;
	}
}
