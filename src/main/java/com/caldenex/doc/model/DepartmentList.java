/*
 * Gives callers the loaded PlusInfo; PlusDataSource implements it.
 */
package com.caldenex.doc.model;

/** A loaded result whose department names DeptListAdapter lists. */
public interface DepartmentList {
	PlusInfo getResult();
}
