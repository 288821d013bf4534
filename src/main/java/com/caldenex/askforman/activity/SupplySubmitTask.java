/*
 * Sends supplementary text for the whole question through SupplyRequest, with the same control
 * locking and result handling as the follow-up submit. doInBackground posts uid, qid and supply,
 * and onPostExecute unlocks the controls. On success it then clears the input and starts
 * AskRecordTask. On failure, while the activity is resumed, it saves the unsent text and reloads
 * the answers. It needs only a question id, not a targeted doctor answer.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.SupplyRequest;
import com.caldenex.asklib.db.SendFailureDao;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SupplySubmitTask extends AsyncTask
{
  final MyQuestionDetailActivity activity;
  boolean success = false;
  SupplyRequest request;

  SupplySubmitTask(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
    this.request = new SupplyRequest(activity);
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    // An empty question id skips the request; success stays false and onPostExecute takes the
    // failure path.
    if (!this.activity.questionId.equals("")) {
      String str = this.activity.questionId;
      this.request.addParam("uid", String.valueOf(UserSession.getUserId()));
      this.request.addParam("qid", str);
      this.request.addParam("supply", this.activity.appendText);
      // The signature input is the user id followed by the question id, e.g. uid 7 and qid "45"
      // give "745"; the supply text is not part of it.
      this.request.addSignature(String.valueOf(UserSession.getUserId()) + str);
      this.success = this.request.submit();
    }
    return null;
  }

  protected final void onCancelled()
  {
    // AsyncTask runs onCancelled in place of onPostExecute, so a cancelled submit only aborts the
    // request.
    this.request.abort();
    super.onCancelled();
  }

  protected final void onPostExecute(Object paramObject)
  {
    this.activity.isEnded = true;
    this.activity.toggleMoreButton.setClickable(true);
    this.activity.submitButton.setClickable(true);
    this.activity.cameraLayout.setClickable(true);
    this.activity.galleryLayout.setClickable(true);
    this.activity.inputEditText.setEnabled(true);
    this.activity.replyAdapter.setLoadingState(false, false);
    this.activity.replyAdapter.setSelectedIndex(-1);
    // Scrolls to the last answer, the answer count minus one.
    this.activity.answerList.setSelection(this.activity.answerManager.getAnswerCount() - 1);
    this.activity.loadingView.setVisibility(View.GONE);
    this.activity.replyAdapter.notifyDataSetChanged();
    this.activity.refreshImage.setVisibility(View.VISIBLE);
    this.activity.submitButton.setEnabled(true);
    this.activity.answerList.setEnabled(true);
    if (this.success) {
      SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      Date date = new Date(System.currentTimeMillis());
      String str = sf.format(date);

      // Passes the question, the user, role "user", the current time, the sent text, type 0 and an
      // empty image path to SendFailureDao.addFailedSend.
      SendFailureDao.addFailedSend(this.activity.questionId, this.activity.userId, "user", str, this.activity.appendText, 0, "");
      StatService.onEvent(this.activity, "submitzhuiwen", "succed");

      Toast localToast = Toast.makeText(this.activity, 2131296628, 4000);
      localToast.show();
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.inputEditText.getWindowToken(), 2);
      this.activity.inputEditText.setText("");
      this.activity.moreLayout.setVisibility(View.GONE);
      this.activity.replyPending = false;
      this.activity.isFollowUp = false;
      new AskRecordTask(this.activity).execute(new String[] { "" });
      return;
    }
    if (this.activity.isResumed) {
      this.activity.replyPending = false;
      this.activity.hasPendingAppend = true;
      // hasPendingAppend and saveSendFailure run before the reload, and isEnded stays cleared
      // until LoadAnswersTask sets it again.
      this.activity.saveSendFailure();
      this.activity.isEnded = false;
      new LoadAnswersTask(this.activity).execute(new String[] { "" });
    }
  }

  protected final void onPreExecute()
  {
    this.activity.loadingView.setVisibility(View.VISIBLE);
    this.activity.refreshImage.setVisibility(View.GONE);
    this.activity.answerList.setEnabled(false);
    this.activity.toggleMoreButton.setClickable(false);
    this.activity.submitButton.setClickable(false);
    this.activity.cameraLayout.setClickable(false);
    this.activity.galleryLayout.setClickable(false);
    this.activity.inputEditText.setEnabled(false);
  }
}
