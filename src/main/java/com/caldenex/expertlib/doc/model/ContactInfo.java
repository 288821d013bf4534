package com.caldenex.expertlib.doc.model;

/**
 * Contact holder. The empty constructor leaves id at 0 and name, address, phone and email as null
 * until set. Setters store values without checks.
 */
public final class ContactInfo {
	private long id;

	private String name;
	private String address;
	private String phone;
	private String email;

	public ContactInfo() {
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final long getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the phone
	 */
	public final String getPhone() {
		return phone;
	}

	/**
	 * @return the email
	 */
	public final String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public final void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public final void setAddress(String address) {
		this.address = address;
	}
}
