/*
 * Holds one announcement as a mutable bean: a code, a title, a description, and creation, update
 * and expiry times stored as raw longs. Every setter stores its argument as given, with no checks
 * and nothing derived. The strings stay null and the three times read 0 until they are set.
 */
package com.caldenex.expertlib.doc.model;

public final class Announcement {
	private String code;
	private String title;
	private String description;
	/**
	 * No unit, and no order between the three times, is enforced here.
	 */
	private long createTime;
	private long updateTime;
	private long expireTime;

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return the createTime
	 */
	public final long getCreateTime() {
		return createTime;
	}

	/**
	 * @return the updateTime
	 */
	public final long getUpdateTime() {
		return updateTime;
	}

	/**
	 * @return the expireTime
	 */
	public final long getExpireTime() {
		return expireTime;
	}
}
