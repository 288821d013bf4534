/*
 * In the background, reports the current question to NewItemRequest with type "consult". Both send
 * tasks start it after a successful send. Nothing happens on the UI thread afterwards.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;

import com.caldenex.asklib.request.NewItemRequest;

final class ConsultRecordTask
    extends AsyncTask
{

    /**
     * Private; other classes create it through the constructor with the extra byte argument.
     */
    private ConsultRecordTask(MyConsultDetailActivity myconsultdetailactivity)
    {
        super();
        activity = myconsultdetailactivity;
        store = new NewItemRequest(activity);
    }


    protected final Object doInBackground(Object aobj[])
    {
        success = store.submitNewItem(activity.questionId, "consult");
        return null;
    }


    protected final void onPostExecute(Object obj)
    {
    }

    private NewItemRequest store;
    private boolean success;
    final MyConsultDetailActivity activity;

    ConsultRecordTask(MyConsultDetailActivity myconsultdetailactivity, byte byte0)
    {
        this(myconsultdetailactivity);
    }
}
