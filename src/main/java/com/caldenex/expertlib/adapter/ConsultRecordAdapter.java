/*
 * Lists consultation records from a PagedConsultList, with the title and the creation time on each
 * row. A new row gets its texts through the ConsultListView constructor. A recycled row gets them
 * through its setters. getItem gives null and the row id is just the position.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.paging.PagedConsultList;

public final class ConsultRecordAdapter extends BaseAdapter {
	public ConsultRecordAdapter(Context context) {
		this.context = context;
	}

	Context context;

	PagedConsultList records;

	/**
	 * Only stores the list and does not call notifyDataSetChanged, so the caller must refresh the
	 * list. It must be called before getCount, which reads records.
	 */
	public final void setRecords(PagedConsultList records) {
		this.records = records;
	}

	/**
	 * Row view for one record: the title shows the record title and the detail shows its creation
	 * time.
	 */
	public class ConsultListView extends LinearLayout {
		/**
		 * Only this constructor assigns it. The row's text views are filled by the constructor and
		 * the setters.
		 */
		final ConsultRecordAdapter adapter;

		private TextView titleView;
		private TextView detailView;

		public ConsultListView(final ConsultRecordAdapter adapter,
				Context context, String title, String detail) {
			super(context);
			this.adapter = adapter;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The view is still unattached, so getRootView is this view itself. The row layout is
			// inflated straight into it.
			View view = inflater.inflate(
					ExpertLayout.consultRecordItem, (ViewGroup) this.getRootView(), true);
			titleView = (TextView) view
					.findViewById(ExpertId.recordTitle);
			titleView.setText(title);
			detailView = (TextView) view
					.findViewById(ExpertId.recordDetail);
			detailView.setText(detail);
		}

		public final void setTitle(String title) {
			titleView.setText(title);
		}

		public final void setDetail(String detail) {
			detailView.setText(detail);
		}
	}

	@Override
	public int getCount() {
		// The row count is records.getSize. The adapter adds no header row and no footer row.
		return records.getSize();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultListView cellView = null;
		if (convertView == null) {
			// A new row receives its title and time at construction, so nothing more is needed
			// here.
			cellView = new ConsultListView(this, context,
					records.getTitle(position),
					records.getCreateTime(position));
		} else {
			// The cast assumes the list only recycles rows that this adapter built.
			cellView = (ConsultListView) convertView;
			cellView.setTitle(records.getTitle(position));
			cellView.setDetail(records.getCreateTime(position));
		}
		return cellView;
	}
}
