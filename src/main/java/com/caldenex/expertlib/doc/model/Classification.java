/*
 * Holds a classification record of six strings (type, level, rank, code, alias and remark), each
 * filled through its own setter. Every field stays null until it is set, and nothing is validated
 * or trimmed, so callers must expect null from any getter.
 */
package com.caldenex.expertlib.doc.model;

public final class Classification {

	/**
	 * Type, level and rank are plain strings rather than enums, so any value is accepted.
	 */
	private String type;

	private String level;

	private String rank;

	private String code;
	private String alias;
	private String remark;

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setLevel(String level) {
		this.level = level;
	}

	public final void setRank(String rank) {
		this.rank = rank;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @return the code
	 */
	public final String getCode() {
		return code;
	}

	/**
	 * @return the type
	 */
	public final String getType() {
		return type;
	}

	/**
	 * @return the level
	 */
	public final String getLevel() {
		return level;
	}

	/**
	 * @return the remark
	 */
	public final String getRemark() {
		return remark;
	}

	/**
	 * @return the alias
	 */
	public final String getAlias() {
		return alias;
	}
}
