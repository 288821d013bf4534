/*
 * Shows a paged list of consult experts with a load-more footer and a filter button. onCreate sets
 * up the title, the filter button and the footer, builds an ExpertListLoader with an
 * AskListAdapter over it, and starts ExpertListLoadTask with "" for the first page. The footer
 * button asks for the next page with "more". The reload layout retries the first page when a
 * network is available. A filter result with request code 1 swaps in a new loader and adapter,
 * then loads again. Before each fresh load all three footer views are hidden; load more swaps the
 * button for progress and text.
 */
package com.caldenex.expertlib.activitys;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.android.net.NetworkChecker;
import com.caldenex.expertlib.ExpertDrawable;
import com.caldenex.expertlib.ExpertId;
import com.caldenex.expertlib.ExpertLayout;
import com.caldenex.expertlib.StringRes;
import com.caldenex.expertlib.doc.data.ExpertListLoader;
import com.caldenex.expertlib.util.ViewTextSetter;

public class ConsultExpertActivity extends ListActivity implements OnClickListener {

  ExpertListLoader doctorModel;

  protected View footerView = null;
  Button filterButton;

  Button loadMoreButton = null;
  ProgressBar loadProgress = null;
  com.caldenex.expertlib.adapter.AskListAdapter doctorAdapter;
	TextView footerText;
	FrameLayout loadingFrame;
  LinearLayout contentLayout;
  /**
   * Filter id from the last filter result; empty until one arrives.
   */
  String illId = "";

  RelativeLayout emptyLayout;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A new loader and adapter replace the old ones, so rows from before the filter are not kept;
    // setData gets the same loader that was passed to the constructor.
    if (resultCode == RESULT_OK && requestCode == 1) {
      illId = data.getStringExtra("illID");
      doctorModel = new ExpertListLoader(ConsultExpertActivity.this);
      doctorAdapter = new com.caldenex.expertlib.adapter.AskListAdapter(ConsultExpertActivity.this, doctorModel);
      doctorAdapter.setData(doctorModel);
      getListView().setAdapter(doctorAdapter);
      loadProgress.setVisibility(View.GONE);
      loadMoreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.GONE);
      new ExpertListLoadTask(ConsultExpertActivity.this).execute(new String[] { "" });
    }
  }

  @Override
  public void onClick(View v) {
    // Hides the button and shows progress and text, then disables the button so a second tap
    // cannot start another "more" load.
    if (v.getId() == ExpertId.load_more_button) {
      loadMoreButton.setVisibility(View.GONE);
      loadProgress.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
      new ExpertListLoadTask(ConsultExpertActivity.this).execute(new String[] { "more" });
			loadMoreButton.setEnabled(false);
    } else if (v.getId() == ExpertId.reload_layout) {// 如果网络不佳 点击刷新
      emptyLayout.setEnabled(true);
      NetworkChecker checker = new NetworkChecker(ConsultExpertActivity.this);
      // With no network, a centred toast appears and the loading frame and content are hidden in
      // favour of the reload layout.
      if (!checker.isNetworkAvailable()) {// /无网络
        Toast toast = Toast.makeText(getApplicationContext(), getString(StringRes.network_unavailable), Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        loadingFrame.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        emptyLayout.setVisibility(View.VISIBLE);
      } else {
        // Same footer reset as for a new filter, since this also reloads the first page.
        loadProgress.setVisibility(View.GONE);
        loadMoreButton.setVisibility(View.GONE);
				footerText.setVisibility(View.GONE);
        new ExpertListLoadTask(ConsultExpertActivity.this).execute(new String[] { "" });
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ExpertLayout.consult_expert);
		com.caldenex.expertlib.app.ActivityHelper.init(this);
    new ViewTextSetter(this, ExpertId.title_text, StringRes.consult_expert_title);
    filterButton = (Button) findViewById(ExpertId.title_right_button);
    filterButton.setVisibility(View.VISIBLE);
    filterButton.setText("筛选");
    // Starts disabled, so taps do nothing until the button is enabled.
    filterButton.setEnabled(false);
		Drawable iconDrawable = getResources().getDrawable(ExpertDrawable.filter_icon);
		// setCompoundDrawables draws the icon within its bounds, so they are set here to the
		// icon's minimum size; without them the icon would have no size.
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		filterButton.setCompoundDrawables(iconDrawable, null, null, null);
		filterButton.setOnClickListener(new ExpertFilterClickListener(this));
    loadingFrame = (FrameLayout) findViewById(ExpertId.loading_frame);
    contentLayout = (LinearLayout) findViewById(ExpertId.content_layout);
    emptyLayout = (RelativeLayout) findViewById(ExpertId.reload_layout);
    emptyLayout.setOnClickListener(this);
    footerView = getLayoutInflater().inflate(ExpertLayout.list_footer, null);
    // Added once and as not selectable, so footer taps do not reach the item click listener.
    if (getListView().getFooterViewsCount() == 0) {
      getListView().addFooterView(footerView, null, false);
    }
    loadMoreButton = (Button) footerView.findViewById(ExpertId.load_more_button);
    loadProgress = (ProgressBar) footerView.findViewById(ExpertId.load_progress);
		footerText = (TextView) footerView.findViewById(ExpertId.footer_text);
    loadProgress.setVisibility(View.GONE);
    loadMoreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
    loadMoreButton.setOnClickListener(this);
    doctorModel = new ExpertListLoader(this);
    doctorAdapter = new com.caldenex.expertlib.adapter.AskListAdapter(this, doctorModel);
    doctorAdapter.setData(doctorModel);
    getListView().setAdapter(doctorAdapter);
    new ExpertListLoadTask(this).execute(new String[] { "" });
    getListView().setOnItemClickListener(new ExpertListItemClickListener(this));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Baidu stats calls are paired: onPause here and onResume below.
    StatService.onPause(this);

  }

  @Override
  protected void onResume() {
    super.onResume();
    StatService.onResume(this);
  }
}
