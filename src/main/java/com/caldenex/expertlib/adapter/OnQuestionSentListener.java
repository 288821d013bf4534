package com.caldenex.expertlib.adapter;

/**
 * ResendConfirmListener passes the first image string as huanxinId, or "" when there is none.
 */
public interface OnQuestionSentListener {
	/**
	 * 重新发送时调用
	 * 
	 * @param content
	 *            发送的问题
	 * @param qid
	 *            qid
	 * @param haspic
	 *            是否有图片
	 * @param position
	 *            重新发送的是第几个
	 */
	void onSend(String content, int qid, boolean haspic, int position,
			String huanxinId);
}
