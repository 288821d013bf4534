/*
 * Callback that carries a chosen expert's numeric id and display name.
 */
package com.caldenex.expertlib.activitys;

public interface ExpertSelectListener {
    void onExpertSelected(long docid, String docName);
}
