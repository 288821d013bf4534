/*
 * Fetches the question's answer JSON through answerManager on a background thread and rebuilds the
 * detail screen from it on the UI thread. onPostExecute first restores the refresh controls and
 * sets isEnded. It then either shows an error state or binds replyAdapter, decides which bottom
 * panel is visible and points the adapter at the first doctor answer as the default target. Other
 * tasks start it to reload after a praise or a failed send.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;

final class LoadAnswersTask extends AsyncTask
{
  final MyQuestionDetailActivity activity;

  LoadAnswersTask(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    return this.activity.answerManager.loadDetailJson();
  }

  protected final void onPostExecute(Object paramObject)
  {
    paramObject = (String)paramObject;
    super.onPostExecute(paramObject);
    this.activity.isEnded = true;
    this.activity.refreshView.setEnabled(true);
    this.activity.closeQuestionLayout.setEnabled(true);
    this.activity.refreshImage.setVisibility(View.VISIBLE);
    this.activity.loadingView.setVisibility(View.GONE);
    
    // A null, empty or unparseable response counts as failure. Because of short-circuiting,
    // loadFromJson runs only on a non-empty string.
    if ((paramObject == null) || (((String)paramObject).equals("")) || (!this.activity.answerManager.loadFromJson((String)paramObject))) {
      // A lost connection swaps the main background for closeQuestionLayout. The two error checks
      // are independent, and any other error changes nothing here beyond the common re-enabling.
      if (this.activity.answerManager.getError() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
        this.activity.backgroundLayout.setVisibility(View.GONE);
        this.activity.closeQuestionLayout.setVisibility(View.VISIBLE);
      }
      if (this.activity.answerManager.getError() == ErrorCode.OPERATION_FAILURE) {
        // One specific operation-failure message gets a non-cancelable dialog whose only button
        // finishes the activity, shown only while resumed; any other operation-failure message is
        // just toasted.
        if (this.activity.answerManager.getError().getMessage().equals(this.activity.getString(2131296879))) {
          if (this.activity.isResumed)
            new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(2131296634)).setMessage(this.activity.answerManager.getError().getMessage()).setPositiveButton(this.activity.getString(2131296632), new FinishActivityClickListener(this)).setCancelable(false).show();
        }
        else
          Toast.makeText(this.activity, this.activity.answerManager.getError().getMessage(), Toast.LENGTH_SHORT).show();
      }
    }
    else {
      // An expired question shows freeConsultLayout instead of the normal input bar.
      if (this.activity.answerManager.checkExpired())
        this.activity.freeConsultLayout.setVisibility(View.VISIBLE);
      else {
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
      }
      this.activity.answerList.setAdapter(this.activity.replyAdapter);
      this.activity.replyAdapter.notifyDataSetChanged();
      this.activity.closeQuestionLayout.setVisibility(View.GONE);
      this.activity.backgroundLayout.setVisibility(View.VISIBLE);

      // With no doctor answer, or once the question has expired, there is nothing to follow up, so
      // the more panel is hidden and its toggle disabled.
      if ((this.activity.answerManager.getDoctorCount() == 0) || (this.activity.answerManager.checkExpired())) {
        this.activity.moreLayout.setVisibility(View.GONE);
        this.activity.toggleMoreButton.setEnabled(false);
      } else {
        // The first doctor answer is the default target of follow-ups, praise and complaints.
        int start = this.activity.answerManager.getStartIndex();
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.replyAdapter.setSelectedIndex(-1);
        this.activity.replyAdapter.setQuestionId(this.activity.answerManager.getCreateTime(start));
        this.activity.replyAdapter.setDocId(this.activity.answerManager.getDetail(start));
        this.activity.replyAdapter.setDocName(this.activity.answerManager.getPhoto(start));
        this.activity.replyAdapter.setFlag(this.activity.answerManager.getGoodCount(start));
        this.activity.toggleMoreButton.setEnabled(true);
      }
      // Scrolls to the last answer, e.g. index 4 when answerManager holds 5.
      this.activity.answerList.setSelection(this.activity.answerManager.getAnswerCount() - 1);
    }
    
    this.activity.closeQuestionLayout.setEnabled(true);
    this.activity.answerList.setEnabled(true);
  }

  protected final void onPreExecute()
  {
    this.activity.loadingView.setVisibility(View.VISIBLE);
    this.activity.refreshImage.setVisibility(View.GONE);
    super.onPreExecute();
  }
}
