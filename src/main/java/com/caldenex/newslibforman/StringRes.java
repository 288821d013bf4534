/*
 * Re-exports the news library's string ids for comment, network, title, OAuth and share messages.
 */
package com.caldenex.newslibforman;

public final class StringRes {
	public static final int commentPosted = R.string.commentPosted;
	public static final int comment_sending = R.string.comment_sending;
	public static final int comment_status = R.string.comment_status;
	public static final int network_error = R.string.network_error;
	public static final int news_title = R.string.news_title;
	public static final int oauth_title = R.string.oauth_title;
	public static final int postFailed = R.string.postFailed;
	public static final int shareCancelled = R.string.shareCancelled;
	public static final int shareDenied = R.string.shareDenied;
	/**
	 * shareSuccess and share_success are separate string resources, not aliases of one id.
	 */
	public static final int shareSuccess = R.string.shareSuccess;
	public static final int shareUnknownError = R.string.shareUnknownError;
	public static final int share_success = R.string.share_success;
	public static final int sharing = R.string.sharing;
}
