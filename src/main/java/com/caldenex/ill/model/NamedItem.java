package com.caldenex.ill.model;

/**
 * Plain holder. The fields are package-visible, so classes in this package can set them without
 * the setters.
 */
public class NamedItem {
	String name;
	String image;
	String description;
	String url;

	public final String getName() {
		return name;
	}

	public final void setName(String s) {
		name = s;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String s) {
		image = s;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String s) {
		description = s;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String s) {
		url = s;
	}

}
