/*
 * Submits the plus-ask form on a background thread and reacts to the result on the UI thread.
 * onPreExecute shows a loading dialog held in the activity's dialogHelper. doInBackground hands
 * the form values and photo paths to an InsertPlusRequest, and onPostExecute dismisses and clears
 * that dialog. On success it deletes the three photos, records a stat event, opens the plus detail
 * screen with the returned id and closes the form; on failure it shows an alert, but only while
 * the activity is resumed. The submit button is re-enabled after either outcome.
 */
package com.caldenex.expertlib.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.ErrorCode;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.consult.InsertPlusRequest;
import com.caldenex.expertlib.util.IntentLauncher;
import com.caldenex.expertlib.util.LoadingDialog;

import org.json.JSONObject;

final class PlusAskSubmitTask extends AsyncTask<Object, Object, Object> implements DialogInterface.OnDismissListener
{
    final PlusAskActivity activity;
    /**
     * Built in the constructor; after the call it holds the response data and error code read in
     * onPostExecute.
     */
    InsertPlusRequest request;
    /**
     * Set in the background and read only in onPostExecute.
     */
    boolean succeeded = false;
    
    PlusAskSubmitTask(PlusAskActivity activity) {
        this.activity = activity;
        this.request = new InsertPlusRequest(activity);
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        // Passes the text fields, sex, session key, region, photo paths and ids in a fixed order;
        // the ninth argument is always an empty string.
        this.succeeded = this.request.insertPlus(this.activity.nameEdit.getText().toString(), this.activity.sex, this.activity.sessionKey, this.activity.idCardEdit.getText().toString(), this.activity.province, this.activity.city, this.activity.phoneEdit.getText().toString(), this.activity.illnessEdit.getText().toString(), "", this.activity.conditionEdit.getText().toString(), this.activity.photoPaths, this.activity.purpose, this.activity.toDate, this.activity.pdId, this.activity.plusId, this.activity.expId);
        return null;
    }
    
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        if (this.activity.dialogHelper != null) {
            if (this.activity.dialogHelper.isShowing()) {
                this.activity.dialogHelper.dismiss();
            }
            // Clearing the field makes the next onPreExecute create a new loading dialog.
            this.activity.dialogHelper = null;
        }
        if (this.succeeded) {
            // optString yields an empty string when the response has no plusid.
            final String optString = ((JSONObject)this.request.getData()).optString("plusid");
            this.activity.deletePhoto1(); this.activity.deletePhoto2(); this.activity.deletePhoto3();
            StatService.onEvent(this.activity, "PlusAskActivity", "专家挂号提交问题成功");
            final Intent intent = new Intent();
            intent.putExtra("plusId", optString);
            intent.putExtra("comeflag", "plusask");
            // The detail screen receives the new id plus a comeflag of "plusask", and the form
            // then finishes.
            IntentLauncher.launchActivityWithIntent(this.activity, "MyPlusDetail_jump", intent);
            this.activity.finish();
        }
        else if (this.activity.resumed) {
            // OPERATION_FAILURE shows the request's own message and logs it as a stat event; any
            // other failure gets the generic submit-failed text.
            if (this.request.getErrorCode() == ErrorCode.OPERATION_FAILURE) {
                StatService.onEvent(this.activity, "PlusAskActivity", this.request.getErrorCode().getMessage());
                new AlertDialog.Builder(this.activity).setMessage(this.request.getErrorCode().getMessage()).setPositiveButton(StringRes.ok, null).show();
            }
            else {
                new AlertDialog.Builder(this.activity).setMessage(StringRes.submit_failed).setPositiveButton(StringRes.ok, null).show();
            }
        }
        // Re-enabled even after success, when the activity is finishing.
        this.activity.submitButton.setEnabled(true);
    }
    
    @Override
    protected final void onPreExecute() {
        // An existing dialogHelper is reused rather than replaced.
        if (this.activity.dialogHelper == null) {
            this.activity.dialogHelper = LoadingDialog.createDialog(this.activity);
        }
        this.activity.dialogHelper.show();
    }
    
    @Override
    protected final void onProgressUpdate(final Object[] array) {
    }
}
