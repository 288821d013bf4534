/*
 * Mutable holder for one question record with its answers, counts and display text. Setters store
 * each value exactly as given and getters return the stored reference. Several fields carry
 * non-null or non-zero defaults, so a record that was never filled still reads back predictable
 * values.
 */
package com.caldenex.asklib.item;

import java.util.List;

public final class AskRecord {
	public final int getKind() {
		return mKind;
	}
	public final void setPages(int pages) {
		this.mPages = pages;
	}
	public final void setQuestion(String question) {
		this.mQuestion = question;
	}
	/**
	 * The list is a raw type, so nothing checks the element type. The same reference is kept and
	 * later returned by getAnswers.
	 */
	public final void setAnswers(List answers) {
		this.mAnswers = answers;
	}
	public final void setClosed(boolean closed) {
		this.mClosed = closed;
	}
	public final int getPages() {
		return mPages;
	}
	public final void setReplyCount(int reply_count) {
		this.mReplyCount = reply_count;
	}
	public final void setDescription(String description) {
		this.mDescription = description;
	}
	public final int getReplyCount() {
		return mReplyCount;
	}
	public final void setKind(int kind) {
		this.mKind = kind;
	}
	public final void setDoctor(String doctor) {
		this.mDoctor = doctor;
	}
	public final String getQuestion() {
		return mQuestion;
	}
	public final void setVotes(int votes) {
		this.mVotes = votes;
	}
	public final void setHospital(String hospital) {
		this.mHospital = hospital;
	}
	public final String getDescription() {
		return mDescription;
	}
	public final void setDepartment(String department) {
		this.mDepartment = department;
	}
	public final String getDoctor() {
		return mDoctor;
	}
	public final void setTime(String time) {
		this.mTime = time;
	}
	public final String getHospital() {
		return mHospital;
	}
	public final void setTag(String tag) {
		this.mTag = tag;
	}
	public final String getDepartment() {
		return mDepartment;
	}
	public final void setAvatar(String avatar) {
		this.mAvatar = avatar;
	}
	public final String getAvatar() {
		return mAvatar;
	}
	public final String getTime() {
		return mTime;
	}
	public final void setAttachment(String attachment) {
		this.mAttachment = attachment;
	}
	public final String getAttachment() {
		return mAttachment;
	}
	public final void setSummary(String summary) {
		this.mSummary = summary;
	}
	public final List getAnswers() {
		return mAnswers;
	}
	public final void setReference(String reference) {
		this.mReference = reference;
	}
	public final boolean getClosed() {
		return mClosed;
	}
	public final int getVotes() {
		return mVotes;
	}
	public final String getSummary() {
		return mSummary;
	}
	/**
	 * Kind and votes start at 0, and pages and reply count also read 0 by Java default until set.
	 */
	private int mKind = 0;
	private int mVotes = 0;
	private int mPages;
	private String mQuestion;
	private String mDescription;
	private String mHospital;
	private String mDepartment;
	private String mDoctor;
	private String mTime;
	private String mTag;
	private List mAnswers;
	private int mReplyCount;
	private String mAvatar;
	private String mNote = "";
	private boolean mVisible = true;
	/**
	 * A record counts as open until setClosed(true) is called.
	 */
	private boolean mClosed = false;
	private String mAttachment;
	/**
	 * Because of this default, getSummary returns "" rather than null on a record that was never
	 * filled.
	 */
	private String mSummary = "";
	private String mReference = "";
}
