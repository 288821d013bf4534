/*
 * Handles a retry of a previously failed consult message. It records the content and position on
 * the activity, deletes the stored failure row, and marks the adapter item as retrying. The flag
 * chooses the path: true re-sends an image through ConsultUploadTask, with s1 placed in
 * askRecord's summary as the file path. False re-sends text through ConsultSubmitTask, which reads
 * replyContent.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import com.caldenex.asklib.item.AskRecord;
import com.caldenex.expertlib.adapter.OnQuestionSentListener;
import com.caldenex.expertlib.database.SendFailureDao;

final class ConsultAnswerListener implements OnQuestionSentListener {

    ConsultAnswerListener(MyConsultDetailActivity myconsultdetailactivity) {
        super();
        activity = myconsultdetailactivity;
    }

    @Override
    public final void onSend(String s, int i, boolean flag, int j, String s1) {
        activity.replyContent = s;
        activity.resendPosition = i;
        activity.resending = true;
        // The failure row is removed before the resend starts; both tasks call saveSendFailure
        // again if the resend fails while the activity is active.
        SendFailureDao.deleteById(activity.questionId, i);
        activity.messageAdapter.retryItem(j);
        if (flag) {
            if (activity.askRecord == null)
                activity.askRecord = new AskRecord();
            // ConsultUploadTask reads the file to upload from this summary, so it must be set
            // before the task executes.
            activity.askRecord.setSummary(s1);
            activity.messageAdapter.setSelectedPosition(j);
            activity.messageAdapter.setLoadingState(true, false);
            activity.messageAdapter.notifyDataSetChanged();
            activity.attachPanel.setVisibility(View.GONE);
            activity.uploadTask = new ConsultUploadTask(activity, (byte) 0);
            activity.uploadTask.execute(new String[] {
                ""
            });
        } else {
            activity.messageAdapter.setSelectedPosition(j);
            // The text path sets the second loading flag, whereas the image path above sets the
            // first.
            activity.messageAdapter.setLoadingState(false, true);
            activity.messageAdapter.notifyDataSetChanged();
            activity.submitTask = new ConsultSubmitTask(activity, (byte) 0);
            activity.submitTask.execute(new String[] {
                ""
            });
        }
    }

    final MyConsultDetailActivity activity;
}
