package com.caldenex.expertlib.doc.model;

import java.util.LinkedList;
import java.util.List;

/**
 * Expert page model. items and info are created up front, so a fresh instance has an empty list
 * and an ExpertInfo with empty strings.
 */
public final class ExpertDetail {
	private int pageIndex = 0;

	private boolean selected = false;

	private String title;
	private String subtitle;
	private String imageUrl;
	private String summary;

	private String[] tags;

	private List items = new LinkedList();

	// 专家信息
	private ExpertInfo info = new ExpertInfo();

	private String phone;

	private String email;

	/**
	 * Empties items and info in place rather than replacing them. After setItems or setInfo, the
	 * caller's own list and ExpertInfo are the ones cleared. If either was set to null, this
	 * throws NullPointerException.
	 */
	public final void clear() {
		items.clear();
		title = "";
		subtitle = "";
		imageUrl = "";
		summary = "";
		info.clear();
		phone = "";
		email = "";
	}

	/**
	 * @param info
	 *            the info to set
	 */
	public final void setInfo(ExpertInfo info) {
		this.info = info;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	/**
	 * @param tags
	 *            the tags to set
	 */
	public final void setTags(String[] tags) {
		this.tags = tags;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param subtitle
	 *            the subtitle to set
	 */
	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * @return the subtitle
	 */
	public final String getSubtitle() {
		return subtitle;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * @return the imageUrl
	 */
	public final String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @return the summary
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * @return the info
	 */
	public final ExpertInfo getInfo() {
		return info;
	}
}
