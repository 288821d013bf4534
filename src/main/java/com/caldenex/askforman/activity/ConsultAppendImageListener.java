/*
 * Sends a freshly captured image as a new consult message. It copies the fixed capture file to a
 * timestamped path, then stores that path in askRecord's summary and the send time in its hospital
 * field, where ConsultUploadTask reads them. It then appends a "user" ConsultMessage holding the
 * image to consultData, refreshes and scrolls the list, hides the keyboard and starts the upload.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.caldenex.asklib.item.AskRecord;
import com.caldenex.expertlib.model.ConsultMessage;

final class ConsultAppendImageListener
    implements android.view.View.OnClickListener
{

    ConsultAppendImageListener(MyConsultDetailActivity myconsultdetailactivity)
    {
        super();
        activity = myconsultdetailactivity;
    }

    public final void onClick(View view)
    {
        activity.replyInputLayout.setVisibility(View.VISIBLE);
        activity.replyEntryLayout.setVisibility(View.GONE);
        activity.messageAdapter.setLoadingState(true, false);
        // Cleared first so the new message carries only this one image path.
        activity.imagePaths.clear();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        activity.sendTime = simpledateformat.format(date);
        if(activity.askRecord == null)
            activity.askRecord = new AskRecord();
        activity.askRecord.setHospital(activity.sendTime);
        // The file name is the yyMMddHHmmss time followed by myconsult.jpg, so two sends within
        // the same second map to the same path.
        activity.askRecord.setSummary((new StringBuilder("/sdcard/Ask/ConsultAppendImage/")).append((new SimpleDateFormat("yyMMddHHmmss")).format(date)).append("myconsult.jpg").toString());
        MyQuestionDetailActivity.copyFile(new File("/sdcard/Ask/ConsultAppendImage/ConsultAppendImage.jpg"), new File(activity.askRecord.getSummary()), true);
        // The same copied path goes into the displayed message and into the upload.
        activity.imagePaths.add(activity.askRecord.getSummary());
        activity.sending = true;
        ConsultMessage expertinfo = new ConsultMessage();
        expertinfo.setItems(activity.imagePaths);
        expertinfo.setDepartment(activity.sendTime);
        expertinfo.setSummary("user");
        activity.consultData.addAnswer(expertinfo);
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 2);
        activity.messageList.setAdapter(activity.messageAdapter);
        activity.messageAdapter.notifyDataSetChanged();
        // Set after addAnswer, so the selected position equals the answer count including the
        // message just added.
        activity.messageAdapter.setSelectedPosition(activity.consultData.getAnswerCount());
        activity.messageList.setSelection(activity.messageList.getBottom());
        activity.attachPanel.setVisibility(View.GONE);
        // The upload runs after the message is already shown; its outcome is applied by
        // ConsultUploadTask.onPostExecute.
        activity.uploadTask = new ConsultUploadTask(activity, (byte)0);
        activity.uploadTask.execute(new String[] {
            ""
        });
    }

    final MyConsultDetailActivity activity;
}
