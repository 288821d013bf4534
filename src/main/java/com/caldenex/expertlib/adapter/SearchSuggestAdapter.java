/*
 * Cursor-backed suggestions for a text field. runQueryOnBackgroundThread looks up hospital names
 * that match the typed text, but only while searching is enabled. newView inflates one TextView
 * per row. bindView and convertToString both read the name column, so any cursor given to this
 * adapter must have that column.
 */
package com.caldenex.expertlib.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.doc.city.HospitalDatabase;

/**
 * 搜索补全提示adapter
 */
public final class SearchSuggestAdapter extends CursorAdapter {

	public SearchSuggestAdapter(Context context, Cursor c) {
		super(context, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tv = (TextView) view;
		// getColumnIndex returns -1 when the column is missing.
		final int textIndex = cursor.getColumnIndex("name");
		tv.setText(cursor.getString(textIndex));
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		final int textIndex = cursor.getColumnIndex("name");
		return cursor.getString(textIndex);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with the parent but not attached to it, so the parent's layout params apply.
		// The root of the layout must be a TextView for this cast to work.
		final TextView view = (TextView) inflater.inflate(
				ExpertLayout.searchSuggestItem, parent, false);
		return view;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		Cursor result = null;
		// A null constraint, or disabled searching, gives a null cursor and so no suggestions.
		if (constraint != null && searchEnabled) {
			result = HospitalDatabase.searchNamesLike(constraint.toString());
		}
		return result;
	}

	/**
	 * Starts as false, so no query runs until setSearchEnabled(true) is called.
	 */
	boolean searchEnabled;

	public final void setSearchEnabled(boolean enabled) {
		searchEnabled = enabled;
	}
	

}
