/*
 * Android search screen that sends a query to SearchListActivity as the "search_word" extra and
 * then finishes. Past queries live in one SharedPreferences string joined by separator;
 * refreshHistory splits it into history (oldest first) and reverses it into displayHistory, which
 * the list shows newest first. The search box suggests entries through SuggestCursorAdapter, and a
 * FlowKeywordsView shows batches from KeywordList that change on the switcher button or on a
 * horizontal fling. viewState tracks whether the keywords panel is open, so back first returns to
 * the history view and only then closes the screen.
 */
package com.caldenex.askforman.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.adapter.SuggestCursorAdapter;
import com.caldenex.ask.data.KeywordList;
import com.caldenex.ask.db.SearchHistoryStore;
import com.caldenex.ask.view.FlowKeywordsView;
import com.caldenex.askforman.R;
import com.caldenex.asklib.doc.QuestionList;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ListActivity implements TextWatcher, GestureDetector.OnGestureListener, View.OnClickListener{
	LinearLayout searchHeader,keywordsLayout;
	private RelativeLayout suggestLayout;
	private ImageView clearButton;
	/* Action button can be "取消" or "搜索" depends on the user action */
	Button actionButton = null;
	View listContainer = null;
	AutoCompleteTextView searchInput = null;
	View clearHistoryButton;
	private SuggestCursorAdapter suggestAdapter;
	// Whether history displayed
	boolean historyMode = true;
	// Search history holder
	SharedPreferences historyPrefs;
	/**
	 * history mirrors the stored order, oldest first; displayHistory is the same entries reversed
	 * and is the list historyAdapter binds to.
	 */
	List history, displayHistory;
	private boolean  resumed = false;
	ArrayAdapter historyAdapter;
	private GestureDetector gestureDetector;
	/**
	 * Minimum horizontal travel, in pixels, that onFling needs before it swaps the keyword batch.
	 */
	private final int flingThreshold = 60;
	private int viewState = 0; /*1 while the keywords layout is shown, 0 otherwise*/
	String keywordKey = "showKeyWords";
	KeywordList keywordManager;
	FlowKeywordsView keywordsView;
	TextView switchButton;
	SearchResultAdapter keywordViewListener;
	QuestionList helper;
	/**
	 * Joins history entries into one stored string; an entry that contains this text would split
	 * into several entries on the next reload.
	 */
	private final  String separator = "askASK"; /*history separator*/
	private boolean loaded = false;
	String searchWord = "";
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayConfig = new FadeInImageListener((byte) 0); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);		
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_default).showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_default).cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
		keywordsLayout = (LinearLayout)findViewById(R.id.show_keywords_layout);
		searchHeader = (LinearLayout)findViewById(R.id.goback_search_box);
		searchHeader.setOnClickListener(this);
		listContainer = findViewById(R.id.list_layout);
		actionButton = (Button) findViewById(R.id.search_action);
		actionButton.setText("取消");
		if (actionButton != null) actionButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		if(clearButton != null) clearButton.setOnClickListener(this);
		clearHistoryButton = findViewById(R.id.clear_search);
		if (clearHistoryButton != null) clearHistoryButton.setOnClickListener(this);
		
		// auto completing list
		helper = new QuestionList(this);
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_box);
		searchInput.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		searchInput.setOnItemClickListener(new SearchItemClickListener(this));
		
		 // Suggestions start from the cursor of SearchHistoryStore.query("").
		 suggestAdapter = new SuggestCursorAdapter(this, SearchHistoryStore.query(""));
		// A threshold of 1 opens the suggestion dropdown from the first typed character; the
		// dropdown is 270 pixels tall.
		searchInput.setDropDownHeight(270);
		searchInput.setThreshold(1);
		searchInput.setAdapter(suggestAdapter);
		// request focus for search input
		searchInput.requestFocus();
		// search history
		history = new  ArrayList();
		displayHistory = new ArrayList();
		historyPrefs = getSharedPreferences("searchHistory", 0);
		
		// history adapter
		historyAdapter = new ArrayAdapter(this, R.layout.activity_search_item,R.id.search_box, displayHistory);
		// refreshHistory uses historyAdapter and clearHistoryButton, so both must be assigned
		// before this call.
		refreshHistory();
		setListAdapter(historyAdapter);
		
		// search keywords
		keywordViewListener = new SearchResultAdapter(this, this, (byte) 0);
		suggestLayout = (RelativeLayout) findViewById(R.id.keywords_layout);
		switchButton = (TextView) findViewById(R.id.keyword_switcher);
		switchButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		switchButton.setOnClickListener(this);
		String file = getString(R.string.keywords_list);
		keywordManager = new KeywordList(this, file);
		// The activity is the gesture listener; onTouchEvent feeds touches to this detector, and
		// that is how onFling is reached.
		gestureDetector = new GestureDetector(this);
		keywordsView = (FlowKeywordsView) findViewById(R.id.keywords);
		keywordsView.setSlowInterval();
		keywordsView.setKeywordClickListener(this);
		// With cached keywords a first batch is shown at once and SearchTask gets keywordKey;
		// otherwise the switcher is hidden and SearchTask gets an empty string.
		if(keywordManager.loadCache()){
			keywordsView.addKeywords(keywordManager.nextBatch());
			keywordsView.animateKeywords(1);
			new SearchTask(this, (byte) 0).execute(new String[] { keywordKey });
			}else{
			switchButton.setVisibility(View.GONE);
			new SearchTask(this, (byte) 0).execute(new String[] { "" });
		}
	}
	
	/*If history is updated, redraw the list*/
	final void refreshHistory(){		
		history.clear();
		displayHistory.clear();
		// The "Histroy" key must stay the same here, in saveHistory and in clearHistory, or the
		// three would read and write different entries.
		String history_text = historyPrefs.getString("Histroy", "");
		String[] oldList = history_text.split(separator);
		// Splitting an empty string gives one empty element, so the stored string is checked for
		// emptiness to keep a blank row out of the list.
		if(oldList != null && !historyPrefs.getString("Histroy", "").equals("")){
			for(int i = 0; i < oldList.length; i++){
				history.add(oldList[i]);
			}
			// Reverses the stored order so that the newest search, saved last, is shown first.
			for(int i= history.size()-1; i >= 0; i--){
				displayHistory.add(history.get(i));
			}
			historyAdapter.notifyDataSetChanged();
		}
		// An empty history hides the clear button; any entries show it.
		if (displayHistory.size() == 0){
			clearHistoryButton.setVisibility(View.INVISIBLE);
			clearHistoryButton.setClickable(false);
		}
		else
			clearHistoryButton.setVisibility(View.VISIBLE);
		historyAdapter.notifyDataSetChanged();
	}
	
    /*@param text - search keyword */
	final void saveHistory(String text){
		// Above eight held entries, the oldest, at index 0, is dropped before the new text is
		// appended.
		if(history.size() > 8) history.remove(0);
		// Drops earlier copies of text and blank entries so the new text appears once, at the end.
		for(int i = 0; i < history.size(); i++){
			if(((String)history.get(i)).equals(text) || ((String)history.get(i)).equals("")){
				history.remove(i);
			}
		}
		String newHistory = "";
		for (int i = 0; i < history.size(); i++) {
			newHistory += (String)history.get(i) + separator;
		}
		SharedPreferences.Editor histroy_edit = historyPrefs.edit();
		// The new text goes last, so it is the newest. Example: stored [b, a], saving "b" removes
		// b and writes a, separator, b, which refreshHistory shows as b then a.
		histroy_edit.putString("Histroy", newHistory + text);
		histroy_edit.commit();
	}
	
	/* Removes the stored search history and redraws the list */
	void clearHistory(){
		clearHistoryButton.setVisibility(View.INVISIBLE);
		clearHistoryButton.setClickable(false);
		SharedPreferences.Editor histroy_edit = historyPrefs.edit();
		histroy_edit.putString("Histroy", "");
		histroy_edit.commit();
		refreshHistory();
	}
	
	void showToast(String message){
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/* 接口TextWatcher */
	@Override
	public void afterTextChanged(Editable text) {}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Resets the threshold that keyword and history clicks raise to 100, so typing shows
		// suggestions again.
		searchInput.setThreshold(1);
		// Non-empty text turns the button into search; empty text turns it back into cancel and
		// restores the history list.
		if (text.length() > 0) {
			actionButton.setText("搜索");
			clearButton.setVisibility(View.VISIBLE);
		}
		else {
			actionButton.setText("取消");
			clearButton.setVisibility(View.GONE);
			// Reset to history view
			setListAdapter(historyAdapter);			
			if (clearHistoryButton != null) clearHistoryButton.setVisibility(View.VISIBLE);					
			historyMode = true;			
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_clear:
			// Clear the text box
			actionButton.setText("取消");
			clearButton.setVisibility(View.GONE);
			searchInput.setText("");
			break;
		case R.id.search_action:
			// Search action
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The blank check trims, but the untrimmed text is saved and sent. finish runs either way,
		// so with an empty box the button just closes the screen.
		if( !searchInput.getText().toString().trim().equals("")){
			saveHistory(searchInput.getText().toString());
			refreshHistory();
			searchWord = searchInput.getText().toString();
			Intent intent = new Intent();
			intent.setClass(SearchActivity.this, SearchListActivity.class);
			//将搜索内容传递到搜索结果页面
			intent.putExtra("search_word", searchWord);
			Log.e("search_word", searchWord);
			startActivity(intent);
		}
		finish();
		break;
		case R.id.clear_search:
			new AlertDialog.Builder(this)
			.setTitle(R.string.clear_his_title)
			.setMessage(R.string.clear_his_msg)
			.setPositiveButton(R.string.clear, new SearchDialogClickListener(SearchActivity.this))
			.setNegativeButton(R.string.cancel, null)
			.show();			
			break;
			
		case R.id.search_box:
			// Opening the keywords panel hides the header and the suggestion layout; viewState 1
			// tells handleBack to undo this first.
			if(keywordsLayout.getVisibility() != View.VISIBLE){
			keywordsLayout.setVisibility(View.VISIBLE);
			searchHeader.setVisibility(View.GONE);
			suggestLayout.setVisibility(View.GONE);
			viewState = 1;
			}
			break;
		// goback button
		case R.id.goback:
			handleBack();
			break;
		// manually refresh keywords
		case R.id.keyword_switcher:			
			StatService.onEvent(SearchActivity.this, "Search", "换一批切换");
			keywordsView.clearKeywords();
			keywordsView.addKeywords(keywordManager.nextBatch());
			keywordsView.animateKeywords(2);		
			break;
		// click on keywords, do search
		default:
			// Views handled here are the keyword TextViews from keywordsView, which uses this
			// activity as its click listener; the switcher, also a TextView, is matched by its own
			// case first.
			if (view instanceof TextView) {
			String kw = ((TextView) view).getText().toString();			
			searchInput.setText(kw);
			searchInput.setSelection(kw.length());
			// Set after setText because onTextChanged, run by setText, sets the threshold back to
			// 1; 100 keeps the dropdown from opening for the inserted keyword.
			searchInput.setThreshold(100);
			saveHistory(searchInput.getText().toString()); 
			refreshHistory();
			searchWord = searchInput.getText().toString();
			Intent intent1 = new Intent();
			intent1.setClass(SearchActivity.this, SearchListActivity.class);
			intent1.putExtra("search_word", searchWord);
			startActivity(intent1);
			finish();
			searchInput.dismissDropDown();			
			keywordsLayout.setVisibility(View.VISIBLE);
			suggestLayout.setVisibility(View.GONE);
			viewState = 1;
			StatService.onEvent(SearchActivity.this, "Searchill", kw);
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key returns true and is consumed here; back goes to handleBack instead of the
		// default finish.
		switch(keyCode)
		{
			//判断手机键盘是否是返回键
			case KeyEvent.KEYCODE_BACK:
				handleBack();
				break;
		}
		return true;
	}	
	
	/**
	 * Handling when the user hits the back button
	 */
	private void handleBack(){
		// If the keywords layout is displayed, switch back to the history view
		if (viewState == 1){
			// Puts back the history list and the suggestion adapter, then refreshes in case a
			// search was saved while the panel was open.
			historyMode = true;			
			setListAdapter(historyAdapter);
			refreshHistory();
			searchInput.setAdapter(suggestAdapter);			
			keywordsLayout.setVisibility(View.GONE);
			suggestLayout.setVisibility(View.VISIBLE);
			viewState = 0;
		}
		else {
			finish();
		}
	}	
	@Override
	protected void onListItemClick(ListView l , View v,int position, long id){
		super.onListItemClick(l, v, position, id);
		// position indexes displayHistory, which is newest first. This path does not call
		// saveHistory, so the stored order stays the same.
		if(historyMode){
			searchInput.setText((CharSequence) displayHistory.get(position));
			searchInput.setSelection(((String) displayHistory.get(position)).length());
			searchInput.setThreshold(100);
			searchWord = searchInput.getText().toString();
			Intent intent9 = new Intent();
			intent9.setClass(SearchActivity.this, SearchListActivity.class);
			intent9.putExtra("search_word", searchWord);
			startActivity(intent9);
			finish();
    		searchInput.dismissDropDown();
    		listContainer.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings count only while suggestLayout is visible and KeywordList has keywords.
		if(suggestLayout.getVisibility() != View.VISIBLE || keywordManager.getCount() == 0 ) return false;
		float distance = e2.getX() - e1.getX();
		if(Math.abs(distance) > flingThreshold){
			StatService.onEvent(SearchActivity.this, "Search", "滑动切换");
			// Both directions load the next batch; only the animation argument differs. Example: x
			// from 100 to 30 gives -70, past the threshold of 60, so animation 1 is used.
			if (distance > 0) {
				keywordsView.clearKeywords();
				keywordsView.addKeywords(keywordManager.nextBatch());
				keywordsView.animateKeywords(2);
			}
			else {
				keywordsView.clearKeywords();
				keywordsView.addKeywords(keywordManager.nextBatch());
				keywordsView.animateKeywords(1);
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Routes screen touches to the detector, which calls back into onFling.
		if( gestureDetector != null ){
			return gestureDetector.onTouchEvent(event);
		}
		return false;
	} 

	@Override
	public void onPause() {
		super.onPause();
		// StatService.onPause and StatService.onResume are paired so the stats service can time
		// this page.
		StatService.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// resumed is true between onResume and onStop.
		resumed = true;
	}
	@Override
	protected void onStop() {
		super.onStop();
		resumed = false;
	}
}
