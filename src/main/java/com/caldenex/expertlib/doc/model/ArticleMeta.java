/*
 * Carries an article's descriptive strings, an id and a start/end time window as a mutable bean
 * with a setter and getter per field. Strings begin empty rather than null and the numeric fields
 * begin at 0, so a fresh instance can be read without null checks.
 */
package com.caldenex.expertlib.doc.model;

public final class ArticleMeta {
	private String code;
	private long id;

	private String summary;
	private String category;
	private String subject;
	private String tag;
	private String sourceUrl;

	private String coverUrl;

	/**
	 * Zero marks an unset bound, and nothing checks that endTime comes after startTime.
	 */
	private long startTime = 0;
	private long endTime = 0;

	/**
	 * Empties every string field so that getters return "" before any setter runs. The setters
	 * accept null and will store it, which removes that guarantee for the field.
	 */
	public ArticleMeta() {
		code = "";
		summary = "";
		category = "";
		subject = "";
		tag = "";
		sourceUrl = "";
		coverUrl = "";
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getTag() {
		return tag;
	}

	public final void setSubject(String subject) {
		this.subject = subject;
	}

	public final void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @return the category
	 */
	public final String getCategory() {
		return category;
	}

	/**
	 * @return the summary
	 */
	public final String getSummary() {
		return summary;
	}

	/**
	 * @return the subject
	 */
	public final String getSubject() {
		return subject;
	}

	/**
	 * @return the sourceUrl
	 */
	public final String getSourceUrl() {
		return sourceUrl;
	}

	/**
	 * @return the coverUrl
	 */
	public final String getCoverUrl() {
		return coverUrl;
	}

	/**
	 * @return the startTime
	 */
	public final long getStartTime() {
		return startTime;
	}

	/**
	 * @return the endTime
	 */
	public final long getEndTime() {
		return endTime;
	}
}
