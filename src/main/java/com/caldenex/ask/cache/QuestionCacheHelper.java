/*
 * Checks and clears the unread flag of a single question row for a single user in the
 * personalcenter table.
 */
package com.caldenex.ask.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldenex.asklib.db.PersonalCenterDbHelper;

/** The unread flag (updaflag) of a question in the personal-centre list (channel "ask"). */
public final class QuestionCacheHelper {
	private PersonalCenterDbHelper helper;

	public QuestionCacheHelper(Context context) {
		helper = new PersonalCenterDbHelper(context, "personalcenter");
	}

	/**
	 * Takes qid before uid, unlike markRead. Returns true when at least one matching row is still
	 * flagged.
	 */
	public boolean hasUnread(String qid, String uid) {
		Cursor c = helper.getReadableDatabase().query("personalcenter", new String[] { "id" },
				"dataid = ? AND userid = ? AND channel = ? AND updaflag = 1", new String[] { qid, uid, "ask" }, null, null, null);
		boolean unread = c.getCount() > 0;
		c.close();
		return unread;
	}

	/**
	 * Takes uid before qid, the reverse of hasUnread. Rows that are already read or absent stay as
	 * they are, and no error is raised.
	 */
	public void markRead(String uid, String qid) {
		ContentValues values = new ContentValues();
		values.put("updaflag", 0);
		helper.getWritableDatabase().update("personalcenter", values, "dataid = ? AND userid = ? AND channel = ?", new String[] { qid, uid, "ask" });
	}
}
