// Stands in for Universal Image Loader's DisplayImageOptions.Builder under its obfuscated names; hands on to the served 1.9.5 builder.
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 extends DisplayImageOptions.Builder {
	public e_2 a(int resId) { showImageOnLoading(resId); return this; }

	public e_2 b(int resId) { showImageForEmptyUri(resId); return this; }

	public e_2 c(int resId) { showImageOnFail(resId); return this; }

	public e_2 a() { cacheInMemory(true); return this; }

	public e_2 b() { cacheOnDisk(true); return this; }

	public e_2 a(com.a.a.b.c.d displayer) { displayer(displayer); return this; }

	public d_2 c() { return new d_2(build()); }
}
