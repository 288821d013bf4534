/*
 * Handler callback bound to the caring-friends activity. handleMessage returns false for every
 * message, so the Handler's own handleMessage still runs.
 */
package com.caldenex.askforman.activity;

import android.os.Handler;
import android.os.Message;

final class CaringFriendsHandlerCallback implements Handler.Callback {
    final CaringFriendsActivity activity;

    CaringFriendsHandlerCallback(CaringFriendsActivity caringFriendsActivity) {
        activity = caringFriendsActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
