/*
 * Mutable holder for one disease or symptom entry: a detail string, a numeric record id and four
 * text fields. SymptomGroup.addItem fills only detail and record id, so the text fields stay null
 * until their setters run.
 */
package com.caldenex.ill.model;

public final class DiseaseItem {
	private String detail;
	String symptom;
	String treatment;
	String cause;
	String description;
	private long recordId;

	public final long getRecordId() {
		return recordId;
	}

	public final void setRecordId(long l) {
		recordId = l;
	}

	public final void setDetail(String s) {
		detail = s;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setSymptom(String s) {
		symptom = s;
	}

	public final String getSymptom() {
		return symptom;
	}

	public final void setTreatment(String s) {
		treatment = s;
	}

	public final String getTreatment() {
		return treatment;
	}

	public final void setCause(String s) {
		cause = s;
	}

	public final String getCause() {
		return cause;
	}

	/**
	 * Writes the description field, so getDescription returns this value.
	 */
	public final void setOverview(String s) {
		description = s;
	}

	public final String getDescription() {
		return description;
	}
}
