/*
 * Configures a WebView: an extra user agent tag, JavaScript, zoom, DOM storage, an app cache, and
 * login cookies from UserSession. It installs WebNavigationClient and WebProgressClient, which
 * read its package-private fields to route links and report progress to the listeners set here,
 * and registers the Tabhost and News bridges. load then opens the given url or its fallback.
 */
package com.caldenex.newslibforman.ui;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.caldenex.android.net.UserSession;

public final class WebController {
    private String lastUrl = null;
    
    private String fallbackUrl;

    public WebController(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;

        WebSettings settings = this.webView.getSettings();
        // Appends a fixed tag to the default agent string rather than replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " xywyask");

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // Cap of 1024 * 1024 * 8 = 8388608 bytes, stored in a private app directory named cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAppCachePath(this.activity.getDir("cache", 
        	Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        CookieSyncManager.createInstance(this.activity);
        CookieManager cookieManager = CookieManager.getInstance();
        long userId = UserSession.getUserId();
        // A user id of 0 writes cookie_user with no value; any other id becomes the value.
        if (userId == 0) {
            cookieManager.setCookie("news.example", "cookie_user= ; domain=news.example");
        } else {
            cookieManager.setCookie("news.example", "cookie_user=" + userId 
            	+ "; domain=news.example");
        }         
        cookieManager.setCookie("news.example", "cookie_usertype=0; domain=news.example");
        // CookieSyncManager.getInstance needs the createInstance call above to have run first.
        CookieSyncManager.getInstance().sync();

        this.webView.setWebViewClient(new WebNavigationClient(this));
        this.webView.setWebChromeClient(new WebProgressClient(this));
        
        this.webView.addJavascriptInterface(
        	new TabhostJsBridge(this, this.activity), "Tabhost");
        this.webView.addJavascriptInterface(
    		new NewsJsBridge(this, this.activity), "News");
    }

    Activity activity = null;

    WebView webView;
    
    PageFinishListener pageFinishListener;

    ProgressListener progressListener;
    
    UrlListener urlListener;

    String url;
    
    /**
     * Off by default; when set, http and https links open in NewsDetailActivity instead of this
     * WebView, and clearDetailMode turns it off.
     */
    boolean openInNewsDetail = false;
    
    public final void clearDetailMode() {
        openInNewsDetail = false;
    }

    public final void setPageFinishListener(PageFinishListener listener) {
        this.pageFinishListener = listener;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
    
    public final void setUrlListener(UrlListener urlListener) {
        this.urlListener = urlListener;
    }

    public final void load(String url, String fallbackUrl) {
        this.url = url;
        
        this.fallbackUrl = fallbackUrl;
        
        // Both urls are stored first; only an exactly empty url makes fallbackUrl load.
        if ("".equals(url)) {
            this.webView.loadUrl(fallbackUrl);
        } else {
            this.webView.loadUrl(url);
        }
    }
}
