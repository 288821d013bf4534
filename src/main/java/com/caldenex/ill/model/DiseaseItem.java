package com.caldenex.ill.model;

/**
 * Plain holder. Symptom groups set only detail (the d_name) and recordId; the other fields stay
 * null.
 */
public final class DiseaseItem {
	private String detail;
	String title;
	String subtitle;
	String content;
	String source;
	private long recordId;

	public final long getRecordId() {
		return recordId;
	}

	/**
	 * The int id from SymptomGroup.addItem is widened into this long.
	 */
	public final void setRecordId(long l) {
		recordId = l;
	}

	public final void setDetail(String s) {
		detail = s;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setTitle(String s) {
		title = s;
	}

	public final String getTitle() {
		return title;
	}

	public final void setSubtitle(String s) {
		subtitle = s;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setContent(String s) {
		content = s;
	}

	public final String getContent() {
		return content;
	}

	public final void setSource(String s) {
		source = s;
	}

	public final String getSource() {
		return source;
	}
}
