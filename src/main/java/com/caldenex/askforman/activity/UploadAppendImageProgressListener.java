/*
 * Forwards upload byte counts to UploadAppendImageTask as a percentage, using the task's
 * contentLength as the total. The value reaches the task through updateProgress in a one-element
 * array.
 */
package com.caldenex.askforman.activity;

import com.caldenex.android.net.ByteProgressListener;

final class UploadAppendImageProgressListener
  implements ByteProgressListener
{
  final UploadAppendImageTask task;

  UploadAppendImageProgressListener(UploadAppendImageTask task)
  {
    this.task = task;
  }

  /**
   * Turns bytes written into a truncated whole percentage. For example, 2500 of 10000 bytes gives
   * 25.
   */
  public final void onBytesWritten(long bytesReaded)
  {
	  long contentLength2 = this.task.contentLength;
	  // This is float division: with contentLength 0, a positive count gives Infinity and 0 gives
	  // NaN, which the int cast below turns into Integer.MAX_VALUE or 0.
	  float value1 = (float) bytesReaded / contentLength2;
	  float value2 = 100F * value1;
	  int newProgress = (int)value2;
    Integer[] arrayOfInteger = new Integer[1];
    arrayOfInteger[0] = newProgress;
    this.task.updateProgress(arrayOfInteger);
  }
}
