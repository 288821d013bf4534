/*
 * Sends a text reply for the current consult through ConsultReplyRequest. onPreExecute locks the
 * list, the attach, send, camera and album buttons, and the input. onPostExecute unlocks them,
 * resets the adapter's loading row, then branches on the result. On success it records the sent
 * text with sendFailureDao, clears the input and starts ConsultRecordTask. On failure, while the
 * activity is active, it flags a text failure, saves it and reloads the consult with
 * ConsultReloadTask.
 */
package com.caldenex.askforman.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.caldenex.android.net.UserSession;
import com.caldenex.doc.request.ConsultReplyRequest;
import com.caldenex.expertlib.database.SendFailureDao;

final class ConsultSubmitTask
    extends AsyncTask
{

    private ConsultSubmitTask(MyConsultDetailActivity myconsultdetailactivity)
    {
        super();
        succeeded = false;
        activity = myconsultdetailactivity;
        submitter = new ConsultReplyRequest(activity);
    }


    protected final Object doInBackground(Object aobj[])
    {
        // The doctor id is read from consultData on every run, so the reply goes to the consult's
        // current expert.
        activity.expertId = activity.consultData.getDoctorId();
        // With a null or empty questionId nothing is sent and succeeded stays false, which
        // onPostExecute handles as a failure.
        if(activity.questionId != null && !activity.questionId.equals("")) {

            ConsultReplyRequest request = submitter;
            String qid = activity.questionId;
            String expert = String.valueOf(activity.expertId);
            String content = activity.replyContent;
            request.addParam("uid", String.valueOf(UserSession.getUserId()));
            request.addParam("uname", UserSession.getUserName());
            request.addParam("qid", qid);
            request.addParam("expert", expert);
            // Text replies send an empty upload_img and an empty attachment; images go through
            // ConsultUploadTask instead.
            request.addParam("upload_img", "");
            request.addParam("con", content);
            request.setAttachment("");
            succeeded = request.submit();
        }
        return null;
    }


    /**
     * Cancels the in-flight request as well; AsyncTask calls this instead of onPostExecute.
     */
    protected final void onCancelled()
    {
        super.onCancelled();
        submitter.cancel();
    }


    protected final void onPostExecute(Object obj)
    {
        activity.messageList.setEnabled(true);
        activity.attachButton.setClickable(true);
        activity.sendButton.setClickable(true);
        activity.cameraButton.setClickable(true);
        activity.albumButton.setClickable(true);
        activity.replyInput.setEnabled(true);
        activity.messageAdapter.setLoadingState(false, false);
        // Selected position -1 drops the adapter's highlight of the item that was sending.
        activity.messageAdapter.setSelectedPosition(-1);
        activity.messageList.setSelection(activity.consultData.getAnswerCount() - 1);
        activity.sendButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshButton.setVisibility(View.VISIBLE);
        if(succeeded)
        {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            activity.sendTime = simpledateformat.format(date);
            SendFailureDao sendfailuredao = activity.sendFailureDao;
            // The record stores the text with an empty image path, the reverse of
            // ConsultUploadTask, which stores an empty text and the image path.
            sendfailuredao.insertRecord(activity.questionId, activity.accountId, "user", activity.sendTime, activity.replyContent, 0, "");
            activity.replyInput.setText("");
            ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 2);
            Toast.makeText(activity, 2131296628, 4000).show();
            activity.sending = false;
            activity.resending = false;
            ConsultRecordTask consultrecordtask = new ConsultRecordTask(activity, (byte)0);
            consultrecordtask.execute(new String[] {
                ""
            });
        } else
        if(!activity.active)
            return;
        else
        {
            // Reached only while the activity is active. An inactive activity returns above
            // without saving the failure, reloading or sending message 100.
            activity.sending = false;
            activity.textSendFailed = true;
            activity.saveSendFailure();
            ConsultReloadTask consultreloadtask = new ConsultReloadTask(activity, (byte)0);
            consultreloadtask.execute(new String[] {
                ""
            });
        }
        // Message 100 makes ConsultMessageHandler call notifyDataSetChanged once the adapter state
        // above has been reset.
        activity.handler.sendEmptyMessage(100);
    }


    protected final void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.refreshButton.setVisibility(View.GONE);
        activity.messageList.setEnabled(false);
        activity.attachButton.setClickable(false);
        activity.sendButton.setClickable(false);
        activity.cameraButton.setClickable(false);
        activity.albumButton.setClickable(false);
        activity.replyInput.setEnabled(false);
    }

    final MyConsultDetailActivity activity;
    ConsultReplyRequest submitter;
    boolean succeeded;

    ConsultSubmitTask(MyConsultDetailActivity myconsultdetailactivity, byte byte0)
    {
        this(myconsultdetailactivity);
    }
}
