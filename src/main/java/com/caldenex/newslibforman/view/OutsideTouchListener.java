/*
 * Consumes every touch on the popup's content view, and closes the MenuPopupWindow when a touch is
 * released above the top edge of the menu content.
 */
package com.caldenex.newslibforman.view;

import android.view.MotionEvent;
import android.view.View;

import com.caldenex.newslibforman.IdRes;

final class OutsideTouchListener implements View.OnTouchListener {
    final MenuPopupWindow popup;

    OutsideTouchListener(MenuPopupWindow menuPopupWindow) {
        this.popup = menuPopupWindow;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        int height = this.popup.contentView.findViewById(IdRes.menuContent).getTop();
        int y = (int) event.getY();
        // a touch released above the menu content closes the popup
        if (event.getAction() == 1 && y < height) {
            this.popup.dismiss();
        }
        // Returning true marks each touch as handled, so the content view does no further
        // processing of it.
        return true;
    }
}
