/*
 * On a tapped related question, records a stat event and opens QuestionDetailActivity for that
 * row. The extras name the source as AskSucceedActivity and carry the row's id, title, image path
 * and status, all read from dataHelper by position i.
 */
package com.caldenex.askforman.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.activitys.QuestionDetailActivity;

final class RelatedQuestionClickListener implements AdapterView.OnItemClickListener {

    final AskSucceedActivity activity;

    RelatedQuestionClickListener(AskSucceedActivity askSucceedActivity) {
        activity = askSucceedActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        StatService.onEvent(activity, "AskquestionClick", "在成功页点击相关问题的次数");
         android.content.Intent intent = new Intent();
        intent.setClass(activity, QuestionDetailActivity.class);
        intent.putExtra("fromActivity", "AskSucceedActivity");
        // The questionId extra is filled from dataHelper.getUsername(i).
        intent.putExtra("questionId", activity.dataHelper.getUsername(i));
        intent.putExtra("questionTitle", activity.dataHelper.getItemTitle(i));
        intent.putExtra("imagepath", activity.dataHelper.getItemPhoto(i));
        intent.putExtra("status", activity.dataHelper.getStatus(i));
        activity.startActivity(intent);
    }
}
