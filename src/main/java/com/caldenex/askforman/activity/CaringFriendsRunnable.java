/*
 * Carries a caring-friends activity and two strings, all set once at construction and never
 * reassigned. run reads both strings into locals.
 */
package com.caldenex.askforman.activity;

final class CaringFriendsRunnable implements Runnable {

    final CaringFriendsActivity activity;

    final String firstText;

    final String secondText;

    CaringFriendsRunnable(CaringFriendsActivity friendsActivity, String first, String second) {
        activity = friendsActivity;
        firstText = first;
        secondText = second;
    }

    @Override
    public final void run() {
        final String first = firstText;
        final String second = secondText;
    }
}
