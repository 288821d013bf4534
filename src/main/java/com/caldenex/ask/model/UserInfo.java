/*
 * Mutable holder for a user profile: nickname, avatar, gender, mobile, email and a ticket string.
 * Every field is null until its setter runs.
 */
package com.caldenex.ask.model;

public final class UserInfo {

	private String nickname;
	private String avatar;
	private String gender;
	private String mobile;
	private String email;
	/**
	 * The ticket is only stored and returned here. Nothing in this class reads it or checks it.
	 */
	private String ticket;

	public final String getNickname() {
		return nickname;
	}

	public final String getTicket() {
		return ticket;
	}

	public final void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public final String getAvatar() {
		return avatar;
	}

	public final void setNickname(String rawString) {
		nickname = rawString;
	}

	public final String getGender() {
		return gender;
	}

	public final void setAvatar(String url) {
		avatar = url;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setGender(String string) {
		gender = string;
	}

	public final String getEmail() {
		return email;
	}

	public final void setMobile(String mobile2) {
		mobile = mobile2;
	}

	public final void setEmail(String email2) {
		email = email2;
	}

}
