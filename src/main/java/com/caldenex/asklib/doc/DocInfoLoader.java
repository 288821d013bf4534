/*
 * Loads one doctor's details by ID from the server and keeps them in an ArticleMeta whose fields
 * are reused under other names: name in category, photo URL in code, department in summary, job in
 * tag, speciality in subject, synopsis in sourceUrl, hospital in coverUrl, doctor ID in id and
 * startTime, and good count in endTime. The getters read those fields back. loadDocInfo fills them
 * and writes the raw JSON reply to a DocInfoCache keyed "docinfo_" plus the ID.
 */
package com.caldenex.asklib.doc;

import android.content.Context;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.asklib.api.DocDetailRequest;
import com.caldenex.asklib.cache.DocInfoCache;
import com.caldenex.expertlib.doc.model.ArticleMeta;

import org.json.JSONObject;

/**
 * 医生情報ローダー
 */
public final class DocInfoLoader extends DocDetailRequest {

	private Context context;
	private String cacheKey;
	private ArticleMeta doc;

	private String docId;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public DocInfoLoader(Context context, String docId) {
		super(context);
		this.context = context;
		this.docId = docId;
		this.cacheKey = "docinfo_" + docId;
		// doc is never reassigned after this, so the getters' null branches are not reached.
		this.doc = new ArticleMeta();
	}

	/**
	 * @return 名前を返す
	 */
	public final String getName() {
		if (doc == null) {
			return "";
		}
		return doc.getCategory();
	}

	/**
	 * @return 文章Idを返す
	 */
	public final long getDocId() {
		if (doc == null) {
			return 0L;
		}
		return doc.getStartTime();
	}

	/**
	 * @return 好評数を返す
	 */
	public final long getGood() {
		if (doc == null) {
			return 0L;
		}
		return doc.getEndTime();
	}

	public final String getJob() {
		return doc == null ? "" : doc.getTag();
	}

	/**
	 * @return 写真のURLを返す
	 */
	public final String getPhoto() {
		if (doc == null) {
			return "";
		}
		return doc.getCode();
	}

	/**
	 * @return 部門を返す
	 */
	public final String getDepartment() {
		if (doc == null) {
			return "";
		}
		return doc.getSummary();
	}

	/**
	 * @return 専門分野を返す
	 */
	public final String getSpeciality() {
		if (doc == null) {
			return "";
		}
		return doc.getSubject();
	}

	/**
	 * @return 简介を返す
	 */
	public final String getSynopsis() {
		if (doc == null) {
			return "";
		}
		return doc.getSourceUrl();
	}

	/**
	 * @return 着任病院を返す
	 */
	public final String getHospital() {
		if (doc == null) {
			return "";
		}
		return doc.getCoverUrl();
	}

	/**
	 * 医生情報をサーバから読み込み、キャッシュに保存する
	 * 
	 * @return 成功可否
	 */
	public final boolean loadDocInfo() {
		String uid = String.valueOf(this.docId);
		addParam("docid", uid);
		addSignature(uid);
		// On a failed request the fields keep their previous values.
		if (!this.executeGet()) {
			return false;
		}
		try {
			Object replyObj = getData();
			// Only an exact JSONObject is accepted; any other reply type sets
			// SERVER_REPLY_FORMAT_ERROR, and a null reply throws and ends in the catch, returning
			// false.
			if (!replyObj.getClass().equals(JSONObject.class)) {
				this.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
				return false;
			}

			JSONObject speedyReply = (JSONObject) replyObj;
			boolean isState = false;

			// All fields are reset first so nothing from an earlier load survives; keys missing
			// from the reply then come out as 0 or the empty string through optLong and optString.
			doc.setId(0L);
			doc.setStartTime(0L);
			doc.setEndTime(0L);
			doc.setCode("");
			doc.setSummary("");
			doc.setCategory("");
			doc.setSubject("");
			doc.setTag("");
			doc.setSourceUrl("");
			doc.setCoverUrl("");

			if (speedyReply != null) {
				isState = true;
				long docId = speedyReply.optLong("docid");
				String name = speedyReply.optString("name");
				String photo = speedyReply.optString("photo");
				String job = speedyReply.optString("job");
				String dept = speedyReply.optString("department");
				String hospital = speedyReply.optString("hospital");
				String speciality = speedyReply.optString("speciality");
				String synopsis = speedyReply.optString("synopsis");
				long good = speedyReply.optLong("good");
				long complaint = speedyReply.optLong("complaint");

				doc.setId(docId);
				doc.setCode(photo);
				doc.setCategory(name);
				doc.setSummary(dept);
				doc.setTag(job);
				doc.setSubject(speciality);
				doc.setSourceUrl(synopsis);
				doc.setCoverUrl(hospital);
				doc.setStartTime(docId);
				doc.setEndTime(good);
			}

			if (isState) {
				// The whole reply, not just the parsed fields, is saved, under the key the
				// constructor built.
				DocInfoCache cache = new DocInfoCache(context, cacheKey);
				cache.saveString(speedyReply.toString());
				return true;
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

}
