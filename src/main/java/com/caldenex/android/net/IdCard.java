/*
 * Reads the gender and birthday from an ID number that IdCardParser accepts. Other input can make
 * the constructor or the getters throw.
 */
package com.caldenex.android.net;

/** Gender and birthday read from a valid Chinese resident ID number (15 or 18 characters). */
public class IdCard {
	private String id;

	public IdCard(String id) {
		// Inserting "19" after the six-digit area code gives a 15-digit number the 18-digit
		// layout. The result has 17 characters, with the birth date at 6..13 and the sequence
		// digit at 16.
		this.id = id.length() == 15 ? id.substring(0, 6) + "19" + id.substring(6) : id;
	}

	/** 1 for female (even sequence digit), 0 for male, as the forms store sex. */
	public int getGender() {
		return (id.charAt(16) - '0') % 2 == 0 ? 1 : 0;
	}

	/** yyyy-MM-dd */
	public String getBirthday() {
		// For example, the characters "19900102" at 6..13 give "1990-01-02".
		return id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
	}
}
