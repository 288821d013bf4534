/*
 * Turns an HTML fragment into rough plain text. Whitespace is collapsed first, then three
 * case-insensitive regex passes run (flag 2 is Pattern.CASE_INSENSITIVE). For example, "Hi
 * <b>x</b> <i" becomes "Hi \r\nx\r\n ".
 */
package com.caldenex.asklib.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlStripper {

	public static String stripHtml(String html_string) {
		String htmlstr = html_string;
		String textstr = "";
		Pattern compiled = null;
		Matcher matcher = null;
		// Because this runs first, source newlines become spaces, and the only line breaks in the
		// result come from removed tags.
		htmlstr = htmlstr.replaceAll("\\s{1,}", " ");
		textstr = htmlstr;
		try {
			compiled = Pattern.compile("<[^>]+>", 2);
			matcher = compiled.matcher(htmlstr);
			textstr = matcher.replaceAll("\r\n");
			compiled = Pattern.compile("<br[^>]+>", 2);
			matcher = compiled.matcher(textstr);
			textstr = matcher.replaceAll("");
			// Removes a tag that is cut off without a closing '>', such as a trailing "<i".
			compiled = Pattern.compile("<[^>]+", 2);
			matcher = compiled.matcher(textstr);
			textstr = matcher.replaceAll("");
		} catch (Exception e) {
			System.err.println("Html2Text: " + e.getMessage());
		}
		return textstr;
	}
}
