package com.caldenex.expertlib.doc.model;

/**
 * Fixed grid of 7 rows by 3 columns; its size never changes after construction.
 */
public final class TableData {
	private long id;

	// 数据行数
	private static final int TABLE_ROW = 7;

	// 数据列数
	private static final int TABLE_COLUMN = 3;

	private String[][] table;

	private String title;

	private String subtitle;

	private String note;

	public TableData() {
		id = 0;
		// Cells start as null; only title, subtitle and note start as "".
		table = new String[TABLE_ROW][TABLE_COLUMN];
		title = "";
		subtitle = "";
		note = "";
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	// row and column are 1-based
	public final void setCell(int row, int column, String value) {
		// row must be 1..7 and column 1..3, else ArrayIndexOutOfBoundsException. For example,
		// setCell(1, 1, v) writes table[0][0] and setCell(7, 3, v) writes table[6][2].
		table[row - 1][column - 1] = value;
	}

	/**
	 * @return the table
	 */
	public final String[][] getTable() {
		// Returns the internal array, not a copy, so writes through it change this table.
		return table;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return the subtitle
	 */
	public final String getSubtitle() {
		return subtitle;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public final void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the note
	 */
	public final String getNote() {
		return note;
	}
}
