package com.caldenex.expertlib.doc.model;

/**
 * Doctor contact card with no constructor, so all nine strings start as null. Setters store
 * whatever they are given without validation, and getters return it unchanged, null included.
 */
public final class DoctorCard {
	private String key;

	private String name;
	private String title;

	/**
	 * hospital and department are free text here, not linked to HospitalInfo or any id.
	 */
	private String hospital;
	private String department;

	private String phone;
	private String email;
	private String website;
	private String address;

	public final void setKey(String key) {
		this.key = key;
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
	 * @return the website
	 */
	public final String getWebsite() {
		return website;
	}

	/**
	 * @param phone
	 *            the phone to set
	 */
	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @return the phone
	 */
	public final String getPhone() {
		return phone;
	}

	/**
	 * @return the address
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public final void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param website
	 *            the website to set
	 */
	public final void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public final void setAddress(String address) {
		this.address = address;
	}
}
