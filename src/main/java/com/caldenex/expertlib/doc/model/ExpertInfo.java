package com.caldenex.expertlib.doc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable expert record. Fields are package-private so ExpertInfoCreator in the same package
 * can fill them directly when reading a parcel.
 */
public class ExpertInfo implements Parcelable {
	/**
	 * Raw Creator type: createFromParcel hands back an Object that callers cast to ExpertInfo.
	 */
	public static final Parcelable.Creator CREATOR = new ExpertInfoCreator();

	long timestamp;
	String name;
	String hospital;
	String department;
	String title;
	String specialty;
	String goodAt;
	int gender;
	int age;
	String avatar;
	String intro;
	long updateTime;
	String tag;
	String remark;
	int fansCount;
	int replyCount;

	private boolean expanded = false;

	/**
	 * Every string field starts as "" rather than null, so getters on a fresh instance never
	 * return null. Numeric fields start at 0.
	 */
	public ExpertInfo() {
		name = "";
		hospital = "";
		department = "";
		title = "";
		specialty = "";
		goodAt = "";
		avatar = "";
		intro = "";
		tag = "";
		remark = "";
	}

	/**
	 * Resets the fields below to empty strings and zeros so the same instance can be refilled
	 * instead of reallocated.
	 */
	public final void clear() {
		timestamp = 0;
		hospital = "";
		name = "";
		department = "";
		title = "";
		specialty = "";
		goodAt = "";
		age = 0;
		gender = 0;
		avatar = "";
		intro = "";
		updateTime = 0;
		remark = "";
		fansCount = 0;
		replyCount = 0;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeLong(timestamp);
		parcel.writeString(hospital);
		parcel.writeString(department);
		parcel.writeString(title);
		parcel.writeString(specialty);
		parcel.writeString(goodAt);
		parcel.writeInt(gender);
		parcel.writeInt(age);
		parcel.writeString(avatar);
		parcel.writeString(intro);
		parcel.writeLong(updateTime);
		parcel.writeString(tag);
		parcel.writeString(remark);
		parcel.writeInt(fansCount);
		parcel.writeInt(replyCount);
	}

	/**
	 * @return the timestamp
	 */
	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp
	 *            the timestamp to set
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the hospital
	 */
	public final String getHospital() {
		return hospital;
	}

	/**
	 * @param hospital
	 *            the hospital to set
	 */
	public final void setHospital(String hospital) {
		this.hospital = hospital;
	}

	/**
	 * @return the department
	 */
	public final String getDepartment() {
		return department;
	}

	/**
	 * @param department
	 *            the department to set
	 */
	public final void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the specialty
	 */
	public final String getSpecialty() {
		return specialty;
	}

	/**
	 * @param specialty
	 *            the specialty to set
	 */
	public final void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	/**
	 * @return the goodAt
	 */
	public final String getGoodAt() {
		return goodAt;
	}

	/**
	 * @param goodAt
	 *            the goodAt to set
	 */
	public final void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}

	/**
	 * @return the age
	 */
	public final int getAge() {
		return age;
	}

	/**
	 * @param age
	 *            the age to set
	 */
	public final void setAge(int age) {
		this.age = age;
	}

	/**
	 * @return the gender
	 */
	public final int getGender() {
		return gender;
	}

	/**
	 * @param gender
	 *            the gender to set
	 */
	public final void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * @return the avatar
	 */
	public final String getAvatar() {
		return avatar;
	}

	/**
	 * @param avatar
	 *            the avatar to set
	 */
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * @return the intro
	 */
	public final String getIntro() {
		return intro;
	}

	/**
	 * @param intro
	 *            the intro to set
	 */
	public final void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public final long getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public final void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param fansCount
	 *            the fansCount to set
	 */
	public final void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	/**
	 * @param replyCount
	 *            the replyCount to set
	 */
	public final void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * @return the tag
	 */
	public final String getTag() {
		return tag;
	}

	/**
	 * @return the remark
	 */
	public final String getRemark() {
		return remark;
	}

	/**
	 * @return the fansCount
	 */
	public final int getFansCount() {
		return fansCount;
	}

	/**
	 * @return the replyCount
	 */
	public final int getReplyCount() {
		return replyCount;
	}
}
