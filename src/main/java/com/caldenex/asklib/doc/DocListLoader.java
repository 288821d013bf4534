/*
 * Keeps the user's favourite questions in two lists: items, the active favourites read from the
 * local FavoriteDao, and serverItems, parsed from the MyFavorites reply. syncWithServer merges the
 * two: it fetches the server list, claims anonymous local rows for the logged-in user, pushes
 * local deletions and pending additions as background tasks, updates or removes local rows,
 * inserts server rows missing locally and reloads items. The index getters are bounds-checked and
 * return an empty string or 0 out of range.
 */
package com.caldenex.asklib.doc;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.MyFavoritesRequest;
import com.caldenex.asklib.db.FavoriteDao;
import com.caldenex.asklib.item.ReplyState;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * お気に入り表示ローダー
 */
public final class DocListLoader extends MyFavoritesRequest {

	private FavoriteDao db;
	/**
	 * Stays 0 when no user is logged in at construction; getUserKey then maps it to the "annoy"
	 * key.
	 */
	private long userId;
	Context context;
	public List items = new LinkedList();
	public List serverItems = new LinkedList();

	/** Constructor */
	public DocListLoader(Context context) {
		super(context);
		this.context = context;

		if (!UserSession.isLoggedOut()) {
			this.userId = UserSession.getUserId();
		}

		this.db = new FavoriteDao(context);
	}

	private static ReplyState findById(List items, String qid) {
		for (int i = 0; i < items.size(); i++) {
			ReplyState speedyReply = (ReplyState) items.get(i);
			if (speedyReply.getQid().equals(qid)) {
				return speedyReply;
			}
		}

		return null;
	}

	private String getUserKey() {
		return (userId == 0) ? "annoy" : String.valueOf(userId);
	}
	

	/**
	 * @return 指定した番目の写真を返す
	 */
	public final String getPhoto(int i) {
		return (i < 0 || i >= items.size()) ? "" : ((ReplyState) items
				.get(i)).getPhoto();
	}

	/**
	 * @return 件数を返す
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * @return 指定した番目のタイトルを返す
	 */
	public final String getTitle(int i) {
		return (i < 0 || i >= items.size()) ? "" : ((ReplyState) items.get(i)).getTitle();
	}

	/**
	 * 指定した番目の詳細を返す
	 */
	public final String getDetail(int i) {
		return (i < 0 || i >= items.size()) ? "" : ((ReplyState) items
				.get(i)).getDetail();
	}

	/**
	 * データベースからお気に入り情報を読込む
	 * 
	 * @return 読込み成功真偽
	 */
	public final boolean loadFromDb() {
		String uid = getUserKey();

		// Identity comparison works because getUserKey returns this same literal for an anonymous
		// user, while String.valueOf yields a different object; a logged-in user first takes over
		// favourites saved anonymously.
		if (uid != "annoy") {
			this.db.claimAnonymous(uid);
		}
		this.items = this.db.getActiveFavorites(uid);
		return true;
	}

	/**
	 * 問題IDを返す
	 */
	public final String getQid(int i) {
		return (i < 0 || i >= items.size()) ? "" : ((ReplyState) items.get(i)).getQid();
	}
	
	/**
	 * 指定した番目のIDを返す
	 */
	public final long getId(int i) {
		return (i < 0 || i >= items.size()) ? 0 : ((ReplyState) items.get(i)).getId();
	}

	/**
	 * 質問を删除する
	 */
	public final void deleteItem(String qid) {
		for (int i = 0; i < items.size(); i++) {
			ReplyState speedyReply = (ReplyState) items.get(i);
			if (speedyReply.getQid().equals(qid)) {
				// Only the first matching entry is removed.
				items.remove(i);
				break;
			}
		}
		String uid = getUserKey();
		long id = this.db.toggleFavorite(qid, uid);

		// A nonzero ID from toggleFavorite is sent to the server for deletion in the background; 0
		// skips the server call.
		if (id != 0) {
			DeleteDocTask deleteDocTask = new DeleteDocTask(this);
			deleteDocTask.docId = id;
			deleteDocTask.execute(new String[]{""});
		}
	}

