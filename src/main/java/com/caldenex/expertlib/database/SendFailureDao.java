/*
 * Keeps consult messages that failed to send in a local SQLite table, and reads, deletes or
 * inserts them. The constructor creates the shared static helper once, so an instance must be
 * built before any static method runs. Each method opens the database, does one query, delete or
 * insert, and closes the helper before returning. queryRecords packs each row into a
 * ConsultMessage by reusing its setters for other fields.
 */
package com.caldenex.expertlib.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldenex.expertlib.model.ConsultMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 本地SQLite数据辅助类，把传输失败的数据存放在本地.
 *
 * 该类重点管理一个DbHelper对象<br>
 *
 * */
public final class SendFailureDao {

	/**
	 * This value is given to the helper as the database name and is used as the table name in
	 * every call. The helper's CREATE statement spells the same table name.
	 */
	public static String tableName = "sendfailureconsultdetail";
	
	/**
	 *DbHelper对象引用
	 * */
	private static SendFailureDbHelper helper = null;

	public SendFailureDao(){
		// Only the first construction creates the helper; later instances reuse it.
		if (helper == null) {
			helper = new SendFailureDbHelper(tableName);
		}
	}
	
	/**
	 *
	 * 查询问诊聊天记录
	 * @param qid 问诊ID
	 * @param uid 用户ID
	 * @return 记录列表：id、类型、时间、内容、状态与图片
	 * */
	public static List queryRecords(String qid, String uid){
		SQLiteDatabase db;
		List listList = new LinkedList();
		// looping through all rows and adding to list
		db = helper.getReadableDatabase();
		// 查询条件：该问诊中本用户的所有对话数据
		String selection = " qid = ? AND uid = ? ";
		// 对应于selection表达式中两个？的参数值
		String[] selectionArgs = new String[] {qid,uid};
		// The column order here fixes the cursor indices 0 to 5 read below.
		Cursor cursor = db.query(tableName, new String[]{"id","type","createtime","content","status","image"}, selection, selectionArgs, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				ConsultMessage data = new ConsultMessage();
				// The integer row id is handed on as a string, in the title that getAnswerStatus parses.
				data.setTitle(String.valueOf(cursor.getInt(0)));
				// Only the exact type "doctor" sets visible; any other type gives false.
				data.setVisible("doctor".equals(cursor.getString(1)));
				data.setDepartment(cursor.getString(2));
				data.setName(cursor.getString(3));
				// The row's status is carried in the page field.
				data.setPage(cursor.getInt(4));
				List list = new ArrayList();
				String imagePath = new String();
				imagePath = cursor.getString(5);
				// An empty image leaves the item list empty; otherwise the list holds that one
				// path.
				if (!imagePath.equals("")) {
					list.add(imagePath);
				}
				data.setItems(list);
				listList.add(data);
			}
		}
		if (!cursor.isClosed()){
			cursor.close();
		}
		helper.close();
		return listList;
	}
	
	/**
	 *
	 * 删除问诊中所有状态为0的数据
	 * @param id 问诊ID (qid)
	 * @return true or false
	 * */
	public static boolean deleteUnsent(String id) {
		boolean result = true;
		SQLiteDatabase db;
		db = helper.getWritableDatabase();
		String whereClause = "qid = ? AND status = ?";
		// Status 0 selects the rows. For example, qid "7" removes every status-0 row of consult 7,
		// for any uid.
		String[] whereArgs = new String[] { id, String.valueOf(0) };
		int effect = db.delete(tableName, whereClause, whereArgs);
		// No deleted rows gives false; the helper is closed on both paths.
		if (effect > 0) {
			helper.close();
		} else {
			result = false;
			helper.close();
		}
		return result;
	}

	/**
	 *
	 * 删除问诊中指定的数据
	 * @param id 问诊ID (qid)
	 * @param intId 指定删除的数据的ID号
	 * @return true or false
	 * */
	public static boolean deleteById(String id, int intId) {
		boolean result = true;
		SQLiteDatabase db;
		db = helper.getWritableDatabase();
		String whereClause = "qid = ? AND id = ?";
		// Both qid and row id must match, so an id from another consult deletes nothing.
		String[] whereArgs = new String[] { id, String.valueOf(intId) };
		int effect = db.delete(tableName, whereClause, whereArgs);
		if (effect > 0) {
			helper.close();
		} else {
			result = false;
			helper.close();
		}
		return result;
	}
	
	/**
	 * 插入
	 * */
	public static boolean insertRecord(String qid, String uid, String type,
			String createtime, String content, int status, String image) {
		boolean insertSuccess = true;
		SQLiteDatabase db;
		ContentValues contentValues = new ContentValues();
		contentValues.put("qid", qid);
		contentValues.put("uid", uid);
		contentValues.put("type", type);
		contentValues.put("createtime", createtime);
		contentValues.put("content", content);
		contentValues.put("status", status);
		contentValues.put("image", image);

		db = helper.getWritableDatabase();
		// insert reports failure as -1 rather than throwing, and that becomes false.
		if(db.insert(tableName, null, contentValues) == -1){
			helper.close();
			insertSuccess = false;
		}else{
			helper.close();
		}
		return insertSuccess;
	}
}
