/*
 * Loads one expert's detail reply by doctor id, from a per-doctor string cache or a signed
 * request, and unpacks it into an ExpertInfo and a TableData. loadDetail gets the JSON and hands
 * it to parseDetail. parseDetail fills expert from "data", the note, title and subtitle from
 * "otherinfo", and a weekly schedule grid from "schedule". The getters expose that state
 * afterwards.
 */
package com.caldenex.expertlib.doc.data;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.doc.cache.ExpertDetailCache;
import com.caldenex.expertlib.doc.consult.ExpertDetail;
import com.caldenex.expertlib.doc.model.ExpertInfo;
import com.caldenex.expertlib.doc.model.TableData;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExpertDetailLoader extends ExpertDetail {
	public ExpertInfo expert = new ExpertInfo();
	TableData tableData = new TableData();

	private Context context;

	public ExpertDetailLoader(Context context2) {
		super(context2);
		this.context = context2;
	}

	/**
	 * True when the reply's "is_plus" was 1, since parseDetail stores that value through
	 * setGender; hasAgeOne likewise tests "is_consult", stored through setAge.
	 */
	public boolean isMale() {
		return expert.getGender() == 1;
	}

	public boolean hasAgeOne() {
		return expert.getAge() == 1;
	}

	/**
	 * Returns false on null input, on a missing "schedule" array (which also sets
	 * SERVER_REPLY_FORMAT_ERROR), or on an exception such as a missing "data" object. expert is
	 * filled only after the schedule loop, so on those paths it keeps its earlier values, while
	 * tableData may already hold "otherinfo" fields.
	 */
	private boolean parseDetail(JSONObject jsonobj) {
		boolean result = false;

		if (jsonobj == null) {
		} else {
			JSONObject json;
			JSONArray schedule;
			try {
				json = jsonobj.optJSONObject("data");
				long id = json.optLong("id");
				String name = json.optString("name");
				String title = json.optString("title");
				String teach = json.optString("teach");
				String hospital = json.optString("hospital");
				long hospitalId = json.optLong("hospitalid");
				String department1 = json.optString("department1");
				String expertText = json.optString("expert");
				String synopsis = json.optString("synopsis");
				String plusRequire = json.optString("plusRequire");
				int is_plus = json.optInt("is_plus");
				int is_consult = json.optInt("is_consult");
				String photoUrl = json.optString("photo");
				int plusnum = json.optInt("plus_num");
				int asknum = json.optInt("ask_num");

				json = jsonobj.optJSONObject("otherinfo");
				if (json != null) {
					String notes = json.optString("notes");
					String address = json.optString("address");
					String telephone = json.optString("telephone");
					System.out.println("---" + notes + "---" + address);
					tableData.setNote(notes);
					tableData.setTitle(address);
					tableData.setSubtitle(telephone);
				}
				schedule = jsonobj.optJSONArray("schedule");
				if (schedule == null) {
					ExpertDetailLoader.this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
					return false;
				}
				for (int i = 0; i < schedule.length(); ++i) {
					JSONObject str = schedule.optJSONObject(i);
					if (str == null) {
						continue;
					}
					int uuidDoctor = str.optInt("uuidDoctor");
					String type = str.optString("type");
					int dayofweek = str.optInt("dayofweek");
					int dayoftime = str.optInt("dayoftime");
					// Each schedule entry overwrites the id, so the table keeps the last entry's
					// uuidDoctor.
					tableData.setId(uuidDoctor);
					// Only days 1 to 7 and time slots 1 to 3 are stored; an entry with dayofweek 8
					// or dayoftime 0 is skipped.
					if (!(dayofweek <= 0 || dayofweek >= 8 || dayoftime <= 0 || dayoftime >= 4))
						tableData.setCell(dayofweek, dayoftime, type);
				}
				expert.setTimestamp(id);
				expert.setName(name);
				expert.setTitle(title);
				expert.setSpecialty(teach);
				expert.setHospital(hospital);
				expert.setUpdateTime(hospitalId);
				expert.setDepartment(department1);
				expert.setGoodAt(expertText);
				expert.setGender(is_plus);
				expert.setAge(is_consult);
				expert.setAvatar(plusRequire);
				expert.setIntro(synopsis);
				expert.setRemark(photoUrl);
				expert.setFansCount(asknum);
				expert.setReplyCount(plusnum);

				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	/**
	 * A cached string, if present, is parsed and no request is made. Otherwise the reply is cached
	 * as soon as it parses as a JSONObject, before parseDetail checks its fields. A failed request
	 * or an unparsable reply leaves detail null, so parseDetail returns false.
	 */
	public boolean loadDetail(long docid) {
		boolean zw = false;
		ExpertDetailCache cache = new ExpertDetailCache(context, "docId_"
				+ docid);
		String currentExpertDetail = cache.readCachedString();
		String markedDetail = currentExpertDetail + "++";
		JSONObject detail = null;
		if (currentExpertDetail != null) {
			try {
				detail = new JSONObject(currentExpertDetail);
			} catch (Exception err) {
				err.printStackTrace();
			}
		} else {
			addParam("docid", String.valueOf(docid));
			addSignature(String.valueOf(docid));

			if (executeAndClear()) {
				try {
					detail = new JSONObject(getRawResponse());
					Object response = detail;
					response.toString();
					if (!response.getClass().equals(JSONObject.class)) {
						this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
						return zw;
					} else {
						cache.saveString(detail.toString());
					}
				} catch (Exception err) {
					err.printStackTrace();
				}
			}
		}
		zw = parseDetail(detail);
		return zw;
	}

	public String[][] getTable() {
		return tableData.getTable();
	}

	public String getTitle() {
		return tableData.getTitle();
	}

	public String getSubtitle() {
		return tableData.getSubtitle();
	}

	public String getNote() {
		return tableData.getNote();
	}
}
