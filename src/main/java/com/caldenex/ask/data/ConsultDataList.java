/*
 * Keeps the user's questions and consultations in step with the server. loadQuestions and
 * loadConsults each fetch one list into memory. commitPulledDown and commitPulledUp then replace
 * that channel's rows in the personalcenter table, and reloadFromDb rebuilds items from the table.
 * Call a commit only after its load has returned true. removeItems drops entries locally at once
 * and asks the server to delete them on background threads.
 */
package com.caldenex.ask.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.api.MyQuestionsRequest;
import com.caldenex.asklib.api.DelQuestionRequest;
import com.caldenex.asklib.db.PersonalCenterDbHelper;
import com.caldenex.asklib.item.AskItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The user's questions (type 1, channel "ask") and consultations (type 2, channel "consult"): fetched
 * from the server, kept in the personalcenter table and listed newest first. An item keeps its id in
 * url, its time in date and its unread flag in answered.
 */
public final class ConsultDataList {
	/**
	 * A raw list of AskItem, rebuilt by reloadFromDb and shrunk by removeItems; the index-based
	 * getters read from it.
	 */
	public List items = new ArrayList();
	private Context context;
	private String uid;
	private PersonalCenterDbHelper helper;
	private MyQuestionsRequest questions, consults;
	/**
	 * Null until the matching load succeeds; a failed load sets it back to null.
	 */
	private JSONArray pulledQuestions, pulledConsults;

	public ConsultDataList(Context context, long uid) {
		this.context = context;
		this.uid = String.valueOf(uid);
		helper = new PersonalCenterDbHelper(context, "personalcenter");
		questions = new MyQuestionsRequest(context);
		consults = new MyQuestionsRequest(context);
		// Both requests use the same class. Only the consult request's action is changed, and the
		// question request stays as constructed.
		consults.setAction("Myconsult_new");
	}

	public boolean loadQuestions() {
		return (pulledQuestions = fetch(questions)) != null;
	}

	public boolean loadConsults() {
		return (pulledConsults = fetch(consults)) != null;
	}

	private static JSONArray fetch(MyQuestionsRequest request) {
		if (!request.loadQuestions())
			return null;
		Object data = request.getData();
		// A data object such as {"list":[...]} yields its array. Data that was null or missing in
		// the reply arrives as "" and counts as an empty list.
		if (data instanceof JSONObject && ((JSONObject) data).optJSONArray("list") != null)
			return ((JSONObject) data).optJSONArray("list");
		if (data.equals(""))
			return new JSONArray();
		// Any other shape, such as data with no list array, is marked as a format error so that
		// getResultCode reports it.
		request.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		return null;
	}

	public ErrorCode getResultCode(String type) {
		// Any type other than "question" reads the consult request.
		return (type.equals("question") ? questions : consults).getErrorCode();
	}

	public void commitPulledDown() {
		store("ask", pulledQuestions);
	}

	public void commitPulledUp() {
		store("consult", pulledConsults);
	}

	private void store(String channel, JSONArray list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deleting first means the pulled list replaces the stored rows instead of adding to them.
		// Rows of the other channel and of other users are left untouched.
		db.delete("personalcenter", "userid = ? AND channel = ?", new String[] { uid, channel });
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			ContentValues values = new ContentValues();
			values.put("dataid", item.optString("qid"));
			values.put("userid", uid);
			values.put("title", item.optString("title"));
			values.put("modifytime", item.optString("createtime"));
			values.put("channel", channel);
			// havenew becomes the 1 or 0 flag that hasUnread, clearBadge and the item's answered
			// flag read.
			values.put("updaflag", item.optBoolean("havenew") ? 1 : 0);
			values.put("reserve1", item.optString("status"));
			values.put("reserve2", item.optString("docid"));
			db.insert("personalcenter", null, values);
		}
	}

	public void reloadFromDb() {
		items.clear();
		// The sort runs on the stored createtime text, so it follows time order only when every
		// value shares one fixed-width format. Rows whose delflag is not 0 are skipped.
		Cursor c = helper.getReadableDatabase().query("personalcenter",
				new String[] { "dataid", "title", "modifytime", "channel", "updaflag", "reserve1", "reserve2" },
				"userid = ? AND delflag = 0", new String[] { uid }, null, null, "modifytime DESC");
		while (c.moveToNext()) {
			AskItem item = new AskItem();
			item.setUrl(c.getString(0));
			item.setTitle(c.getString(1));
			item.setDate(c.getString(2));
			// Any channel other than "ask" becomes type 2.
			item.setType(c.getString(3).equals("ask") ? 1 : 2);
			item.setAnswered(c.getInt(4) == 1);
			item.setStatus(c.getInt(5));
			item.setDoctorId(c.getString(6));
			items.add(item);
		}
		c.close();
	}

	/** Deletes the items here and, in the background, on the server. */
	public void removeItems(Set selected) {
		for (Object o : selected) {
			if (o == null)
				continue;
			final AskItem item = (AskItem) o;
			// The entry leaves the list and the table before the server call, whatever that call's
			// outcome. If the server still has the entry, the next store brings the row back.
			items.remove(item);
			helper.getWritableDatabase().delete("personalcenter", "dataid = ? AND userid = ?", new String[] { item.getUrl(), uid });
			new Thread() {
				public void run() {
					DelQuestionRequest request = new DelQuestionRequest(context);
					request.addParam("uid", uid);
					request.addParam("qid", item.getUrl());
					request.addParam("channel", item.getType() == 1 ? "ask" : "consult");
					// The signature covers uid followed by qid, and the reply to this request is
					// never read.
					request.addSignature(uid + item.getUrl());
					request.executeGet();
				}
			}.start();
		}
	}

	public int getCount() {
		return items.size();
	}

	private AskItem get(int i) {
		// An out-of-range index returns a blank item instead of throwing, so the getters return
		// that item's defaults.
		return i >= 0 && i < items.size() ? (AskItem) items.get(i) : new AskItem();
	}

	public String getQuestionId(int i) {
		return get(i).getUrl();
	}

	public String getTitle(int i) {
		return get(i).getTitle();
	}

	public String getDate(int i) {
		return get(i).getDate() == null ? "" : get(i).getDate();
	}

	public long getStatus(int i) {
		return get(i).getStatus();
	}

	public boolean shouldShowBadge(int i) {
		// The unread flag is kept in answered, so true means a new reply should be flagged.
		return get(i).getAnswered();
	}
}
