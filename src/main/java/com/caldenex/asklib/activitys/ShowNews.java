/*
 * Shows a web page from the intent's url extra under the title from its ChannelTitle extra, with
 * back and forward buttons that follow the WebView's history. The buttons are optional. onCreate
 * attaches ShowNewsBackListener and ShowNewsForwardListener to them, and each moves the WebView
 * and then calls updateNavigationButtons. The hardware back key does the same while back history
 * remains. Pages load through WebViewHelper, which is given a bundled asset page along with the
 * URL.
 */
package com.caldenex.asklib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;
import com.caldenex.asklib.util.WebViewHelper;

/**
 * Shows news pages in a web view.
 */
public class ShowNews extends Activity {

	private String channelTitle;
	private String url;
	private WebViewHelper webHelper;

	View backButton = null;
	View forwardButton = null;
    public View headerView = null;

    WebView webView;

	/**
	 * Each button is enabled exactly when the WebView can move in that direction. The null checks
	 * cover layouts that lack these buttons.
	 */
	public final void updateNavigationButtons() {
		if (webView.canGoBack()){
			if (backButton != null) {
				backButton.setEnabled(true);
			}
		} else {
			if (backButton != null) {
				backButton.setEnabled(false);
			}
		}
		if (webView.canGoForward()){
			if (forwardButton != null) {
				forwardButton.setEnabled(true);
			}
		} else {
			if (forwardButton != null) {
				forwardButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * With back history, the back key steps back and returns false instead of reaching the default
	 * handling that would close the activity. Any other case goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result = true;
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			updateNavigationButtons();
			result = false;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must be called before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(LayoutIds.showNews);

		// extract bundle
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, channelTitle and url stay null and are passed on as null.
		if (bundle != null) {
			channelTitle = bundle.getString("ChannelTitle");
			url = bundle.getString("url");
		}

		new TextViewSetter(this, IdResources.titleText, channelTitle);
		new FinishButtonBinder(this, IdResources.finishButton);
		findViewById(IdResources.newsTitleExtra).setVisibility(View.INVISIBLE);

		backButton = findViewById(IdResources.webBackButton);
        forwardButton = findViewById(IdResources.webForwardButton);
        headerView = findViewById(IdResources.newsLoadingView);
        headerView.setVisibility(View.GONE);
        if(backButton != null){
        	backButton.setOnClickListener(new ShowNewsBackListener(this));
        }
        if(forwardButton != null){
        	forwardButton.setOnClickListener(new ShowNewsForwardListener(this));
        }
		// The listeners above read webView only when a click arrives. Clicks come after onCreate
		// returns, and by then webView is assigned here.
		webView = (WebView)findViewById(IdResources.newsWebView);
		webHelper = new WebViewHelper(this, webView);
		webHelper.resetNewsMode();
		webHelper.load(url, "file:///android_asset/faq/index.html");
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
