package com.caldenex.ill.model;

/**
 * Plain holder for a symptom: its name, code and pinyin (the sort key). Any value, null included, is stored.
 */
public class KeywordInfo {
	String name;
	String code;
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

	public final String getPinyin() {
		return pinyin;
	}

	public final void setPinyin(String s) {
		pinyin = s;
	}
}
