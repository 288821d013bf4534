/*
 * Sets up a GET request for the Get_consdetail_new action; callers add parameters and send it.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 在线问诊
 * 
 */
public class DoctorConsultDetail extends ExpertGetRequest {
	/**
	 * 获取咨询详情接口
	 */
	public DoctorConsultDetail(Context context) {
		super(context);
		setAction("Get_consdetail_new");
	}
}
