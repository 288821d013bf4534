/*
 * Shows the about page: a title bar with a back button, a web view for the about content, and the
 * app's version name below it. onCreate picks what the WebViewHelper loads from network
 * availability: the remote page with the local asset as second argument when online, and only the
 * local asset when offline. Load progress goes to an AboutUsProgressListener given this activity,
 * and onPause and onResume report to StatService.
 */
package com.caldenex.askforman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.askforman.R;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.asklib.util.WebViewHelper;

public class AboutUs extends Activity
{
    ProgressBar progressBar;
    private WebView webView;
    private String aboutUrl = "http://api.healthapp.example/app/ask/about/";
    private WebViewHelper pageLoader;
    private String localAboutUrl = "file:///android_asset/about/aboutus.html";

    /**
     * Reads versionName of this app's own package. A null or empty name gives an empty string, and
     * so does an exception from the package lookup, because version still holds its empty start
     * value then; the caller can append the result without a null check.
     */
    private static String getVersionName(Context context){
        String version = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            if(version == null || version.length() <= 0){
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_us);
        new TextViewSetter(this, R.id.titlebar_text, R.string.aboutUs);
        new FinishButtonBinder(this, R.id.titlebar_left_button);

        progressBar = (ProgressBar)this.findViewById(R.id.aboutus_progress_bar);
        webView = (WebView)this.findViewById(R.id.aboutus_html_web_view);
        // 0 is fully transparent in ARGB, so the layout behind shows through the page.
        webView.setBackgroundColor(0); // transparent

        pageLoader = new WebViewHelper(this, webView);

        if(new NetworkChecker(this).isNetworkAvailable()) {
            pageLoader.load(aboutUrl, localAboutUrl);
        } else {
            // Offline, the remote argument is an empty string, so the bundled asset path is the
            // only real address handed to the helper.
            pageLoader.load("", localAboutUrl);
        }

        pageLoader.setProgressListener(new AboutUsProgressListener(this));

        // The version prefix string and the version name are joined directly; when the name is
        // empty, only the prefix is shown.
        String version = getString(R.string.version) + getVersionName(this);
        TextView versionNameText = (TextView)findViewById(R.id.aboutus_version_name);
        versionNameText.setText(version);
    }

    @Override
    public void onPause() {
        super.onPause();

        //statistics
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //statistics
        StatService.onResume(this);
    }
}
