/*
 * Creates the sendfailurequestiondetail table at schema version 1; onUpgrade is empty, so a
 * version change would not alter it. qid and uid are NOT NULL, so an insert without either fails,
 * insert returns -1, and addFailedSend turns that into false.
 */
package com.caldenex.asklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地离线发送失败数据库
 */
public final class SendFailureDbHelper extends SQLiteOpenHelper {
	/**
	 * 创建离线发送的的SQL
	 */
	final String createSql = "CREATE TABLE sendfailurequestiondetail (" + "id integer primary key autoincrement,"
	+ "qid Varchar(20) NOT NULL," + "uid Varchar(20) NOT NULL," + "type Varchar(80) DEFAULT NULL,"
	+ "createtime Varchar(100) DEFAULT NULL," + "content Varchar(500) DEFAULT NULL," + "status integer DEFAULT 1,"
	+ "image Varchar(200)" + ")";

	public SendFailureDbHelper(Context context, String name){
		super(context, name, null, 1);
	}
	
	@Override
	public synchronized void close(){
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
}
