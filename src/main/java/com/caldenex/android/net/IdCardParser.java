/*
 * Validates an ID number by its shape, its real birth date and, for 18 characters, its check
 * character.
 */
package com.caldenex.android.net;

/** Checks a Chinese resident ID number: 15 digits, or 17 digits and the ISO 7064 check character; its birth date must be a real day. */
public class IdCardParser {

	public boolean isValid(String id) {
		if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]"))
			return false;
		// Non-lenient parsing rejects a date such as 19990230 instead of rolling it over into
		// March.
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyyMMdd");
		day.setLenient(false);
		try {
			// A 15-digit number stores a two-digit year, which is read as 19xx.
			day.parse(id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14));
		} catch (java.text.ParseException e) {
			return false;
		}
		if (id.length() == 15)
			return true;
		int sum = 0;
		// The weight (2^(17-i)) mod 11 runs 7, 9, 10, 5, … down to 2 for the seventeenth digit.
		for (int i = 0; i < 17; i++)
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		// The remainder indexes the check table, so a remainder of 2 requires X, in either case,
		// as the last character.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}
}
