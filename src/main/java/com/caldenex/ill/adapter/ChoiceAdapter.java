/*
 * Shows one text row per position, taking the text from the label list given to the constructor
 * and the row count from a SymptomLoader set later through setItems. The row at selectedIndex gets
 * a different background. setSelectedIndex only stores the index and does not call
 * notifyDataSetChanged, so the list is redrawn only when something else refreshes it.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ill.data.SymptomLoader;
import com.caldenex.ill.model.DiseaseItem;

import java.util.List;

public final class ChoiceAdapter extends BaseAdapter {

	private Context context;
	private List labels;
	protected SymptomLoader items;
	public int selectedIndex = 0;
	
	public ChoiceAdapter(Context stepContext, List stepLabels) {
		super();
		context = stepContext;
		labels = stepLabels;
	}   
	
	public final void setSelectedIndex(int i) {
		selectedIndex = i;
	}
	
	public final void setItems(SymptomLoader loader) {
		items = loader;
	}
	   
	@Override
	public final int getCount() {
		// setItems must run before the list asks for its count, because this reads items directly.
		return items.getSymptomCount();
	}
	
	@Override
	public final Object getItem(int position) {
		return position;
	}
	
	@Override
	public final long getItemId(int position) {
		// The id comes from the loader's symptoms list, so every entry in that list must be a
		// DiseaseItem or the cast fails.
		DiseaseItem di = (DiseaseItem) items.symptoms.get(position);
		return di.getRecordId();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = LayoutInflater.from(context);
		// A fresh row is inflated on each call and convertView is ignored, so a highlight never
		// carries over from a recycled row.
		View v = li.inflate(2130903107, null);
		
		TextView tv = (TextView)v.findViewById(2131427738);
		// labels must hold at least as many entries as the loader reports, or this get fails for
		// the last positions.
		tv.setText( ((String)labels.get(position)).toString() );
		
		// highlight the selected row
		if (position==selectedIndex) {
			tv.setBackgroundResource(2130837607);
		}
				
		return  v;
	}
	
}
