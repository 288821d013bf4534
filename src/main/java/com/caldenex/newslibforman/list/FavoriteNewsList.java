/*
 * Keeps the current user's favorite news in a local CollectDao store and reconciles it with the
 * server's favorite list. loadLocal fills favorites from the store. syncWithServer fetches the
 * server list into serverNews, starts UnsubscribeTask and SubscribeTask for flagged local rows,
 * writes server entries into the store and reloads favorites. removeFavorite drops an item from
 * memory, toggles it in the store and, when the toggle returns a nonzero id, asks the server to
 * remove it.
 */
package com.caldenex.newslibforman.list;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.newslibforman.api.CollectListRequest;
import com.caldenex.newslibforman.db.CollectDao;
import com.caldenex.newslibforman.model.News;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取已收藏的新闻列表.
 *
 *
 */
public final class FavoriteNewsList extends CollectListRequest {
	/** 用户编号. */
	private long userId;
	/** 收藏的新闻列表. */
	public List favorites = new LinkedList();
	/** 服务器返回数据存储列表. */
	public List serverNews = new LinkedList();
	/**Context. */
	Context context;
	/** 持久化存储操作对象. */
	private CollectDao store;

	/**
	 * 构造函数.
	 *
	 * @param context
	 *            程序上下文变量
	 */
	public FavoriteNewsList(Context context) {
		super(context);
		this.context = context;
		// userId stays 0 when no one is logged in.
		if (!UserSession.isLoggedOut()) {
			userId = UserSession.getUserId();
		}
		store = new CollectDao(context);
	}

	/**
	 * 根据新闻编号从列表中获取新闻对象.
	 *
	 * @param list
	 *            新闻列表
	 * @param id
	 *            新闻编号
	 *
	 * @return {@link News} 对应的新闻对象, 没有找到时返回null
	 */
	private static News findNewsById(List list, String id) {

		// Linear search by YiZhenId: the first match wins, and null means the id is absent.
		for (int i = 0; i < list.size(); i++) {
			News info = (News) list.get(i);
			if (info.getYiZhenId().equals(id)) {
				System.out.println("return info=" + info.getTitle());
				return info;
			}
		}
		return null;

	}

	/**
	 * 从本地获取收藏的新闻列表.
	 *
	 * @return 成功返回true, 否则false
	 */
	public final boolean loadLocal() {
		String user = String.valueOf(userId);
		// An id of 0 skips assignUser, but favorites are still read with the user string "0".
		if (!"0".equals(user)) {
			store.assignUser(user);
		}
		favorites = store.getActiveCollectedNews(user);
		return true;
	}

