// Stands in for Universal Image Loader's Md5FileNameGenerator under its obfuscated name; a(url) is the served 1.9.5 generate(url).
package com.a.a.a.a.b;

public class c extends com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator {
	public String a(String imageUri) { return generate(imageUri); }
}
