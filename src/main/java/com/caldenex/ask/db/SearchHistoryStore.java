/*
 * Filters the stored history by a prefix into a cursor whose _id column suits cursor-based
 * adapters.
 */
package com.caldenex.ask.db;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.caldenex.asklib.app.AppHelper;

/**
 * The search history SearchActivity keeps (prefs "searchHistory", entries joined by "askASK"), as a
 * cursor of "name" rows starting with the typed text.
 */
public final class SearchHistoryStore {

	public static Cursor query(String prefix) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "name" });
		// The key is spelled "Histroy" exactly as stored. With no history, the split yields one
		// empty entry, which is skipped.
		String history = AppHelper.getContext().getSharedPreferences("searchHistory", 0).getString("Histroy", "");
		// Matching is case-sensitive, and an empty prefix matches every entry. _id is the row's
		// position: 0, 1, 2 and so on.
		for (String name : history.split("askASK"))
			if (name.length() > 0 && name.startsWith(prefix))
				cursor.addRow(new Object[] { cursor.getCount(), name });
		return cursor;
	}
}
