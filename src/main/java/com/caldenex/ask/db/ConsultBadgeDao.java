/*
 * Clears the unread flag of one consultation for one user and reports whether any row changed.
 */
package com.caldenex.ask.db;

import android.content.ContentValues;
import android.content.Context;

import com.caldenex.asklib.db.PersonalCenterDbHelper;

/** The unread flag (updaflag) of a consultation in the personal-centre list (channel "consult"). */
public final class ConsultBadgeDao {
	private PersonalCenterDbHelper helper;

	public ConsultBadgeDao(Context context) {
		helper = new PersonalCenterDbHelper(context, "personalcenter");
	}

	/** True when the consultation was unread and is now marked read. */
	public boolean clearBadge(String qid, String uid) {
		ContentValues values = new ContentValues();
		values.put("updaflag", 0);
		// Only flagged rows match, so a second call for the same consultation returns false. Note
		// that qid comes before uid.
		return helper.getWritableDatabase().update("personalcenter", values,
				"dataid = ? AND userid = ? AND channel = ? AND updaflag = 1", new String[] { qid, uid, "consult" }) > 0;
	}
}
