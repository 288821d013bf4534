/*
 * Sends a MarkRequest for the current question and, when the send succeeds, lowers the ask_num
 * count kept in the homeBadgeinfo preferences by one. The request carries qid and uid and is
 * signed over qid followed by uid.
 */
package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.MarkRequest;

final class DecreaseAskBadgeTask  extends AsyncTask
{
  private  boolean success;
  final MyQuestionDetailActivity activity;
  private  MarkRequest request;

  DecreaseAskBadgeTask(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
    this.request = new MarkRequest(activity);
  }

  protected final Object doInBackground(Object[] arrayOfObject)
  {
    String str = this.activity.questionId;
    this.request.addParam("qid", str);
    this.request.addParam("uid", String.valueOf(UserSession.getUserId()));
    MarkRequest localMarkRequest = this.request;
    // The signature input is the question id followed by the user id, e.g. qid "45" and uid 7 give
    // "457".
    String localStringBuilder = str + String.valueOf(UserSession.getUserId());
    localMarkRequest.addSignature(localStringBuilder);
    this.success = this.request.send();
    return null;
  }

  protected final void onPostExecute(Object paramObject)
  {
     int i;
    if (this.success)
    {
      SharedPreferences localSharedPreferences = this.activity.getSharedPreferences("homeBadgeinfo", 0);
      String str = "ask_num";
      i = localSharedPreferences.getInt(str, 0);
      localSharedPreferences.edit().putInt("ask_num", i - 1).commit();
      // Prints the count as it was read, before the decrement.
      System.out.println("-------ask_num------" + i);
    }
    String.valueOf(this.success);
  }
}
