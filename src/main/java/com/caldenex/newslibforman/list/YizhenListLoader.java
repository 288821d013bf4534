/*
 * Loads pages of the yizhen list through the superclass's fetchPage and getData, caches each
 * page's JSON under cacheKey plus "yizhen__" and the page number, and keeps parsed items. The load
 * methods return raw JSON. parseList fills items and takes currentPage and totalPages from the
 * reply's "pagenum" and "total", which isLastPage and loadNextPage rely on. Failures set an error
 * code and yield null.
 */
package com.caldenex.newslibforman.list;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.newslibforman.api.CategoryArticleRequest;
import com.caldenex.newslibforman.model.News;
import com.caldenex.newslibforman.request.YizhenRequest;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会诊列表数据加载器，包含所有加载功能业务逻辑
 */
public final class YizhenListLoader extends CategoryArticleRequest {

	public List items = new LinkedList();

	protected long currentPage = 1L;

	/**
	 * -1 until the first parse; loadNextPage ignores the upper bound while this is not positive.
	 */
	protected long totalPages = -1L;
	Context context;
	String cacheKey;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 * @param cacheKey
	 *            缓存KEY
	 */
	public YizhenListLoader(Context context, String cacheKey) {
		super(context);
		this.context = context;
		this.cacheKey = cacheKey;
	}

	/**
	 * 当前页面是否为最后一页
	 */
	public final boolean isLastPage() {
		String pageInfo = new StringBuilder().append("mTotalPages-").append(this.totalPages)
				.append("-mCurrentPage").append(this.currentPage).toString();
		// Before any parse, 1 >= -1 already returns true.
		if (this.currentPage >= this.totalPages)
			return true;
		return false;
	}

	/**
	 * 解析JSON对象
	 * 
	 * @param jsonObject
	 *            服务器（或缓存）数据
	 * @param overwriteExistingItems
	 *            是否覆盖现有条目（刷新/加载首页时应为true）
	 * @return 是否解析成功
	 */
	public final boolean parseList(JSONObject jsonObject, boolean overwriteExistingItems) {
		boolean resflag = false;
		if (overwriteExistingItems) {
			this.items.clear();
		}
		// A missing key gives 0 through optLong, which makes isLastPage true for any non-negative
		// page.
		long totalPageNumber = jsonObject.optLong("total");
		this.currentPage = jsonObject.optLong("pagenum");
		this.totalPages = totalPageNumber;

		JSONArray arrayNode = jsonObject.optJSONArray("list");
		if (arrayNode == null) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		} else {
			for (int idx = 0; idx < arrayNode.length(); idx++) {
				JSONObject obj = arrayNode.optJSONObject(idx);
				if (obj != null) {
					// Only three fields are filled: title, yizhenid stored as the News id, and
					// imgurl as imageUrl; the other News fields stay unset.
					String title = obj.optString("title");
					String newsId = obj.optString("yizhenid");
					String imageUrl = obj.optString("imgurl");
					News news = new News();
					news.setTitle(title);
					news.setYiZhenId(newsId);
					news.setImageUrl(imageUrl);
					items.add(news);
				}

			}
			resflag = true;
		}

		return resflag;
	}

	/**
	 * 加载会诊第一页
	 * 
	 * @return JSONObject | null
	 */
	public final JSONObject loadFirstPage() {
		long pageNumber = 1L;
		this.currentPage = pageNumber;
		String pageNum = new StringBuilder().append("yizhen__").append(this.currentPage).toString();
		YizhenRequest request = new YizhenRequest(context, cacheKey + pageNum);
		String rawJsonStr = request.readCachedString();
		JSONObject obj = null;
		// 从缓存获取
		if (null != rawJsonStr) {
			// A cached copy is used without a fetch; if it cannot be parsed, null is returned and
			// no network call is made.
			try {
				obj = new JSONObject(rawJsonStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fetchPage(cacheKey, String.valueOf(this.currentPage))) {
			Object reply = getData();
			if (!reply.getClass().equals(JSONObject.class)) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			} else {
				obj = (JSONObject) reply;
				request.saveString(reply.toString());
			}
		}

		return obj;
	}

	/**
	 * 刷新第一页内容
	 * 
	 * @return JSONObject | null
	 */
	public final JSONObject refreshFirstPage() {
		long pageNumber = 1L;
		this.currentPage = pageNumber;
		String pageNum = new StringBuilder().append("yizhen__").append(this.currentPage).toString();
		YizhenRequest request = new YizhenRequest(context, cacheKey + pageNum);
		// Every file in the cache directory is wiped before page 1 is fetched again, so cached
		// later pages are also lost.
		File file = new File(request.getCacheDirectory());
		File[] files = file.listFiles();
		// 清理缓存文件，然后访问网络
		if (file.exists() && files.length != 0) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		JSONObject obj = null;
		if (fetchPage(cacheKey, String.valueOf(this.currentPage))) {
			Object reply = getData();
			if (!reply.getClass().equals(JSONObject.class)) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			} else {
				obj = (JSONObject) reply;
				request.saveString(reply.toString());
			}

		}
		return obj;
	}

	/**
	 * 当存在更多数据时，加载下一页
	 * 
	 * @return JSONObject | null
	 */
	public final JSONObject loadNextPage() {
		// Example: currentPage 1 with totalPages 2 asks for page 2; at currentPage 2, page 3
		// exceeds the total and null is returned.
		long pageNumber = this.currentPage + 1L;
		String pageNum = new StringBuilder().append("yizhen__").append(pageNumber).toString();
		YizhenRequest request = new YizhenRequest(context, cacheKey + pageNum);
		JSONObject obj = null;
		if (this.totalPages > 0 && pageNumber > this.totalPages) {
			return obj;
		}
		if (request.getCachedPath() != null) {
			try {
				obj = new JSONObject(request.readCachedString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// currentPage advances even if the cached JSON is unparseable; a failed fetch leaves
			// it unchanged.
			currentPage++;
		} else if (fetchPage(cacheKey, String.valueOf(pageNumber))) {
			Object reply = getData();
			if (!reply.getClass().equals(JSONObject.class)) {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return obj;
			}
			request.saveString(reply.toString());
			obj = (JSONObject) reply;
			currentPage++;
		}

		return obj;
	}
}
