/*
 * Version details passed to UpdateListener.onUpdateAvailable: the new and current version names
 * and a description, all set by UpdateChecker.
 */
package com.caldenex.android.net;

public final class UpdateInfo {
    private String currentVersion;
    private String description;
    private String newVersion;

    public final String getNewVersion() {
        return newVersion;
    }

    public final void setCurrentVersion(String currentver) {
        currentVersion = currentver;
    }

    public final String getDescription() {
        return description;
    }

    public final void setNewVersion(String newverison) {
        newVersion = newverison;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
