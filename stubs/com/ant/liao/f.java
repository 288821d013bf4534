// Stands in for com.ant.liao's GifImageType (obfuscated name f).
package com.ant.liao;

public enum f {
	COVER
}
