/*
 * Counts the bytes passed to the wrapped stream and reports the running total to the listener
 * after every write.
 */
package com.caldenex.android.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  ProgressOutputStream<br>
 *  功能：创建一个包含进度监听器来检测进度的OutputStream。<br>
 * 
 */
public final class ProgressOutputStream extends FilterOutputStream {
    private final ByteProgressListener listener;
    private long bytesWritten;

    public ProgressOutputStream(OutputStream os, ByteProgressListener byteprogresslistener) {
        super(os);
        listener = byteprogresslistener;
        bytesWritten = 0;
    }

    public final void write(int i) throws IOException {
        out.write(i);
        bytesWritten++;
        // The listener gets the cumulative total, not the delta: writes of 100 then 50 bytes
        // report 100 then 150.
        listener.onBytesWritten(bytesWritten);
    }

    /**
     * FilterOutputStream's write(byte[]) routes here, so a whole array is counted once rather than
     * byte by byte.
     */
    public final void write(byte abyte0[], int i, int j) throws IOException {
        out.write(abyte0, i, j);
        bytesWritten += j;
        listener.onBytesWritten(bytesWritten);
    }
}
