/*
 * Error kinds, each carrying a numeric code and a display message.
 */
package com.caldenex.android.net;

public enum ErrorCode {
	/**
	 * OPERATION_FAILURE	操作失败
	 * NETWORK_NOT_CONNECT_ERROR		网络未连接
	 * URL_ERROR						发现网址错误
	 * USER_AUTHOR_ERROR				用户认证出错
	 * SERVER_RESPONSE_ERROR			服务器返回代码出错
	 * SERVER_UNKNOW_ERROR				服务器未知故障
	 * SERVER_REPLY_NORMAL_ERROR		服务器返回错误信息
	 * SERVER_REPLY_FORMAT_ERROR		服务器返回信息格式错误
	 */
	NETWORK_NOT_CONNECT_ERROR(3, "网络未连接"), URL_ERROR(4, "发现网址错误"), USER_AUTHOR_ERROR(
			5, "用户认证出错"), SERVER_RESPONSE_ERROR(6, "服务器返回代码出错"), SERVER_UNKNOW_ERROR(
			7, "服务器未知故障"), SERVER_REPLY_NORMAL_ERROR(8, "服务器返回错误信息"), SERVER_REPLY_FORMAT_ERROR(
			9, "服务器返回信息格式错误"), SERVER_REPLY_NULLERROR(11, "用户无数据错误"), SERVER_REPLY_PASSWORDERROR(
			12, "密码错误"), SERVER_REPLY_USERNAMEERROR(13, "用户名错误"), OPERATION_FAILURE(
			3, "");

	/**
	 * NETWORK_NOT_CONNECT_ERROR and OPERATION_FAILURE both use 3, so the code alone does not tell
	 * them apart; OPERATION_FAILURE's message starts empty.
	 */
	private int code;
	private String msg;
	private ErrorCode(int code, String msg)
	{
		this.code = code;
		this.msg = msg;
	}
	public final String getMessage()
	{
		return msg;
	}
	/**
	 * An enum constant is a single shared instance, so this changes the message that every user of
	 * the constant sees.
	 */
	public final void setMessage(String msg)
	{
		this.msg = msg;
	}
}
