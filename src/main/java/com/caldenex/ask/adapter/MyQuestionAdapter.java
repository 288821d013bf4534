package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caldenex.ask.data.ConsultDataList;

import java.util.Arrays;

/**
 * Adapter over a ConsultDataList; the source starts null, so setDataSource must run before the
 * list asks for a count.
 */
public final class MyQuestionAdapter extends BaseAdapter {

	Context context;
	protected ConsultDataList dataSource;

	private boolean selectionMode;

	private boolean[] checkedStates;

	private String lastDate;

	public MyQuestionAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setDataSource(ConsultDataList aDataSource) {
		dataSource = aDataSource;
	}

	public void setSelectionMode(boolean value) {
		selectionMode = value;
		if (selectionMode) {
			// Sized to the data at the moment selection mode turns on, with every entry unchecked.
			checkedStates = new boolean[dataSource.getCount()];
			Arrays.fill(checkedStates, false);
		}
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
		// A "yyyy-MM-dd HH:mm:ss" value (19 chars) is cut to "MM-dd HH:mm" by substring(5, 16). A
		// date of 18 chars or fewer leaves lastDate as an earlier row set it.
		if (dataSource.getDate(position).length() > 18) {
			lastDate = dataSource.getDate(position).substring(5, 16);
		}
		MyQuestionAdapter$MyQuestionCell newView;
		if (convertView == null) {
			newView = new MyQuestionAdapter$MyQuestionCell(this, context, dataSource.getTitle(position),
					lastDate, dataSource.shouldShowBadge(position), dataSource.getStatus(position));
		} else {
			newView = (MyQuestionAdapter$MyQuestionCell) convertView;
			newView.setTitle(dataSource.getTitle(position));
			newView.setDate(lastDate);
			newView.setBadgeVisible(dataSource.shouldShowBadge(position));
			newView.setStatus(dataSource.getStatus(position));
		}
		return newView;
	}

}
