/*
 * Fetches the consult detail for the activity's question in the background and, on the UI thread,
 * loads it into consultData and shows the message list. A successful load also clears the
 * consult's badge and, if one was cleared, lowers the stored home badge count by one. Failures
 * either show the network error view or toast the server message. In every case the back button,
 * error view and list are enabled again.
 */
package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.android.net.ErrorCode;
import com.caldenex.ask.db.ConsultBadgeDao;

final class ConsultReloadTask extends AsyncTask {
    final MyConsultDetailActivity activity;
    boolean succeeded;

    private ConsultReloadTask(MyConsultDetailActivity myconsultdetailactivity) {
        super();
        succeeded = false;
        activity = myconsultdetailactivity;
    }


    protected final Object doInBackground(Object[] objects) {
        // Returns the raw response string for onPostExecute to parse.
        return activity.consultData.fetchConsult(activity.questionId);
    }


    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        activity.backButton.setEnabled(true);
        activity.networkErrorView.setEnabled(true);
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty string counts as failure; otherwise loadDetail's result decides success.
        if (s != null && !s.equals("") && activity.consultData.loadDetail(s)) {
            ConsultBadgeDao badgedao = activity.badgeDao;
            // For example, consult_num 3 becomes 2 only when clearBadge reports a cleared badge;
            // commit writes synchronously.
            if (badgedao.clearBadge(activity.questionId, activity.accountId)) {
                SharedPreferences sharedpreferences = activity.getSharedPreferences("homeBadgeinfo", 0);
                int i = sharedpreferences.getInt("consult_num", 0);
                sharedpreferences.edit().putInt("consult_num", i - 1).commit();
            }
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.messageList.setAdapter(activity.messageAdapter);
            activity.messageAdapter.notifyDataSetChanged();
            activity.networkErrorView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            // Jumps to the last answer: with 5 answers this selects position 4. It is skipped when
            // there are none.
            if (activity.consultData.getAnswerCount() > 0)
                activity.messageList.setSelection(activity.consultData.getAnswerCount() - 1);
        } else {
            // Only NETWORK_NOT_CONNECT_ERROR swaps the content for the error view; any other error
            // code except OPERATION_FAILURE leaves the screen unchanged.
            if (activity.consultData.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
                activity.contentLayout.setVisibility(View.GONE);
                activity.networkErrorView.setVisibility(View.VISIBLE);
            }
            if (activity.consultData.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
                Toast.makeText(activity, activity.consultData.getErrorCode().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        activity.networkErrorView.setEnabled(true);
        activity.messageList.setEnabled(true);
    }


    protected final void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.refreshButton.setVisibility(View.GONE);
        super.onPreExecute();
    }

    ConsultReloadTask(MyConsultDetailActivity myconsultdetailactivity, byte byte0) {
        this(myconsultdetailactivity);
    }
}
