/*
 * Republishes this package's R.string ids as public int constants under readable names; for
 * example, the read-only adapter's copy dialog takes copyTitle, copy and cancel from here. The
 * class holds no other state.
 */
package com.caldenex.asklib;

public final class AppResources {
	public static final int apiUrl = R.string.apiUrl;
	public static final int cacheFolder = R.string.cacheFolder;
	public static final int cancel = R.string.cancel;
	public static final int confirm = R.string.confirm;
	public static final int copy = R.string.copy;
	public static final int copyTitle = R.string.copyTitle;
	public static final int databaseMissingMessage = R.string.databaseMissingMessage;
	public static final int dialogTitle = R.string.dialogTitle;
	public static final int loadFailed = R.string.loadFailed;
	public static final int networkErrorHint = R.string.networkErrorHint;
	public static final int networkUnavailable = R.string.networkUnavailable;
	public static final int noContent = R.string.noContent;
	public static final int pushServerUrl = R.string.pushServerUrl;
	public static final int questionApiUrl = R.string.questionApiUrl;
	public static final int refresh = R.string.refresh;
}
