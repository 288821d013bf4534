/*
 * Submits a plus-number request by POST: pictures are uploaded one by one first, their paths are
 * joined with "|", and the form, which includes the session's user id and name, is posted with an
 * empty signature.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import com.caldenex.android.net.UserSession;

import java.util.LinkedList;
import java.util.List;

public final class InsertPlusRequest extends ExpertFormRequest {
	private Context context;

	public InsertPlusRequest(Context context) {
		super(context);
		this.context = context;
		setAction("Get_insertplus");
	}

	public final boolean insertPlus(String uname, int sex, String birthday,
			String papersnum, String province, String city, String movephone,
			String ill, String lasthospital, String lastresult, List pics,
			int objective, String todate, long pdid, long plusId, long docId) {
		// 先逐张上传图片，任一张失败则整体失败
		List picPaths = new LinkedList();
		boolean state = true;
		// A failed upload, or an empty returned path, returns false before any form field is
		// added.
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
		// The two paths "a" and "b" become "a|b"; without pictures the field is empty.
		for (int i = 0; i < picPaths.size(); i++) {
			pics1 += ((String) picPaths.get(i));
			if (i < picPaths.size() - 1) {
				pics1 += "|";
			}
		}
		// The user id and name come from the shared session, not from the arguments.
		addParam("uid", String.valueOf(UserSession.getUserId()));
		addParam("username", UserSession.getUserName());
		addParam("uname", uname);
		addParam("sex", String.valueOf(sex));
		addParam("birthday", birthday);
		addParam("papersnum", papersnum);
		addParam("province", province);
		addParam("city", city);
		addParam("movephone", movephone);
		addParam("ill", ill);
		// isdiagnosis is fixed at 2 and distinguish at "android".
		addParam("isdiagnosis", String.valueOf(2));
		addParam("lasthospital", lasthospital);
		addParam("lastresult", lastresult);
		addParam("picture", pics1);
		addParam("objective", String.valueOf(objective));
		addParam("todate", todate);
		addParam("pdid", String.valueOf(pdid));
		addParam("plusid", String.valueOf(plusId));
		addParam("docid", String.valueOf(docId));
		addParam("distinguish", "android");
		addSignature("");
		// Posts to the base URL inherited from ExpertFormRequest.
		state = submitAndClear();
		return state;
	}

}
