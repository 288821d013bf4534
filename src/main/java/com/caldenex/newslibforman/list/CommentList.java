/*
 * Loads comment pages for the current user, caching each page's JSON on disk under a key built
 * from the user id and the page number. It turns a page's JSON into Comment objects held in
 * memory. loadFirstPage prefers the cache, reloadFirstPage empties the cache directory and fetches
 * again, and loadNextPage reads or fetches page currentPage + 1. The caller passes the returned
 * JSON to parseComments, which records pagenum and total and replaces or appends items. The index
 * getters return null when the index is out of range.
 */
package com.caldenex.newslibforman.list;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.newslibforman.api.CommentListRequest;
import com.caldenex.newslibforman.model.Comment;
import com.caldenex.newslibforman.request.CommentRequest;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理评论请求.
 *
 *
 */
public final class CommentList extends CommentListRequest {
	/** List对象. */
	private List items = new LinkedList();
	/**
	 * 当前页数.
	 */
	protected int currentPage = 1;
	/**
	 * 总页数
	 */
	protected int totalPages = -1;

	/** 上下文. */
	Context context;

	/**
	 * 构造函数.
	 *
	 * @param context
	 *            上下文
	 */
	public CommentList(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 返回当前List中的元素个数.
	 *
	 * @return items元素个数
	 */
	public final int getCount() {
		return items.size();
	}

	/**
	 * 获取索引指定的评论对象.
	 *
	 * @param index
	 *            索引
	 * @return 指定索引的评论对象
	 */
	public final Comment getComment(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return (Comment) items.get(index);
	}

	/**
	 * 解析网络请求获得的json数据.
	 *
	 * @param obj
	 *            json对象
	 * @param clear
	 *            是否清空List
	 * @return 成功true, 否则false
	 */public final boolean parseComments(JSONObject obj, boolean clear) {
		boolean success = true;
		// A null object, or one whose text form is empty, fails without touching items or the page
		// counters.
		if (obj == null || obj.toString().equals("")) {
			success = false;
		} else {
			if (clear) {
				items.clear();
			}

			// The total value becomes the bound that isLastPage and loadNextPage compare page
			// numbers against.
			int total = obj.optInt("total");
			currentPage = obj.optInt("pagenum");
			totalPages = total;
			JSONArray array = obj.optJSONArray("list");

			// A missing list is a format error, but by this point items may already be cleared and
			// the counters updated.
			if (array == null) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				success = false;
			} else {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					if (item != null) {
						Comment commentId = new Comment();
						commentId.setCommentId(item.optString("commentid"));
						commentId.setHealthId(item.optString("healthid"));
						commentId.setCreateTime(item.optString("createtime"));
						commentId.setContent(item.optString("content"));
						commentId.setReplyContent(item.optString("replycotent"));
						commentId.setUserId(item.optString("userid"));
						commentId.setUserName(item.optString("username"));
						commentId.setUserPhoto(item.optString("userphoto"));

						// Fills the comment's news item from the nested healthinfo object. Keys do
						// not match the setter names: categoryid goes to setAuthor, imgurl to
						// setSummary, time to setSource and url to setCategory.
						JSONObject tel = item.optJSONObject("healthinfo");
						if (tel != null) {
							commentId.getNews().setYiZhenId(tel.optString("id"));
							commentId.getNews().setTitle(tel.optString("title"));
							commentId.getNews().setAuthor(tel.optString("categoryid"));
							commentId.getNews().setImageUrl(tel.optString("smallimg"));
							commentId.getNews().setSummary(tel.optString("imgurl"));
							commentId.getNews().setSource(tel.optString("time"));
							commentId.getNews().setCategory(tel.optString("url"));
						}
						items.add(commentId);
					}
				}
			}
		}
		return success;
	}

	/**
	 * 获取索引指定的评论编号.
	 *
	 * @param index
	 *            索引
	 * @return 评论编号
	 */
	public final String getBriefInfo(int index) {
		String status = null;
		if (index < 0 || index >= items.size()) {
			return status;
		}
		status = ((Comment) items.get(index)).getCommentId();
		return status;
	}

	/**
	 * 当前页是否为最后一页.
	 *
	 * @return true 当前是最后一页 false 当前不是最后一页
	 */
	public final boolean isLastPage() {
		String pageInfo = "mTotalPages-" + totalPages + "-" + "mCurrentPage"
				+ currentPage;
		// Before any parse, totalPages is -1, so page 1 >= -1 reports the last page.
		return currentPage >= totalPages;
	}

	/**
	 * 获取指定索引的资讯编号.
	 *
	 * @param index
	 *            索引
	 * @return 资讯编号
	 */
	public final String getHealthId(int index) {
		String name = null;
		if (index < 0 || index >= items.size()) {
			return name;
		}
		name = ((Comment) items.get(index)).getHealthId();
		return name;
	}
	/**
	 * 获取指定索引的评论时间.
	 *
	 * @param index
	 *            索引
	 * @return 评论时间
	 */
	public final String getCreateTime(int index) {
		String url = null;
		if (index < 0 || index >= items.size()) {
			return url;
		}
		url = ((Comment) items.get(index)).getCreateTime();
		return url;
	}

	/**
	 * 获取指定索引的评论内容.
	 *
	 * @param index
	 *            索引
	 * @return 评论内容
	 */
	public final String getContent(int index) {
		String url = null;
		if (index < 0 || index >= items.size()) {
			return url;
		}
		url = ((Comment) items.get(index)).getContent();
		return url;
	}

	/**
	 * 获取指定索引的回复内容.
	 *
	 * @param index
	 *            索引
	 * @return 回复内容
	 */
	public final String getReply(int index) {
		String person = null;
		if (index < 0 || index >= items.size()) {
			return person;
		}
		person = ((Comment) items.get(index)).getReplyContent();
		return person;
	}

	/**
	 * 获取用户名称.
	 *
	 * @param index
	 *            索引
	 * @return 用户名称
	 */
	public final String getUserName(int index) {
		String userName = null;
		if (index < 0 || index >= items.size()) {
			return userName;
		}
		userName = ((Comment) items.get(index)).getUserName();
		return userName;
	}

	/**
	 * 获取用户头像路径.
	 *
	 * @param index
	 *            索引
	 * @return 用户头像路径
	 */
	public final String getUserPhoto(int index) {
		String userPhoto = null;
		if (index < 0 || index >= items.size()) {
			return userPhoto;
		}
		userPhoto = ((Comment) items.get(index)).getUserPhoto();
		return userPhoto;
	}

	/**
	 * 加载第一页数据: 有本地缓存时直接使用缓存, 否则请求服务器并缓存返回结果.
	 *
	 * @return 第一页数据
	 */
	public final JSONObject loadFirstPage() {
		JSONObject array = null;
		currentPage = 1;
		// The cache key joins the user id, "Comment__" and the page, e.g. user 42 and page 1 give
		// "42Comment__1".
		CommentRequest request = new CommentRequest(context, UserSession.getUserId() + "Comment__" + currentPage);
		String contetns = request.readCachedString();
		// A cache hit skips the network. If the cached text does not parse, the result is null and
		// no fetch is tried.
		if (contetns != null) {
			try {
				array = new JSONObject(contetns);
			} catch (Exception e) {
				array = null;
				e.printStackTrace();
			}
		} else {
			if (!fetch(String.valueOf(currentPage))) {
				return null;
			}
			Object body = getResult();
			// An empty server body becomes an empty JSON object that is not cached, so the next
			// call fetches again.
			if (String.valueOf(body).equals("")) {
				try {
					array = new JSONObject("{}");
				} catch (JSONException e) {
					e.printStackTrace();
					array = null;
				}
			} else {
				// Only an exact JSONObject result is accepted and cached. Anything else records a
				// format error and returns null.
				if (!body.getClass().equals(JSONObject.class)) {
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return null;
				}
				array = (JSONObject) body;
				request.saveString(body.toString());
			}
		}
		return array;
	}

	/**
	 * 下拉刷新.
	 *
	 * @return JSONObject
	 */
	public final JSONObject reloadFirstPage() {
		JSONObject array = null;
		currentPage = 1;
		CommentRequest cache = new CommentRequest(context, UserSession.getUserId() + "Comment__" + currentPage);
		// Deletes every file listed in the cache directory reported by FileCache before fetching.
		File files = new File(cache.getCacheDirectory());
		File[] file = files.listFiles();
		if (files.exists()) {
			if (file.length != 0) {
				for (int i = 0; i < file.length; i++) {
					file[i].delete();
				}
			}
		}
		if (!fetch(String.valueOf(currentPage))) {
			return null;
		}
		Object body = getResult();
		// Unlike loadFirstPage, an empty body gets no special case here, so it fails this class
		// check.
		if (!body.getClass().equals(JSONObject.class)) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			return null;
		}
		cache.saveString(body.toString());
		array = (JSONObject) body;
		return array;
	}

	/**
     *加载更多数据.

	 * @return JSONObject
	 */
	public final JSONObject loadNextPage() {
		JSONObject array = null;
		// For example, currentPage 2 targets page 3, and with totalPages 3 a target of page 4
		// returns null before any cache read or fetch.
		long nextPage = currentPage + 1L;
		CommentRequest request = new CommentRequest(context, UserSession.getUserId() + "Comment__" + nextPage);
		if (totalPages > 0 && nextPage > totalPages) {
			return array;
		}
		// A cached path means the page is read from disk. A parse failure returns null but still
		// advances currentPage below.
		if (request.getCachedPath() != null) {
			try {
				array = new JSONObject(request.readCachedString());
			} catch (Exception e) {
				array = null;
				e.printStackTrace();
			}
		} else {
			if (!fetch(String.valueOf(nextPage))) {
				return array;
			}
			Object body = getResult();
			if (!body.getClass().equals(JSONObject.class)) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return array;
			}
			request.saveString(body.toString());
			array = (JSONObject) body;
		}
		// Fetch and format failures return earlier, so those cases leave the page number
		// unchanged.
		currentPage++;
		return array;
	}
}
