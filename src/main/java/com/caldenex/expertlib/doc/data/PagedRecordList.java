/*
 * Keeps a paged list of hospital search results in ContactInfo objects, which it fetches through
 * the inherited searchHospitals and getData. A caller gets the first page from searchFirstPage and
 * further pages from loadNextPage, handing each reply to parseResponse. parseResponse appends the
 * items and sets currentPage and totalPages. searchFirstPage does not reset currentPage, so
 * parseResponse must run on its reply before loadNextPage. Otherwise the next request builds on
 * the previous search's page.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.consult.SearchHospitalList;
import com.caldenex.expertlib.doc.model.ContactInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PagedRecordList extends SearchHospitalList {
	public List items = new LinkedList();
	String keyword = "";

	protected long currentPage = 1;
	protected long totalPages = -1;

	public final long getItemId(int position) {
		if ((position < 0) || (position >= items.size()))
			return 0;
		return ((ContactInfo) items.get(position)).getId();
	}

	/**
	 * While totalPages is still -1 before any reply, page 1 already counts as the last page.
	 */
	public final boolean isLastPage() {
		String s = "mTotalPages-" + totalPages + "-mCurrentPage" + currentPage;
		return currentPage >= totalPages;
	}

	/**
	 * Accepts only an object whose class is exactly JSONObject. Anything else sets
	 * SERVER_REPLY_FORMAT_ERROR and returns false, after a clear request has already emptied
	 * items.
	 */
	public final boolean parseResponse(Object data, boolean clear) {

		boolean succeeded = false;
		ContactInfo item;
		if (clear)
			items.clear();

		if (!data.getClass().equals(JSONObject.class)) {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		} else {
			JSONObject jresult = (JSONObject) data;
			// A missing or non-numeric total or pagenum makes Long.parseLong throw
			// NumberFormatException.
			String total = jresult.optString("total");
			String pagenum = jresult.optString("pagenum");
			currentPage = Long.parseLong(pagenum);
			totalPages = Long.parseLong(total);
			JSONArray items_in_ja = jresult.optJSONArray("list");
			if (items_in_ja == null)
				setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
			else {
				succeeded = true;
				for (int i = 0; i < items_in_ja.length(); ++i) {
					JSONObject jo = items_in_ja.optJSONObject(i);
					if (jo != null) {
						String hos_name = jo.optString("name");
						String hos_id = jo.optString("id");
						String hos_address = jo.optString("address");
						String hos_kind = jo.optString("kind");
						String hos_level = jo.optString("level");
						item = new ContactInfo();
						item.setId(Long.parseLong(hos_id));
						item.setName(hos_name);
						// The reply's fields go into ContactInfo slots by position: address into
						// phone, level into email and kind into address. The getters below read
						// them back from those slots.
						item.setPhone(hos_address);
						item.setEmail(hos_level);
						item.setAddress(hos_kind);
						items.add(item);
					}
				}
			}
		}
		return succeeded;
	}

	public final String getName(int position) {
		if ((position < 0) || (position >= items.size()))
			return "";
		return ((ContactInfo) items.get(position)).getName();
	}

	/**
	 * Returns the phone slot, which holds the reply's address field.
	 */
	public final String getAddress(int position) {
		if ((position < 0) || (position >= items.size()))
			return "";
		return ((ContactInfo) items.get(position)).getPhone();
	}

	/**
	 * Returns the email slot, which holds the reply's level field.
	 */
	public final String getKind(int position) {
		if ((position < 0) || (position >= items.size()))
			return "";
		return ((ContactInfo) items.get(position)).getEmail();
	}

	public final JSONObject searchFirstPage(String keyword) {

		this.keyword = keyword;
		// Always requests page 1, whatever a reply or loadNextPage has set currentPage to.
		if (!searchHospitals(keyword, 1)) {
			return null;
		}

		JSONObject res = null;

		Object result = getData();
		if ((result != null) && (result.getClass().equals(JSONObject.class))) {
			res = (JSONObject) result;
		} else {
			setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		}

		return res;
	}

	public final JSONObject loadNextPage() {

		JSONObject res = null;
		long npage = currentPage + 1;
		// Requests the next page whenever totalPages is unknown or not yet passed. On failure
		// currentPage stays where it was and null is returned.
		if ((totalPages <= 0) || (npage <= totalPages)) {

			boolean ok;
			if (!searchHospitals(keyword, npage)) {
				ok = false;
			} else {
				Object result = getData();
				if (result.getClass().equals(JSONObject.class)) {
					ok = true;
					res = (JSONObject) result;
				} else {
					ok = false;
					setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				}
			}
			if (ok)
				currentPage = npage;

		}

		return res;
	}

	public PagedRecordList(Context c) {
		super(c);
		currentPage = 1;
		totalPages = -1;
	}

	public final int getItemCount() {
		return items.size();
	}

}
