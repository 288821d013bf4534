package com.caldenex.ill.model;

/**
 * Plain holder for a keyword, its icon and its link. Any value, null included, is stored.
 */
public class KeywordInfo {
	String keyword;
	String icon;
	String link;

	public final String getKeyword() {
		return keyword;
	}

	public final void setKeyword(String s) {
		keyword = s;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String s) {
		icon = s;
	}

	public final String getLink() {
		return link;
	}

	public final void setLink(String s) {
		link = s;
	}
}
