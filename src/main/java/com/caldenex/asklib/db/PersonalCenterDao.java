/*
 * Clears the update flag of cached personal-center rows in a local SQLite database whose file name
 * is the table name personalcenter. The constructor must run once before the static method, which
 * uses the shared helper.
 */
package com.caldenex.asklib.db;

import android.content.ContentValues;
import android.content.Context;

import com.caldenex.android.net.UserSession;

/** 
* 离线缓存数据库相关方法
*/
public final class PersonalCenterDao {
	
	/**
	 * 个人中心数据库
	 */
	private static PersonalCenterDbHelper helper = null;

	/**
	 * 离线缓存表
	 */
	public  static String tableName = "personalcenter";
	
	public PersonalCenterDao(Context context){
		if(helper == null){
			helper = new PersonalCenterDbHelper(context, tableName);
		}
	}

	
	/**
	 * 清除缓存更新标志
	 * @param strAskId
	 * @return boolean 更新成功返回true 失败返回false;
	 */
	public static boolean clearUpdateFlag(String strAskId){
		
		ContentValues values = new ContentValues();
		values.put("updaflag", 0);
		
		String uid = String.valueOf(UserSession.getUserId());
		
		long ret = helper.getWritableDatabase().update(tableName, values, "dataid = ? AND userid = ? AND channel = ?",new String[]{strAskId,uid,"ask"});
		helper.close();
		// Exactly one updated row counts as success: with two rows for the same dataid, user and
		// channel, both are cleared but false is returned.
		return ret == 1;
	}
}
