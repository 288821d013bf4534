package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.AppList;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.LoadingDialog;
import com.caldenex.asklib.util.TextViewSetter;

public class MoreAppActivity extends ListActivity implements OnItemClickListener {
    private ListView listView;
    String titleText, hintText;
    PackageManager packageManager;
    LayoutInflater inflater;
    AppList appList;
    MoreAppAdapter adapter;
    /**
     * True only between onResume and onPause; decides whether a dismissal happens now or waits for
     * onResume.
     */
    boolean resumed;
    /**
     * Records whether loadCache returned true.
     */
    boolean cacheLoaded;
    String downloadText = "下载", openText = "打开";

    final void launchApp(int position) {
        // The package to launch comes from appList.getPackageName. A null launch intent means that
        // package is not installed.
        Intent iApp = packageManager.getLaunchIntentForPackage(appList.getPackageName(position));
        if (iApp == null) {
            // The message is the app's URL. Only the negative button carries the download
            // listener, for the same position; the positive button has none and just closes the
            // dialog.
            new AlertDialog.Builder(this).setTitle(getString(R.string.xianzaiyuyue))
                    .setMessage(appList.getUrl(position))
                    .setNegativeButton(getString(R.string.lijixiazai), new MoreAppDownloadClickListener(this, position))
                    .setPositiveButton(getString(R.string.waittoauto), null).show();
        } else {
            startActivity(iApp);
        }
    }

    // 仅在界面可见时关闭对话框
    static void dismissLoadingDialog(MoreAppActivity activity) {
        if (activity.loadingDialog != null) {
            // The dialog is dismissed only while the screen is resumed. Otherwise the dismissal
            // is deferred to onResume and the reference is kept until then.
            if (!activity.resumed) {
                activity.dismissPending = true;
                return;
            }
            // The flag is cleared so a later onResume does not dismiss again.
            activity.dismissPending = false;
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            activity.loadingDialog = null;
        }
    }

    static void showLoadingDialog(MoreAppActivity activity) {
        // Clearing the flag keeps an earlier deferred dismissal from closing this new dialog. For
        // example, a dismissal while paused followed by a show before resuming leaves the dialog
        // open.
        activity.dismissPending = false;
        // An existing dialog object is reused rather than created again.
        if (activity.loadingDialog == null) {
            activity.loadingDialog = LoadingDialog.show(activity);
        }
        activity.loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        new TextViewSetter(this, R.id.top_bar_title, R.string.more);
        new FinishButtonBinder(this, R.id.back_button);
        // INVISIBLE hides the edit button but keeps its space in the top bar.
        findViewById(R.id.edit_button).setVisibility(View.INVISIBLE);

        titleText = getString(R.string.ask_expert);
        hintText=getString(R.string.update_more_soon);

        packageManager = getPackageManager();
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        appList = new AppList(this, getPackageName());
        adapter = new MoreAppAdapter(this, (byte) 0);
        listView = getListView();
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // The load task starts whether or not the cache loaded, so cached rows can appear before
        // it finishes.
        if (appList.loadCache())
            cacheLoaded = true;
        new MoreAppLoadTask(this, (byte) 0).execute("");
    }

    @Override
    public void onItemClick(AdapterView listView, View button, int position, long identifier) {
        launchApp(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // resumed is set above first; otherwise this call would just defer the dismissal again.
        if (dismissPending)
            dismissLoadingDialog(this);
        // The list is redrawn on every resume.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        StatService.onResume(this);
    }

    LoadingDialog loadingDialog = null;
    boolean dismissPending;

}
