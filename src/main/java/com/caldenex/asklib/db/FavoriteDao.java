/*
 * Stores and reads a user's favorited questions in the myfavorquestion table of a local SQLite
 * database, through one helper shared by every instance. A constructor call must come first,
 * because all methods are static and use that helper, which stays null until then. Each method
 * opens the database, runs its insert, update, delete or query, closes any cursor and then closes
 * the helper. Removal is soft when a row has a nonzero favorid: toggleFavorite sets del to 1,
 * isFavorited and getActiveFavorites skip such rows, and getFavorites returns them flagged as
 * deleted.
 */
package com.caldenex.asklib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.caldenex.asklib.item.ReplyState;

import java.util.LinkedList;
import java.util.List;

/**
 * 收藏问题数据库相关方法
 */
public final class FavoriteDao {
	/**
	 * 收藏问题数据库
	 */
	private static FavoriteDbHelper helper = null;

	/**
	 * 收藏问题表
	 */
	public  static String tableName = "myfavorquestion";

	/**
	 * 数据库名称
	 */
	public static String dbName = "myfavor";

	/**
	 * Only the first instance creates the helper; the contexts of later instances are ignored, and
	 * every instance shares that one helper.
	 */
	public FavoriteDao(Context context) {
		if (helper == null) {
			helper = new FavoriteDbHelper(context, dbName);
		}
	}

	/**
	 * 增加收藏的问题
	 * 
	 * @param qid
	 * @param title
	 * @param reply
	 * @param datetime
	 * @param status
	 * @param userid
	 * @param imagepath
	 */
	public static void addFavorite(String qid, String title, String reply, String datetime,
			long status, String userid, String imagepath) {
		ContentValues values = new ContentValues();

		values.put("qid", qid);
		values.put("title", title);
		values.put("reply", reply);
		values.put("userid", userid);
		values.put("datetime", datetime);
		values.put("status", status);
		// favorsynflag 1 is read back by getFavorites as pending, while insertFavorite and
		// updateFavorite write 0 here.
		values.put("favorsynflag", 1);
		values.put("imagepath", imagepath);

		helper.getWritableDatabase().insert(tableName, null, values);
		helper.close();
	}
	
	/**
	 * 删除收藏的问题
	 */
	public static boolean removeFavorite(String qid,String userId){
		// Matches on both qid and userid, so the same question stored under another user id is
		// left alone; true when at least one row was deleted.
		int nRet = helper.getWritableDatabase().delete(tableName,"qid = ? AND userid = ?", new String[]{qid,userId});
		
		if(nRet>0){
			helper.close();
			return true;
		}else{
			helper.close();
			return false;
		}
	}

	/**
	 * 更新收藏的问题
	 */
	public static void updateFavorite(ReplyState replyState, String userId){
		ContentValues values = new ContentValues();
		values.put("title", replyState.getTitle());
		values.put("reply", replyState.getReply());
		values.put("datetime", replyState.getDatetime());
		// The lastTime value of the ReplyState goes into favorid, the same column that
		// getFavorites reads back into lastTime.
		values.put("favorid", String.valueOf(replyState.getLastTime()));
		values.put("status",String.valueOf(replyState.getStatus()));
		values.put("favorsynflag", "0");
		values.put("imagepath", replyState.getImagePath());
		// Every row of this user with that qid is updated; the qid is turned to text to bind it,
		// and no matching row means nothing changes.
		helper.getWritableDatabase().update(tableName, values," userid = ? AND qid = ?", new String[]{userId,String.valueOf(replyState.getQid())});
		helper.close();
	}
	
	/**
	 * 取消收藏：favorid为0时直接删除记录，否则标记为已删除
	 * @param qid
	 * @param userId
	 * @return 该问题的favorid
	 */
	public static long toggleFavorite(String qid,String userId){
		
		// getFavorId closes the helper before returning, and the update below reopens it. A
		// missing row also yields 0, so toggling an unknown question only runs a delete that
		// matches nothing.
		long nflag = getFavorId(qid,userId);
		
		if(nflag == 0){
			removeFavorite(qid,userId);
		}else{
			
			ContentValues values = new ContentValues();
			values.put("del", "1");
			helper.getWritableDatabase().update(FavoriteDao.tableName, values, "qid = ? AND userid = ?", new String[]{qid,userId});
			helper.close();
		}
		
		// The returned favorid tells the caller which branch ran: 0 for the hard delete, any other
		// value for the del flag.
		return nflag;
	}
	
