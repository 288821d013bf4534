/*
 * Sends a praise for the targeted doctor answer through QuestionRateRequest with uid, qid and
 * ruid, signed over uid, qid and ruid in that order. On success it reloads the answers with
 * LoadAnswersTask and shows a centered confirmation toast; on failure it shows the request's error
 * message. The loading view is shown while the request runs, and praiseLayout is re-enabled on
 * either outcome.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.UserSession;
import com.caldenex.asklib.api.QuestionRateRequest;

final class PraiseTask extends AsyncTask
{
  final MyQuestionDetailActivity activity;

   boolean success = false;

  QuestionRateRequest request;

  PraiseTask(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
    this.request = new QuestionRateRequest(activity);
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    this.request.addParam("uid", String.valueOf(UserSession.getUserId()));
    this.request.addParam("qid", this.activity.questionId);
    QuestionRateRequest localQuestionRateRequest = this.request;
    String str1 = this.activity.replyAdapter.getDocId();
    localQuestionRateRequest.addParam("ruid", str1);
    // For example, uid 7, qid "45" and ruid "9" are signed over "7459".
    this.request.addSignature(String.valueOf(UserSession.getUserId()) + this.activity.questionId + this.activity.replyAdapter.getDocId());
    this.success = this.request.send();
    return null;
  }

  protected final void onPostExecute(Object paramObject)
  {
    this.activity.refreshImage.setVisibility(View.VISIBLE);
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.praiseLayout.setEnabled(true);
    if (this.success){
      // Cleared before the reload; LoadAnswersTask sets isEnded back to true when it finishes.
      this.activity.isEnded = false;
      new LoadAnswersTask(this.activity).execute(new String[] { "" });
      Toast localToast = Toast.makeText(this.activity, "好评成功", Toast.LENGTH_SHORT);
      localToast.setGravity(Gravity.CENTER, 0, 0);
      localToast.show();
    }
    else {
      Toast localToast = Toast.makeText(this.activity, this.request.getError().getMessage(), Toast.LENGTH_SHORT);
      localToast.setGravity(Gravity.CENTER, 0, 0);
      localToast.show();
    }
  }

  protected final void onPreExecute()
  {
    this.activity.refreshImage.setVisibility(View.GONE);
    this.activity.loadingView.setVisibility(View.VISIBLE);
  }
}
