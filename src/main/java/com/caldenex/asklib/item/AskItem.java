/*
 * Mutable holder for one question entry. Callers fill it through setters and read it back through
 * getters, and nothing is validated. The only setter that changes its input is setContent, which
 * passes non-null text through HtmlStripper so that getContent returns text with the tags removed.
 * Fields that are never set keep Java defaults or the explicit defaults below.
 */
package com.caldenex.asklib.item;

import com.caldenex.asklib.util.HtmlStripper;

public class AskItem {
	public final void setStatus(int status) {
		this.mStatus = status;
	}
	public final void setAvatar(String avatar) {
		this.mAvatar = avatar;
	}
	public final void setCreateTime(long create_time) {
		this.mCreateTime = create_time;
	}
	public final void setHospital(String hospital) {
		this.mHospital = hospital;
	}
	public final void setAnswered(boolean answered) {
		this.mAnswered = answered;
	}
	public final String getAvatar() {
		return mAvatar;
	}
	public final void setDate(String time) {
		this.mDate = time;
	}
	public final void setAnonymous(boolean anonymous) {
		this.mAnonymous = anonymous;
	}
	public final String getHospital() {
		return mHospital;
	}
	public final void setDepartment(String department) {
		this.mDepartment = department;
	}
	public final String getDate() {
		return mDate;
	}
	public final void setDoctorName(String doctor_name) {
		this.mDoctorName = doctor_name;
	}
	public final String getDepartment() {
		return mDepartment;
	}
	public final void setContent(String content) {
		// Null is stored as is, because stripHtml calls replaceAll on its argument. For example,
		// "<p>Hi</p>" is stored as "\r\nHi\r\n".
		this.mContent = (content != null ? HtmlStripper.stripHtml(content) : content);
	}
	public final String getDoctorName() {
		return mDoctorName;
	}
	public final void setTitle(String title) {
		this.mTitle = title;
	}
	public final String getContent() {
		return mContent;
	}
	public final void setUrl(String url) {
		this.mUrl = url;
	}
	public final String getTitle() {
		return mTitle;
	}
	public final String getUrl() {
		return mUrl;
	}
	public final boolean getAnswered() {
		return mAnswered;
	}
	public final long getCreateTime() {
		return mCreateTime;
	}
	public final boolean getAnonymous() {
		return mAnonymous;
	}
	public final int getStatus() {
		return mStatus;
	}
	private String mTitle;
	private String mContent;
	/**
	 * Until a setter runs, the entry counts as unanswered, not anonymous and status 0.
	 */
	private boolean mAnswered = false;
	private long mCreateTime;
	private String mDate;
	private String mDoctorName;
	private long mPageIndex = 1;
	private String mDepartment;
	private String mHospital;
	private String mUrl;
	/**
	 * ReplyState.getId returns this status widened to long.
	 */
	private int mStatus = 0;
	private String mAvatar;
	private long mType;
	private String mDoctorId;
	public final long getType() {
		return mType;
	}
	public final void setType(long type) {
		this.mType = type;
	}
	public final String getDoctorId() {
		return mDoctorId;
	}
	public final void setDoctorId(String doctorId) {
		this.mDoctorId = doctorId;
	}
	private boolean mAnonymous = false;
}
