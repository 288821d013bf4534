/*
 * Implements press-back-twice-to-exit: the first press shows a short toast and arms a flag, and an
 * ExitResetRunnable posted for two seconds later disarms it.
 */
package com.caldenex.newslibforman.ui;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

public final class ExitConfirmer {
    Activity activity = null;
   
    /**
     * 0 means disarmed and 1 armed; only a press while armed finishes the activity.
     */
    int exitArmed = 0;

    public ExitConfirmer(Activity activity) {
        this.activity = activity;
    }

    public final void onBackPressed() {
        if (this.exitArmed == 0) {
            Toast.makeText(this.activity, "再次点击返回退出", 
            	Toast.LENGTH_SHORT).show();
            this.exitArmed = 1;
            
            new Handler().postDelayed(new ExitResetRunnable(this), 2000);
        } else {
            this.activity.finish();
        }
    }    
}
