/*
 * Pages through a server consult list for one id using the inherited fetchExpertConsult, tracking
 * the current page and the server's total. loadPage or loadNextPage fetches a reply, and loadItems
 * must follow to parse getData() into ExpertDetail entries. The getters then read entries by
 * position. ExpertDetail fields are reused: title holds the id, subtitle the title text, and
 * summary the creation date.
 */
package com.caldenex.expertlib.paging;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.consult.ExpertConsultList;
import com.caldenex.expertlib.doc.model.ExpertDetail;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * a paged consult list
 */
public final class PagedConsultList extends ExpertConsultList {

	/**
	 *请求所用的ID
	 * */
	long consultId = 0;

	/**
	 *问诊语列表项描述数组
	 * */
	List items = new LinkedList();

	/**
	 *构造函数
	 *
	 * @param ctx Context对象
	 * */
	public PagedConsultList(Context ctx) {
		super(ctx);
		pageNum = 1;
		// -1 marks the total as unknown, so isLastPage is false until a reply is parsed.
		total = -1;
	}

	/**
	 *获取已加载的问诊语数目
	 * */
	public final int getSize() {
		return items.size();
	}

	/**
	 *获得问诊语标题
	 *
	 * @param pos 获取第几个信息
	 * */
	public final String getTitle(int pos) {
		String title = "";
		// Out-of-range positions give an empty string instead of throwing, as in getId and
		// getCreateTime.
		if (pos >= 0 && pos < items.size()) {
			ExpertDetail i = (ExpertDetail) items.get(pos);
			title = i.getSubtitle();
		}
		return title;
	}

	/**
	 *加载第当前页的问诊语
	 *
	 * @param token 请求所用的ID
	 *
	 * @return 请求成功时返回应答，否则返回null
	 * */
	public final JSONObject loadPage(long token) {
		consultId = token;
		// pageNum is not reset, so this fetches the current page, which is 1 for a new list. The
		// id is kept for loadNextPage.
		if (fetchExpertConsult(consultId, pageNum) && getData() != null) {
			return (JSONObject) getData();
		}
		else {
			return null;
		}
	}

	/**
	 *解析应答，获得问诊列表
	 *
	 * @param clearCache 是否先清空已有的列表项
	 *
	 * @return 是否解析成功
	 * */
	public final boolean loadItems(boolean clearCache) {
		boolean ok = false;
		try {
			if (clearCache) {
				// true starts over with this reply; false appends its entries after earlier pages.
				items.clear();
			}

			// convert replied json string to PagedConsultList format
			Object json = getData();
			// A reply that is not a JSONObject sets a format error and returns false. A null
			// getData() throws here, and the catch below returns false.
			if (json.getClass().equals(JSONObject.class)) {
				JSONObject jsonObject = (JSONObject) json;
				long numAllItems = jsonObject.optLong("total");
				long numCurrPage = jsonObject.optLong("pagenum");
				// Both values are stored before "list" is checked, and a missing key reads as 0.
				total = numAllItems;
				pageNum = numCurrPage;
				JSONArray jsonArray = jsonObject.optJSONArray("list");
				if (jsonArray == null) {
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				}
				else {
					// parse the array to get elements
					int size = jsonArray.length();
					for (int pos = 0; pos < size; pos++) {
						JSONObject item = jsonArray.optJSONObject(pos);
						if (item != null) {
							String title = item.optString("title");
							String id = item.optString("id");
							String createTime = item.optString("creatime");
							ExpertDetail expertConsultItem = new ExpertDetail();
							try {
								// A timestamp of 10 or more characters keeps its first 10; a
								// shorter one throws and is kept whole.
								expertConsultItem.setSummary(createTime.substring(0, 10));
							} catch (Exception e) {
								expertConsultItem.setSummary(createTime);
							}
							expertConsultItem.setTitle(id);
							expertConsultItem.setSubtitle(title);
							items.add(expertConsultItem);
						}
					}
					// ok is true even when some entries were not objects and were skipped.
					ok = true;
				}
			}
			else {
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	/**
	 *获取ID
	 *
	 * @param pos 第几个项目
	 *
	 * @return ID
	 * */
	public final String getId(int pos) {
		String id = "";
		if (pos >= 0 && pos < items.size()) {
			ExpertDetail i = (ExpertDetail) items.get(pos);
			id = i.getTitle();
		}
		return id;
	}

	/**
	 *判断是否已经加载到最后一页
	 * */
	public final boolean isLastPage() {
		// For example, total 3 and pageNum 3 gives true; total -1 always gives false.
		if (total >= 0 && pageNum >= total) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 *获取创建时间
	 *
	 * @param pos 获取第几个项目创建的时间
	 * @return 时间
	 * */
	public final String getCreateTime(int pos) {
		String time = "";
		if (pos >= 0 && pos < items.size()) {
			ExpertDetail i = (ExpertDetail) items.get(pos);
			time = i.getSummary();
		}
		return time;
	} 

	/**
	 * load next page
	 *
	 * @return 请求成功时返回应答，没有更多页或请求失败时返回null
	 */
	public final JSONObject loadNextPage() {
		// The increment is undone when the fetch fails or returns null.
		pageNum++;
		// With a known positive total, going past it returns null before any request and leaves
		// pageNum incremented; for example, total 3 and pageNum 3 becomes 4. A total of 0 or -1
		// skips this check.
		if (total > 0 && pageNum > total) {
			return null;
		}

		if (fetchExpertConsult(consultId, pageNum) && getData() != null) {
			return (JSONObject) getData();
		}
		else {
			pageNum--;
			return null;
		}
	}

	/**
	 *服务器返回的总数，未知时为-1
	 * */
	protected long total = -1;

	/**
	 *获取到第几页
	 * */
	protected long pageNum = 1;
}
