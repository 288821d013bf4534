/*
 * Lets the user drag a view around the expert list screen while still allowing taps. On a down
 * event it records the raw touch point. On each move it shifts the view's layout bounds by the
 * change since the last event, clamped to the screen and kept above the tab bar. The moved flag
 * decides whether the touch is consumed.
 */
package com.caldenex.expertlib.activitys;

import android.app.TabActivity;
import android.view.MotionEvent;
import android.view.View;

final class AskExpertListDragTouchListener
        implements View.OnTouchListener
{
    final AskExpertListActivity activity;
    /**
     * Raw screen position of the previous event, so each move applies only the step since then.
     */
    int startX;
    int startY;
    /**
     * Set once the finger travels more than 10px; stays set until the next down event.
     */
    boolean moved;
    
    AskExpertListDragTouchListener(final AskExpertListActivity activity) {
        this.moved = false;
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN starts a new gesture and resets the drag flag.
            case 0: {
                this.startX = (int)motionEvent.getRawX();
                this.startY = (int)motionEvent.getRawY();
                this.moved = false;
                break;
            }
            // ACTION_MOVE: with the view at left 100 and the finger moving 15px right, n is 15,
            // moved becomes true and the view is laid out from 115.
            case 2: {
                final int n = (int)motionEvent.getRawX() - this.startX;
                final int n2 = (int)motionEvent.getRawY() - this.startY;
                // Movement beyond 10px counts as a drag rather than a click
                if (Math.abs(n) > 10 || Math.abs(n2) > 10) {
                    this.moved = true;
                }
                int n3 = view.getLeft() + n;
                int n4 = view.getTop() + n2;
                int n5 = n + view.getRight();
                int n6 = n2 + view.getBottom();
                // Keep the view on screen and above the tab bar
                if (n3 < 0) {
                    n3 = 0;
                    n5 = n3 + view.getWidth();
                }
                if (n5 > this.activity.screenWidth) {
                    n5 = this.activity.screenWidth;
                    n3 = n5 - view.getWidth();
                }
                if (n4 < 0) {
                    n4 = 0;
                    n6 = n4 + view.getHeight();
                }
                // Lowest allowed bottom edge: screen height minus the parent tab activity's tab
                // bar height.
                final int n7 = this.activity.screenHeight - ((TabActivity)this.activity.getParent()).getTabWidget().getHeight();
                if (n6 > n7) {
                    n6 = n7;
                    n4 = n6 - view.getHeight();
                }
                view.layout(n3, n4, n5, n6);
                // The reference point is reset after each move, so the next delta is incremental
                // rather than measured from the down point.
                this.startX = (int)motionEvent.getRawX();
                this.startY = (int)motionEvent.getRawY();
                break;
            }
        }
        // Returning true consumes the event, including the final up event after a drag, which
        // stops a click from firing; a tap under 10px returns false and the click goes through.
        return this.moved;
    }
}
