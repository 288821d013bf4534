/*
 * Sends a complaint about a reply in the background. On success it closes the complaints screen
 * with a toast; on failure it re-enables the submit view and shows a different toast. The
 * activity's loadingDialog is shown before the request, then dismissed and nulled afterwards, so
 * each run starts with a new dialog.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.api.ComplaintRequest;
import com.caldenex.asklib.util.LoadingDialog;

/**
* 提交投诉信息
*/

final class ComplaintSubmitTask extends AsyncTask {

   final ComplaintsActivity activity;
   ComplaintRequest complaintApi;
   /**
    * Stays false when the ids are missing, which sends onPostExecute down the failure branch.
    */
   boolean success = false;

    private ComplaintSubmitTask(ComplaintsActivity complaintsActivity) {
        activity = complaintsActivity;
        complaintApi = new ComplaintRequest(complaintsActivity);
    }

    ComplaintSubmitTask(ComplaintsActivity complaintsActivity, byte unused) {
        this(complaintsActivity);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        String questionId = activity.questionId;
        String replyId = activity.replyId;
        String questionIdCopy = activity.questionId;
        // The question id and reply id must both be non-null and non-empty. Otherwise no request
        // is sent and the task reports failure.
        if (activity.questionId == null || activity.replyId == null || activity.questionId.equals("")
                || activity.replyId.equals(""))
            return null;
        // In isOther the typed text is sent as the complaint; otherwise the selected category
        // is sent.
        if (activity.isOther) {
            success = complaintApi.submitComplaint(activity.questionId, activity.replyId,
                    activity.replyUserId, activity.complaintsET.getText().toString());

        } else {
            success = complaintApi.submitComplaint(activity.questionId, activity.replyId,
                    activity.replyUserId, activity.defaultText);
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        if (activity.loadingDialog == null)
            activity.loadingDialog = LoadingDialog.show(activity);
        activity.loadingDialog.show();
    }

    @Override
    protected final void onPostExecute(Object result) {

        if (activity.loadingDialog != null) {
            // The dialog is dismissed only if it is showing, then nulled so onPreExecute creates a
            // new one next time.
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        if (success) {
            StatService.onEvent(activity, "submitComplaints", "成功");
            activity.finish();
            Toast.makeText(activity, 2131296573, 1000).show();
        } else {
            // The submit view is enabled again here so the user can retry after a failure.
            activity.submitView.setEnabled(true);
            Toast.makeText(activity, 2131296629, 1000).show();
        }
    }
}
