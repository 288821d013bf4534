/*
 * Pages through consultation entries for one topic, fetching each page with the inherited
 * fetchConsultInfo and getData, and optionally through a string cache kept per user, topic and
 * page. A caller loads a page with one of the four load methods and passes the returned JSONObject
 * to parseResponse. parseResponse records the total and the page count and appends entries to two
 * lists: general entries from "allzixun" and the user's own from "myzixun". The index getters read
 * those lists by position. currentPage is shared state that only the next-page loaders move, and
 * totalPages bounds them only after a parse.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.doc.cache.CurrentTopicCache;
import com.caldenex.expertlib.doc.consult.ConsultInfoList;
import com.caldenex.expertlib.doc.model.ExpertProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConsultationPager extends ConsultInfoList {
	/**
	 * Page number starting at 1, sent to fetchConsultInfo and built into cache keys.
	 */
	protected long currentPage = 1;
	/**
	 * Stays -1 until parseResponse reads "topage". Any value of 0 or less turns off the upper
	 * bound check in the next-page loaders, and a reply without "topage" sets it to 0 through
	 * optLong.
	 */
	protected long totalPages = -1;
	protected long total;
	/**
	 * Holds ExpertProfile objects from "allzixun", while myItems holds those from "myzixun"; both
	 * grow with each parseResponse call.
	 */
	List items = new ArrayList();
	List myItems = new ArrayList();

	private String topic;
	private Context context;

	public ConsultationPager(Context context2, String topic) {
		super(context2);
		this.context = context2;
		this.topic = topic;
	}

	/**
	 * Fetches currentPage without moving it or touching the cache. Returns null when the fetch
	 * fails, when getData yields something other than a JSONObject (which also sets
	 * SERVER_REPLY_FORMAT_ERROR), or when reading the reply throws.
	 */
	public JSONObject loadCurrentPage() {
		JSONObject json = null;
		if (fetchConsultInfo(topic, currentPage)) {
			try {
				Object response = getData();
				response.toString();
				if (!response.getClass().equals(JSONObject.class)) {
					this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				} else {
					json = (JSONObject) response;
				}
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
		return json;
	}

	public JSONObject loadNextPage() {
		JSONObject json = null;
		// The page advances before the bound check and goes back when nothing is fetched, so a
		// retry asks for the same page.
		++currentPage;
		// With totalPages 5 and currentPage moved to 6, nothing is fetched, json stays null and
		// the page goes back to 5.
		if (totalPages > 0 && currentPage > totalPages) {
			// 已经是最后一页了
		} else if (fetchConsultInfo(topic, currentPage)) {
			try {
				Object response = getData();
				response.toString();
				if (!response.getClass().equals(JSONObject.class)) {
					this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				} else {
					json = (JSONObject) response;
				}
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
		if (json == null) {
			--currentPage;
		}
		return json;
	}

	/**
	 * The cache key joins user id, topic and page, so user 7, topic "a", page 2 gives
	 * "CurrentTopic_7a_p_2". A present entry is returned without a network call, and a cached
	 * string that is not valid JSON yields null without falling back to a fetch.
	 */
	public JSONObject loadCurrentPageCached() {
		JSONObject json = null;
		CurrentTopicCache cCache = new CurrentTopicCache(context,
				"CurrentTopic_" + UserSession.getUserId() + topic + "_p_"
						+ currentPage);
		System.out.println("-----currentTopic----" + cCache.getCachedPath()
				+ "---mCurrentPage----" + currentPage);
		if (cCache.getCachedPath() != null) {
			try {
				json = new JSONObject(cCache.readCachedString());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		} else {
			if (fetchConsultInfo(topic, currentPage)) {
				try {
					Object response = getData();
					response.toString();
					if (!response.getClass().equals(JSONObject.class)) {
						this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					} else {
						// Only a reply that passed the JSONObject check is stored, so the next
						// call with this key reads it from the cache.
						json = (JSONObject) response;
						cCache.saveString(response.toString());
					}
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		}
		return json;
	}

	/**
	 * Uses loadNextPage's bound check and rollback with loadCurrentPageCached's lookup; the cache
	 * key is built from the already advanced page number.
	 */
	public JSONObject loadNextPageCached() {
		JSONObject json = null;
		++currentPage;
		if (totalPages > 0 && currentPage > totalPages) {
			// 已经是最后一页了
		} else {
			CurrentTopicCache cCache = new CurrentTopicCache(context,
					"CurrentTopic_" + UserSession.getUserId() + topic + "_p_" + currentPage);
			if (cCache.getCachedPath() != null) {
				try {
					json = new JSONObject(cCache.readCachedString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			} else {
				if (fetchConsultInfo(topic, currentPage)) {
					try {
						Object response = getData();
						response.toString();
						if (!response.getClass().equals(JSONObject.class)) {
							this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
						} else {
							json = (JSONObject) response;
							cCache.saveString(response.toString());
						}
					} catch (Exception err) {
						err.printStackTrace();
					}
				}
			}
		}
		if (json == null) {
			--currentPage;
		}
		return json;
	}

	/**
	 * Returns true for any non-null response, even when parsing stops on an exception, and entries
	 * added before the exception stay in the lists. Nothing here clears items or myItems, so
	 * parsing each loaded page in turn builds one running list.
	 */
	public boolean parseResponse(JSONObject response) {
		boolean result = false;
		if (response != null) {
			JSONObject json = null;
			try {
				total = response.optLong("total");
				// Setting totalPages here is what lets later next-page calls stop at the last
				// page.
				totalPages = response.optLong("topage");
				// A reply without "allzixun" makes array null; the length call then throws, the
				// exception is caught, and "myzixun" is never read.
				JSONArray array = response.optJSONArray("allzixun");

				for (int i = 0; i < array.length(); ++i) {
					json = array.getJSONObject(i);
					String zid = json.optString("zid");
					String title = json.optString("title");
					String illdetail = json.optString("illdetail");
					String reply = json.optString("reply");
					String doc_id = json.optString("doc_id");
					String name = json.optString("name");
					String docimage = json.optString("docimage");
					String zhicheng = json.optString("zhicheng");
					String is_plus = json.optString("is_plus");
					String info_open = json.optString("info_open");

					ExpertProfile profile = new ExpertProfile();

					profile.setZid(zid);
					profile.setTitle(title);

					profile.setIllDetail(illdetail);
					profile.setReply(reply);
					profile.setDocId(doc_id);
					profile.setName(name);
					profile.setAvatarUrl(docimage);
					profile.setPosition(zhicheng);
					profile.setIsPlus(is_plus);
					profile.setInfoOpen(info_open);

					items.add(profile);
				}

				// Unlike "allzixun", a missing "myzixun" is allowed and leaves myItems unchanged.
				JSONArray array2 = response.optJSONArray("myzixun");
				if (array2 != null) {
					for (int i = 0; i < array2.length(); ++i) {
						json = array2.getJSONObject(i);
						String zid = json.optString("zid");
						String title = json.optString("title");
						String illdetail = json.optString("illdetail");
						String reply = json.optString("reply");
						String doc_id = json.optString("doc_id");
						String name = json.optString("name");
						String docimage = json.optString("docimage");
						String zhicheng = json.optString("zhicheng");
						String is_plus = json.optString("is_plus");
						String info_open = json.optString("info_open");

						ExpertProfile profile = new ExpertProfile();

						profile.setZid(zid);
						profile.setTitle(title);

						profile.setIllDetail(illdetail);
						profile.setReply(reply);
						profile.setDocId(doc_id);
						profile.setName(name);
						profile.setAvatarUrl(docimage);
						profile.setPosition(zhicheng);
						profile.setIsPlus(is_plus);
						profile.setInfoOpen(info_open);

						myItems.add(profile);
					}
				}
			} catch (Exception err) {
				err.printStackTrace();
			}
			result = true;
		}
		return result;
	}

	public long getTotal() {
		return total;
	}

	public int getMyCount() {
		return myItems.size();
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Sum of both lists, not the server's "total" value that getTotal returns.
	 */
	public int getTotalCount() {
		return items.size() + myItems.size();
	}

	/**
	 * The getMy getters index myItems and the getItem getters index items; an index outside the
	 * list throws IndexOutOfBoundsException.
	 */
	public String getMyName(int index) {
		return ((ExpertProfile) myItems.get(index)).getName();
	}

	public String getMyAvatarUrl(int index) {
		return ((ExpertProfile) myItems.get(index)).getAvatarUrl();
	}

	public String getMyPosition(int index) {

		return ((ExpertProfile) myItems.get(index)).getPosition();
	}

	/**
	 * parseResponse never sets education, expertise, introduction or office, so these getters
	 * return whatever ExpertProfile holds without those setters.
	 */
	public String getMyEducation(int index) {
		return ((ExpertProfile) myItems.get(index)).getEducation();
	}

	public String getMyExpertise(int index) {
		return ((ExpertProfile) myItems.get(index)).getExpertise();
	}

	public String getMyIntroduction(int index) {
		return ((ExpertProfile) myItems.get(index)).getIntroduction();
	}

	public String getMyOffice(int index) {
		return ((ExpertProfile) myItems.get(index)).getOffice();
	}

	public String getItemName(int index) {
		return ((ExpertProfile) items.get(index)).getName();
	}

	public String getItemAvatarUrl(int index) {
		return ((ExpertProfile) items.get(index)).getAvatarUrl();
	}

	public String getItemPosition(int index) {
		return ((ExpertProfile) items.get(index)).getPosition();
	}

	public String getItemEducation(int index) {
		return ((ExpertProfile) items.get(index)).getEducation();
	}

	public String getItemExpertise(int index) {
		return ((ExpertProfile) items.get(index)).getExpertise();
	}

	public String getItemIntroduction(int index) {
		return ((ExpertProfile) items.get(index)).getIntroduction();
	}

	public String getItemOffice(int index) {
		return ((ExpertProfile) items.get(index)).getOffice();
	}

	/**
	 * Title, summary, consult id and doctor id come from each entry's "title", "illdetail", "zid"
	 * and "doc_id" fields.
	 */
	public String getMyQuestionTitle(int index) { return ((ExpertProfile) myItems.get(index)).getTitle(); }
	public String getMyQuestionSummary(int index) { return ((ExpertProfile) myItems.get(index)).getIllDetail(); }
	public String getMyConsultId(int index) { return ((ExpertProfile) myItems.get(index)).getZid(); }
	public String getMyDoctorId(int index) { return ((ExpertProfile) myItems.get(index)).getDocId(); }
	public String getQuestionTitle(int index) { return ((ExpertProfile) items.get(index)).getTitle(); }
	public String getQuestionSummary(int index) { return ((ExpertProfile) items.get(index)).getIllDetail(); }
	public String getConsultId(int index) { return ((ExpertProfile) items.get(index)).getZid(); }
	public String getDoctorId(int index) { return ((ExpertProfile) items.get(index)).getDocId(); }

	/**
	 * Before any parse totalPages is -1, so page 1 already counts as last; a reply without
	 * "topage" gives 0, which also makes this true.
	 */
	public boolean isLastPage() {
		return (currentPage >= totalPages);
	}
}
