/*
 * Opens the SQLite database for send-failed consult messages at schema version 1, using the
 * application context. onCreate builds the table the first time the file is created. The upgrade
 * hook does nothing, so a version change leaves the table as it is.
 */
package com.caldenex.expertlib.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caldenex.expertlib.app.ActivityHelper;

/**
 * 发送失败的问诊记录DbHelper辅助类。该类采用sqliteDatabase存储数据，用8个字段来描述每一条问诊记录。
 *
 * */
public final class SendFailureDbHelper extends SQLiteOpenHelper {
	/**
	 *问诊记录表创建sql语句
	 * */
	final String createSql = "CREATE TABLE sendfailureconsultdetail" +
			" (id integer primary key autoincrement," +
			"qid Varchar(20) NOT NULL," +
			"uid Varchar(20) NOT NULL," +
			"type Varchar(80) DEFAULT NULL," +
			"createtime Varchar(100) DEFAULT NULL," +
			"content Varchar(500) DEFAULT NULL," +
			"status integer DEFAULT 1," +
			"image Varchar(200))";
	
	/**
	 *构造函数
	 * */
	public SendFailureDbHelper(String name) {
		// The name argument becomes the database file name; a null factory uses the default
		// cursor.
		super(ActivityHelper.getAppContext(), name, null, 1);
	}

	/**
	 * 创建问诊记录表
	 * */
	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// id numbers rows automatically, and status is 1 when an insert omits it.
		sqLiteDatabase.execSQL(createSql);
	}

	/**
	 *升级数据库
	 * */
	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

	}
	
	/**
	 * close database
	 */
	@Override
	public final synchronized void close() {
		super.close();
	}
}
