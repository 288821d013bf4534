/*
 * Hosts a two-pane sliding layout: SearchExpertFragment fills the side menu and ExpertListFragment
 * the main content. A SlidingExpertSelectListener built on this activity receives the menu's
 * selections. onCreate sizes the menu, gives the inflated menu and content views to the
 * SlidingMenu, then adds both fragments in one transaction. The back key first leaves an
 * in-progress loading state, and otherwise cancels a running list task before finishing.
 */
package com.caldenex.expertlib.activitys;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.app.ActivityHelper;
import com.caldenex.expertlib.slidingmenu.lib.SlidingMenu;
import com.caldenex.expertlib.slidingmenu.lib.OpenListener;
import com.caldenex.expertlib.slidingmenu.lib.CloseListener;

public class SlidingExpertActivity
extends FragmentActivity {
    SlidingMenu slidingMenu;
    SearchExpertFragment searchFragment;
    ExpertListFragment expertListFragment;

    public final void showContent() {
        this.slidingMenu.snap();
    }

    public final void setOnOpenListener(OpenListener openListener) {
        this.slidingMenu.setOpenListener(openListener);
    }

    public final void setOnCloseListener(CloseListener closeListener) {
        this.slidingMenu.setCloseListener(closeListener);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ExpertLayout.sliding_expert);
        ActivityHelper.addActivity(this);
        this.getIntent().getExtras();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        this.slidingMenu = (SlidingMenu)this.findViewById(ExpertId.sliding_menu);
        // Dividing before multiplying truncates first: a 1080 px width gives 810, while 1079 px
        // gives 269 * 3 = 807.
        this.slidingMenu.setMenuWidth(width / 4 * 3);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View menuView = layoutInflater.inflate(ExpertLayout.sliding_menu, null);
        this.slidingMenu.setMenuView(menuView);
        View contentView = this.getLayoutInflater().inflate(ExpertLayout.sliding_content, null);
        this.slidingMenu.setContent(contentView);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        this.searchFragment = new SearchExpertFragment();
        fragmentTransaction.replace(ExpertId.menu_frame, this.searchFragment);
        // The callback is set on the fragment before the transaction commits. The commit runs
        // asynchronously, so the fragment's lifecycle callbacks, and any child click, come after
        // this.
        this.searchFragment.setCallback(new SlidingExpertSelectListener(this));
        this.expertListFragment = new ExpertListFragment();
        fragmentTransaction.replace(ExpertId.content_frame, this.expertListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == 4) {
            // While the list fragment's loading view is visible, back snaps the sliding menu and
            // hides that view instead of leaving, and the key is consumed.
            if (this.expertListFragment.loadingView.getVisibility() == View.VISIBLE) {
                this.slidingMenu.snap();
                this.expertListFragment.loadingView.setVisibility(View.GONE);
                return true;
            }
            // A list task that is still running is cancelled, with interruption allowed, before
            // the activity finishes.
            if (this.expertListFragment.listTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.expertListFragment.listTask.cancel(true);
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
