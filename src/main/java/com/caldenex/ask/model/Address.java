/*
 * Mutable holder for a postal address: province, city, street and a numeric zip code, with no
 * validation.
 */
package com.caldenex.ask.model;

public final class Address {

	private String province;
	private String city;
	private String street;
	/**
	 * As an int, zip defaults to 0 when unset and cannot keep leading zeros.
	 */
	private int zip;

	public final String getCity() {
		return city;
	}

	public final void setZip(int value) {
		zip = value;
	}

	public final void setCity(String value) {
		city = value;
	}

	public final String getProvince() {
		return province;
	}

	public final void setProvince(String value) {
		province = value;
	}

	public final String getStreet() {
		return street;
	}

	public final void setStreet(String value) {
		street = value;
	}

	public final int getZip() {
		return zip;
	}

}
