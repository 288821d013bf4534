/*
 * Handles a send from the question detail screen by recording the text and state on the activity
 * and clearing any stored failed send for this question and state. It then starts the upload or
 * submit task that matches the send.
 */
package com.caldenex.askforman.activity;

import android.view.View;

import com.caldenex.asklib.adapter.SendListener;
import com.caldenex.asklib.db.SendFailureDao;
import com.caldenex.asklib.item.AskRecord;

final class QuestionDetailLoadListener implements SendListener {
  final MyQuestionDetailActivity activity;

  QuestionDetailLoadListener(MyQuestionDetailActivity a) {
    this.activity = a;
  }

  @Override
  public final void onSend(String content, int questionState,
      boolean animate, int index, String thought) {
    activity.appendText = content;
    activity.questionState = questionState;
    activity.isFollowUp = true;

    SendFailureDao.removeFailedSend(activity.questionId, questionState);

    // Marks the item at index in replyAdapter before either branch updates its loading state.
    activity.replyAdapter.selectItem(index);
    // With animate set, thought goes into appendRecord's summary and UploadAppendImageTask runs.
    if (animate) {
      // appendRecord is created on first use in either branch.
      if (activity.appendRecord == null) {
        activity.appendRecord = new AskRecord();
      }
      activity.appendRecord.setSummary(thought);
      activity.replyAdapter.setSelectedIndex(index);
      activity.replyAdapter.setLoadingState(true, false);
      activity.replyAdapter.notifyDataSetChanged();
      activity.moreLayout.setVisibility(View.GONE);
      activity.isEnded = false;
      UploadAppendImageTask uploadTask = new UploadAppendImageTask(
          activity);
      // pendingTask keeps the upload task on the activity.
      activity.pendingTask = uploadTask;
      uploadTask.execute("");
    } else {
      // Without animate, content goes into appendRecord's reference instead of its summary.
      if (activity.appendRecord == null) {
        activity.appendRecord = new AskRecord();
      }
      activity.appendRecord.setReference(content);
      activity.replyAdapter.setSelectedIndex(index);
      activity.replyAdapter.setLoadingState(false, true);
      activity.replyAdapter.notifyDataSetChanged();
      activity.isEnded = false;
      // A doctor count of 0 starts SupplySubmitTask, which is not stored on the activity. Any
      // other count starts FollowUpSubmitTask, which is kept in replyTask.
      if (activity.answerManager.getDoctorCount() == 0) {
        SupplySubmitTask supplySubmit = new SupplySubmitTask(activity);
        supplySubmit.execute("");
      } else {
        FollowUpSubmitTask replySubmit = new FollowUpSubmitTask(
            activity);
        activity.replyTask = replySubmit;
        activity.replyTask.execute("");
      }
    }
  }
}
