/*
 * Submits the consult form off the UI thread and reports the result. onPreExecute shows the
 * activity's progressHelper dialog; doInBackground derives sex and a title from the form, writes
 * both back to the activity, and passes all fields to InsertConsultRequest, keeping its boolean in
 * success; onPostExecute closes the dialog, then opens the success screen or shows an error alert.
 */
package com.caldenex.expertlib.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.android.net.UserSession;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.consult.InsertConsultRequest;
import com.caldenex.expertlib.util.IntentLauncher;
import com.caldenex.expertlib.util.LoadingDialog;

/**
 * 提交咨询问题
 */
final class AskSubmitTask extends AsyncTask implements DialogInterface.OnDismissListener {
    final ConsultAskActivity activity;
    /**
     * After a failed insert, its getErrorCode picks which failure message is shown.
     */
    InsertConsultRequest submitter;
    boolean success;

    AskSubmitTask(ConsultAskActivity consultaskactivity) {
        submitter = new InsertConsultRequest(consultaskactivity);
        success = false;
        activity = consultaskactivity;
    }

    /**
     * The byte argument is ignored; it only gives this constructor a signature distinct from the
     * one-argument one.
     */
    AskSubmitTask(ConsultAskActivity consultaskactivity, byte byte0) {
        this(consultaskactivity);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // Sex is coded 0 when isMale is set and 1 otherwise.
        if (activity.isMale) {
            activity.sex = 0;
        } else {
            activity.sex = 1;
        }
        activity.unusedText = activity.questionEdit.getText().toString();
        // The title is the question cut to 15 characters: a 40-character question keeps indices 0
        // to 14, a 10-character one is kept whole.
        if (activity.unusedText.length() > 15) {
            activity.unusedText = activity.unusedText.substring(0, 15);
        } else {
            activity.unusedText = activity.unusedText.substring(0, activity.unusedText.length());
        }
        // Title comes from unusedText, illness and question are trimmed, phone and birthday are
        // sent as typed, and the user name is passed in two positions.
        success = submitter.insertConsult(activity.unusedText, 
                                                          activity.illNameEdit.getText().toString().trim(), 
                                                          activity.questionEdit.getText().toString().trim(), 
                                                          activity.selectedPhotoPaths, 
                                                          UserSession.getUserName(), 
                                                          activity.phoneEdit.getText().toString(), 
                                                          activity.birthDayText.getText().toString(), 
                                                          activity.sex, 
                                                          activity.province, 
                                                          activity.city, 
                                                          UserSession.getUserId(), 
                                                          UserSession.getUserName(), 
                                                          activity.docId, 
                                                          activity.questionId, 
                                                          activity.yizhenId);
        return null;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
    }

    @Override
    protected final void onPostExecute(Object obj) {
		// Dismissed if showing, then nulled so the next onPreExecute builds a fresh dialog.
		if (null != activity.progressHelper) {
			if (activity.progressHelper.isShowing()) {
				activity.progressHelper.dismiss();
			}
			activity.progressHelper = null;
		}
    	
        // The form is cleared before the success screen is launched with the title, comFlag
        // consult and yizhenState; then this activity finishes.
        if (success) {
            StatService.onEvent(activity, "ConsultAskActivity", "咨询专家问题提交成功");
            ConsultAskActivity.clearForm(activity);
            Intent s = new Intent();
            s.putExtra("title", activity.unusedText);
            s.putExtra("comFlag", "consult");
            s.putExtra("yizhenState", activity.yizhenState);
            IntentLauncher.launchActivityWithIntent(activity, "AskSucceed_jump", s);
            activity.finish();
        } else if (activity.resumed) {
            if (submitter.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
                StatService.onEvent(activity, "ConsultAskActivity", submitter.getErrorCode().getMessage());
                (new android.app.AlertDialog.Builder(activity)).setMessage(submitter.getErrorCode().getMessage()).setPositiveButton(StringRes.confirm, null).show();
            } else {
                (new android.app.AlertDialog.Builder(activity)).setMessage(StringRes.submitFailed).setPositiveButton(StringRes.confirm, null).show();
            }
        }
        // Runs on every outcome, success included.
        activity.submitButton.setEnabled(true);
    }

	@Override
	protected final void onPreExecute() {
		// Only creates the dialog when none is held, so an existing one is reused.
		if (null == activity.progressHelper)
			activity.progressHelper = LoadingDialog.createDialog(activity);
		activity.progressHelper.show();
	}

    @Override
    protected final void onProgressUpdate(Object aobj[]) {
    }
}
