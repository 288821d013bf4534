/*
 * Sends a "newitem" call with the current user ID, a channel and a data ID, signed with the user
 * ID followed by the channel, e.g. 7 and "web" give "7web".
 */
package com.caldenex.asklib.request;

import android.content.Context;

import com.caldenex.android.net.UserSession;

/**
 * 「newitem」アクションのリクエスト
 */
public final class NewItemRequest extends ApiRequest {

	/** Constructor */
	public NewItemRequest(Context context) {
		super(context);
		setAction("newitem");
	}

	/**
	 * newitem リクエストを送信する
	 * 
	 * @param dataId
	 * @param channel
	 * @return 成功可否
	 */
	public final boolean submitNewItem(String dataId, String channel) {
		String userId = String.valueOf(UserSession.getUserId());
		addParam("userid", userId);
		addParam("channel", channel);
		addParam("dataid", dataId);
		addSignature(userId + channel);

		return sendAndClear();
	}

}
