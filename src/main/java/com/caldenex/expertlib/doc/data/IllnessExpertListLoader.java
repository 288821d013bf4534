/*
 * Loads a paged list of doctors for one illness and keeps the parsed entries in experts.
 * loadFirstPage stores the disease, province and city and returns page 1; loadNextPage reuses them
 * for the page after currentPage. Each page is read from ExpertsCache first, and only on a miss is
 * it fetched through the inherited fetchIllDoctors; a fetched JSON object is then cached. The
 * caller passes the returned object to parseResponse, which sets currentPage and totalPages and
 * clears or extends experts. The index accessors and isLastPage read that state.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.cache.ExpertsCache;
import com.caldenex.expertlib.doc.consult.IllDoctorList;
import com.caldenex.expertlib.doc.model.ExpertInfo;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IllnessExpertListLoader extends IllDoctorList {
	/**
	 * Holds ExpertInfo entries in display order; parseResponse fills it, and the accessors cast
	 * each element to ExpertInfo.
	 */
	public List experts = new LinkedList();
	/**
	 * A 1-based page number; parseResponse overwrites it with the server's pagenum.
	 */
	protected long currentPage = 1;
	/**
	 * Starts at -1 and holds the server's total from the first parsed response onward.
	 */
	protected long totalPages = -1;

	/**
	 * province, city and diseaseId are set by loadFirstPage and reused by loadNextPage, so
	 * loadFirstPage must run first.
	 */
	private String province;
	private String city;
	private long diseaseId;

	private Context context;

	public IllnessExpertListLoader(Context context2) {
		super(context2);
		this.context = context2;
	}

	/**
	 * These accessors return "", 0 or false for an out-of-range index instead of throwing.
	 */
	public String getDepartment(int idx) {
		// The check keeps idx in 0..size-1; with 3 experts, an idx of 3 or -1 falls through to the
		// default.
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getDepartment();
		}
		return "";
	}

	public long getId(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getTimestamp();
		}
		return 0;
	}

	public String getHospital(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			// Keeps the text before the first space: "A B" gives "A", and an empty hospital gives
			// "".
			return ((ExpertInfo) experts.get(idx)).getHospital().split(" ")[0];
		}
		return "";
	}

	public long getHospitalId(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getUpdateTime();
		}
		return 0;
	}

	public String getTitle(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getTitle();
		}
		return "";
	}

	public String getSpecialty(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getSpecialty();
		}
		return "";
	}

	public String getGoodAt(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getGoodAt();
		}
		return "";
	}

	public String getRemark(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getRemark();
		}
		return "";
	}

	public String getName(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getName();
		}
		return "";
	}

	public boolean isMale(int idx) {
		if (idx >= 0 && idx < experts.size()) {
			return ((ExpertInfo) experts.get(idx)).getGender() == 1;
		}
		return false;
	}

	public JSONObject loadFirstPage(long diseaseId, String province, String city) {
		JSONObject json = null;
		this.diseaseId = diseaseId;
		this.province = province;
		this.city = city;
		// Cached pages are keyed by disease, page, province and city. currentPage is set back to 1
		// so the first page is always loaded.
		currentPage = 1;
		// Example: disease 12, province "P" and city "C" give the key ill_12_1_P_C, so any change
		// of filter reads a different entry.
		ExpertsCache cache = new ExpertsCache(context, "ill_"
				+ this.diseaseId + "_" + currentPage + "_" + this.province + "_" + this.city);
		String currentExpertList = cache.readCachedString();
		if (currentExpertList != null) {
			try {
				json = new JSONObject(currentExpertList);
			} catch (Exception err) {
				err.printStackTrace();
			}
		} else {
			// When fetchIllDoctors returns false, json stays null, and the load task then takes
			// its failure branch.
			if (fetchIllDoctors(diseaseId, currentPage, province, city)) {
				// There is no catch here, so a null from getData() throws to the caller.
				Object response = getData();
				// Only an exact JSONObject is accepted; any other type sets
				// SERVER_REPLY_FORMAT_ERROR and is not cached.
				if (!response.getClass().equals(JSONObject.class)) {
					this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				} else {
					json = (JSONObject) response;
					// The text is cached only after the type check, so a later call with the same
					// key skips the network.
					cache.saveString(response.toString());
				}
			}
		}
		return json;
	}

	public JSONObject loadNextPage() {
		// Example: currentPage 2 and totalPages 2 give page 3 > 2, so nothing is read or fetched,
		// no error code is set, and null is returned.
		JSONObject json = null;
		// Works on a copy of the page number. currentPage moves only once a page is obtained,
		// either from the cache or from a valid fetch.
		long mCurrentPage = 1 + currentPage;
		// A totalPages of -1 means unknown, so the bound check passes and the page is tried.
		if (totalPages >= 0 && mCurrentPage > totalPages) {
		} else {
			// The key differs from loadFirstPage's only in the page number, e.g. ill_12_3_P_C.
			ExpertsCache cache = new ExpertsCache(context, "ill_" + diseaseId
					+ "_" + mCurrentPage + "_" + province + "_" + city);
			String currentExpertList = cache.readCachedString();
			if (currentExpertList != null) {
				try {
					json = new JSONObject(currentExpertList);
				} catch (Exception err) {
					err.printStackTrace();
				}
				// currentPage is advanced even if the cached text failed to parse and json is
				// null.
				currentPage = mCurrentPage;
			} else {
				if (fetchIllDoctors(diseaseId, mCurrentPage, province, city)) {
					Object response = getData();
					if (!response.getClass().equals(JSONObject.class)) {
						this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					} else {
						json = (JSONObject) response;
						// currentPage advances only for a JSONObject reply, and before the text is
						// cached.
						currentPage = mCurrentPage;
						cache.saveString(response.toString());
					}
				}
			}
		}
		return json;
	}

	/**
	 * response must be non-null, because it is dereferenced before any check. totalPages is taken
	 * from "total" and currentPage from "pagenum". With clear false, entries are appended to the
	 * current list.
	 */
	public boolean parseResponse(JSONObject response, boolean clear) {
		boolean result = false;
		// Both counters are set before "list" is checked, so they change even when false is
		// returned; a missing key reads as 0, which makes isLastPage() true.
		long newCurrentPage = response.optLong("total");
		currentPage = response.optLong("pagenum");
		totalPages = newCurrentPage;
		JSONArray array = response.optJSONArray("list");
		if (array == null) {
			this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
		} else {
			if (clear)
				experts.clear();

			for (int i = 0; i < array.length(); ++i) {
				JSONObject json = array.optJSONObject(i);
				// Non-object entries are skipped rather than failing the page.
				if (json == null) {
					continue;
				}

				// The opt getters turn missing keys into 0 or "", so a sparse entry still becomes
				// an ExpertInfo.
				long id = json.optLong("id");
				String name = json.optString("name");
				String title = json.optString("title");
				String teach = json.optString("teach");
				String hospital = json.optString("hospital");
				long hospitalid = json.optLong("hospitalid");
				String department1 = json.optString("department1");
				String expert = json.optString("expert");
				String synopsis = json.optString("synopsis");
				String plusRequire = json.optString("plusRequire");
				int is_plus = json.optInt("is_plus");
				int is_consult = json.optInt("is_consult");
				String photoUrl = json.optString("photo");
				int plusnum = json.optInt("plus_num");
				int asknum = json.optInt("ask_num");

				// Each JSON value goes into the setter beside it, and the index accessors above
				// read it back through the matching getter.
				ExpertInfo expertInfo = new ExpertInfo();
				expertInfo.setTimestamp(id);
				expertInfo.setName(name);
				expertInfo.setTitle(title);
				expertInfo.setSpecialty(teach);
				expertInfo.setHospital(hospital);
				expertInfo.setUpdateTime(hospitalid);
				expertInfo.setDepartment(department1);
				expertInfo.setGoodAt(expert);
				expertInfo.setGender(is_plus);
				expertInfo.setAge(is_consult);
				expertInfo.setAvatar(plusRequire);
				expertInfo.setIntro(synopsis);
				expertInfo.setRemark(photoUrl);
				expertInfo.setFansCount(asknum);
				expertInfo.setReplyCount(plusnum);

				experts.add(expertInfo);
			}
			// true means the list array was present, even if none of its entries were usable.
			result = true;
		}

		return result;
	}

	public int getCount() {
		// Counts entries across every page appended since the last clear.
		return experts.size();
	}
	/**
	 * Returns false while totalPages is unknown (-1).
	 */
	public boolean isLastPage()
	{
		// Example: total 3 with pagenum 3 gives true; pagenum 2 gives false, and the load task
		// then shows the more button.
		return (totalPages >= 0 && currentPage >= totalPages);
	}
}
