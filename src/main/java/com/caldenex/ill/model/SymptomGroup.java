/*
 * A symptom group with a numeric id, a name and an ordered item list. SymptomLoader fills one
 * group per server entry and later matches groups by id.
 */
package com.caldenex.ill.model;

import java.util.LinkedList;
import java.util.List;

public final class SymptomGroup {
	private long id;
	private String name;
	private List items = null;

	public SymptomGroup() {
		items = new LinkedList();
	}

	/**
	 * Returns the list itself, so SymptomLoader's addAll reads the current items.
	 */
	public final List getItems() {
		return items;
	}

	public final void setId(long l) {
		id = l;
	}

	public final void setName(String s) {
		name = s;
	}

	/**
	 * The int id widens to long for the record id. Repeated names are not checked and are added
	 * again.
	 */
	public final void addItem(String s, int i) {
		DiseaseItem diseaseitem = new DiseaseItem();
		diseaseitem.setDetail(s);
		diseaseitem.setRecordId(i);
		items.add(diseaseitem);
	}

	public final long getId() {
		return id;
	}
}
