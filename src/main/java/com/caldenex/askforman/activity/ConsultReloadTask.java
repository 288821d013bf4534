package com.caldenex.askforman.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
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
        return activity.consultData.fetchConsult(activity.questionId);
    }


    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        activity.backButton.setEnabled(true);
        activity.networkErrorView.setEnabled(true);
        activity.refreshButton.setVisibility(0);
        activity.progressBar.setVisibility(8);
        if (s != null && !s.equals("") && activity.consultData.loadDetail(s)) {
            ConsultBadgeDao badgedao = activity.badgeDao;
            if (badgedao.clearBadge(activity.questionId, activity.accountId)) {
                SharedPreferences sharedpreferences = activity.getSharedPreferences("homeBadgeinfo", 0);
                int i = sharedpreferences.getInt("consult_num", 0);
                sharedpreferences.edit().putInt("consult_num", i - 1).commit();
            }
            activity.bottomBar.setVisibility(0);
            activity.messageList.setAdapter(activity.messageAdapter);
            activity.messageAdapter.notifyDataSetChanged();
            activity.networkErrorView.setVisibility(8);
            activity.contentLayout.setVisibility(0);
            if (activity.consultData.getAnswerCount() > 0)
                activity.messageList.setSelection(activity.consultData.getAnswerCount() - 1);
        } else {
            if (activity.consultData.getErrorCode() == ErrorCode.NETWORK_NOT_CONNECT_ERROR) {
                activity.contentLayout.setVisibility(8);
                activity.networkErrorView.setVisibility(0);
            }
            if (activity.consultData.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
                Toast.makeText(activity, activity.consultData.getErrorCode().getMessage(), 0).show();
            }
        }
        activity.networkErrorView.setEnabled(true);
        activity.messageList.setEnabled(true);
    }


    protected final void onPreExecute() {
        activity.progressBar.setVisibility(0);
        activity.refreshButton.setVisibility(8);
        super.onPreExecute();
    }

    ConsultReloadTask(MyConsultDetailActivity myconsultdetailactivity, byte byte0) {
        this(myconsultdetailactivity);
    }
}
