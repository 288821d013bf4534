/*
 * Keeps questions that failed to send in the sendfailurequestiondetail table, in a database file
 * of the same name, and reads them back as AskRecord objects. The constructor must run once before
 * the static methods, which share one helper and close it after each call. addFailedSend writes a
 * row, getFailedSends lists the rows of a question for one uid, hasFailure checks a row by qid and
 * id, and the two remove methods delete by status or by id.
 */
package com.caldenex.asklib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldenex.asklib.item.AskRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 离线发送失败数据库相关方法
 */
public final class SendFailureDao {
	/**
	 * 离线发送失败数据库
	 */
	private static SendFailureDbHelper helper = null;

	/**
	 * 离线发送失败表
	 */
	public static String tableName = "sendfailurequestiondetail";

	public SendFailureDao(Context context){
		if(helper == null){
			helper = new SendFailureDbHelper(context, tableName);
		}
	}

	/**
	 * 删除未发送的问题
	 * @param qid  问题id
	 * @return
	 */
	public static boolean removeUnsent(String qid){
		// Only rows with status 0 for that qid are deleted; rows with any other status stay.
		if(helper.getWritableDatabase().delete(tableName,"qid = ? AND status = ?", new String[]{qid,String.valueOf(0)})>0){
			helper.close();
			return true;
		}else{
			helper.close();
			return false;
		}
	}

	/**
	 * 删除已发送失败的问题
	 * @param qid  问题id
	 * @param id
	 * @return
	 */
	public static boolean removeFailedSend(String qid, int id){
		if(helper.getWritableDatabase().delete(tableName, "qid = ? AND id = ?", new String[] { qid, String.valueOf(id) }) > 0){
			helper.close();
			return true;
		}else{
			helper.close();
			return false;
		}
	}

	/** True when the stored send with this id belongs to the question. */
	public static boolean hasFailure(String qid, int id){
		Cursor c = helper.getReadableDatabase().query(tableName, new String[] { "id" }, "qid = ? AND id = ?",
				new String[] { qid, String.valueOf(id) }, null, null, null);
		boolean found = c.getCount() > 0;
		c.close();
		helper.close();
		return found;
	}

	/**
	 * 获取已发送失败的问题
	 * @param qid
	 * @param uid
	 * @return
	 */
	public static List getFailedSends(String qid, String uid){
		List failures = new LinkedList();
		// Columns map by position onto AskRecord: id to kind, type to department, createtime to
		// hospital, content to doctor, status to votes, and a non-empty image to a one-element
		// answers list.
		Cursor c = helper.getReadableDatabase().query(tableName,new String[] { "id", "type", "createtime", "content", "status", "image"}, " qid = ? AND uid = ? ",
				new String[] { qid, uid }, null, null, null);
		if(c.getCount() > 0){
			while(c.moveToNext()){
				AskRecord askRecord = new AskRecord();
				askRecord.setKind(c.getInt(0));
				askRecord.setDepartment(c.getString(1));
				askRecord.setHospital(c.getString(2));
				askRecord.setDoctor(c.getString(3));
				askRecord.setVotes(c.getInt(4));
				List answers = new ArrayList();
			String imagePath = new String();
			imagePath = c.getString(5);
			if(!imagePath.equals("")){
				answers.add(imagePath);
			}
			askRecord.setAnswers(answers);
			failures.add(askRecord);
		}
	}
	if(!c.isClosed()){
		c.close();
	}
		
	helper.close();
	return failures;
}

	/**
	 * 增加离线发送失败的数据，内容和图片都为空时不保存
	 * @param qid
	 * @param uid
	 * @param type
	 * @param title
	 * @param content
	 * @param status
	 * @param imagePath
	 * @return
	 */
	public static boolean addFailedSend(String qid, String uid, String type, String title, String content, int status, String imagePath){
		// When both content and image are empty strings, nothing is stored and false is returned
		// without opening the database.
		if(content.equals("") && imagePath.equals("")){
			return false;
		}

		ContentValues values = new ContentValues();

		values.put("qid", qid);
		values.put("uid", uid);
		values.put("type", type);
		// The title argument is stored in the createtime column, which getFailedSends reads back
		// as hospital.
		values.put("createtime", title);
		values.put("content", content);
		values.put("status", status);
		values.put("image", imagePath);

		long nRet = helper.getWritableDatabase().insert(tableName, null, values);
		if(nRet == -1){
			helper.close();
			return false;
		}else{
			helper.close();
			return true;
		}
	}
}
