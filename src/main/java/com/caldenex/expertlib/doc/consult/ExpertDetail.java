/*
 * Sets up a GET request for the Get_expdetail action; callers add parameters and send it.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取问诊界面专家信息
 * 
 */
public class ExpertDetail extends ExpertGetRequest {

	/**
	 * 获取问诊界面专家信息接口
	 */
	public ExpertDetail(Context context) {
		super(context);
		setAction("Get_expdetail");
	}
	
}
