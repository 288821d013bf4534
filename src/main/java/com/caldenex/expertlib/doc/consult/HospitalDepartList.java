/*
 * Sets up a GET request for the Get_hosdepart action; callers add parameters and send it.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取医院下科室列表
 * 
 */
public class HospitalDepartList extends ExpertGetRequest {

	/**
	 * 获取医院下科室列表
	 */
	public HospitalDepartList(Context context) {
		super(context);
		setAction("Get_hosdepart");
	}
	
}