	/**
	 * 插入问题到数据库
	 */
	public static boolean insertFavorite(String strQid, String strUserId, String title, String reply,
			String datetime,  long status,long favorid,  String imagepath ){
		ContentValues values = new ContentValues();
		
		values.put("userid", strUserId);
		values.put("qid", strQid);
		values.put("title", title);
		values.put("reply", reply);
		values.put("datetime", datetime);
		values.put("status", status);
		values.put("favorid", favorid);
		values.put("favorsynflag", "0");
		values.put("imagepath", imagepath);
		
		// SQLiteDatabase.insert returns -1 on error, which becomes false; any row id counts as
		// success.
		long nRet = helper.getWritableDatabase().insert(tableName, null, values);
		
		if(nRet == -1){
			helper.close();
			return false;
		}else{
			helper.close();
			return true;
		}
	}
	/**
	 * 将未登录时(userid为annoy)的收藏归到指定用户
	 */
	public static void claimAnonymous(String userId) {
		ContentValues values = new ContentValues();
		values.put("userid", userId);
		// Rows stored under the literal user id annoy are moved to userId; rows of other users are
		// untouched.
		helper.getWritableDatabase().update(tableName, values, " userid = ?", new String[] {"annoy"});
		helper.close();
	}
	
	/**
	 * 是否收藏该问题
	 * @param qid
	 * @param userId
	 * @return
	 */
	public static boolean isFavorited(String qid,String userId){
		
		// Rows with del set to 1 count as not favorited, so a soft-removed question reads false
		// here while getFavorId still finds it.
		Cursor c = helper.getReadableDatabase().query(tableName,new String[] { "qid", "favorid" },
						"qid = ? AND userid = ? AND del =? ", new String[] { qid, userId, "0" }, null,
						null, null);

		if (c.getCount() <= 0) {
			closeCursor(c);
			helper.close();
			return false;
		}
		closeCursor(c);
		
		helper.close();
		return true;
	}
	
	/**
	 * 根据qid,userid获取 FavorId
	 * @param qid
	 * @param userId
	 * @return FavorId返回
	 */
	public static long getFavorId(String qid,String userId){
		Cursor c = helper.getReadableDatabase().query(tableName,new String[] { "qid", "favorid" },
				"qid = ? AND userid = ? ", new String[] { qid, userId }, null,
				null, null);
		
		if (c.getCount() <= 0) {
			closeCursor(c);
			
			helper.close();
			return 0;
		}
		
		if(c.moveToFirst()){
			// Index 1 is favorid in the projection; when several rows match, only the first is
			// used.
			long favorid = c.getLong(1);
			
			closeCursor(c);
			
			helper.close();
			return favorid;
		}else{
			closeCursor(c);
			
			helper.close();
			return 0;
		}
		
	}
	/**
	 * 获取收藏问答
	 * @return
	 */
	public static List getFavorites(long userId){
		List favorites = new LinkedList();

		// No del filter is applied here, so soft-removed rows come back with deleted set; status
		// is not read, and flags other than exactly 1 map to false.
		Cursor c = helper.getReadableDatabase().query(tableName,new String[] { "qid", "title", "reply", "datetime", "favorid","del","favorsynflag","imagepath"},
						"userid=?", new String[] { String.valueOf(userId) }, null,
						null, null);
		
		if (c.getCount() > 0) {
			while (c.moveToNext()) {

				ReplyState replyState = new ReplyState();
				replyState.setQid(c.getString(0));
				replyState.setTitle(c.getString(1));
				replyState.setReply(c.getString(2));
				replyState.setDatetime(c.getString(3));
				replyState.setLastTime(c.getLong(4));
				if(c.getLong(5) == 1 ){
					replyState.setDeleted(true);
				}
				else{
					replyState.setDeleted(false);
				}
				if(c.getLong(6) == 1){
					replyState.setPending(true);
				}
				else{
					replyState.setPending(false);
				}
				replyState.setImagePath(c.getString(7));

				favorites.add(replyState);
			}
		}
		closeCursor(c);
		
		helper.close();
		return favorites;
	}
	
	/**
	 * 获取未删除的收藏问答，按时间倒序
	 * @param userId
	 * @return
	 */
	public static List getActiveFavorites(String userId) {
		List favorites = new LinkedList();

		// datetime is stored as text, so DESC sorts in string order, which follows time order only
		// when all values share one fixed-width format.
		Cursor c = helper
				.getReadableDatabase()
				.query(tableName,new String[] { "qid", "title", "reply", "datetime", "favorid","status","imagepath"},
						"userid=? AND del = ?", new String[] { userId ,"0" }, null,
						null, "datetime DESC"

				);
		if (c.getCount() > 0) {
			while (c.moveToNext()) {

				ReplyState replyState = new ReplyState();
				replyState.setQid(c.getString(0));
				replyState.setTitle(c.getString(1));
				replyState.setReply(c.getString(2));
				replyState.setDatetime(c.getString(3));
				replyState.setLastTime(c.getLong(4));
				replyState.setStatus(c.getLong(5));
				replyState.setImagePath(c.getString(6));

				favorites.add(replyState);
			}
		}
		closeCursor(c);
		
		helper.close();
		return favorites;
	}

	/**
	 * 如果游标未关闭，关闭游标
	 * @param c
	 */
	private static void closeCursor(Cursor c) {
		// Checking isClosed lets this be called on a cursor that was already closed.
		if (!c.isClosed()) {
			c.close();
		}
	}
}
