/*
 * Shows an expert's schedule from an ExpertScheduleLoader, with each row holding a date plus
 * morning and afternoon icons. Like ExpertGridAdapter, it ignores convertView and caches up to 11
 * built rows in parallel lists keyed by position, evicting the oldest first. setDataSource resets
 * that cache so rows are rebuilt from the new source. A row's content is fixed once it is built.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.expertlib.ConsultConstants;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.data.ExpertScheduleLoader;
import com.caldenex.expertlib.doc.model.Announcement;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleAdapter extends BaseAdapter {

	private ExpertScheduleLoader dataSource;
	List<Integer> visibleIds = new ArrayList<Integer>();
	List<ScheduleViewHolder> holders = new ArrayList<ScheduleViewHolder>();
	private LayoutInflater inflater;

	public ScheduleAdapter(Context context) {
		super();
		// Sets up inflater to inflate views based on the layout file
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 设置数据源
	 * 
	 * @param plusTime
	 *            数据源
	 */
	public void setDataSource(ExpertScheduleLoader plusTime) {
		// A null or empty source is only logged: it is still stored, and getCount then reports 0.
		if (plusTime == null || plusTime.size() == 0) {
			Log.e("DataSourceError",
					"ExpertPlusTimeDatasource is null or nodata in 'ExpertPlusTimeAdapter'");
		}
		this.dataSource = plusTime;
		// Clearing both caches stops rows built from the previous source from being returned.
		visibleIds.clear();
		holders.clear();
	}

	@Override
	public int getCount() {
		return dataSource == null ? 0 : dataSource.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScheduleViewHolder holder;
		if (!visibleIds.contains(position)) {
			if (visibleIds.size() > 10) {
				visibleIds.remove(0);
				holders.remove(0);
			}
			holder = new ScheduleViewHolder(this);
			holder.rootView = inflater.inflate(ExpertLayout.scheduleItem, null);
			// 取出控件
			holder.dateView = (TextView) holder.rootView
					.findViewById(ExpertId.scheduleDate);
			holder.morningIcon = (ImageView) holder.rootView
					.findViewById(ExpertId.scheduleMorning);
			holder.afternoonIcon = (ImageView) holder.rootView
					.findViewById(ExpertId.scheduleAfternoon);
			// 设置日期：按"-"拆分，显示月和日
			String[] dateParts = dataSource.getDate(position).split("-");
			// Expects at least three "-"-separated parts and shows the second and third followed
			// by 月 and 日; for example, parts X, Y, Z display as Y月Z日, and fewer than three parts
			// throw ArrayIndexOutOfBoundsException.
			holder.dateView.setText(new StringBuffer().append(dateParts[1])
					.append("月").append(dateParts[2]).append("日")
					.toString());

			// A position outside items gives an empty code, which falls through to the afternoon
			// branch.
			String time = position >= 0
					&& position < dataSource.items.size() ? ((Announcement) dataSource.items
					.get(position)).getCode() : "";
			// Only the exact code 上午 marks the morning icon as available, and every other code
			// marks the afternoon icon; the unmarked icon keeps the image the layout gives it.
			if (time.equals("上午")) {
				// 显示可预约的图片
				holder.morningIcon
						.setImageResource(ConsultConstants.scheduleAvailable);
			} else {
				// 显示可预约的图片
				holder.afternoonIcon
						.setImageResource(ConsultConstants.scheduleAvailable);
			}
			// The position and its holder are added in the same order, so indexOf on visibleIds
			// finds the matching holder.
			visibleIds.add(position);
			holders.add(holder);
		} else {
			holder = holders.get(visibleIds.indexOf(position));
		}
		return holder.rootView;
	}
}
