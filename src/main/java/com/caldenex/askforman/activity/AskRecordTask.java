/*
 * Submits the activity's questionId with the tag "ask" through NewItemRequest on a background
 * thread; the result is kept in recorded, but onPostExecute does nothing with it. The three submit
 * tasks start it after a successful post.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.caldenex.asklib.request.NewItemRequest;

final class AskRecordTask  extends AsyncTask
{
  private  boolean recorded;
  final MyQuestionDetailActivity activity;
  private  NewItemRequest recordRequest;

  AskRecordTask(MyQuestionDetailActivity paramMyQuestionDetailActivity)
  {
    this.activity = paramMyQuestionDetailActivity;
    this.recordRequest = new NewItemRequest(this.activity);
  }

  protected final Object doInBackground(Object[] paramArrayOfInteger)
  {
    this.recorded = this.recordRequest.submitNewItem(this.activity.questionId, "ask");
    return null;
  }

  protected final void onPostExecute(Object paramObject)
  {
  }
}
