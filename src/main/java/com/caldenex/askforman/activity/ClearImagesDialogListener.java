/*
 * Handles a dialog button on AskQuestionActivity. It deletes three fixed image files under
 * /sdcard/AskForMan/myImage, empties the question and age inputs, clears isAgeValid and closes the
 * screen.
 */
package com.caldenex.askforman.activity;

import android.content.DialogInterface;

import java.io.File;

final class ClearImagesDialogListener implements DialogInterface.OnClickListener
{
  final AskQuestionActivity activity;

  ClearImagesDialogListener(AskQuestionActivity paramAskQuestionActivity)
  {
    this.activity = paramAskQuestionActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // An absent file only makes delete return false, so the remaining steps still run.
    new File("/sdcard/AskForMan/myImage/myImage1.jpg").delete();
    new File("/sdcard/AskForMan/myImage/myImage2.jpg").delete();
    new File("/sdcard/AskForMan/myImage/myImage3.jpg").delete();
    this.activity.questionEdit.setText("");
    this.activity.isAgeValid = false;
    this.activity.ageText.setText("");
    // The inputs and isAgeValid are reset before finish() closes the question screen.
    this.activity.finish();
  }
}
