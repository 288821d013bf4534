/*
 * Submits a new consult by POST: pictures are uploaded first on separate requests, their paths are
 * joined with "|", and then all form fields are posted with an empty signature.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.expertlib.StringRes;

import java.util.LinkedList;
import java.util.List;

public final class InsertConsultRequest extends ExpertFormRequest {
	/**
	 * Set once a clinic id is given and never reset on this instance.
	 */
	boolean hasClinicId = false;
	Context context;

	public InsertConsultRequest(Context context) {
		super(context);
		this.context = context;
		setAction("Get_insertcons");
	}

	public final boolean insertConsult(String title, String content,
			String ill, List pics, String name, String tphone, String age,
			int sex, String province, String city, long homePointId,
			String from_where, long doctorId, String qid1, String clinicId) {
		// An empty clinicId means none; a null one throws here.
		if (!clinicId.equals("")) {
			this.hasClinicId = true;
			this.addParam("clinic_id", clinicId);
		}
		// 先逐张上传图片，任一张失败则整体失败
		List picPaths = new LinkedList();
		boolean state = true;
		// A failed upload or an empty returned path ends the call with false before the other form
		// fields are added.
		for (int i = 0; i < pics.size(); i++) {
			UploadPlusImage up = new UploadPlusImage(this.context);
			state = up.uploadImage(((String) pics.get(i)));
			if (!state)
				return state;
			String filepath = up.getUploadedPath();
			if (filepath.length() > 0) {
				picPaths.add(filepath);
			} else {
				return false;
			}
		}
		// 上传后的图片路径以"|"分隔
		String pics1 = "";
		// The paths "a", "b" and "c" become "a|b|c"; no pictures give an empty string.
		for (int i = 0; i < picPaths.size(); i++) {
			pics1 += ((String) picPaths.get(i));
			if (i < picPaths.size() - 1) {
				pics1 += "|";
			}
		}
		addParam("title", title);
		addParam("ill", content);
		addParam("illdetail", ill);
		addParam("province", province);
		addParam("city", city);
		// 含"&"的名称改用"xywy"加club_id
		addParam("name", name.contains("&") ? ("xywy" + homePointId) : name);
		addParam("tphone", tphone);
		addParam("birthday", age);
		addParam("sex", String.valueOf(sex));
		addParam("upload_img", pics1);
		addParam("login_user", from_where.contains("&") ? ("xywy" + homePointId) : from_where);
		addParam("relation", String.valueOf(1));
		addParam("club_id", String.valueOf(homePointId));
		addParam("docid", String.valueOf(doctorId));
		addParam("distinguish", "android");
		if (!qid1.equals(""))
			addParam("qid", qid1);
		addSignature("");
		state = submitAndClear();
		return state;
	}

	/**
	 * Reads BASE_URL from the stored context on every call, instead of the parent's cached
	 * app-wide lookup.
	 */
	@Override
	public final String getBaseUrl() {
		return context
				.getString(StringRes.BASE_URL);
	}
}
