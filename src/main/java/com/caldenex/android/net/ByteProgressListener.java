package com.caldenex.android.net;

/**
 * 针对提交数据流增加的字节进度监听器
 *
 */
public interface ByteProgressListener {
    // 当数据字节已经写入时被调用
  void onBytesWritten(long bytesWritten);
}
