/*
 * Holds a name, a description and six integer values, with plain getters and setters and no checks
 * or derived values.
 */
package com.caldenex.ask.model;

public final class Joke {

	/**
	 * The fields are package-private, so code in this package can change them without going
	 * through the setters. The strings start empty and the numbers start at zero.
	 */
	String name = "";
	String desc = "";
	int start = 0;
	int end = 0;
	int step = 0;
	int count = 0;
	int level = 0;
	int rank = 0;

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int newLevel) {
		this.level = newLevel;
	}

	public final void setName(String value) {
		name = value;
	}

	public final int getRank() {
		return rank;
	}

	public final void setRank(int value) {
		rank = value;
	}

	public final void setDesc(String value) {
		desc = value;
	}

	public final String getName() {
		return name;
	}

	public final void setStart(int value) {
		start = value;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setEnd(int value) {
		end = value;
	}

	public final int getStart() {
		return this.start;
	}

	public final void setStep(int value) {
		step = value;
	}

	public final int getEnd() {
		return end;
	}

	public final void setCount(int newcount) {
		count = newcount;
	}

	public final int getStep() {

		return this.step;
	}

	public final int getCount() {
		return count;
	}

}
