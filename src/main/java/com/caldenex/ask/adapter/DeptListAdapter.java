/*
 * Lists department names from a DepartmentList, one department_item row per entry. setDataSource
 * must come before the first getCount call. Each getView inflates a fresh row into a new
 * LinearLayout and ignores the recycled view.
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
import com.caldenex.doc.model.DepartmentList;

import java.util.ArrayList;
import java.util.List;

public final class DeptListAdapter extends BaseAdapter {
	private DepartmentList dataSource;
	
	private Context context;
	
	/**
	 * 列表数据Item集合
	 */
	private List items = new ArrayList();

	public DeptListAdapter(Context context) {
		this.context = context;
	}
	
	public void setDataSource(DepartmentList dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return this.dataSource.getResult().getDepartments().size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns no item object, so callers work with the position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		LinearLayout rootView = new LinearLayout(context);
        LayoutInflater currentInflater = 
        		(LayoutInflater)context.getSystemService("layout_inflater");
        currentInflater.inflate(R.layout.department_item, rootView, true);
        
		TextView tv = (TextView) rootView.findViewById(R.id.department_name);
		// Each department entry is cast straight to CharSequence, so the list must hold text
		// values or a ClassCastException is thrown.
		tv.setText((CharSequence)dataSource.getResult().getDepartments().get(position));
		return rootView;
		
	}

}
