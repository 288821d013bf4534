/*
 * Mutable holder for an article entry: an integer code, title, summary, URL and cover. The string
 * fields are null until set.
 */
package com.caldenex.ask.model;

public final class Article {

	/**
	 * The code is an int and defaults to 0 when unset.
	 */
	private int code;
	private String title;
	private String summary;
	private String url;
	private String cover;

	public final String getCover() {
		return cover;
	}

	public final void setCode(int value) {
		code = value;
	}

	public final void setCover(String value) {
		cover = value;
	}

	public final int getCode() {
		return code;
	}

	public final void setTitle(String value) {
		title = value;
	}

	public final String getTitle() {
		return title;
	}

	public final void setUrl(String value) {
		url = value;
	}

	public final String getUrl() {
		return url;
	}

	public final void setSummary(String value) {
		summary = value;
	}

	public final String getSummary() {
		return summary;
	}
}
