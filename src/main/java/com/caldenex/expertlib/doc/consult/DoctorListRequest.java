/*
 * Queries doctor lists through the doctor base URL, twenty per page. Each fetch method sets its
 * own action, adds the paging parameters, signs and sends, so one instance can run different
 * queries in turn.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

import java.net.URLEncoder;

public class DoctorListRequest extends ExpertPostRequest {
	static String pageSize = "20";

	public DoctorListRequest(Context context) {
		super(context);
	}

	public final boolean fetchHospitalDepDoctors(long hosid, long depid, long page) {
		setAction("Get_hosdepdoctor");
		addParam("hosid", String.valueOf(hosid));
		addParam("depid", String.valueOf(depid));
		addParam("page", String.valueOf(page));
		addParam("pagesize", pageSize);
		addSignature(String.valueOf(hosid) + String.valueOf(depid) + page + pageSize);
		return queryAndClear();
	}

	/**
	 * 获取某地区的医生信息列表
	 * 
	 * @param province 省份
	 * @param city 城市
	 * @param page 页码
	 */
	public final boolean fetchAreaDoctors(String province, String city, long page) {
		// Province and city are URL-encoded but left out of the signature, which is only page and
		// size: page 3 gives "320".
		setAction("Get_areadoctor");
		addParam("province", URLEncoder.encode(province));
		addParam("area", URLEncoder.encode(city));
		addParam("page", String.valueOf(page));
		addParam("pagesize", pageSize);
		addSignature(page + pageSize);
		return queryAndClear();
	}

	/**
	 * 获取某医院的医生信息列表
	 */
	public final boolean fetchHospitalDoctors(long hosid, long page) {
		// The signature is hospital id, page and size, so hosid 7 on page 1 gives "7120".
		setAction("Get_hosdoctor");
		addParam("hosid", String.valueOf(hosid));
		addParam("page", String.valueOf(page));
		addParam("pagesize", pageSize);
		addSignature(String.valueOf(hosid) + page + pageSize);
		return queryAndClear();
	}
}
