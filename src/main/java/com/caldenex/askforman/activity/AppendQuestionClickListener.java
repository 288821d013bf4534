/*
 * Posts an appended image when clicked. It copies the staged image to a file named after the
 * current time and adds a local "user" answer holding that path to answerManager. It then switches
 * the reply list into its loading state and starts UploadAppendImageTask to send the file. The
 * click writes appendRecord, tempList, currentTime, replyPending and isEnded on the activity. The
 * upload task later reads appendRecord's summary as the file path, so the path must be set before
 * the task starts.
 */
package com.caldenex.askforman.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.caldenex.asklib.item.AskRecord;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class AppendQuestionClickListener implements View.OnClickListener
{
  final MyQuestionDetailActivity activity;

  AppendQuestionClickListener(MyQuestionDetailActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.emptyLayout.setVisibility(View.VISIBLE);
    this.activity.contentLayout.setVisibility(View.GONE);
    // tempList holds only the path of the image being posted now, so earlier entries are dropped
    // first.
    if (this.activity.tempList.size() > 0){
        this.activity.tempList.clear();
    }
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    Date localDate = new Date(System.currentTimeMillis());
    this.activity.currentTime = localSimpleDateFormat.format(localDate);
    if (this.activity.appendRecord == null)
      this.activity.appendRecord = new AskRecord();
    this.activity.appendRecord.setHospital(this.activity.currentTime);
    Object localObject = new SimpleDateFormat("yyMMddHHmmss");
    // The name is a 12-digit timestamp of two-digit year, month, day, hour, minute and second
    // followed by myquest.jpg; two clicks within the same second produce the same name.
    localObject = ((SimpleDateFormat) localObject).format(localDate) + "myquest.jpg";
    String str = "/sdcard/Ask/AskAppendImage/" + (String) localObject;
    this.activity.appendRecord.setSummary(str);
    File localFile = new File("/sdcard/Ask/AskAppendImage/AskAppendImage.jpg");
    MyQuestionDetailActivity.copyFile(localFile, new File(this.activity.appendRecord.getSummary()), Boolean.valueOf(true));
    this.activity.tempList.add(this.activity.appendRecord.getSummary());
    this.activity.replyPending = true;
    AskRecord localAskRecord = new AskRecord();
    // A copy is passed, so the clear at the start of the next click does not reach the list handed
    // to the record.
    localAskRecord.setAnswers(new ArrayList<String>(this.activity.tempList));
    localAskRecord.setHospital(this.activity.currentTime);
    localAskRecord.setDepartment("user");
    this.activity.answerManager.addAnswer(localAskRecord);
    ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.inputEditText.getWindowToken(), 2);
    // The start position is taken after addAnswer, so it counts the record just added.
    this.activity.replyAdapter.setSelectedIndex(this.activity.answerManager.getAnswerCount());
    this.activity.replyAdapter.setLoadingState(true, false);
    this.activity.answerList.setAdapter(this.activity.replyAdapter);
    this.activity.replyAdapter.notifyDataSetChanged();
    this.activity.answerList.setSelection(this.activity.answerList.getBottom());
    this.activity.moreLayout.setVisibility(View.GONE);
    this.activity.isEnded = false;
    this.activity.pendingTask = new UploadAppendImageTask(this.activity);
    this.activity.pendingTask.execute(new String[] { "" });
  }
}
