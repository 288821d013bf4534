package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.ConsultRecordList;

import java.util.Vector;

/**
 * Caches rows by position like ScheduleAdapter. shownPositions and holders are parallel and are
 * evicted together once the size passes 10, so up to 11 rows are kept.
 */
public final class ExpertGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Vector<Integer> shownPositions = new Vector<Integer>();
	Vector<ExpertViewHolder> holders = new Vector<ExpertViewHolder>();
	protected com.a.a.b.f imageLoader = com.a.a.b.f.a();
	d_2 displayOptions;
	/**
	 * One ScheduleImageFadeListener per adapter, with its own URI list, so a new adapter animates
	 * URIs that another adapter already showed.
	 */
	private com.a.a.b.a.d displayListener = new ScheduleImageFadeListener(this);
	private ConsultRecordList dataSource;
	Context context;

	/** Constructor */
	public ExpertGridAdapter(Context c) {
		this.context = c;
		// Sets up inflater to inflate views based on the item layout
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		displayOptions = new com.a.a.b.e_2()
				.a(ConsultConstants.defaultAvatar)
				.b(ConsultConstants.defaultAvatar)
				.c(ConsultConstants.defaultAvatar).a()
				.b()
				.a(new com.a.a.b.c.d()).c();
	}

	/**
	 * The cache is keyed by position only, so rows built from an earlier data source keep being
	 * returned until this is called.
	 */
	public synchronized void clearCache() {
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
		return dataSource == null ? 0 : dataSource.getCount();
	}

	public Object getItem(int position) {
		return position;
	}

	/**
	 * Record ids must parse as long; a non-numeric id throws NumberFormatException. A null source
	 * gives 0.
	 */
	public long getItemId(int position) {
		return dataSource == null ? 0 : Long.parseLong(dataSource
				.getRecordId(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertViewHolder holder;
		if (!shownPositions.contains(position)) {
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
			imageLoader.a(dataSource.getPhoto(position),
					holder.avatarView, displayOptions, displayListener);

			holder.titleView.setText(dataSource.getExpertName(position));

			holder.dateView.setText(dataSource.getPatientName(position));
			holder.nameView.setText(dataSource.getDateTime(position));

			holders.add(holder);
			shownPositions.add(position);
		} else {
			holder = holders
					.get(shownPositions.indexOf(position));
		}
		return holder.rootView;
	}
}
