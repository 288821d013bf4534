/*
 * Resets the hospital toggle state whenever the popup closes by any route, so hospitalPopupOpen
 * and the button drawable match what is on screen.
 */
package com.caldenex.expertlib.activitys;

import android.widget.PopupWindow;

import com.caldenex.expertlib.DrawableRes;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final AskExpertListActivity activity;

    PopupDismissListener(AskExpertListActivity paramAskExpertListActivity)
    {
        activity = paramAskExpertListActivity;
    }

    @Override
    public final void onDismiss()
    {
        // Without this reset, the next tap on the toggle would try to close a popup that is
        // already gone.
        activity.hospitalPopupOpen = false;
        activity.hospitalButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableRes.hospitalButtonClosed));
    }
}
