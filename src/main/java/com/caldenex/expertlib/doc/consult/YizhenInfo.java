/*
 * Sets up a GET request for the Get_yizhen_info action; callers add parameters.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

public class YizhenInfo extends ExpertGetRequest {

	/**
	 * 会诊
	 */
	public YizhenInfo(Context context) {
		super(context);
		setAction("Get_yizhen_info");
	}

}
