/*
 * Receives msg.obj from DownloadHandler: the downloaded text or the saved file path.
 */
package com.caldenex.android.net;

public interface ResultListener {

    public void onResult(Object obj);

}
