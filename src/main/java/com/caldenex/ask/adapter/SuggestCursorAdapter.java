/*
 * Supplies search suggestions from the search history store, showing the name column of each
 * cursor row in a search_item TextView.
 */
package com.caldenex.ask.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.db.SearchHistoryStore;

public final class SuggestCursorAdapter extends CursorAdapter {

	public SuggestCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
	}
    
	@Override
	public CharSequence convertToString(Cursor cursor) {
		// CursorAdapter uses this text when a suggestion is picked, so the chosen name fills the
		// input.
		return cursor.getString(cursor.getColumnIndex("name"));
	}

	@Override
	public View newView(
			Context 	context, 
			Cursor 		cursor, 
			ViewGroup 	parent) 
	{
		// The root of the search_item layout must be a TextView; attachToRoot is false because the
		// list adds the view itself.
		final LayoutInflater inflater = LayoutInflater.from(context);
        final TextView view = (TextView) 
        		inflater.inflate(R.layout.search_item, parent, false);
        return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view).setText(cursor.getString(cursor.getColumnIndex("name")));
	}
	
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Runs on the filter's background thread, and a null constraint yields no cursor.
		if (constraint != null) {
			return SearchHistoryStore.query(constraint.toString());
		}
		else {
			return null;
		}
	}

}
