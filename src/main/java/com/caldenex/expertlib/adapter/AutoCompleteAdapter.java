/*
 * Supplies text suggestions to a list-backed text field. getFilter creates one SuggestionFilter on
 * first call, and that filter runs searchHelper.search and copies the matches into items. getView
 * then draws each entry as a new white TextView, sized from the width and height given to the
 * constructor.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.caldenex.expertlib.ColorRes;
import com.caldenex.expertlib.doc.city.CityDatabase;

import java.util.ArrayList;
import java.util.List;

public final class AutoCompleteAdapter extends BaseAdapter implements Filterable{
	
	private Context context;
	
	CityDatabase searchHelper;
	
	private SuggestionFilter filter;
	
	/**
	 * Raw list that SuggestionFilter clears and refills on each result. getView casts every entry
	 * to CharSequence, so the entries must be text.
	 */
	List items = new ArrayList();
	
	private int itemWidth;
	private int itemHeight;
	
	public AutoCompleteAdapter(Context context,int width,int height){
		this.context = context;
		searchHelper = CityDatabase.getInstance(context);
		this.itemWidth = width;
		this.itemHeight = height;
	}
	
	/**
	 * Hands the text to searchHelper.getProvince and returns its answer unchanged.
	 */
	public final String lookupName(String text){
		String name = searchHelper.getProvince(text);
		return name;
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Filter getFilter() {
		// Only one filter is made per adapter, and it is reused for every query.
		if(filter == null){
			filter =  new SuggestionFilter(this);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on each call, and convertView is ignored.
		TextView text = new TextView(context);
		text.setTextSize(20);
		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setBackgroundColor(Color.WHITE);
		text.setTextColor(context.getResources().getColor(ColorRes.textColor));
		// The left padding is 5% of itemWidth; for example, a width of 720 gives 36 px.
		text.setPadding((int)(itemWidth * 0.05), 0, 0, 0);
		// The row height is 8% of itemHeight, truncated; for example, 1280 gives 102 px (102.4 cut
		// down).
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.itemWidth,(int) (this.itemHeight * 0.08));
		text.setLayoutParams(params);
		text.setText((CharSequence)items.get(position));
		return text;
	}
}
