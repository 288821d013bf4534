/*
 * Shows feedback messages from a FeedbackList. Each getView inflates a fresh row and picks its
 * layout by the message id. It puts the message time in the title and the content in the subtitle,
 * then attaches new click and long-click listeners to the clickable area. setDataSource must be
 * called before the list queries the adapter.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.data.FeedbackList;

/**消息列表，由ListView显示。适配器设计模式。
 * 
 *
 */
public final class MessageListAdapter extends BaseAdapter {
	private FeedbackList dataSource;
	public void setDataSource(FeedbackList source) {
		this.dataSource = source;
	}

	private Context context;
	public MessageListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * These fields are overwritten on every getView call and only hold the most recently built
	 * row.
	 */
	LinearLayout rowLayout;
	LayoutInflater inflater;
	LinearLayout clickableLayout;
	TextView titleView;
	TextView subtitleView;
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// An id of 2 selects notice_row; any other id uses notice_receive_row.
		int rowViewResId = (dataSource.getId(position) == 2L) ? 
			R.layout.notice_row : 
			R.layout.notice_receive_row;
		rowLayout = new LinearLayout(context);
	    inflater = 
			(LayoutInflater)context.getSystemService("layout_inflater");
		inflater.inflate(rowViewResId, rowLayout, true);
		rowLayout.setBackgroundColor(0xf3f3f3);
		clickableLayout = 
			(LinearLayout)rowLayout.findViewById(R.id.notice_clickable_layout);
		titleView = (TextView)rowLayout.findViewById(R.id.notice_title);
		String title = dataSource.getTime(position);
		titleView.setText(title);
		subtitleView = (TextView)rowLayout.findViewById(R.id.notice_content);
		subtitleView.setText(dataSource.getContent(position));
		
		//设置点击和长按事件处理程序
		final TextView finalTitle = titleView;
		MessageClickListener clickListener = new MessageClickListener(this);
		clickableLayout.setOnClickListener(clickListener);
		MessageLongClickListener longClickListener = new MessageLongClickListener(this);
		// The long-click listener returns true, so the press counts as consumed.
		clickableLayout.setOnLongClickListener(longClickListener);
		return rowLayout;
	}

	@Override
	public int getCount() {
		return dataSource.getItemCount();
	}

	@Override
	public Object getItem(int position) {
		return dataSource.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the message's own id, so getItem must return non-null for every valid position.
		return dataSource.getItem(position).getTime();
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the position as the type, so each row is treated as its own type.
		return position;
	}
}
