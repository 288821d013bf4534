/*
 * Relays an expert selection: it first switches the sliding activity to its content view, then
 * passes the selected id and name to expertListFragment.setDepartment.
 */
package com.caldenex.expertlib.activitys;

final class SlidingExpertSelectListener implements ExpertSelectListener
{
    final SlidingExpertActivity activity;
    
    SlidingExpertSelectListener(final SlidingExpertActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onExpertSelected(final long n, final String s) {
        this.activity.showContent();
        this.activity.expertListFragment.setDepartment(n, s);
    }
}
