/*
 * ActivityGroup that keeps a stack of embedded activity ids. A back press finishes the top child,
 * and finishFromChild then destroys it and shows the one below. On the last entry, exiting through
 * MyApplication needs two back presses within two seconds, with exitArmed as the flag shared with
 * ExitResetRunnable for that window.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.caldenex.askforman.R;
import com.caldenex.askforman.app.MyApplication;

import java.util.ArrayList;

public class TabGroupActivity extends ActivityGroup
{

    private ArrayList activityStack;
    int exitArmed = 0;
    
    public TabGroupActivity()
    {
    }

    @Override
    public void finishFromChild(Activity activity)
    {
        LocalActivityManager manager = getLocalActivityManager();
        int index = activityStack.size() - 1;
        // With one entry left, or none, the whole group finishes instead.
        if(index <= 0)
        {
            finish();
        } else
        {
            manager.destroyActivity((String)activityStack.get(index), true);
            activityStack.remove(index);
            index--;
            String s = (String)activityStack.get(index);
            // With a stack of A, B, C, C is destroyed and removed, then B is restarted with its
            // own intent and its window becomes the content view.
            Window window = manager.startActivity(s, manager.getActivity(s).getIntent());
            setContentView(window.getDecorView());
        }
    }

    @Override
    public void onBackPressed()
    {
        int i = activityStack.size();
        if(i > 1)
        {
            LocalActivityManager localactivitymanager = getLocalActivityManager();
            i--;
            Activity activity = localactivitymanager.getActivity((String) activityStack.get(i));
            // Finishing a child activity calls back into finishFromChild, which pops it from the
            // stack.
            activity.finish();
        } else if(exitArmed == 0)
        {
            Toast.makeText(this, getString(R.string.double_click_to_exit), Toast.LENGTH_SHORT).show();
            // Armed for two seconds until ExitResetRunnable disarms it, so the second press must
            // come within that time.
            exitArmed = 1;
            (new Handler()).postDelayed(new ExitResetRunnable(this), 2000L);
        } else
        {
        	MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if(activityStack == null)
            activityStack = new ArrayList();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KEYCODE_BACK; swallowing the down event leaves onKeyUp to call
        // onBackPressed once per press.
        if(i == 4)
            return true;
        else
            return super.onKeyDown(i, keyevent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyevent)
    {
        if(i == 4)
        {
            onBackPressed();
            return true;
        } else
        {
            return super.onKeyUp(i, keyevent);
        }
    }
}
