/*
 * Lists the entries of a ConsultDataList as rows with a title, a shortened date, a status label
 * and a badge. The data source is supplied after construction through setDataSource. It must be
 * set before getCount, getView or setSelectionMode, since all three read it. getView builds a
 * MyQuestionCell with every value or pushes the values into a recycled cell through its setters.
 * The cell resolves status colors through the adapter's context.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.ask.data.ConsultDataList;

import java.util.Arrays;

public final class MyQuestionAdapter extends BaseAdapter {

	Context context;
	protected ConsultDataList dataSource;

	private boolean selectionMode;

	private boolean[] checkedStates;

	private String lastDate;

	/**
	 * dataSource stays null until setDataSource is called.
	 */
	public MyQuestionAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setDataSource(ConsultDataList aDataSource) {
		dataSource = aDataSource;
	}

	/**
	 * The flag array is sized from the current count and reallocated, all false, each time
	 * selection mode is switched on. Switching it off keeps the old array.
	 */
	public void setSelectionMode(boolean value) {
		selectionMode = value;
		if (selectionMode) {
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
		// Dates longer than 18 characters are cut to characters 5 through 15; for a value in
		// yyyy-MM-dd HH:mm:ss form that leaves MM-dd HH:mm. lastDate is a field kept across calls,
		// so a shorter string leaves the value set by an earlier getView.
		if (dataSource.getDate(position).length() > 18) {
			lastDate = dataSource.getDate(position).substring(5, 16);
		}
		MyQuestionCell newView;
		if (convertView == null) {
			// A new cell is bound through its constructor; a recycled cell is updated field by
			// field below.
			newView = new MyQuestionCell(this, context, dataSource.getTitle(position),
					lastDate, dataSource.shouldShowBadge(position), dataSource.getStatus(position));
		} else {
			newView = (MyQuestionCell) convertView;
			newView.setTitle(dataSource.getTitle(position));
			newView.setDate(lastDate);
			newView.setBadgeVisible(dataSource.shouldShowBadge(position));
			newView.setStatus(dataSource.getStatus(position));
		}
		return newView;
	}

	public static class MyQuestionCell extends LinearLayout {

	    private TextView titleView;
	    private TextView dateView;
	    private TextView statusView;
	    private TextView badgeView;
	    final MyQuestionAdapter adapter;

	    public MyQuestionCell(MyQuestionAdapter myQuestionAdapter, Context context, String title, String date, boolean showBadge, long status)
	    {
	        super(context);
	        adapter = myQuestionAdapter;
	        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
	        // getRootView is this parentless cell, so the layout inflates into the cell itself.
	        View view = inflater.inflate(0x7f03007d, (ViewGroup)getRootView(), true);
	        titleView = (TextView)view.findViewById(0x7f0b026c);
	        titleView.setText(title);
	        dateView = (TextView)view.findViewById(0x7f0b026a);
	        dateView.setText(date);
	        statusView = (TextView)view.findViewById(0x7f0b026b);
	        // adapter must be assigned and statusView found before this call, because setStatus
	        // writes to statusView and reads adapter.context for its colors.
	        setStatus(status);
	        badgeView = (TextView)view.findViewById(0x7f0b0267);
	        // A hidden badge is INVISIBLE, so it still takes its space and
	        // the row does not shift.
	        if(showBadge)
	            badgeView.setVisibility(View.VISIBLE);
	        else
	            badgeView.setVisibility(View.INVISIBLE);
	    }

	    public final void setBadgeVisible(boolean visible)
	    {
	        if(visible)
	            badgeView.setVisibility(View.VISIBLE);
	        else
	            badgeView.setVisibility(View.INVISIBLE);
	    }

	    public final void setDate(String date)
	    {
	        dateView.setText(date);
	    }

	    public final void setStatus(long status)
	    {
	        // Codes 0, 2 and 5 each get their own label and color, and codes 1 and 3 share one.
	        // Any other value leaves the text and color unchanged, so a recycled cell keeps the
	        // previous entry's status.
	        if(status == 0L)
	        {
	            statusView.setText("\u672A\u56DE\u590D");
	            statusView.setTextColor(adapter.context.getResources().getColor(0x7f070068));
	        } else
	        	if(status == 1L || status == 3L)
	        	{
	        		statusView.setText("\u5DF2\u56DE\u590D");
	        		statusView.setTextColor(adapter.context.getResources().getColor(0x7f070067));
	        	} else
	        		if(status == 2L)
	        		{
	        			statusView.setText("\u5DF2\u8FC7\u671F");
	        			statusView.setTextColor(adapter.context.getResources().getColor(0x7f070069));
	        		} else
	        			if(status == 5L)
	        			{
	        				statusView.setText("\u5F85\u8865\u5145\u5B8C\u5584");
	        				statusView.setTextColor(adapter.context.getResources().getColor(0x7f07006a));
	        			}
	    }

	    public final void setTitle(String title)
	    {
	        titleView.setText(title);
	    }
	}
}
