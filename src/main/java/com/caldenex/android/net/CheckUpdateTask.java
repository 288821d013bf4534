/*
 * Runs an update check for an UpdateChecker. The fetch happens in the background; then, on the
 * main thread, the checker's rawResponse is parsed as JSON and the checker's listener is told
 * whether an update was found.
 */
package com.caldenex.android.net;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class CheckUpdateTask extends AsyncTask {
    final UpdateChecker updateChecker;
    boolean finished = false;

    public CheckUpdateTask(UpdateChecker appversion) {
        updateChecker = appversion;
    }

    protected final Object doInBackground(Object aobj[]) {
        updateChecker.fetchVersionInfo();
        return null;
    }

    protected final void onPostExecute(Object result) {
        boolean flag = false;
        try {
            JSONObject jsonobj = new JSONObject(updateChecker.rawResponse);
            flag = updateChecker.parseUpdateInfo(jsonobj);
            // -1 matches no case in parseUpdateInfo, so later parses store nothing until
            // checkUpdate sets state again.
            updateChecker.state = -1;
        } catch (Exception e) {
            // Any failure, including a null or non-JSON response, is reported as no update.
            flag = false;
        }
        if (updateChecker.listener != null)
            if (flag && updateChecker.updateInfo != null)
                updateChecker.listener.onUpdateAvailable(updateChecker.updateInfo);
            else
                updateChecker.listener.onNoUpdate();
    }

    protected final void onPreExecute() {
    }

    protected final void onProgressUpdate(Object aobj[]) {
    }
}