	/**
	 * サーバからお気に入り情報を読み込む
	 * 
	 * @return 読込み成功真偽
	 */
	public final boolean syncWithServer() {
		if (fetchFavorites()) {
			Object replyObj = getData();

			// An empty-string reply means the server holds no favourites for this user.
			if (replyObj.equals("")) {
				serverItems.clear();
			} else {
				if (!replyObj.getClass().equals(JSONObject.class)) {
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return false;
				}

				JSONObject jsonobj = (JSONObject) replyObj;
				JSONArray jsonarr = jsonobj.optJSONArray("list");

				if (jsonarr == null) {
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return false;
				}

				serverItems.clear();
				for (int i = 0; i < jsonarr.length(); i++) {
					JSONObject job = jsonarr.optJSONObject(i);
					if (job != null) {
						String title = job.optString("title");
						if (title != null) {
							// Removes every backslash-quote pair, so "it\'s" becomes "its".
							title = title.replace("\\'", "");
						}
						String detail = job.optString("detail");
						if (detail != null) {
							detail = detail.replace("\\'", "");
						}
						String qid = job.optString("qid");
						String createtime = job.optString("createtime");
						long id = job.optLong("id");
						long status = job.optLong("status");
						String photo = job.optString("photo");

						ReplyState aState = new ReplyState();
						aState.setCreateTime(createtime);
						aState.setQid(qid);
						aState.setTitle(title);
						// The server's id is stored as lastTime, which insertFavorite receives
						// below and the deletion branch passes to DeleteDocTask.
						aState.setLastTime(id);
						aState.setStatus(status);
						aState.setPhoto(photo);
						aState.setDetail(detail);
						serverItems.add(aState);
					}
				}
			}
			
			// Loading from the DB here also claims anonymous rows, so the loop below sees them
			// under the user's ID.
			loadFromDb();

			List<String> deleteQuestions = new LinkedList<String>();
			List<ReplyState> speedyItems = db.getFavorites(userId);
			for (int i = 0; i < speedyItems.size(); i++) {				
				ReplyState speedyItem = speedyItems.get(i);
				ReplyState serverItem = findById(serverItems, speedyItem.getQid());
				if (serverItem != null) { // サーバー上に存在する場合
					// A favourite removed locally but still on the server is deleted there by the
					// server ID kept in lastTime.
					if(speedyItem.isDeleted()) { // ローカルで削除済み
						DeleteDocTask task = new DeleteDocTask(this);
						task.docId = (speedyItem.getLastTime());
						task.execute(new String[]{""});
					} else {
						db.updateFavorite(serverItem, String.valueOf(this.userId));
					}
				} else if(serverItems != null && serverItems.size() > 0) {
					if(speedyItem.isDeleted() ) {//不是服务器上存在的而且其本身也已经被删除
						System.out.println("run delete db");
						db.removeFavorite(String.valueOf(speedyItem.getQid()), String.valueOf(this.userId));
					}
				}
			}
			
			// Re-read because the loop above may have updated or removed rows.
			speedyItems = db.getFavorites(userId);
			for (ReplyState speedyReply : speedyItems) {
				// Every pending (local, not yet sent) favorite gets its own DeleteQuestionTask,
				// one per qid.
				if (speedyReply.getPending()) {
					deleteQuestions.add(String.valueOf(speedyReply.getQid()));
				}
			}
			if(deleteQuestions.size() > 0) {
				for(int i = 0; i < deleteQuestions.size(); i++) {
					DeleteQuestionTask delQuestTask = new DeleteQuestionTask(this);
					delQuestTask.execute(new String[]{deleteQuestions.get(i)});
				}
			}
			
			for (int i = 0; i < serverItems.size(); i++) {
				ReplyState speedyReply = (ReplyState) serverItems.get(i);

				ReplyState existingReply = findById(speedyItems, speedyReply.getQid());

				// Only qids not already present locally are inserted; existing rows were updated
				// in the first loop.
				if (existingReply == null) { // サーバー上の新規項目をDBに追加する
					db.insertFavorite(String.valueOf(speedyReply.getQid()), String.valueOf(UserSession.getUserId()),
							speedyReply.getTitle(), speedyReply.getSummary(), speedyReply.getDetail(), speedyReply.getId(),
							speedyReply.getLastTime(), speedyReply.getPhoto());
				}
			}
			
			loadFromDb();// reload from db because local data has changed

			return true;
		}

		return false;
	}
}
