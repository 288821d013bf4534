/*
 * Opens the SQLite database for the given name and version, and creates the collectnews table that
 * CollectDao reads and writes when the database is first made.
 */
package com.caldenex.newslibforman.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏DBHelper，用于访问sqlite
 * 
 * 
 */
public final class CollectDbHelper extends SQLiteOpenHelper {
	final String createSql;

	public CollectDbHelper(Context context, String dbname, int version) {
		super(context, dbname, null, version);
		// No unique constraint covers userid and newsid, so repeated inserts make duplicate rows;
		// del and collectsynflag default to 0, an active and unsynced record.
		createSql = "create table collectnews(id integer primary key autoincrement, " + // 自增id
				"newsid integer, " + // 资讯id
				"favorid integer, " +
				"title Varchar(250) DEFAULT NULL, " + // 文本标题
				"description Varchar(250) DEFAULT NULL, " + // 文本摘要
				"datetime Varchar(50) DEFAULT NULL, " + "categoryid Varchar(50) DEFAULT NULL, " + "del Smallint  NOT NULL DEFAULT 0, " + // 删除标记
				"collectsynflag Smallint  NOT NULL DEFAULT 0," + // 同步标记，1为已与服务器同步
				"userid Varchar(30) DEFAULT NULL , " + "largeimagepath Varchar(300), " + // 大图路径
				"smallimagepath Varchar(300), " + // 小图路径
				"url Varchar(300))";

	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database file does not exist yet.
		db.execSQL(createSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public final synchronized void close() {
		super.close();
	}

}
