/*
 * Creates the personalcenter table and, at schema version 2, upgrades version 1 databases by
 * rewriting numeric channel codes into names. SQLiteOpenHelper calls onCreate for a new database
 * and onUpgrade when the stored version is lower than 2.
 */
package com.caldenex.asklib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 
* 离线缓存数据库
*/
public final class PersonalCenterDbHelper extends SQLiteOpenHelper {
 
	/**
	 * 创建离线缓存的的SQL
	 */
	final String createSql = "CREATE TABLE personalcenter (" + "id integer primary key autoincrement, "
			+ "dataid Varchar(30) DEFAULT NULL, "
			+ "userid Varchar(30) DEFAULT NULL, "
			+ "title Varchar(256), "
			+ "replydetail Varchar(256),"
			+ "iconUrl Varchar(256), "
			+ "modifytime Varchar(50)," 
			+ "channel Varchar(20),"
			+ "delflag integer DEFAULT 0,"
			+ "updaflag integer, "
			+ "replyby Varchar(256),"
			+ "reserve1 Varchar(256),"
			+ "reserve2 Varchar(256),"
			+ "reserve3 Varchar(256),"
			+ "reserve4 Varchar(256),"
			+ "reserve5 Varchar(256)"
			+ ")";

	public PersonalCenterDbHelper(Context context, String name){
		super(context, name, null, 2);
		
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
		// Only an old version of 1 is handled; any other old version falls through the switch with
		// the data unchanged.
		if(newVersion > oldVersion){
			switch(oldVersion)
			{
			case 1:
				// 版本1中的数字频道值换成频道名称
				ContentValues values = new ContentValues();
				values.put("channel", "ask");
				// Each code is rewritten by its own update with fresh values, e.g. a row with
				// channel 0 becomes ask, the channel PersonalCenterDao filters on; the new names
				// are not codes, so the order of the four updates does not matter.
				db.update("personalcenter", values, "channel = ?", new String[]{"0"});
				
				values = new ContentValues();
				values.put("channel", "plus");
				db.update("personalcenter", values, "channel = ?", new String[]{"1"});
				
				values = new ContentValues();
				values.put("channel", "consult");
				db.update("personalcenter", values, "channel = ?", new String[]{"2"});
				
				values = new ContentValues();
				values.put("channel", "news");
				db.update("personalcenter", values, "channel = ?", new String[]{"3"});
				
				break;
			}
		}
	}
}