	/**
	 * 与服务器进行同步加载收藏的列表信息.
	 *
	 * @return 加载成功返回true, 否则false
	 */
	public final boolean syncWithServer() {

		if (!fetch()) {
			return false;
		}
		Object body = getResult();
		// An empty string result clears serverNews, and the sync goes on as if the server had no
		// entries.
		if (body.equals("")) {
			serverNews.clear();
		} else {
			if (!body.getClass().equals(JSONObject.class)) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return false;
			}
			JSONObject jsonObject = (JSONObject) body;
			JSONArray array = jsonObject.optJSONArray("list");

			if (array == null) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return false;
			}
			serverNews.clear();

			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					// The server's id key is stored through setType, and UnsubscribeTask later
					// sends getType() as the id parameter. The time key goes to setSource,
					// categoryid to setAuthor and url to setCategory.
					String title = item.optString("title");
					String date = item.optString("briefinfo");
					String id = item.optString("healthid");
					String type = item.optString("time");
					String source = item.optString("categoryid");
					String summary = item.optString("smallimg");
					String category = item.optString("url");
					String imageUrl = item.optString("id");
					News info = new News();
					info.setSource(type);
					info.setYiZhenId(id);
					info.setTitle(title);
					info.setDate(date);
					info.setAuthor(source);
					info.setCategory(category);
					info.setImageUrl(summary);
					info.setType(imageUrl);
					serverNews.add(info);
				}
			}
		}
		// Runs loadLocal first so the store is assigned to this user before its rows are read.
		loadLocal();
		List list = new LinkedList();
		List raw = store.getCollectedNews(userId);
		for (int i = 0; i < raw.size(); i++) {
			News news = (News) raw.get(i);
			News item = findNewsById(serverNews, news.getYiZhenId());
			if (item != null) {

				// This local row is also on the server. If avatar is "1", a removal is sent using
				// its type value; otherwise the server copy overwrites the local row.
				if (news.getAvatar().equals("1")) {
					new UnsubscribeTask(this, (byte) 0).execute(news.getType());
				} else {
					store.updateNews(item, String.valueOf(userId));
				}
			} else if (serverNews != null && serverNews.size() > 0) {
				if (news.getAvatar().equals("1")) {
					store.deleteNews(news.getYiZhenId(), String.valueOf(userId));
				}
			}
		}
		List collected = store.getCollectedNews(userId);
		for (int i = 0; i < collected.size(); i++) {
			News n = (News) collected.get(i);
			// Rows whose content is not "1" are sent to the server as new favorites.
			if (!n.getContent().equals("1")) {
				list.add(n);
			}
		}
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// The tasks run asynchronously, and this method returns true without waiting for
				// their results; each stores the server's favorid on its row when it succeeds.
				new SubscribeTask(this, (News) list.get(i)).execute(((News) list.get(i)).getYiZhenId());
			}
		}
		// Server entries not found in collected are inserted as synced rows, and entries that are
		// found are updated again.
		for (int i = 0; i < serverNews.size(); i++) {
			News info = (News) serverNews.get(i);
			News item = findNewsById(collected, info.getYiZhenId());
			if (item == null) {
				store.addSyncedCollect(info.getYiZhenId(), info.getType(),
						String.valueOf(userId), info.getTitle(), info.getDate(),
						info.getSource(), info.getAuthor(), info.getSummary(),
						info.getImageUrl(), info.getCategory());
			} else {
				store.updateNews(info, String.valueOf(userId));
			}

		}
		// Reloads favorites so the list shows the rows just written.
		loadLocal();

		return true;
	}

	public final int getCount() {
		return favorites.size();
	}

	public final News getNews(int index) {
		// Unlike the other getters, this one has no bounds check.
		return (News) favorites.get(index);
	}

	/**
	 * 获取收藏列表中指定index的新闻标题.
	 *
	 * @param index
	 *            收藏列表中指定的index
	 * @return 返回收藏列表中指定的新闻标题
	 */
	public final String getTitle(int index) {
		if (index < 0 || index >= favorites.size()) {
			return "";
		}
		return ((News) favorites.get(index)).getTitle();
	}

	/**
	 * 获取收藏列表中指定index的新闻编号.
	 *
	 * @param index
	 *            收藏列表中指定的index
	 * @return 新闻编号
	 */
	public final String getId(int index) {
		if (index < 0 || index >= favorites.size()) {
			return "";
		}
		return ((News) favorites.get(index)).getYiZhenId();
	}

	/**
	 * 获取收藏列表中指定index的新闻简要信息.
	 *
	 * @param index
	 *            收藏列表中指定的index
	 * @return 新闻简要信息内容
	 */
	public final String getBriefInfo(int index) {
		if (index < 0 || index >= favorites.size()) {
			return "";
		}
		return ((News) favorites.get(index)).getDate();
	}

	/**
	 * 获取收藏列表中指定 index 的发布时间.
	 *
	 * @param index
	 *            收藏列表中指定的index
	 * @return 指定索引的新闻发布时间
	 */
	public final String getTime(int index) {
		if (index < 0 || index >= favorites.size()) {
			return "";
		}
		return ((News) favorites.get(index)).getSource();
	}

	/**
	 * 获取收藏列表中指定 index 的缩略图地址.
	 *
	 * @param index
	 *            收藏列表中指定的index
	 * @return 指定 index 的缩略图地址
	 */
	public final String getImage(int index) {
		if (index < 0 || index >= favorites.size()) {
			return "";
		}
		return ((News) favorites.get(index)).getImageUrl();
	}

	/**
	 * 删除指定 id 的新闻信息.
	 *
	 * 首先从收藏信息列表中移除新闻信息, 然后取消收藏该信息.
	 *
	 * @param newsId
	 *            新闻编号
	 */
	public final void removeFavorite(String newsId) {
		for (int i = 0; i < favorites.size(); i++) {
			// Only the first match is removed, and the store toggle below runs even if nothing
			// matched.
			if (((News) favorites.get(i)).getYiZhenId().equals(newsId)) {
				favorites.remove(i);
				break;
			}
		}
		long favorid = store.toggleCollect(newsId, String.valueOf(userId));
		// A zero result sends nothing; otherwise the id is passed to UnsubscribeTask as a string.
		if (favorid != 0) {
			String key = favorid + "";
			new UnsubscribeTask(this, (byte) 0).execute(key);
		}
	}

}
