/*
 * Disarms its ExitConfirmer when run, so a later back press shows the toast again.
 */
package com.caldenex.newslibforman.ui;

final class ExitResetRunnable implements Runnable {
    final ExitConfirmer owner;

    ExitResetRunnable(ExitConfirmer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.exitArmed = 0;
    }
}
