/*
 * Filter for AutoCompleteAdapter. performFiltering runs the adapter's searchHelper.search on the
 * trimmed text and packs the matches into FilterResults. publishResults replaces the adapter's
 * items with those matches and tells the list to redraw.
 */
package com.caldenex.expertlib.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class SuggestionFilter extends Filter{
	
	final AutoCompleteAdapter adapter; 
			
	SuggestionFilter(AutoCompleteAdapter adapter){
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		
		// The text is trimmed first; for example, "  ab " is searched as "ab".
		List matched = adapter.searchHelper.search(constraint.toString().trim());
		
		results.values = matched;
		// The count comes from the list size, so search must not return null here.
		results.count = matched.size();
		
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		
		List matched = (List)results.values;
		// The items list is recreated if it is null, then cleared and refilled. It holds only the
		// latest matches, and an empty or null result leaves it empty.
		if(adapter.items == null){
			adapter.items = new ArrayList();
		}
		if(adapter.items.size() > 0){
			adapter.items.clear();
		}
		if(matched != null && matched.size() > 0){
			for(Object o : matched){
				adapter.items.add(o);
			}
		}
		
		
		// Called even when nothing matched, so the list removes any old suggestions.
		adapter.notifyDataSetChanged();
	}
}
