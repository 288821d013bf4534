/*
 * Creates the myfavorquestion table in the database that FavoriteDao opens, at schema version 1.
 * The table name here is a literal and must match FavoriteDao.tableName. onUpgrade does nothing,
 * so raising the version passed to super would leave an existing table unchanged.
 */
package com.caldenex.asklib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏问题数据库
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
	/**
	 * 创建收藏问题的SQL
	 */
	final String createSql = "create table myfavorquestion("
			+ "id integer primary key autoincrement, " + "qid integer, "
			+ "favorid long,"
			+ "title Varchar(250) DEFAULT NULL,"
			+ "reply Varchar(250) DEFAULT NULL,"
			+ "datetime Varchar(50) DEFAULT NULL,"
			+ "status integer  NOT NULL DEFAULT 0,"
			+ "del Smallint  NOT NULL DEFAULT 0,"
			+ "favorsynflag Smallint  NOT NULL DEFAULT 0,"
			+ "userid Varchar(30) DEFAULT NULL ,"
			+ "imagepath Varchar(200)"
			+ ")";

	public FavoriteDbHelper(Context context, String name){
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
