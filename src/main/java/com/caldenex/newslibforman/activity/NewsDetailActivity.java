/*
 * Shows one article in a WebView and hosts its comment bar, favorite button and share menu, while
 * the listener classes in this package read and write its package-private fields directly. The
 * page URL is built from the News parcel in the launching Intent. Sharing goes through a popup
 * menu, then either a share task or a Weibo share dialog; the a() and a(f) methods post messages 1
 * and 0 to handler so DetailMessageCallback updates the UI on the main thread. WebController
 * reports progress, page finish and reply-link taps back through the three listener interfaces.
 */
package com.caldenex.newslibforman.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.android.net.UserSession;
import com.caldenex.newslibforman.DrawableRes;
import com.caldenex.newslibforman.IdRes;
import com.caldenex.newslibforman.LayoutRes;
import com.caldenex.newslibforman.StringRes;
import com.caldenex.newslibforman.db.CollectDao;
import com.caldenex.newslibforman.model.News;
import com.caldenex.newslibforman.ui.BackButtonBinder;
import com.caldenex.newslibforman.ui.PageFinishListener;
import com.caldenex.newslibforman.ui.ProgressListener;
import com.caldenex.newslibforman.ui.TextViewBinder;
import com.caldenex.newslibforman.ui.UrlListener;
import com.caldenex.newslibforman.ui.WebController;
import com.caldenex.newslibforman.view.MenuPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsDetailActivity extends Activity implements com.weibo.sdk.android.net.g,PageFinishListener,ProgressListener,UrlListener {
    private WebView webView;
    TextView statusText;
    /**
     * Overwritten in onCreate before any load.
     */
    String url = "http://web.news.example/article_test.php?type=detail&id=4896";
    private View hiddenView = null;
    WebController webLoader;
    MenuPopupWindow commentPopup;
    Button sendButton;
    /**
     * Created by ShareClickListener or WeiboAuthListener and cancelled by CancelReplyListener and
     * ReplySubmitListener; null until a share dialog opens.
     */
    AlertDialog replyDialog=null;
    boolean replying=false;
    /**
     * Id passed by the most recent onUrlRequested call.
     */
    String replyTarget="";
    Drawable clearIcon=null;
    ImageView favoriteButton;
    /**
     * This initializer runs at construction, before onCreate.
     */
    CollectDao favoriteStore=new CollectDao(this);
    /**
     * Holds the current user's id as text, not an article id; it is the second key for every
     * favoriteStore lookup.
     */
    String newsId;
    boolean favorited;
    News newsItem;
    com.weibo.sdk.android.a_2 weiboSession;
    View placeholderView;
    EditText commentInput;
    View loadingView;
    private int scrollPosition;
    private ImageView shareButton;
    Handler handler;
    private ProgressBar progressBar;
    /**
     * Handed to each MenuPopupWindow by PopupClickListener; it dismisses commentPopup, so the
     * popup must exist before its buttons fire.
     */
    View.OnClickListener popupListener =new ShareClickListener(this);
    
    /**
     * Uses commentInput's window token, so the keyboard is closed for the window holding the
     * comment bar; called from onPause and before the share menu opens.
     */
    final void hideKeyboard() {
        // hide the keyboard
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
	@Override
	public final void a() {
		// The message hops to the handler's thread, the main thread that ran onCreate, so the
		// success toast is shown there whichever thread calls this.
		Message newMessage=handler.obtainMessage(1);
		handler.sendMessage(newMessage);
	}

	@Override public final void a(com.weibo.sdk.android.f arg0) {
		// Code 0 leads to the network error toast.
		Message newMessage = handler.obtainMessage(0);
		handler.sendMessage(newMessage);
		arg0.printStackTrace();
	}

    @Override public void onUrlRequested(String id, String title) {
    	// Remembers the target id and scroll offset, then points the input's hint at the title,
    	// focuses it and toggles the soft keyboard open.
    	replyTarget=id;
		scrollPosition=webView.getScrollY();
    	commentInput.setHint("回复："+title);
    	commentInput.requestFocus();
    	InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
    	// Forwards the result to the handler made by shareToWeibo; before a share attempt has
    	// created it the field is null and the result is dropped.
    	if (ssoHandler != null) {      
    		ssoHandler.a(requestCode, resultCode, data);  
    	}
    }
    
	private com.weibo.sdk.android.b.a_2 ssoHandler;
	private com.weibo.sdk.android.b_2 weiboAuthInfo;
	public final void shareToWeibo() {
		// Without network only a toast is shown and no handler is created.
		NetworkChecker checker = new NetworkChecker(this);
		if (!checker.isAvailable()) {
			Toast.makeText(this, StringRes.network_error, Toast.LENGTH_SHORT).show();
		}
		else {
			// A new handler is made per attempt from weiboAuthInfo, set in onCreate, and given a
			// new WeiboAuthListener.
			ssoHandler = new com.weibo.sdk.android.b.a_2(this, weiboAuthInfo);
			ssoHandler.a(new WeiboAuthListener(this));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this stays
		// ahead of it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);   
		weiboAuthInfo=com.weibo.sdk.android.b_2.a("YOUR_APP_KEY", "http://open.weibo.com/apps/YOUR_APP_KEY/info/advanced");
		setContentView(LayoutRes.activity_news_detail);
		Intent intent = getIntent();
		// The Intent must carry the News extra; nearly every later step reads newsItem.
		newsItem = intent.getParcelableExtra("com.caldenex.newslib.model.news");
		progressBar = (ProgressBar) findViewById(IdRes.load_progress);
		// The category value is the base of the page URL, with the version code appended as a
		// query parameter.
		url = newsItem.getCategory()+"&versioncode=14";
		weiboSession = com.weibo.sdk.android.c.a_2.a(this);
		
		new TextViewBinder(this, IdRes.title_text,
				StringRes.news_title);

		new BackButtonBinder(this,
				IdRes.back_button);
		
		findViewById(IdRes.detail_header_button).setVisibility(View.INVISIBLE);
		
		placeholderView = findViewById(IdRes.comment_placeholder);
		
		commentInput=(EditText)findViewById(IdRes.comment_input);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		loadingView = findViewById(IdRes.loading_view);
		statusText = ((TextView) findViewById(IdRes.status_text));
		statusText.setText(StringRes.comment_status);    	
		
		sendButton=(Button)findViewById(IdRes.send_button);
		sendButton.setOnClickListener(new SendClickListener(this));		
		
		shareButton=(ImageView)findViewById(IdRes.share_button);
		shareButton.setOnClickListener(new PopupClickListener(this));

		favoriteButton=(ImageView)findViewById(IdRes.favorite_button);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		newsId=String.valueOf(UserSession.getUserId());
		// The starting button image is chosen from this stored state.
		favorited=favoriteStore.isCollected(newsItem.getYiZhenId(),newsId);
		
		if(favorited) {
			favoriteButton.setImageResource(DrawableRes.favorite_on);
		} else {
			favoriteButton.setImageResource(DrawableRes.favorite_off);
		}

		hiddenView = findViewById(IdRes.hidden_panel);
		hiddenView.setVisibility(View.GONE);
		// Created here on the main thread, so DetailMessageCallback runs on that thread's looper.
		handler=new Handler(new DetailMessageCallback(this));
        webView = (WebView) findViewById(IdRes.detail_webview);
        webLoader=new WebController(this,webView);
        webLoader.clearDetailMode();
        webLoader.setProgressListener(this);
        webLoader.setPageFinishListener(this);
        webLoader.setUrlListener(this);
		// Appending the current time in milliseconds gives every load a different query string.
		webLoader.load(url + "&time=" + System.currentTimeMillis(),"http://m.news.example");
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        hideKeyboard();
    	super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    
    @Override public void onPageFinished() {
        // Clears the replying flag after each finished page load.
        if (replying) {
			replying=false;
        }
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        // 100 is full progress; the bar hides then and shows again for any lower value, such as
        // when a new page starts.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
