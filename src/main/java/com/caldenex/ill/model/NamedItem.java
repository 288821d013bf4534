/*
 * Mutable holder for a named entry with code, alias and pinyin strings. Each getter returns the
 * last value set, or null before any set, and no setter checks its argument.
 */
package com.caldenex.ill.model;

public class NamedItem {
	String name;
	String code;
	String alias;
	String pinyin;

	public final String getName() {
		return name;
	}

	public final void setName(String s) {
		name = s;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String s) {
		code = s;
	}

	public final String getAlias() {
		return alias;
	}

	public final void setAlias(String s) {
		alias = s;
	}

	public final String getPinyin() {
		return pinyin;
	}

	public final void setPinyin(String s) {
		pinyin = s;
	}

}
