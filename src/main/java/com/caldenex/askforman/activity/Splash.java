/*
 * Shows the splash layout and, if it holds the rlChatdHint view, posts SplashInitRunnable to run
 * after one second. checkFirstRun keeps a per-version counter in the xywyClient preferences. The
 * first launch of each version marks the counter, resets the haveupdate flag and posts
 * GuidanceLaunchRunnable after two seconds; later launches post HomeTabLaunchRunnable after one
 * second.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.askforman.R;

public class Splash extends Activity
{
    public View splashView;

    public Splash() {
        super();
        this.splashView = null;
    }

    // 每个版本首次启动时记录并重置更新标记
    public final void checkFirstRun() {
        final SharedPreferences sharedPreferences = this.getSharedPreferences("xywyClient", 0);
        int versionCode = -1;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        // The key carries the version, so each new version reads 0 exactly once; for example,
        // versionCode 12 gives count12. A failed lookup leaves -1 and the key count-1.
        final String string = "count" + versionCode;
        if (sharedPreferences.getInt(string, 0) == 0) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(string, 1);
            edit.commit();
            // The haveupdate flag lives in a second preferences file named after the package.
            final SharedPreferences.Editor edit2 = this.getSharedPreferences(getPackageName(), 0).edit();
            edit2.putBoolean("haveupdate", false);
            edit2.commit();
            new Handler().postDelayed(new GuidanceLaunchRunnable(this), 2000L);
        } else {
            new Handler().postDelayed(new HomeTabLaunchRunnable(this), 1000L);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.splash);
        (this.splashView = this.findViewById(R.id.rlSplash)).setVisibility(View.VISIBLE);
        if ((this.findViewById(R.id.rlChatdHint) != null)) {
            new Handler().postDelayed(new SplashInitRunnable(this), 1000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
