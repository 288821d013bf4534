package com.caldenex.expertlib.activitys;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Lets the user drag a view: on each ACTION_MOVE the view is shifted by the change in raw screen
 * position since the previous event and kept inside the fragment's screenWidth and screenHeight.
 */
final class DraggableTouchListener implements OnTouchListener {
    /**
     * Raw pointer position of the previous event, set on ACTION_DOWN and after each move.
     */
    int lastRawX;
    int lastRawY;
    private ExpertListFragment fragment;

    DraggableTouchListener(ExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int i = (int) event.getRawX() - lastRawX;
                int j = (int) event.getRawY() - lastRawY;
                int left = v.getLeft() + i;
                int top = v.getTop() + j;
                int right = i + v.getRight();
                int bottom = j + v.getBottom();
                // An edge past the screen is pinned and the opposite edge is rebuilt from the
                // view's size; with left 100 and width 80, a move of -150 gives left -50, so left
                // becomes 0 and right 80.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > fragment.screenWidth) {
                    right = fragment.screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > fragment.screenHeight) {
                    bottom = fragment.screenHeight;
                    top = bottom - v.getHeight();
                }
                // Places the view by calling layout directly, without changing its layout params.
                v.layout(left, top, right, bottom);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
