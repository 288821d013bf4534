/*
 * Callback that the resend confirmation uses to send a reply again.
 */
package com.caldenex.asklib.adapter;

public interface SendListener {
	public void onSend(String tag,int id,boolean hasPicture,int position,String path);
}
