/*
 * Outcome of an update check, reported by CheckUpdateTask or by checkUpdate when offline.
 */
package com.caldenex.android.net;

public interface UpdateListener {
    void onUpdateAvailable(UpdateInfo updateInfo);

    void onNoUpdate();
}
