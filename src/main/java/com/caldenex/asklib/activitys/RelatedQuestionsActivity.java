/*
 * Shows questions related to the title passed in the starting intent. onCreate binds the views,
 * creates the QuestionList data source and the adapter, starts the first RelatedQuestionsLoadTask
 * and then attaches a footer with a load-more button. Each task fills dataSource and decides which
 * of the list, empty, retry and footer views are visible. Taps on the more button and on the retry
 * view return through onClick, and each starts a new task. isResumed is set in onResume and
 * cleared in onStop, and the task shows its error views only while it is true.
 */
package com.caldenex.asklib.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.mobstat.StatService;
import com.caldenex.asklib.IdResources;
import com.caldenex.asklib.LayoutIds;
import com.caldenex.asklib.doc.QuestionList;
import com.caldenex.asklib.util.FinishButtonBinder;
import com.caldenex.asklib.util.TextViewSetter;

/**
 * Shows related questions.
 */
public class RelatedQuestionsActivity extends Activity implements OnClickListener  {

	protected View footerView = null;
	Button moreButton = null;
	ProgressBar progressBar = null;
	public View loadingView = null;

	ListView listView;
	View retryView;
	View errorView;
	View emptyView;
	TextView footerText;
	RelatedQuestionsAdapter adapter;

	QuestionList dataSource;
	String questionTitle;

	boolean isResumed = false;

	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	@Override
	public void onClick(View v) {
		// A more tap shows the progress bar and footer text until the task's onPostExecute resets
		// the footer. The "more" argument makes the task load the next page instead of reloading
		// by title.
		if (v.getId() == IdResources.footerMoreButton) {
			moreButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
			RelatedQuestionsLoadTask task = new RelatedQuestionsLoadTask(this);
			task.execute(new String[]{"more"});
		} else if (v.getId() == IdResources.retryView) {
			// A retry repeats the first-page load, with the loading view shown in place of the
			// retry view.
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			RelatedQuestionsLoadTask task = new RelatedQuestionsLoadTask(this);
			task.execute(new String[]{""});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.relatedQuestions);

		new TextViewSetter(this, IdResources.titleText, "相关问题");
		new FinishButtonBinder(this, IdResources.finishButton);
		View extra = findViewById(IdResources.relatedTitleExtra);
		if (extra != null) {
			extra.setVisibility(View.INVISIBLE);
		}

		loadingView = findViewById(IdResources.loadingView);
		loadingView.setVisibility(View.GONE);

		listView = (ListView)findViewById(IdResources.relatedList);
		emptyView = findViewById(IdResources.emptyView);
		retryView = findViewById(IdResources.retryView);
		retryView.setOnClickListener(this);
		errorView = findViewById(IdResources.bottomLayout);
		
		// getExtras is not null-checked, so the starting intent must carry extras. questionTitle
		// may still be null.
		Bundle bundle = getIntent().getExtras();
		questionTitle = bundle.getString("questionTitle");
		Log.e("quesitionTitle-------", "" + questionTitle);

		dataSource = new QuestionList(this);
		adapter = new RelatedQuestionsAdapter(this, this);
		
		loadingView.setVisibility(View.VISIBLE);
		// The task starts before the footer exists, but its onPostExecute can only run on the UI
		// thread after onCreate returns. By then moreButton, progressBar and footerText are set.
		RelatedQuestionsLoadTask task = new RelatedQuestionsLoadTask(this);
		task.execute(new String[]{""});
		
		footerView = getLayoutInflater().inflate(LayoutIds.listFooter, null);
		moreButton = (Button)footerView.findViewById(IdResources.footerMoreButton);
		progressBar = (ProgressBar)footerView.findViewById(IdResources.footerProgress);
		footerText = (TextView)footerView.findViewById(IdResources.footerText);
		
		progressBar.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		moreButton.setOnClickListener(this);
		// The footer is added here, before the task calls setAdapter. On older Android versions,
		// addFooterView throws once an adapter has been set.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
		listView.setOnItemClickListener(new RelatedQuestionItemClickListener(this));
	}
	
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        isResumed = true;
    }
    
	protected void onStop() {
		super.onStop();
		isResumed = false;
	}

	DisplayImageOptions displayOptions;

	/**
	 * Each row view passes this listener to the image loader, so the first load of each URI fades
	 * in.
	 */
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new RelatedImageFadeListener();

}
