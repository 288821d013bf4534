/*
 * Closes the MenuPopupWindow it was built with whenever its view is clicked; MenuPopupWindow
 * attaches it to its cancel button.
 */
package com.caldenex.newslibforman.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final MenuPopupWindow popup;

    DismissClickListener(MenuPopupWindow menuPopupWindow) {
        popup = menuPopupWindow;
    }

    public final void onClick(View v) {
        popup.dismiss();
    }
}
