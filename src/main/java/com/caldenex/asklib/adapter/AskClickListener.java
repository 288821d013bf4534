/*
 * Click handler for a doctor row's ask button: it logs an analytics event, hides the soft
 * keyboard, shows the reply panel and its reply box, and copies that row's answer fields into the
 * adapter's questionId, docId, docName, flag and answerStatus, where later sending code can read
 * them back.
 */
package com.caldenex.asklib.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.IdResources;

final class AskClickListener implements View.OnClickListener {
	AskClickListener(QuestionDetailAdapter adapter,int aPosition) {
		this.adapter = adapter;
		this.position = aPosition;
	}

	@Override
	public void onClick(View v) {
		
		StatService.onEvent(adapter.context, "QuestionDetial", "追问按钮");

		InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(adapter.headerView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		adapter.headerView.setVisibility(View.VISIBLE);
		adapter.headerView.findViewById(IdResources.replyBox).setVisibility(View.VISIBLE);
		
		// List position 0 is the question header, so the answer index is position minus 1; for
		// example, tapping position 3 reads answer 2.
		adapter.questionId = adapter.dataSource.getCreateTime(position-1);
		adapter.docId = adapter.dataSource.getDetail(position-1);
		adapter.docName = adapter.dataSource.getPhoto(position-1);
		adapter.flag =  adapter.dataSource.getGoodCount(position-1);
		adapter.answerStatus = adapter.dataSource.getComplaintCount(position-1);
	}
	final int position;
	final QuestionDetailAdapter adapter;
}
