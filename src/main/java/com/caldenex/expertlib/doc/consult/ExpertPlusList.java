/*
 * Sets up a GET request for the Get_expplus action; callers add parameters and send it.
 */
package com.caldenex.expertlib.doc.consult;

import android.content.Context;

/**
 * 获取问诊加号页面专家信息列表接口
 * 
 * 
 */
public class ExpertPlusList extends ExpertGetRequest {

	/**
	 * 获取问诊加号页面专家信息列表接口
	 */
	public ExpertPlusList(Context context) {
		super(context);
		setAction("Get_expplus");
	}
	
}
