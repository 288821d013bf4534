/*
 * Stores a user's collected news in a local SQLite table and reads it back as News objects. The
 * first CollectDao constructed creates one shared CollectDbHelper, and every static method uses
 * it, so an instance must exist before any of them is called. Each method closes the helper before
 * returning. Rows move through two flags: addCollect inserts an unsynced row with favorid 0, and
 * addSyncedCollect inserts a synced row with a server favorid. toggleCollect either deletes a row
 * outright or only sets del to 1, and the active-list query and isCollected filter marked rows
 * out.
 */
package com.caldenex.newslibforman.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldenex.newslibforman.model.News;

import java.util.LinkedList;
import java.util.List;

/**
 * 收藏资料访问对象 （Data Access Object，DAO）。
 * 
 * 
 */
public final class CollectDao {
	public static String tableName = "collectnews";
	public static String dbName = "news";

	/**
	 * Static, so all instances share one helper; it is assigned only while null, so only the first
	 * constructor's context and version take effect.
	 */
	private static CollectDbHelper dbHelper = null;
	int dbVersion = 1;

	public CollectDao(Context context) {
		super();
		if (dbHelper == null)
			dbHelper = new CollectDbHelper(context, dbName, dbVersion);

	}

	/**
	 * 获得已收藏的資訊列表，没有分页
	 */
	public static List getCollectedNews(long lTempUserid) {
		List list = new LinkedList();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Rows are read by column position, and the setters do not follow the column names:
		// description goes to setDate, datetime to setSource, categoryid to setAuthor,
		// largeimagepath to setSummary, smallimagepath to setImageUrl, favorid to setType, del to
		// setAvatar, collectsynflag to setContent and url to setCategory. Rows marked deleted are
		// included.
		String columns[] = { "newsid", "title", "description", "datetime", "categoryid",
				"largeimagepath", "smallimagepath", "favorid", "del", "collectsynflag", "url" };
		Cursor cursor = db.query(tableName, columns, "userid=?",
				new String[] { String.valueOf(lTempUserid) }, null, null, null);
		// An empty result yields an empty list, never null.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				News news = new News();
				news.setYiZhenId(cursor.getString(0));
				news.setTitle(cursor.getString(1));
				news.setDate(cursor.getString(2));
				news.setSource(cursor.getString(3));
				news.setAuthor(cursor.getString(4));
				news.setSummary(cursor.getString(5));
				news.setImageUrl(cursor.getString(6));
				news.setType(cursor.getString(7));
				news.setAvatar(cursor.getString(8));
				news.setContent(cursor.getString(9));
				news.setCategory(cursor.getString(10));
				list.add(news);
			}
		}
		closeCursor(cursor);
		dbHelper.close();

		return list;
	}

	/**
	 * 取得已收藏的資訊清單，沒有分頁，只有有效的
	 */
	public static List getActiveCollectedNews(String userid) {
		List list = new LinkedList();

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String[] columns = { "newsid", "title", "description", "datetime", "categoryid",
				"largeimagepath", "smallimagepath", "favorid", "url" };
		// Only rows with del "0" are returned, newest first; datetime is a Varchar column, so the
		// order is by text. The mapping matches getCollectedNews, except that url is at index 8.
		Cursor cursor = db.query(tableName, columns, "userid=?" + " AND " + "del" + " = ?",
				new String[] { userid, '0' + "" }, null, null, "datetime DESC");
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				News news = new News();
				news.setYiZhenId(cursor.getString(0));
				news.setTitle(cursor.getString(1));
				news.setDate(cursor.getString(2));
				news.setSource(cursor.getString(3));
				news.setAuthor(cursor.getString(4));
				news.setSummary(cursor.getString(5));
				news.setImageUrl(cursor.getString(6));
				news.setType(cursor.getString(7));
				news.setCategory(cursor.getString(8));
				list.add(news);
			}
		}
		closeCursor(cursor);
		dbHelper.close();
		return list;
	}

	/**
	 * 关闭游标
	 * 
	 * @param cursor
	 *            要关闭的游标
	 */
	private static void closeCursor(Cursor cursor) {
		if (!cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 更新收藏的新聞
	 * 
	 * @param news
	 *            新聞
	 * @param username
	 *            用户id
	 */
	public static void updateNews(News news, String username) {
		ContentValues values = new ContentValues();
		// Writes fields back with the same crossed mapping the readers use (getDate into
		// description, getSource into datetime, and so on), so a News read here returns to the
		// same columns. collectsynflag becomes 1. If no row matches userid and newsid, nothing
		// changes.
		values.put("title", news.getTitle());
		values.put("favorid", news.getType());
		values.put("description", news.getDate());
		values.put("datetime", news.getSource());
		values.put("categoryid", news.getAuthor());

		values.put("largeimagepath", news.getSummary());
		values.put("collectsynflag", "1");
		values.put("smallimagepath", news.getImageUrl());
		values.put("url", news.getCategory());
		dbHelper.getWritableDatabase().update(tableName, values, " userid = ? AND newsid = ?",
				new String[] { username, news.getYiZhenId() + "" });
		dbHelper.close();
	}

	/**
	 * 从数据库删除收藏
	 */
	public static boolean deleteNews(String newsid, String account) {
		boolean flag = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The table has no unique key on newsid and userid, so all duplicate rows go together;
		// true means at least one row was removed.
		int id = db.delete(tableName, "newsid = ?" + " AND " + "userid = ?", new String[] { newsid,
				account });
		if (id > 0) {
			flag = true;
			dbHelper.close();
		} else {
			dbHelper.close();
			flag = false;
		}
		return flag;
	}

	/**
	 * 新聞收藏添加到本地
	 * 
	 * @return 是否添加成功
	 */
	public static boolean addCollect(String news_id, String userid, String title,
			String description, String datetime, String catId, String largeimagepath,
			String smallImagePath, String url) {
		boolean flag = false;
		ContentValues values = new ContentValues();
		values.put("userid", userid);
		values.put("favorid", 0);
		// parseInt throws NumberFormatException for a non-numeric news_id before anything is
		// written. favorid 0 and collectsynflag 0 mark a row not yet known to the server.
		int iinew_id = Integer.parseInt(news_id);
		values.put("newsid", iinew_id);
		values.put("title", title);
		values.put("description", description);
		values.put("datetime", datetime);
		values.put("categoryid", catId);

		values.put("largeimagepath", largeimagepath);
		values.put("collectsynflag", 0);
		values.put("smallimagepath", smallImagePath);
		values.put("url", url);
		long id = dbHelper.getWritableDatabase().insert(tableName, null, values);
		dbHelper.close();
		// insert returns -1 on failure, so false is returned only then.
		if (id != -1)
			flag = true;
		return flag;
	}

	/**
	 * 添加已与服务器同步的收藏新闻
	 * 
	 * @return 是否添加成功
	 */
	public static boolean addSyncedCollect(String news_id, String favorid, String userid,
			String title, String description, String datetime, String catId,
			String largeimagepath, String smallImagePath, String url) {
		boolean flag = false;

		ContentValues values = new ContentValues();
		values.put("userid", userid);
		values.put("newsid", news_id);
		values.put("favorid", favorid);
		values.put("title", title);
		values.put("description", description);
		values.put("datetime", datetime);
		values.put("categoryid", catId);

		values.put("largeimagepath", largeimagepath);
		// collectsynflag "1" marks the row as synced; the favorid given here is what toggleCollect
		// later reads to decide between deleting and marking.
		values.put("collectsynflag", "1");
		values.put("smallimagepath", smallImagePath);
		values.put("url", url);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id = db.insert(tableName, null, values);
		if (id == -1) {
			dbHelper.close();
			flag = false;
		} else {
			dbHelper.close();
			flag = true;

		}
		return flag;
	}

	/**
	 * 收藏未登录时，如果用户登录，然后关联记录到相关的用户
	 */
	public static void assignUser(String account) {
		ContentValues values = new ContentValues();
		values.put("userid", account);
		// Every row saved under userid "0" is moved to the account in one update.
		dbHelper.getWritableDatabase().update(tableName, values, " userid = ?", new String[] { "0" });
		dbHelper.close();
	}

	/**
	 * 将本地收藏标记为"删除"状态
	 * 
	 * @return 是否恰好更新了一条记录
	 */
	public static boolean markDeleted(String newsid, String account) {
		boolean flag = true;
		ContentValues values = new ContentValues();
		values.put("del", 1);
		long delid = dbHelper.getWritableDatabase().update(tableName, values,
				"newsid = ?" + " AND " + "userid = ?", new String[] { newsid, account });
		// True only when exactly one row changed. Zero rows give false, and so do duplicates: two
		// rows are both marked but still return false.
		if (delid == 1) {
			dbHelper.close();
		} else {
			dbHelper.close();
			flag = false;
		}
		return flag;
	}

	/**
	 * 取消收藏
	 * 
	 * @return 该收藏的favorid，没有记录时为0
	 */
	public static long toggleCollect(String newsid, String userid) {
		long favorid = 0;
		// Reads favorid and closes the helper before deleteNews or markDeleted reopen it. A
		// missing row leaves favorid 0. Only the first row's value is used. When favorid is 0 the
		// row is deleted; otherwise it is kept with del 1. Example: a row added with favorid "57"
		// is only marked, and 57 is returned.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db
				.query(tableName, new String[] { "newsid", "favorid" }, "newsid = ?" + " AND "
						+ "userid = ? ", new String[] { newsid, userid }, null, null, null);
		if (cursor.getCount() > 0 && cursor.moveToFirst()) {
			favorid = cursor.getLong(1);
			closeCursor(cursor);
			dbHelper.close();
		} else {
			closeCursor(cursor);
			dbHelper.close();
		}
		// favorid为0时直接删除本地记录，否则标记为删除
		if (favorid == 0)
			deleteNews(newsid, userid);
		else
			markDeleted(newsid, userid);
		return favorid;
	}

	/**
	 * 是否已收藏（未标记删除）
	 */
	public static boolean isCollected(String newsid, String account) {
		boolean flag = true;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Rows with del 1 count as not collected; any number of matching rows gives true.
		Cursor cursor = db.query(tableName, new String[] { "newsid" }, "newsid = ?" + " AND "
				+ "userid = ?" + " AND " + "del = ?", new String[] { newsid, account, '0' + "" },
				null, null, null);
		if (cursor.getCount() > 0) {
			closeCursor(cursor);
			dbHelper.close();
			flag = true;
		} else {
			closeCursor(cursor);
			dbHelper.close();
			flag = false;
		}
		return flag;
	}
}
