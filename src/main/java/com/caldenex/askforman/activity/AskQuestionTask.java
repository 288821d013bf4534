/*
 * Submits the question typed in AskQuestionActivity and moves the screen on from the result.
 * onPreExecute puts a cancelable progress dialog into activity.progressDialog. doInBackground
 * reads the activity's form fields on the worker thread, writes sexValue back, and stores
 * AskRequest.submitQuestion's boolean in succeeded. onPostExecute closes the dialog, then branches
 * on succeeded and on UserSession.isLoggedOut(). Success opens AskSucceedActivity only while the
 * activity is resumed and always calls onSubmitSuccess; failure records a stat event, may show an
 * alert and re-enables the submit button.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.DeviceInfo;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.ask.api.TextLoader;
import com.caldenex.asklib.api.AskRequest;
import com.caldenex.expertlib.app.ActivityHelper;

import org.json.JSONObject;

final class AskQuestionTask extends AsyncTask implements DialogInterface.OnDismissListener {

    final AskQuestionActivity activity;
    /**
     * Written by doInBackground and read by onPostExecute, which AsyncTask calls after
     * doInBackground returns.
     */
    boolean succeeded;
    /**
     * The same AskRequest does the submit and later supplies getData and getErrorCode to
     * onPostExecute, so both phases need this one instance.
     */
    public com.caldenex.asklib.api.AskRequest request;

    private AskQuestionTask(AskQuestionActivity askQuestionActivity) {
        super();
        activity = askQuestionActivity;
        succeeded = false;
        request = new AskRequest(activity);
    }

    AskQuestionTask(AskQuestionActivity askQuestionActivity, byte byte0) {
        this(askQuestionActivity);
    }

    @Override
    protected final Object doInBackground(Object obj[]) {
        String QuestionAddr = "";
        int flag;
        // Maps isMan to the numeric sex code sent with the question: true gives 0, false gives 1.
        if (activity.isMan)
            activity.sexValue = 0;
        else
            activity.sexValue = 1;
        // isDirty is a static on AskQuestionActivity; true sends 1 and false sends 0 as
        // submitQuestion's second argument.
        if (AskQuestionActivity.isDirty)
            flag = 1;
        else
            flag = 0;
        // The doctor branch needs hasDoctor plus non-empty didId and didName; equals runs only
        // once hasDoctor is true, so both must be non-null then.
        if (activity.hasDoctor && !activity.didId.equals("") && !activity.didName.equals("")) {
            // the district is only prefixed when it differs from the city
            if (!activity.didName.equals(activity.hosName))
                QuestionAddr = activity.hosName;
            // Example: with didName different from hosName, hosName "A", dePartment "B" and
            // didTitle "C" give "ABC"; when didName equals hosName the prefix stays empty and the
            // result is "BC".
            QuestionAddr = (new StringBuilder()).append(QuestionAddr).append(activity.dePartment).append(activity.didTitle).toString();
            succeeded = request.submitQuestion(activity.questionEdit.getText().toString().trim(), flag, activity.age, activity.sexValue, activity.imagePathList, String.valueOf(activity.endTime), String.valueOf(activity.startTime), activity.didId, activity.didName, QuestionAddr);
        } else {
            // Without a doctor, fixed location strings fill the doctor id and name slots and the
            // address is empty.
            succeeded = request.submitQuestion(activity.questionEdit.getText().toString().trim(), flag, activity.age, activity.sexValue, activity.imagePathList, String.valueOf(activity.endTime), String.valueOf(activity.startTime), "北京市", "海淀区", "");
        }
        return null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String qid;
        TextLoader textLoader;
        String s;
        String deviceId;
        String url;
        // The dialog may already be gone if the user cancelled it; a failing dismiss is only
        // printed, and the field is cleared either way.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            try {
                activity.progressDialog.dismiss();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            activity.progressDialog = null;
        }
        if (succeeded) {
            // A logged-out user's submit also sends a stat request through TextLoader before the
            // success screen opens.
            if (UserSession.isLoggedOut()) {
                textLoader = new TextLoader(activity);
                s = ActivityHelper.getMarketChannel();
                deviceId = (new DeviceInfo(activity)).getDeviceId();
                // With channel "x" and device id "y" the query becomes
                // "?market=x&action=ask&deivce=y", with the key spelled as written.
                url = (new StringBuilder()).append("http://stat.example/m.png?market=").append(s).toString();
                url = (new StringBuilder()).append(url).append("&action=ask").toString();
                url = (new StringBuilder()).append(url).append("&deivce=").append(deviceId).toString();
                textLoader.loadText(url);
                // The screen changes only while the activity is visible; onSubmitSuccess runs either
                // way.
                if (activity.resumed) {
                    android.content.Intent intent = new Intent(activity, com.caldenex.askforman.activity.AskSucceedActivity.class);
                    String s1 = activity.questionEdit.getText().toString().trim();
                    // Only the first 15 characters go into the title extra; a 20-character
                    // question keeps characters 0 to 14.
                    if (s1.length() > 15)
                        s1 = s1.substring(0, 15);
                    intent.putExtra("title", s1);
                    intent.putExtra("comFlag", "ask");
                    activity.startActivity(intent);
                    activity.finish();
                }
                activity.onSubmitSuccess();
            } else {
                // Data that isn't a JSONObject records SERVER_REPLY_FORMAT_ERROR, yet this branch
                // still opens the success screen, then with an empty questionId.
                obj = request.getData();
                if (!(obj instanceof JSONObject))
                    request.setErrorCode(ErrorCode.SERVER_REPLY_FORMAT_ERROR);
                qid = obj instanceof JSONObject ? ((JSONObject) (obj)).optString("qid") : "";
                if (activity.resumed) {
                    Intent intent1 = new Intent(activity, com.caldenex.askforman.activity.AskSucceedActivity.class);
                    String s2 = activity.questionEdit.getText().toString().trim();
                    if (s2.length() > 15)
                        s2 = s2.substring(0, 15);
                    intent1.putExtra("title", s2);
                    intent1.putExtra("comFlag", "ask");
                    intent1.putExtra("questionId", qid);
                    activity.startActivity(intent1);
                    activity.finish();
                }
                activity.onSubmitSuccess();
            }
        } else {
            // The event label is the failure text alone, or that text, a space and the error code
            // when one is set.
            if (request.getErrorCode() != null)
                StatService.onEvent(activity, "AskquestionClick", (new StringBuilder()).append("失败 ").append(request.getErrorCode()).toString());
            else
                StatService.onEvent(activity, "AskquestionClick", "失败");
            // Alerts show only while the activity is resumed; OPERATION_FAILURE shows that code's
            // own message, any other failure a fixed string resource.
            if (activity.resumed)
                if (request.getErrorCode() == ErrorCode.OPERATION_FAILURE)
                    (new AlertDialog.Builder(activity)).setMessage(request.getErrorCode().getMessage()).setPositiveButton(0x7f090178, null).show();
                else
                    (new AlertDialog.Builder(activity)).setMessage(0x7f090154).setPositiveButton(0x7f090178, null).show();
            // Re-enabled only on failure so the user can resubmit; the success paths leave the
            // button as it is.
            activity.submitQuestion.setEnabled(true);
        }
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is indeterminate and cancelable; cancelling it goes to
        // AskQuestionProgressCancelListener.
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(0x7f09018f), activity.getString(0x7f090192), true, true);
        // Touches outside don't cancel, but the back key still does because the dialog was made
        // cancelable.
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setOnDismissListener(this);
        activity.progressDialog.setOnCancelListener(new AskQuestionProgressCancelListener(this));
    }

    @Override
    protected final void onProgressUpdate(Object aobj[]) {
    }
}
