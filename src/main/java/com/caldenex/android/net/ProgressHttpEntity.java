/*
 * Multipart request body that reports upload progress by wrapping the output stream each time it
 * is written.
 */
package com.caldenex.android.net;

import java.io.OutputStream;

/**
 * 写出时通过ProgressOutputStream向ByteProgressListener报告进度的实体
 * @see ProgressOutputStream
 * @see ByteProgressListener
 * 
 */
public final class ProgressHttpEntity extends org.apache.http.entity.mime.MultipartEntity {
  private final ByteProgressListener listener;

  public ProgressHttpEntity(ByteProgressListener byteprogresslistener) {
      listener = byteprogresslistener;
  }

  public final void writeTo(OutputStream os) throws java.io.IOException {
      // A new wrapper per call means the byte count restarts at zero on every writeTo.
      super.writeTo(new ProgressOutputStream(os, listener));
  }
}
