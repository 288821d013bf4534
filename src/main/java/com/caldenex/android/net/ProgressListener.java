/*
 * Marker interface with no methods; DownloadManager holds one as progressListener.
 */
package com.caldenex.android.net;

public interface ProgressListener {
}
