/*
 * Keeps a paged list of CityInfo entries from search replies, which it fetches through the
 * inherited searchIllInfos and getData. A caller runs searchFirstPage and passes the returned JSON
 * to parseResponse with clear true. It then calls loadNextPage, and parseResponse with clear
 * false, for each further page until isLastPage is true. parseResponse sets currentPage and
 * totalPages from each reply.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.consult.SearchIllInfoList;
import com.caldenex.expertlib.ill.data.CityInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PagedInfoList extends SearchIllInfoList {
	protected long currentPage = 1;
	protected long totalPages = -1;

	public List items = new LinkedList();
	String keyword = "";

	public final long getItemId(int position) {
		if ((position < 0) || (position >= items.size()))
			return 0;
		return ((CityInfo) items.get(position)).getId();

	}

	/**
	 * Before any reply totalPages is -1, so page 1 already counts as the last page.
	 */
	public final boolean isLastPage() {
		String s = "mTotalPages-" + totalPages + "-mCurrentPage" + currentPage;
		return currentPage >= totalPages;
	}

	public final boolean parseResponse(JSONObject data, boolean clear) {
		boolean succeeded = false;
		if (clear)
			items.clear();

		CityInfo item;

		// Missing or non-numeric total or pagenum values make Long.parseLong throw
		// NumberFormatException before the list is read.
		String total = data.optString("total");
		String pagenum = data.optString("pagenum");
		currentPage = Long.parseLong(pagenum);
		totalPages = Long.parseLong(total);
		JSONArray items_in_ja = data.optJSONArray("list");
		if (items_in_ja == null)
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		else {
			succeeded = true;
			for (int i = 0; i < items_in_ja.length(); ++i) {
				JSONObject jo = items_in_ja.optJSONObject(i);
				if (jo != null) {
					String id = jo.optString("id");
					String name = jo.optString("name");
					String info = jo.optString("info");
					item = new CityInfo();
					item.setId(Long.parseLong(id));
					// The reply's info field goes into the province slot, which getInfo reads
					// back.
					item.setProvince(info);
					item.setName(name);
					items.add(item);
				}
			}
		}
		return succeeded;
	}

	public final String getName(int position) {
		if ((position < 0) || (position >= items.size()))
			return "";
		return ((CityInfo) items.get(position)).getName();
	}

	public final JSONObject searchFirstPage(String info) {

		JSONObject res = null;
		this.keyword = info;
		// A new search always starts again from page 1.
		currentPage = 1;
		if (!searchIllInfos(info, currentPage)) {
			return null;
		}

		Object result = getData();
		if ((result != null) && result.getClass().equals(JSONObject.class)) {
			res = (JSONObject) result;
		} else {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		}
		return res;
	}

	public final JSONObject loadNextPage() {

		boolean ok;
		JSONObject res = null;
		long npage = currentPage + 1;
		// While totalPages is unknown (0 or less), the next page is always requested. With
		// currentPage 3 and totalPages 3, no request is made and null is returned.
		if ((totalPages <= 0) || (npage <= totalPages)) {

			if (!searchIllInfos(keyword, npage)) {
				ok = false;
			} else {
				Object result = getData();
				if (result.getClass().equals(JSONObject.class)) {
					ok = true;
					res = (JSONObject) result;
				} else {
					ok = false;
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return null;
				}
			}
			// currentPage advances only after a JSON reply, so a failed request can be retried
			// with the same page.
			if (ok)
				currentPage = npage;

		}

		return res;
	}

	public final String getInfo(int position) {
		if ((position < 0) || (position >= items.size()))
			return "";
		return ((CityInfo) items.get(position)).getProvince();
	}

	public final int getItemCount() {
		return items.size();
	}

	public PagedInfoList(Context c) {
		super(c);
		currentPage = 1;
		totalPages = -1;
	}

}
