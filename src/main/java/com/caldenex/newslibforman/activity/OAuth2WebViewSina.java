/*
 * Loads the authorization page passed in the "URL" extra in a WebView with AuthWebViewClient
 * installed, and turns a redirect URL into a call on the com.weibo.sdk.android.d callback taken
 * from News_InitAppData. handleRedirectUrl reads the error and error_code parameters to pick which
 * callback method runs. The back key closes the screen with a custom transition.
 */
package com.caldenex.newslibforman.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldenex.ask.app.News_InitAppData;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutIds;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.StringRes;

public class OAuth2WebViewSina extends Activity {
    private WebView webView = null;
	TextView titleView;
	View backButton=null;
	View titleBar=null;

    // reads the result parameters from the OAuth redirect URL and reports them to the auth callback
    void handleRedirectUrl(String url) {
        Bundle values = com.weibo.sdk.android.c.c.a(url);
        String error = values.getString("error");
        String errorCode = values.getString("error_code");
        if (error == null && errorCode == null) {
            // Neither parameter present means success, and the whole parameter bundle is passed
            // on.
            weiboAuthCallback.a(values);
        } else if ("access_denied".equals(error)) {
            // access_denied goes to a() whether or not a code is present.
            weiboAuthCallback.a();
        } else if (errorCode == null) {
            // An error without a code gets code 0, e.g. error=foo alone gives f("foo", 0), while
            // error=foo&error_code=5 gives f("foo", 5).
            weiboAuthCallback.a(new com.weibo.sdk.android.f(error, 0));
        } else {
            // error_code must be numeric text here, since Integer.parseInt throws
            // NumberFormatException otherwise.
            weiboAuthCallback.a(new com.weibo.sdk.android.f(error, Integer.parseInt(errorCode)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first so handleRedirectUrl has a callback before any page loads.
        weiboAuthCallback=News_InitAppData.getWeiboAuthListener();
        Bundle bundle = this.getIntent().getExtras();
        // The launching Intent must carry extras with a "URL" string, since getExtras returns null
        // when there are none.
        String url = bundle.getString("URL");
    
        // Must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(LayoutRes.activity_oauth);
        ((TextView)findViewById(IdRes.title_text)).setText(StringRes.oauth_title);
        titleBar=findViewById(IdRes.title_bar);
        titleView=(TextView)findViewById(IdRes.status_text);
        titleView.setVisibility(View.GONE);
    	backButton=findViewById(IdRes.back_button);
    	backButton.setOnClickListener(new BackClickListener(this));
        webView = (WebView) findViewById(IdRes.oauth_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();      
        // Keeps the WebView from storing passwords and form entries typed on the authorization
        // page.
        settings.setSavePassword(false);     
        settings.setSaveFormData(false);
        webView.setWebViewClient(new AuthWebViewClient(this));
        webView.loadUrl(url);
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Only the first down event of a back press finishes; key repeats and the up event are
        // swallowed, and every back event returns true so the default back handling never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(LayoutIds.layoutNewsItem, LayoutIds.layoutNewsItemAlt);
        }
        return true;
    }
    /**
     * Set in onCreate and used by handleRedirectUrl.
     */
    com.weibo.sdk.android.d weiboAuthCallback;
}
